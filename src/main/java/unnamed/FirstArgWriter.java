/*
 * Operation whose emit moves the slot editor to the position of the anchor passed as argument 0.
 */
package unnamed;

public final class FirstArgWriter extends OperationBase {
    public static final FirstArgWriter DEFAULT_INSTANCE = new FirstArgWriter(0, 1, 1);

    public FirstArgWriter(int a, int b, int c) {
        super(a, b, c);
    }

    @Override
    public final void emit(OperationArgs args, NodeApplier applier, SlotEditor editor, RememberTracker tracker, ErrorContext ctx) {
        SlotAnchor anchor = (SlotAnchor)args.getObject(0);
        // getClass null-checks the anchor before its index is looked up.
        anchor.getClass();
        editor.seek(editor.anchorIndex(anchor));
    }
}
