/*
 * Lazily builds a ThreadPoolExecutor from the configured core and maximum sizes and runs tasks on
 * it. execute and submit call ensureExecutor first, so a pool that is missing or has been shut
 * down is recreated on demand.
 */
package app.threading;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolHelper {
    public int corePoolSize;
    public int maxPoolSize;
    public volatile ThreadPoolExecutor executor;

    public ThreadPoolHelper(int corePoolSize, int maxPoolSize) {
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
    }

    public boolean cancelFuture(Future<?> future) {
        if (future != null) {
            // Passing true interrupts the task if it is already running; a null future yields
            // false.
            return future.cancel(true);
        }

        return false;
    }

    public void execute(Runnable runnable) {
        ensureExecutor();
        executor.execute(runnable);
    }

    // (re)creates the pool when it is missing or has been shut down
    public final void ensureExecutor() {
        if (executor == null || executor.isShutdown() || executor.isTerminated()) {
            // Double-checked under a class-wide lock shared by all instances; the volatile field
            // makes the new executor visible to other threads.
            synchronized (ThreadPoolHelper.class) {
                if (executor == null || executor.isShutdown() || executor.isTerminated()) {
                    TimeUnit seconds = TimeUnit.MILLISECONDS;
                    LinkedBlockingQueue<Runnable> backingQueue = new LinkedBlockingQueue<>();
                    ThreadFactory factory = Executors.defaultThreadFactory();
                    // Idle extra threads are reclaimed at once (zero keep-alive), and
                    // DiscardPolicy drops rejected tasks without an exception.
                    executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 0L, seconds, backingQueue, factory, new ThreadPoolExecutor.DiscardPolicy());
                }
            }
        }
    }

    public Future<?> submit(Runnable runnable) {
        ensureExecutor();
        return executor.submit(runnable);
    }

}
