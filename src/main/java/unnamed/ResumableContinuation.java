package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

// A kotlinx CancellableContinuation as the futures and dispatchers resume it.
public final class ResumableContinuation {
    private final CancellableContinuation<Object> continuation;

    public ResumableContinuation(final CancellableContinuation<Object> continuation) {
        this.continuation = continuation;
    }

    // Resumes with a value, or with the failure of a FailureResult.
    public void resumeWith(final Object result) {
        continuation.resumeWith(result instanceof FailureResult ? ResultKt.createFailure(((FailureResult) result).exception) : result);
    }

    public boolean cancel(final Throwable cause) {
        return continuation.cancel(cause);
    }

    // Resumes with Unit on the dispatcher: at once when the continuation runs on it, else dispatched to it.
    public void dispatch(final DispatchTask dispatcher) {
        continuation.resumeUndispatched(dispatcher, Unit.INSTANCE);
    }
}
