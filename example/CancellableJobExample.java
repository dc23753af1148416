/*
 * Schedules a counting loop through a JobScheduler backed by a one-thread executor, lets it spin
 * briefly, then cancels it, waits for its end and prints whether it terminated and its count.
 */
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicLong;

import org.neo4j.scheduler.CancellableJob;
import org.neo4j.scheduler.Group;
import org.neo4j.scheduler.JobMonitoringParams;
import org.neo4j.scheduler.JobScheduler;

/**
 * Runs a counting job on a one-thread pool, cancels it, and waits for its end.
 */
public class CancellableJobExample
{
    public static void main( String[] args ) throws InterruptedException
    {
        ExecutorService pool = Executors.newSingleThreadExecutor();
        JobScheduler scheduler = ( group, params, runnable ) ->
        {
            Future<?> future = pool.submit( runnable );
            // cancel(false) does not interrupt a running task, so the loop can only stop by
            // polling its cancellation request.
            return () -> future.cancel( false );
        };
        AtomicLong count = new AtomicLong();
        CancellableJob job = CancellableJob.schedule( scheduler, new Group(), new JobMonitoringParams(), request ->
        {
            while ( !request.cancellationRequested() )
            {
                count.incrementAndGet();
            }
        } );
        Thread.sleep( 100 );
        job.cancel();
        job.awaitTermination();
        System.out.println( "terminated: " + job.isTerminated() + ", counted to " + count.get() );
        // Without shutdown, the pool's non-daemon thread would keep the JVM alive.
        pool.shutdown();
    }
}
