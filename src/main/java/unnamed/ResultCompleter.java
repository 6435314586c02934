package unnamed;

// Completes its future.
public final class ResultCompleter {
    public final ResultFuture future;

    public ResultCompleter(final ResultFuture future) {
        this.future = future;
    }

    public boolean set(final Object value) {
        return future.set(value);
    }

    public boolean setException(final Throwable failure) {
        return future.setException(failure);
    }
}
