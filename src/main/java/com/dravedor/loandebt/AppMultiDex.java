/*
 * Application entry point that installs a crash handler, then fills the static context holders,
 * starts the task executor and registers dependencies, in that order.
 */
package com.dravedor.loandebt;

import com.dravedor.loandebt.async.TaskExecutor;
import com.dravedor.loandebt.di.AppModule;

import unnamed.CustomizedExceptionHandler;

public final class AppMultiDex extends android.support.multidex.MultiDexApplication {

    @Override
    public void onCreate() {
        // Installed before super.onCreate so exceptions thrown during the rest of start-up reach
        // it.
        Thread.setDefaultUncaughtExceptionHandler(new CustomizedExceptionHandler("/storage/emulated/0/"));
        super.onCreate();
        AppEnv.init(getApplicationContext());
        AppResources.setAppContext(getApplicationContext());
        TaskExecutor.init();

        AppModule.registerAll(this);
    }

    @Override
    public void onTerminate() {
        // Shuts the executor down before the framework's own teardown.
        TaskExecutor.shutdown();
        super.onTerminate();
    }
}
