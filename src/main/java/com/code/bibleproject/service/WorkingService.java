package com.code.bibleproject.service;

import android.app.job.JobParameters;
import android.app.job.JobService;

import tracking.SyncScheduler;
import types.TriggerSource;

// The persisted 15-minute job (id 601) that MainApplication schedules: each run may show the next
// daily reminder.
public class WorkingService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        SyncScheduler.schedule(this, TriggerSource.Job);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
