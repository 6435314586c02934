/*
 * A callback for a cancelled task; ListenableTaskImpl posts it to the executor given with it.
 */
package unnamed;

public interface CanceledListener {
    void onCanceled();
}
