/*
 * Runs queued matting tasks one at a time, in the order they are submitted, on one shared
 * background thread.
 */
package com.brabevel.peoplemattinglibrary.Core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 抠图后台线程：模型和配置共用，任务依次执行
 */
public class MattingBackgroundExecutor {
    private static final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public static void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}
