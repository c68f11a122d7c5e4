/*
 * Runs a producer and passes its result to an optional callback on the same thread; TaskExecutor
 * wraps that callback so it is posted to the main handler instead.
 */
package com.dravedor.loandebt.async;

import com.dravedor.loandebt.callback.ParamAction;
import com.dravedor.loandebt.callback.ResultAction;

public final class CallbackTask<T> implements Runnable {
    private ResultAction<T> producer;
    private ParamAction<T> callback;

    public CallbackTask(ResultAction<T> producer, ParamAction<T> callback) {
        this.producer = producer;
        this.callback = callback;
    }

    @Override
    public void run() {
        final T result = producer.call();

        if (callback != null)
            callback.call(result);
    }
}
