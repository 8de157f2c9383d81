/*
 * Quartz job that fills the xps cached object table for one yard. The yard key comes from the job
 * data map and picks the yard's message context. Population runs only if the yard is ready and the
 * db cache is on or shadowing; otherwise it logs and returns.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.util.LogUtils;

import org.apache.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * This class is used for loading xps cached object table with data held in xpsCache object
 */
public class XpsCachedObjectLoaderJob implements  Job {

  private static final Logger LOGGER = Logger.getLogger(XpsCachedObjectLoaderJob.class);
  public static final String JOB_YARD_KEY = "YARD_KEY";

  @Override
  public void execute(JobExecutionContext inJobExecutionContext) throws JobExecutionException {
    JobDataMap jobDataMap = inJobExecutionContext.getJobDetail().getJobDataMap();
    // A null here is passed straight to the context factory, whose handling of it is not shown.
    Long yardPrimaryKey = (Long) jobDataMap.get(JOB_YARD_KEY);

    IXpsMessageContextFactory contextFactory = (IXpsMessageContextFactory) Roastery.getBean("xpsMessageContextFactory");
    IXpsMessageContext context = contextFactory.getXpsMessageContextForYard(yardPrimaryKey);
    // A yard that is not ready is logged as an error rather than populated, and the job ends
    // without throwing.
    if (!context.getYard().isReady()) {
      LOGGER.error(context.formMessage("execute", "Invalid attempt to populate XpsCacheObject for a yard that is not in READY state"));
      return;
    }
    // When the db cache is neither on nor shadowing there is nothing to load, so this is logged at
    // info level and the job simply ends.
    if (!context.isDbCacheOnOrShadowing()) {
      LogUtils.forceLogAtInfo(LOGGER, context.formMessage("execute", "DbCache is OFF so skipping XpsCacheObject population"));
      return;
    }

    LogUtils.forceLogAtInfo(LOGGER, context.formMessage("execute", "Populate the cache"));
    context.getXpsDomainModelCacheInitializer();
    // The heavy work happens in the initializer; this job only brackets it with the start and
    // finish log lines.
    context.getXpsDomainModelCacheInitializer().populateXpsCacheObjectTable();
    LogUtils.forceLogAtInfo(LOGGER, context.formMessage("execute", "Loaded XpsCachedObject table"));
  }

}
