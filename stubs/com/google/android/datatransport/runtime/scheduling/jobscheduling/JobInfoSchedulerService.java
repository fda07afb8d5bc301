// Stand-in (plain, members used only) for DataTransport's JobInfoSchedulerService, which is not served:
// the JobService that runs its upload jobs (jobFinished is JobService's own).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobService;

/**
 * Abstract and empty here, whereas the DataTransport service implements onStartJob and onStopJob.
 */
public abstract class JobInfoSchedulerService extends JobService {
}
