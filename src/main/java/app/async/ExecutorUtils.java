/*
 * Helpers for background work: building a single-worker executor whose thread has a fixed name and
 * Android priority, running a Callable on an executor and posting its result through a Handler,
 * and blocking on a submitted Callable for a bounded time. The executor from createNamedExecutor
 * runs queued tasks one after another, so tasks given to executeWithCallback on it finish in
 * submission order. Callbacks always go through Handler.post and are never called inline from the
 * task.
 */
package app.async;

import android.os.Handler;

import androidx.core.util.Consumer;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class ExecutorUtils {

    /**
     * Core size 0 with an unbounded queue means the queue never fills, so the pool never grows
     * past one worker; tasks run one at a time in FIFO order, and the worker exits after
     * keepAliveTime ms idle. keepAliveTime must be positive, since allowCoreThreadTimeOut throws
     * IllegalArgumentException for zero.
     */
    static ThreadPoolExecutor createNamedExecutor(String name, int priority, int keepAliveTime) {
        ThreadFactory threadFactory = new ExecutorUtils.NamedThreadFactory(name, priority);
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, keepAliveTime, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<>(), threadFactory);
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    /**
     * The callback is posted to the Handler from MainThreadHandler.mainHandler(), so it runs on
     * that Handler's looper thread after the task has finished, not on the executor thread.
     */
    static <T> void executeWithCallback(Executor executor, Callable<T> task, Consumer<T> callback) {
        Handler mainThread = MainThreadHandler.mainHandler();
        executor.execute(new ExecutorUtils.CallbackTask<T>(mainThread, task, callback));
    }

    /**
     * Blocks the caller for up to timeoutMs. A task exception arrives as a RuntimeException
     * wrapping the ExecutionException. A timeout is rethrown as an InterruptedException with
     * message "timeout", so callers cannot tell it apart from a real interrupt by type alone.
     */
    static <T> T submitWithTimeout(ExecutorService executor, Callable<T> task, int timeoutMs) throws InterruptedException {
        Future<T> future = executor.submit(task);
        try {
            return future.get(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            throw e;
        } catch (TimeoutException e) {
            throw new InterruptedException("timeout");
        }
    }

    /**
     * Every thread it creates gets the same name and priority.
     */
    private static class NamedThreadFactory implements ThreadFactory {
        private String threadName;
        private int priority;

        NamedThreadFactory(String threadName, int priority) {
            this.threadName = threadName;
            this.priority = priority;
        }

        @Override
        public Thread newThread(Runnable task) {
            return new PriorityThread(task, threadName, priority);
        }

        private static class PriorityThread extends Thread {
            private final int priority;

            PriorityThread(Runnable task, String threadName, int priority) {
                super(task, threadName);
                this.priority = priority;
            }

            @Override
            public void run() {
                // Process.setThreadPriority(int) applies to the calling thread, so it must run
                // here on the new thread rather than in the constructor, which runs on the thread
                // that creates it.
                android.os.Process.setThreadPriority(priority);
                super.run();
            }
        }
    }

    /**
     * Runs the Callable on the executor thread, then hands the result to the Handler for delivery.
     */
    private static class CallbackTask<T> implements Runnable {
        private Handler handler;
        private Callable<T> callable;
        private Consumer<T> callback;

        CallbackTask(Handler handler, Callable<T> callable, Consumer<T> callback) {
            this.callable = callable;
            this.callback = callback;
            this.handler = handler;
        }

        @Override
        public void run() {
            T result = null;
            try {
                result = callable.call();
            } catch (Exception e) {
                // A failed task delivers null.
            }
            // Copied into a final local because the anonymous Runnable may only capture
            // effectively final variables, and result is reassigned inside the try.
            final T value = result;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.accept(value);
                }
            });
        }
    }
}
