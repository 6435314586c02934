package unnamed;

import java.util.ArrayList;
import java.util.List;

// A future whose value is its result, a FailureResult or a CancelledValue once done; listeners run when it is.
public abstract class AbstractResultFuture {
    public volatile Object value;
    private boolean done;
    private final List<Runnable> listeners = new ArrayList<>();

    public boolean set(final Object result) {
        final List<Runnable> run;
        synchronized (listeners) {
            if (done) {
                return false;
            }
            done = true;
            value = result;
            run = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (final Runnable listener : run) {
            listener.run();
        }
        return true;
    }

    public boolean setException(final Throwable failure) {
        return set(new FailureResult(failure));
    }

    public boolean cancel() {
        return set(new CancelledValue());
    }

    public void addListener(final Runnable listener) {
        synchronized (listeners) {
            if (!done) {
                listeners.add(listener);
                return;
            }
        }
        listener.run();
    }
}
