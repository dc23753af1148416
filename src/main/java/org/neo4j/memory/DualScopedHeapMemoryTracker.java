package org.neo4j.memory;

/**
 * Heap memory tracker that accounts allocations in an outer scope.
 */
public interface DualScopedHeapMemoryTracker {

    /**
     * Bytes are counted against the outer scope.
     */
    void allocateHeapOuter(long bytes);
    /**
     * Gives back bytes counted earlier by allocateHeapOuter.
     */
    void releaseHeapOuter(long bytes);

}
