package unnamed;

import kotlinx.coroutines.Job;

// The kotlinx Job tracking one spec's constraints; cancel it to stop tracking.
public final class JobHandle {
    public final Job job;

    public JobHandle(final Job job) {
        this.job = job;
    }
}
