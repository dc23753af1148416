package org.neo4j.internal.helpers;

/**
 * Tells a running job whether it has been asked to stop.
 */
public interface CancellationRequest
{
    boolean cancellationRequested();
}
