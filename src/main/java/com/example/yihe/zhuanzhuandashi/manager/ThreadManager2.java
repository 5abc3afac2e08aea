/*
 * Hands each Runnable to one process-wide cached pool, which starts a thread when none is idle, so
 * tasks run concurrently with no order between them.
 */
package com.example.yihe.zhuanzhuandashi.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs background work on a shared thread pool.
 */
public class ThreadManager2 {
    private static final ThreadManager2 mInstance = new ThreadManager2();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadManager2 getInstance() {
        return mInstance;
    }

    public void run(Runnable runnable) {
        executor.execute(runnable);
    }
}
