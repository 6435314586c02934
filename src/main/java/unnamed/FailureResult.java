package unnamed;

// A failed outcome: the value of a failed AbstractResultFuture, or a failed resume of a ResumableContinuation.
public final class FailureResult {
    public final Throwable exception;

    public FailureResult(final Throwable exception) {
        this.exception = exception;
    }
}
