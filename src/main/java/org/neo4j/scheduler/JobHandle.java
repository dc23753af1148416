package org.neo4j.scheduler;

/**
 * What a scheduler returns for a scheduled job.
 */
public interface JobHandle<T>
{
    void cancel();
}
