package com.client.ytkorean.library_base.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background threads: the app's network pool, plus one thread for other work in order.
 */
public class ThreadManager extends com.lormetix.client.utils.ThreadManager {

    private static final ExecutorService SUB_EXECUTOR = Executors.newSingleThreadExecutor();

    public static void executeOnSubThread(Runnable runnable) {
        SUB_EXECUTOR.execute(runnable);
    }
}
