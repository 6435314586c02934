package unnamed;

// A done future: its value is its result, a FailureResult or a CancelledValue.
public abstract class AbstractResultFuture {
    public final Object value;

    protected AbstractResultFuture(final Object value) {
        this.value = value;
    }
}
