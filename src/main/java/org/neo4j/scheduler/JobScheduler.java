package org.neo4j.scheduler;

/**
 * Runs jobs for callers; the caller supplies the implementation.
 */
public interface JobScheduler
{
    JobHandle<?> schedule( Group group, JobMonitoringParams jobMonitoringParams, Runnable job );
}
