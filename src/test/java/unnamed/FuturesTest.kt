/*
 * Exercises DispatchRunnable kinds 0, 1, 5 and 7, which move a finished future's outcome into a
 * ResultFuture, a ChainedFuture or a suspended coroutine. It also checks when and where
 * ListenableTaskImpl runs its listeners. The tests build each source future by hand, run the
 * runnable inline or on another thread, and inspect the target's value, failure or cancellation.
 */
package unnamed

import java.util.concurrent.*
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FuturesTest {
    /**
     * Yields the throwable a future failed with, or null if it succeeded, because handle turns a
     * failure into a normal result; the target must be a CompletableFuture for the cast.
     */
    private fun failure(f: Future<*>) = (f as CompletableFuture<*>).handle { _, e -> e }.get()

    @Test
    fun kind0CopiesDoneOutcome() {
        fun copy(f: Future<*>) = ResultFuture().also { DispatchRunnable(0, f, it).run() }
        // Delegates every method except get to a completed future, so the source reports done
        // while get throws t directly.
        fun throwing(t: Throwable) = object : Future<Any> by CompletableFuture.completedFuture(0) {
            override fun get(): Any = throw t
        }
        val boom = Exception("boom")
        // An ExecutionException with no cause must itself become the failure rather than being
        // unwrapped.
        val noCause = ExecutionException(null as Throwable?)
        val error = AssertionError()
        assertEquals(5, copy(CompletableFuture.completedFuture(5)).get())
        assertSame(boom, failure(copy(CompletableFuture.failedFuture<Any>(boom))))
        assertSame(noCause, failure(copy(throwing(noCause))))
        // A source that is not yet done fails the target with IllegalStateException instead of
        // blocking.
        assertTrue(failure(copy(CompletableFuture<Any>())) is IllegalStateException)
        assertSame(error, failure(copy(throwing(error))))
        val target = ResultFuture()
        assertEquals("DispatchRunnable,$target", DispatchRunnable(0, null, target).toString())
    }

    @Test
    fun kind1CompletesChainedFuture() {
        fun chain(input: ResultFuture) = ChainedFuture(input).also {
            DispatchRunnable(1, input, it).run()
            // Running the chain must clear pendingInput, whatever the outcome.
            assertNull(it.pendingInput)
        }
        val boom = Exception("boom")
        assertEquals(5, chain(ResultFuture().apply { set(5) }).get())
        assertSame(boom, failure(chain(ResultFuture().apply { setException(boom) })))
        assertTrue(chain(ResultFuture().apply { cancel(false) }).isCancelled)
    }

    @Test
    fun kind5ResumesOnDispatchTask() {
        val pool = Executors.newSingleThreadExecutor()
        val task = DispatchTask(pool)
        // The coroutine runs with the DispatchTask as its context; the runnable is queued on the
        // task's own single-thread pool and resumes the continuation there.
        val resumed = runBlocking(task) {
            suspendCancellableCoroutine<Any> { pool.execute(DispatchRunnable(5, task, ResumableContinuation(it))) }
        }
        pool.shutdown()
        assertEquals(Unit, resumed)
    }

    @Test
    fun kind7ResumesCoroutineAwaitingFuture() = runBlocking {
        suspend fun await(value: Any) = suspendCancellableCoroutine<Any> {
            // Resumes from a separate thread, so the value, the FailureResult's exception or a
            // CancellationException crosses threads.
            thread { DispatchRunnable(7, ResolvedFuture(value), ResumableContinuation(it)).run() }
        }
        assertEquals(5, await(5))
        assertEquals("boom", runCatching { await(FailureResult(Exception("boom"))) }.exceptionOrNull()?.message)
        assertTrue(runCatching { await(CancelledValue()) }.exceptionOrNull() is CancellationException)
    }

    @Test
    fun taskListenersRunOnExecutorOnceComplete() {
        val seen = mutableListOf<Any?>()
        // Logs "executor" each time it runs a listener, then runs the listener inline.
        val executor = Executor { seen += "executor"; it.run() }
        fun listen(task: ListenableTaskImpl) = task.addOnSuccessListener(executor) { seen += it }
            .addOnFailureListener(executor) { seen += it.message }
            .addOnCanceledListener(executor) { seen += "canceled" }
            .addOnCompleteListener { seen += it.isSuccessful }
        fun check(vararg expected: Any) {
            // Compared as sorted strings, so listener order does not matter.
            assertEquals(expected.map { "$it" }.sorted(), seen.map { "$it" }.sorted())
            seen.clear()
        }
        val task = listen(ListenableTaskImpl())
        check()
        // Only the success listener goes through the executor here; the complete listener adds
        // true without it.
        task.setResult(5)
        check("executor", 5, true)
        // Listeners added to an already completed task fire at once with the stored result.
        listen(task)
        check("executor", 5, true)
        listen(ListenableTaskImpl().apply { setException(Exception("boom")) })
        check("executor", "boom", false)
        listen(ListenableTaskImpl().apply { cancel() })
        check("executor", "canceled", false)
    }
}
