package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** The frame of a suspending function written out by hand, as compiled Kotlin makes one: resuming it calls invokeSuspend. */
public abstract class ContinuationFrame extends ContinuationImpl {
    protected ContinuationFrame(Continuation<Object> completion) {
        super(completion);
    }

    /** The value a frame was resumed with, or the failure it was resumed with, thrown. */
    public static Object valueOf(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }
}
