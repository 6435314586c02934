/*
 * An empty interface; OperationBase.emit receives one as a parameter.
 */
package unnamed;

public interface RememberTracker {
}
