/*
 * Every dispatch hands the block unchanged to the executor and ignores the context, so threading
 * and ordering depend wholly on that executor.
 */
package unnamed;

import java.util.concurrent.Executor;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

// A coroutine dispatcher running blocks on an executor.
public class TaskDispatcher extends CoroutineDispatcher {
    public final Executor executor;

    public TaskDispatcher(final Executor executor) {
        this.executor = executor;
    }

    @Override
    public void dispatch(final CoroutineContext context, final Runnable block) {
        executor.execute(block);
    }
}
