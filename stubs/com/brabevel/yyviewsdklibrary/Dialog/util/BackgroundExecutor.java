package com.brabevel.yyviewsdklibrary.Dialog.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 替身（stand-in）：代替厂商 yyviewsdklibrary 的 BackgroundExecutor，在后台线程执行任务。
 */
public class BackgroundExecutor {
    private static final ExecutorService mExecutor = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}
