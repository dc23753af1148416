/*
 * Runs a consumer on a JobScheduler at most once, or cancels it before it starts, but never both.
 * The scheduled runnable and cancel race on one compare-and-set flag. Whichever wins releases a
 * one-shot latch when it finishes, and the termination checks and waits read that latch. The
 * running job gets this object and can poll cancellationRequested to stop early.
 */
package org.neo4j.scheduler;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import org.neo4j.internal.helpers.Cancelable;
import org.neo4j.internal.helpers.CancellationRequest;

public final class CancellableJob implements Cancelable, CancellationRequest {
    /**
     * Claimed first by either run or cancel; the loser leaves the job and the latch alone.
     */
    private final AtomicBoolean claimed = new AtomicBoolean();
    private final CountDownLatch terminated = new CountDownLatch(1);
    private volatile boolean cancelled;
    private final JobHandle<?> handle;

    public static CancellableJob schedule( JobScheduler scheduler, Group group, JobMonitoringParams jobMonitoringParams,
            Consumer<CancellationRequest> job )
    {
        return new CancellableJob( scheduler, group, jobMonitoringParams, job );
    }

    private CancellableJob( JobScheduler scheduler, Group group, JobMonitoringParams jobMonitoringParams,
            Consumer<CancellationRequest> job )
    {
        this.handle = scheduler.schedule( group, jobMonitoringParams, () -> run( job ) );
    }

    private void run( Consumer<CancellationRequest> job )
    {
        // Cancel already claimed the job, so it is skipped; cancel has released the latch.
        if ( !claimed.compareAndSet( false, true ) )
        {
            return;
        }
        try
        {
            job.accept( this );
        }
        finally
        {
            // Released even when the job throws, so waiters are not left blocked.
            terminated.countDown();
        }
    }

    @Override
    public void cancel()
    {
        // Set before claiming, so a job that is already running sees the request through
        // cancellationRequested.
        cancelled = true;
        // Only an unstarted job's handle is cancelled; a running job is left to finish and release
        // the latch itself.
        if ( claimed.compareAndSet( false, true ) )
        {
            try
            {
                handle.cancel();
            }
            finally
            {
                terminated.countDown();
            }
        }
    }

    @Override
    public boolean cancellationRequested()
    {
        return cancelled;
    }

    /**
     * Returns true if the job terminated in either normal, cancelled or errored termination.
     */
    public boolean isTerminated()
    {
        // The count starts at 1 and drops to 0 once, when run or cancel releases it.
        return terminated.getCount() == 0;
    }

    /**
     * Wait until the job has terminated.
     */
    public void awaitTermination() throws InterruptedException
    {
        terminated.await();
    }

    /**
     * Wait until the job has terminated.
     *
     * @return {@code true} if job terminated, {@code false} if timed out.
     */
    public boolean awaitTermination( long timeout, TimeUnit unit ) throws InterruptedException
    {
        return terminated.await( timeout, unit );
    }
}
