/*
 * startWork creates a runner and stores it under the spec's id while holding lock, so a second
 * start with the same id replaces the first runner; findRunner returns null for an unknown id.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

// The runners of started work, by work id.
public final class WorkProcessor {
    public final Object lock = new Object();
    private final Map<String, WorkerRunner> runners = new HashMap<>();

    public void startWork(final WorkSpecification spec) {
        synchronized (lock) {
            runners.put(WorkIds.idOf(spec), new WorkerRunner(spec));
        }
    }

    public WorkerRunner findRunner(final String workId) {
        return runners.get(workId);
    }
}
