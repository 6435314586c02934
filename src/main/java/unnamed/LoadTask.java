package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

// One background load of a BackgroundLoader; its result goes back through DispatchRunnable kind 4.
public final class LoadTask {
    public final BackgroundLoader loader;
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public volatile TaskStatus status = TaskStatus.PENDING;

    public LoadTask(final BackgroundLoader loader) {
        this.loader = loader;
    }

    public void execute() {
        status = TaskStatus.RUNNING;
        loader.executor.execute(() -> new DispatchRunnable(4, loader.loadInBackground(), this).run());
    }
}
