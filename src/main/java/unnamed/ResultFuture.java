package unnamed;

import java.util.concurrent.CompletableFuture;

// A future completed from outside with set or setException.
public class ResultFuture extends CompletableFuture<Object> implements ObservableFuture, ResultCompleter {
    @Override
    public boolean set(final Object value) {
        return complete(value);
    }

    @Override
    public boolean setException(final Throwable failure) {
        return completeExceptionally(failure);
    }
}
