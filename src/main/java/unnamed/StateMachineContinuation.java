/*
 * Continuation frame for RecordReader.fetch. invokeSuspend stores the result, sets the top bit of
 * label and calls fetch again with this frame and null for its other three arguments.
 */
package unnamed;

import java.time.Instant;
import java.util.List;

public final class StateMachineContinuation extends ContinuationFrame {
    public Instant start;
    public Instant end;
    public List items;
    public long longValue;
    public Object result;
    public int label;
    public final RecordReader owner;

    public StateMachineContinuation(RecordReader owner, kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR keeps the lower 31 bits and sets only the sign bit; for example, label 2 becomes
        // 0x80000002.
        this.label |= 0x80000000;
        return RecordReader.fetch(this.owner, null, null, null, this);
    }
}
