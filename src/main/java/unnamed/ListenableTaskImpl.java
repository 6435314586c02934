/*
 * Backs a task with a CompletableFuture that settles once, with a result, an exception or a
 * cancellation. Each listener is chained on that future, so a listener added after completion
 * still runs. Cancel and failure listeners check the outcome and then post to their executor.
 * Success listeners run only after a normal completion, through thenRunAsync.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

// A task that completes once, with a result, an exception or a cancellation; listeners run when it has.
public final class ListenableTaskImpl extends ListenableTask {
    private final CompletableFuture<Object> outcome = new CompletableFuture<>();
    private volatile Exception exception;

    public void setResult(final Object result) {
        outcome.complete(result);
    }

    public void setException(final Exception exception) {
        // The field is written before the future completes, so listeners that run on completion
        // already see the exception.
        this.exception = exception;
        outcome.completeExceptionally(exception);
    }

    public void cancel() {
        // Cancelling completes the future with a CancellationException but leaves the exception
        // field null, so failure listeners stay quiet.
        outcome.cancel(false);
    }

    private ListenableTaskImpl whenComplete(final Runnable action) {
        // The action runs on the completing thread, or at once on the caller's thread if the
        // future has already settled; the stage that whenComplete returns is not kept.
        outcome.whenComplete((result, failure) -> action.run());
        return this;
    }

    @Override
    public ListenableTaskImpl addOnCanceledListener(final Executor executor, final CanceledListener listener) {
        return whenComplete(() -> {
            if (outcome.isCancelled()) {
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
        // Kind 11 is none DispatchRunnable names: its default, the success call.
        outcome.thenRunAsync(new DispatchRunnable(11, this, new TaskListenerHolder(listener)), executor);
        return this;
    }

    @Override
    public Exception getException() {
        return exception;
    }

    // The result; a failed task's exception comes wrapped in a CompletionException.
    @Override
    public Object getResult() {
        // Returns null while the task is pending; a cancelled task throws CancellationException
        // here.
        return outcome.getNow(null);
    }

    @Override
    public boolean isSuccessful() {
        // A cancelled future also counts as completed exceptionally, so a cancelled task is not
        // successful.
        return outcome.isDone() && !outcome.isCompletedExceptionally();
    }
}
