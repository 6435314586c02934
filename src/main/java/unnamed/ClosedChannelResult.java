/*
 * A failed channel result that keeps its cause; toString shows it, for example "Closed(null)" when
 * the cause is null.
 */
package unnamed;

public final class ClosedChannelResult extends FailedChannelResult {
    public final Throwable cause;

    public ClosedChannelResult(final Throwable cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "Closed(" + cause + ')';
    }
}
