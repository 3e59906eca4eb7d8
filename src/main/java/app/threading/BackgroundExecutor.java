/*
 * Lazily creates one shared instance, whose ThreadPoolHelper receives every execute, submit and
 * cancel call.
 */
package app.threading;

import java.util.concurrent.Future;

/**
 * The app's one background thread pool, a ThreadPoolHelper sized by the processor count.
 */
public class BackgroundExecutor {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    public static volatile BackgroundExecutor instance;
    /**
     * Sized from the processor count: with 4 processors the helper gets 5 and 9.
     */
    public final ThreadPoolHelper poolHelper = new ThreadPoolHelper(CPU_COUNT + 1, CPU_COUNT * 2 + 1);

    public static BackgroundExecutor getInstance() {
        if (instance == null) {
            synchronized (BackgroundExecutor.class) {
                if (instance == null) {
                    instance = new BackgroundExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        poolHelper.execute(runnable);
    }

    public Future<?> submit(Runnable runnable) {
        return poolHelper.submit(runnable);
    }

    public boolean cancel(Future<?> future) {
        return poolHelper.cancelFuture(future);
    }
}
