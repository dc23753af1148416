/*
 * Drives CancellableJob through a stub scheduler that only stores the submitted Runnable and
 * records whether its handle was cancelled, so each test runs the job by hand and checks run
 * counts, termination and handle cancellation.
 */
package org.neo4j.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class CancellableJobTest
{
    private Runnable scheduled;
    private boolean handleCancelled;
    private final JobScheduler scheduler = ( group, params, job ) ->
    {
        scheduled = job;
        return () -> handleCancelled = true;
    };

    @Test( timeout = 10_000 )
    public void runsOnceAndTerminates() throws InterruptedException
    {
        AtomicInteger runs = new AtomicInteger();
        CancellableJob job = CancellableJob.schedule( scheduler, new Group(), new JobMonitoringParams(),
                request -> runs.incrementAndGet() );

        // Nothing has run yet, so a short timed wait should report no termination.
        assertFalse( job.awaitTermination( 1, TimeUnit.MILLISECONDS ) );
        scheduled.run();
        // A second run is expected to be ignored.
        scheduled.run();
        job.awaitTermination();
        // Cancelling after the job has finished is expected to leave the scheduler handle
        // untouched.
        job.cancel();

        assertEquals( 1, runs.get() );
        assertFalse( handleCancelled );
    }

    @Test
    public void cancelBeforeStartSkipsTheJob()
    {
        AtomicInteger runs = new AtomicInteger();
        CancellableJob job = CancellableJob.schedule( scheduler, new Group(), new JobMonitoringParams(),
                request -> runs.incrementAndGet() );

        job.cancel();
        assertTrue( handleCancelled );
        // Cancelling before any run is expected to mark the job terminated at once.
        assertTrue( job.isTerminated() );
        scheduled.run();
        assertEquals( 0, runs.get() );
    }

    @Test
    public void cancelWhileRunningIsSeenByTheJob()
    {
        CancellableJob[] holder = new CancellableJob[1];
        holder[0] = CancellableJob.schedule( scheduler, new Group(), new JobMonitoringParams(), request ->
        {
            // When the job is cancelled from inside its own body, the request flips, yet the job
            // still counts as running until the body exits.
            holder[0].cancel();
            assertTrue( request.cancellationRequested() );
            assertFalse( holder[0].isTerminated() );
            throw new IllegalStateException( "stopped" );
        } );

        try
        {
            scheduled.run();
            fail( "the job's exception should pass through" );
        }
        catch ( IllegalStateException expected )
        {
            assertEquals( "stopped", expected.getMessage() );
        }
        assertFalse( handleCancelled );
        // The job's exception still leaves it terminated.
        assertTrue( holder[0].isTerminated() );
    }
}
