package com.lormetix.client.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs blocking network work off the main thread.
 */
public class ThreadManager {

    private static final ExecutorService NETWORK_EXECUTOR = Executors.newCachedThreadPool();

    public static void executeOnNetWorkThread(Runnable runnable) {
        NETWORK_EXECUTOR.execute(runnable);
    }
}
