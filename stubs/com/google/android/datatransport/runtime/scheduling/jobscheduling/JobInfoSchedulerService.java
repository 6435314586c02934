// Stand-in for the outside transport runtime's JobInfoSchedulerService: the Android JobService that runs its
// scheduled upload jobs. Only what DispatchRunnable kind 3 uses (the class and jobFinished) is kept.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class JobInfoSchedulerService extends JobService {
    @Override
    public boolean onStartJob(final JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(final JobParameters params) {
        return false;
    }
}
