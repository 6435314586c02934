package unnamed;

import java.util.concurrent.Executor;

// The dispatcher a scheduled resume (DispatchRunnable kind 5) resumes its continuation on.
public final class DispatchTask extends TaskDispatcher {
    public DispatchTask(final Executor executor) {
        super(executor);
    }
}
