package unnamed;

// An edit applied to the slot table; the three numbers describe its argument layout, which nothing reads yet.
public abstract class OperationBase {
    protected OperationBase(final int ints, final int objects, final int flags) {
    }

    public abstract void emit(OperationArgs args, NodeApplier applier, SlotEditor editor, RememberTracker tracker, ErrorContext ctx);
}
