package unnamed;

import java.util.concurrent.ExecutionException;

public final class DoneFutures {
    // The result of a done future that was not cancelled; its failure as an ExecutionException.
    public static Object getDone(final AbstractResultFuture future) throws ExecutionException {
        final Object value = future.value;
        if (value instanceof FailureResult) {
            throw new ExecutionException(((FailureResult) value).exception);
        }
        return value;
    }
}
