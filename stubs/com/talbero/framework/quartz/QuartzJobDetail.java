// Stand-in for the maker's framework class (not served): com.talbero.framework.quartz.QuartzJobDetail
package com.talbero.framework.quartz;

import java.util.Date;

import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SimpleTrigger;
import org.quartz.impl.StdSchedulerFactory;

/**
 * A named Quartz job with its parameters, fired once at once on the scheduler of this JVM
 * (org.quartz.impl.StdSchedulerFactory defaults: in-memory store, 10 threads).
 */
public class QuartzJobDetail {

    public QuartzJobDetail(String inJobName, Class inJobClass) {
        _jobDetail = new JobDetail(inJobName, Scheduler.DEFAULT_GROUP, inJobClass);
    }

    public void setJobParm(String inKey, Object inValue) {
        _jobDetail.getJobDataMap().put(inKey, inValue);
    }

    public void fire() {
        try {
            Scheduler scheduler = getScheduler();
            scheduler.scheduleJob(_jobDetail, new SimpleTrigger(_jobDetail.getName(), Scheduler.DEFAULT_GROUP, new Date()));
        } catch (SchedulerException e) {
            throw new IllegalStateException("Could not fire job " + _jobDetail.getName(), e);
        }
    }

    public static synchronized Scheduler getScheduler() throws SchedulerException {
        System.setProperty("org.quartz.scheduler.skipUpdateCheck", "true"); // no call to the internet
        Scheduler scheduler = StdSchedulerFactory.getDefaultScheduler();
        if (!scheduler.isStarted()) {
            scheduler.start();
        }
        return scheduler;
    }

    private final JobDetail _jobDetail;
}
