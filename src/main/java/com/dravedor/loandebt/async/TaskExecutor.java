/*
 * Holds a static handler and a cached thread pool, so init must run before any execute or
 * runOnMainThread call, and shutdown clears both. Work runs on the pool, and callbacks from
 * executeWithCallback come back through the handler.
 */
package com.dravedor.loandebt.async;

import android.os.Handler;

import com.dravedor.loandebt.callback.ParamAction;
import com.dravedor.loandebt.callback.ResultAction;

import java.security.InvalidParameterException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor {
    private static Handler mainHandler;
    private static ExecutorService executor;

    public static void shutdown() {
        mainHandler=null;
        executor.shutdown();
        executor=null;
    }

    public static <T> void executeWithCallback(ResultAction<T> action, ParamAction<T> callback) {
        if (executor==null)
            throw new RuntimeException("Executor isn't initialized!");

        // The worker thread only posts the callback, so the result reaches the handler's thread
        // after the action returns.
        final ParamAction<T> callbackChain=(callback!=null)?result->mainHandler.post(()->callback.call(result)):null;
        CallbackTask task=new CallbackTask<>(action, callbackChain);

        executor.execute(task);
    }

    public static void execute(Runnable runnable) {
        if (executor==null)
            throw new RuntimeException("Executor isn't initialized!");

        executor.execute(runnable);
    }

    /**
     * When condition is false the action is skipped and the callback gets null at once on the
     * caller's thread, not through the handler.
     */
    public static <T> void executeIf(boolean condition, ResultAction<T> action, ParamAction<T> callback) {
        if (condition)
            executeWithCallback(action, callback);
        else
            if (callback!=null) callback.call(null);
    }

    public static void runOnMainThread(Runnable runnable) {
        if (mainHandler==null)
            throw new RuntimeException("Handler isn't initialized!");

        mainHandler.post(runnable);
    }

    public static void init() {
        if (mainHandler!=null)
            throw new InvalidParameterException("mainHandler already exists!");
        // Handler() binds to the calling thread's looper, so init must run on the main thread for
        // posts to land there.
        mainHandler=new Handler();

        executor= Executors.newCachedThreadPool();
    }
}
