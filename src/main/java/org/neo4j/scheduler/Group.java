package org.neo4j.scheduler;

/**
 * The group a job is scheduled in, passed on to the scheduler.
 */
public class Group
{
}
