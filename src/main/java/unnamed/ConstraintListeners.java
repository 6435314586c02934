package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;

public final class ConstraintListeners {
    // Reports whether the spec's constraints are met, now and on each change, to the scheduler on the dispatcher,
    // until the returned job is cancelled.
    public static JobHandle listen(final ConstraintTracker tracker, final WorkSpecification spec, final TaskDispatcher dispatcher,
            final ConstraintScheduler scheduler) {
        final CompletableJob job = JobKt.Job(null);
        final AtomicReference<Boolean> last = new AtomicReference<>();
        final Runnable watcher = () -> {
            final boolean met = tracker.allMet(spec.constraints);
            if (!Boolean.valueOf(met).equals(last.getAndSet(met))) {
                dispatcher.dispatch(job, () -> scheduler.onConstraintsChanged(spec, met));
            }
        };
        tracker.watchers.add(watcher);
        job.invokeOnCompletion(cause -> {
            tracker.watchers.remove(watcher);
            return Unit.INSTANCE;
        });
        watcher.run();
        return new JobHandle(job);
    }
}
