/*
 * Called with the finished task whatever its outcome; ListenableTaskImpl wraps it for
 * DispatchRunnable kind 10.
 */
package unnamed;

public interface CompleteListener {
    void onComplete(ListenableTask task);
}
