package unnamed;

// A failed outcome: the value of a failed AbstractResultFuture, or what a ResumableContinuation resumes with as kotlin's Result failure.
public final class FailureResult {
    public final Throwable exception;

    public FailureResult(final Throwable exception) {
        this.exception = exception;
    }
}
