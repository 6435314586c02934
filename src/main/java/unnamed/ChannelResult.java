/*
 * Wraps the outcome of a channel operation in value. A FailedChannelResult marks failure, with
 * CLOSED as one shared instance, and a ClosedChannelResult also carries an optional cause.
 * getOrThrow checks such an outcome, and equals, hashCode and toString all work from the wrapped
 * value.
 */
package unnamed;

public final class ChannelResult {
    public static final FailedChannelResult CLOSED;
    public final Object value;
    
    static {
        CLOSED = new FailedChannelResult();
    }
    
    public ChannelResult(final Object value) {
        this.value = value;
    }
    
    /**
     * Returns quietly for any object that is not a FailedChannelResult. A closed result with a
     * cause rethrows that cause, while a closed result without a cause, or any other failed
     * result, goes to Preconditions.illegalState.
     */
    public static final void getOrThrow(final Object o) {
        try {
            if (o instanceof FailedChannelResult) {
                if (o instanceof ClosedChannelResult) {
                    final Throwable cause = ((ClosedChannelResult)o).cause;
                    if (cause == null) {
                        Preconditions.illegalState("Trying to call 'getOrThrow' on a channel closed without a cause");
                        return;
                    }
                    throw cause;
                }
                else {
                    Preconditions.illegalState("Trying to call 'getOrThrow' on a failed result of a non-closed channel");
                }
            }
            return;
        }
        catch (final Throwable thrown) {
            // Anything raised above, including a checked cause, is rethrown unchanged through
            // sneakyThrow rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }
    
    @Override
    public final boolean equals(final Object obj) {
        return obj instanceof ChannelResult && Equality.areEqual(this.value, ((ChannelResult)obj).value);
    }
    
    @Override
    public final int hashCode() {
        final Object value = this.value;
        int hashCode;
        // A null value hashes to 0, so it matches the equality rule of Equality.areEqual on two
        // nulls.
        if (value == null) {
            hashCode = 0;
        }
        else {
            hashCode = value.hashCode();
        }
        return hashCode;
    }
    
    @Override
    public final String toString() {
        final Object value = this.value;
        if (value instanceof ClosedChannelResult) {
            return value.toString();
        }
        return "Value(" + value + ')';
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
