package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class DoneFutures {
    // The result of a done future; its failure as an ExecutionException, its cancellation as a CancellationException.
    public static Object getDone(final AbstractResultFuture future) throws ExecutionException {
        final Object value = future.value;
        if (value instanceof FailureResult) {
            throw new ExecutionException(((FailureResult) value).exception);
        }
        if (value instanceof CancelledValue) {
            throw new CancellationException("Task was cancelled.");
        }
        return value;
    }
}
