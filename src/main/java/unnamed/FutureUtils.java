/*
 * Reads a future's value while ignoring interrupts during the wait, and getDone first checks that
 * the future is already done.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class FutureUtils {
    public static Object getDone(final Future future) throws ExecutionException {
        if (!future.isDone()) {
            throw new IllegalStateException("Future was expected to be done: " + future);
        }
        // The future is already done here, so this get returns at once or throws
        // ExecutionException.
        return getUninterruptibly(future);
    }

    public static Object getUninterruptibly(final Future future) throws ExecutionException {
        boolean interrupted = false;
        try {
            // Each InterruptedException is swallowed and get is retried; the thread's interrupt
            // flag is set again on the way out, whether a value was returned or an exception was
            // thrown.
            while (true) {
                try {
                    return future.get();
                } catch (final InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
