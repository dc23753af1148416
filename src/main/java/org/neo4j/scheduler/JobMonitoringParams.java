package org.neo4j.scheduler;

/**
 * Monitoring details of a scheduled job, passed on to the scheduler.
 */
public class JobMonitoringParams
{
}
