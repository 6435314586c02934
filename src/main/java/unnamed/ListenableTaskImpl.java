package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

// A task that completes once, with a result, an exception or a cancellation; listeners run when it has.
public final class ListenableTaskImpl extends ListenableTask {
    private static final int SUCCESS_KIND = 11; // any kind DispatchRunnable does not name: its default
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private boolean canceled;
    private Object result;
    private Exception exception;

    public void setResult(final Object result) {
        finish(result, null, false);
    }

    public void setException(final Exception exception) {
        finish(null, exception, false);
    }

    public void cancel() {
        finish(null, null, true);
    }

    private void finish(final Object result, final Exception exception, final boolean canceled) {
        final List<Runnable> run;
        synchronized (waiting) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            this.canceled = canceled;
            run = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (final Runnable action : run) {
            action.run();
        }
    }

    private ListenableTaskImpl whenComplete(final Runnable action) {
        synchronized (waiting) {
            if (!complete) {
                waiting.add(action);
                return this;
            }
        }
        action.run();
        return this;
    }

    @Override
    public ListenableTaskImpl addOnCanceledListener(final Executor executor, final CanceledListener listener) {
        return whenComplete(() -> {
            if (canceled) {
                executor.execute(listener::onCanceled);
            }
        });
    }

    @Override
    public ListenableTaskImpl addOnCompleteListener(final CompleteListener listener) {
        return whenComplete(new DispatchRunnable(10, this, new TaskListenerHolder(listener)));
    }

    @Override
    public ListenableTaskImpl addOnFailureListener(final Executor executor, final FailureListener listener) {
        return whenComplete(() -> {
            if (exception != null) {
                executor.execute(() -> listener.onFailure(exception));
            }
        });
    }

    @Override
    public ListenableTaskImpl addOnSuccessListener(final Executor executor, final SuccessListener listener) {
        final DispatchRunnable call = new DispatchRunnable(SUCCESS_KIND, this, new TaskListenerHolder(listener));
        return whenComplete(() -> {
            if (isSuccessful()) {
                executor.execute(call);
            }
        });
    }

    @Override
    public Exception getException() {
        synchronized (waiting) {
            return exception;
        }
    }

    @Override
    public Object getResult() {
        synchronized (waiting) {
            if (exception != null) {
                throw new IllegalStateException(exception);
            }
            return result;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (waiting) {
            return complete && !canceled && exception == null;
        }
    }
}
