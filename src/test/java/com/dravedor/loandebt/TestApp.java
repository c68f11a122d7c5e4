package com.dravedor.loandebt;

import com.dravedor.loandebt.activity.ActivityResultDispatcher;
import com.dravedor.loandebt.activity.MainActivity;
import com.dravedor.loandebt.async.TaskExecutor;
import com.dravedor.loandebt.di.DiContainer;
import com.dravedor.loandebt.event.EventBus;
import com.dravedor.loandebt.presenter.Navigator;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Starts the app as the phone does and waits for its work; reset() ends the process-wide state
 * that a phone's process would lose, since Robolectric keeps the app's classes between tests.
 */
public final class TestApp {
    public static MainActivity start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    /** Runs the main looper and the app's background tasks until both are quiet. */
    public static void idle() {
        try {
            Field field = TaskExecutor.class.getDeclaredField("executor");
            field.setAccessible(true);
            for (int quiet = 0; quiet < 3; ) {
                ShadowLooper.idleMainLooper();
                ThreadPoolExecutor executor = (ThreadPoolExecutor) field.get(null);
                if (executor != null && (executor.getActiveCount() > 0 || !executor.getQueue().isEmpty())) {
                    quiet = 0;
                    Thread.sleep(5);
                } else {
                    quiet++;
                    Thread.sleep(5);
                }
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static void reset() throws Exception {
        idle();
        Navigator.reset();
        EventBus.INSTANCE.refresh();
        new ActivityResultDispatcher().refresh();
        for (String name : new String[]{"instances", "factories", "singletons"}) {
            Field field = DiContainer.class.getDeclaredField(name);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(null)).clear();
        }
    }
}
