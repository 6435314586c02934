/*
 * The base failed result, whose toString is "Failed"; ClosedChannelResult adds a cause.
 */
package unnamed;

public class FailedChannelResult {
    @Override
    public String toString() {
        return "Failed";
    }
}
