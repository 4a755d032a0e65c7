/*
 * Runs submitted tasks one at a time on a single-thread executor that is created on first use, and
 * keeps the Future of the latest submission in shared static state. Callers can poll that Future,
 * sleep a fixed second, or cancel it and drop the executor. After cancelTask the next execute
 * builds a fresh executor.
 */
package jd.cdyjy.inquire.ui.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class SingleThreadPoolUtil {
    /**
     * 休眠时间
     */
    public static final int THREAD_SLEEP_TIME = 1000;

    private static ExecutorService executor;
    public static Future<?> mFuture;

    /**
     * @description 内部线程池，确保只有一个线程
     */
    public static void execute(Runnable runnable) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }

        if (runnable != null) {
            // Only the newest task's Future is kept, so isThreadEnd and cancelTask see just the
            // last submission. A null runnable leaves the previous Future in place.
            mFuture = executor.submit(runnable);
        }
    }

    public static boolean isThreadEnd() {
        if (mFuture == null) {
            // With nothing submitted yet, the work counts as finished.
            return true;
        }

        return mFuture.isDone();
    }

    public static void waitThreadEnd() {
        try {
            Thread.sleep(THREAD_SLEEP_TIME);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static void cancelTask(boolean flag) {
        if (mFuture != null) {
            mFuture.cancel(flag);
        }

        if (executor != null) {
            executor.shutdown();
            if (!executor.isTerminated()) {
                executor.shutdownNow();
            }
        }
        // Clearing the reference makes the next execute create a new executor instead of
        // submitting to one that has been shut down.
        executor = null;
    }
}
