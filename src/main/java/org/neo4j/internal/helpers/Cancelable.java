package org.neo4j.internal.helpers;

/**
 * Something whose work can be cancelled.
 */
public interface Cancelable
{
    void cancel();
}
