/*
 * Holds the work runtime, constraint tracker and task executor, and records for each work id
 * whether its constraints are met; ConstraintListeners calls onConstraintsChanged only when that
 * state flips, through the dispatcher.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Tracks the constraints of started work and keeps whether each spec's constraints are met.
public final class ConstraintScheduler {
    public final WorkRuntime manager;
    public final ConstraintTracker tracker;
    public final TaskExecutor taskExecutor;
    public final Object lock = new Object();
    public final Map<String, WorkSpecification> specsById = new HashMap<>();
    public final Map<String, JobHandle> jobsById = new HashMap<>();
    /**
     * Written by onConstraintsChanged without taking lock, so it is a concurrent map; like any
     * ConcurrentHashMap, it rejects a null id.
     */
    public final Map<String, Boolean> constraintsMet = new ConcurrentHashMap<>();

    public ConstraintScheduler(final WorkRuntime manager, final ConstraintTracker tracker, final TaskExecutor taskExecutor) {
        this.manager = manager;
        this.tracker = tracker;
        this.taskExecutor = taskExecutor;
    }

    /**
     * Overwrites any earlier entry for the same id, so the latest report wins.
     */
    public void onConstraintsChanged(final WorkSpecification spec, final boolean met) {
        constraintsMet.put(WorkIds.idOf(spec), met);
    }
}
