/*
 * Covers DispatchRunnable kinds 2, 3, 4 and 6. These add a provided value to a LazyValueSet,
 * finish a JobInfoSchedulerService job, deliver a BackgroundLoader result through its LoadTask,
 * and start constraint tracking for started work. Each test builds the target with inline
 * executors so the runnable's effects can be checked right after run().
 */
package unnamed

import android.os.Looper
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import java.util.concurrent.Executor
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServicesTest {
    @Test
    fun providerQueuesUntilSetIsReadThenAddsAtOnce() {
        val set = LazyValueSet()
        // Before the set is first read, the value is held back and values stays null.
        DispatchRunnable(2, set, ValueProvider { "a" }).run()
        assertNull(set.values)
        assertEquals(setOf("a"), set.get())
        // After get, a new provider's value is added at once.
        DispatchRunnable(2, set, ValueProvider { "b" }).run()
        assertEquals(setOf("a", "b"), set.values)
    }

    @Test
    fun jobServiceFinishesJobWithoutReschedule() {
        val service = Robolectric.setupService(JobInfoSchedulerService::class.java)
        // The job is finished with no reschedule request.
        DispatchRunnable(3, service, null).run()
        assertTrue(shadowOf(service).isJobFinished)
        assertFalse(shadowOf(service).isRescheduleNeeded)
    }

    /**
     * Loads run inline on the calling thread.
     */
    private fun loader(result: String) = object : BackgroundLoader(Executor { it.run() }) {
        override fun loadInBackground() = result
    }.apply { observer = LoadObserver() }

    @Test
    fun currentTaskSetsValueOnMainLooperElsePostsIt() {
        val loader = loader("x")
        var task = LoadTask(loader).also { loader.currentTask = it }
        // On the main looper the value is set directly, currentTask is cleared and the task ends
        // FINISHED.
        DispatchRunnable(4, "main", task).run()
        assertEquals("main", loader.observer.value)
        assertNull(loader.currentTask)
        assertEquals(TaskStatus.FINISHED, task.status)

        task = LoadTask(loader).also { loader.currentTask = it }
        // From another thread the result is posted, so the value changes only after the main
        // looper idles.
        Thread { DispatchRunnable(4, "bg", task).run() }.apply { start(); join() }
        assertEquals("main", loader.observer.value)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("bg", loader.observer.value)

        // An abandoned loader drops the result but still finishes the task.
        loader.abandoned = true
        task = LoadTask(loader).also { loader.currentTask = it }
        DispatchRunnable(4, "gone", task).run()
        assertEquals("bg", loader.observer.value)
        assertEquals(TaskStatus.FINISHED, task.status)
    }

    @Test
    fun cancelledOrSupersededTaskRunsPendingTask() {
        // Both a cancelled and a superseded task are cleared; the pending task then runs and
        // delivers its result.
        for (cancel in listOf(true, false)) {
            val loader = loader("pending")
            val old = LoadTask(loader).also { it.cancelled.set(cancel); loader.cancellingTask = it }
            val pending = LoadTask(loader).also { loader.currentTask = it }
            DispatchRunnable(4, "old", old).run()
            assertNull(loader.cancellingTask)
            assertEquals("pending", loader.observer.value)
            assertEquals(TaskStatus.FINISHED, pending.status)
            assertEquals(TaskStatus.FINISHED, old.status)
        }
    }

    private fun scheduler(vararg specs: WorkSpecification): ConstraintScheduler {
        // Work is started before scheduling, since kind 6 only acts on started specs.
        val processor = WorkProcessor().apply { specs.forEach { startWork(it) } }
        return ConstraintScheduler(WorkRuntime(processor), ConstraintTracker(), TaskExecutor(TaskDispatcher { it.run() }))
    }

    @Test
    fun startedWorkWithConstraintsIsTrackedUntilItsJobIsCancelled() {
        val spec = WorkSpecification("w", WorkConstraints("network"))
        val scheduler = scheduler(spec)
        // A started spec with constraints is recorded, and its state starts as unmet.
        DispatchRunnable(6, "w", scheduler).run()
        assertSame(spec, scheduler.specsById["w"])
        assertEquals(false, scheduler.constraintsMet["w"])
        scheduler.tracker.set("network", true)
        assertEquals(true, scheduler.constraintsMet["w"])
        // After its job is cancelled, tracker changes no longer reach constraintsMet.
        scheduler.jobsById["w"]!!.job.cancel()
        scheduler.tracker.set("network", false)
        assertEquals(true, scheduler.constraintsMet["w"])
    }

    @Test
    fun unconstrainedSpecAndUnknownIdAreLeftAlone() {
        val scheduler = scheduler(WorkSpecification("free", WorkConstraints.NONE))
        DispatchRunnable(6, "free", scheduler).run()
        // Neither the unconstrained spec nor the unknown id leaves any state behind.
        DispatchRunnable(6, "unknown", scheduler).run()
        assertTrue(scheduler.specsById.isEmpty() && scheduler.jobsById.isEmpty() && scheduler.constraintsMet.isEmpty())
    }
}
