package unnamed;

import java.util.concurrent.Executor;

// Loads a value off the main thread; a task waiting while another is being cancelled runs once that one ends.
public abstract class BackgroundLoader {
    public final Executor executor;
    public volatile LoadTask currentTask;
    public volatile LoadTask cancellingTask;
    public volatile boolean abandoned;
    public LoadObserver observer;

    protected BackgroundLoader(final Executor executor) {
        this.executor = executor;
    }

    public abstract Object loadInBackground();

    public void executePendingTask() {
        final LoadTask task = currentTask;
        if (cancellingTask == null && task != null && task.status == TaskStatus.PENDING) {
            task.execute();
        }
    }
}
