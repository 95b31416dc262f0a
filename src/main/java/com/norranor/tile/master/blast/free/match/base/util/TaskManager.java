/*
 * Schedules work on three kinds of thread: the main looper, one shared background HandlerThread
 * for delayed tasks, and a cached pool for immediate background tasks.
 */
package com.norranor.tile.master.blast.free.match.base.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskManager {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static HandlerThread asyncThread;

    public static void execTaskOnUIThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static void execTaskOnUIThreadDelay(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }

    /**
     * Runs the task on a background looper after the delay.
     */
    public static synchronized void execAsynTaskDelay(Runnable task, long delayMillis) {
        // The thread is created on first use and again if it has quit. The method is synchronized
        // so two callers cannot start two threads, and all delayed tasks then run one at a time on
        // it.
        if (asyncThread == null || !asyncThread.isAlive()) {
            asyncThread = new HandlerThread("TaskManager-async");
            asyncThread.start();
        }
        new Handler(asyncThread.getLooper()).postDelayed(task, delayMillis);
    }

    public static void execThreadPoolTask(Runnable task) {
        POOL.execute(task);
    }
}
