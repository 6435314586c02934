/*
 * Keeps the set of conditions that hold now, and reruns every registered watcher after each set
 * call, even when the call changed nothing.
 */
package unnamed;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

// Which conditions hold now; watchers hear of every change.
public final class ConstraintTracker {
    private final Set<String> present = new HashSet<>();
    public final List<Runnable> watchers = new CopyOnWriteArrayList<>();

    public void set(final String condition, final boolean holds) {
        synchronized (present) {
            if (holds) {
                present.add(condition);
            } else {
                present.remove(condition);
            }
        }
        // Watchers run on the calling thread after the lock is released; the copy-on-write list
        // lets watchers be added or removed while this loop runs.
        for (final Runnable watcher : watchers) {
            watcher.run();
        }
    }

    public boolean allMet(final WorkConstraints constraints) {
        synchronized (present) {
            // An empty required set is always met, because containsAll of an empty collection is
            // true.
            return present.containsAll(constraints.required);
        }
    }
}
