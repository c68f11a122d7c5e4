/*
 * Detects a stalled main thread: a background thread posts a small task to the main looper, then
 * checks once per second whether that task has run. The flag pingAcknowledged is the only state
 * the two threads share. The listener is called from the background thread, not the main one.
 * Nothing runs until start is called, and the loop ends when the thread is interrupted.
 */
package app.watchdog;

import android.os.Debug;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class WatchDog {

    public interface HangListener {
        void onHang();
    }

    /**
     * One check period; a ping left unanswered for four periods in a row, about four seconds,
     * counts as a hang.
     */
    private static final long checkIntervalMs = TimeUnit.SECONDS.toMillis(1);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Thread watchdogThread = new HangMonitor();
    private final AtomicBoolean pingAcknowledged = new AtomicBoolean();
    private final Runnable pingRunnable;
    private final HangListener listener;

    public WatchDog(HangListener listener) {
        this.pingRunnable = new Runnable() {
            @Override
            public void run() {
                pingAcknowledged.set(true);
            }
        };
        this.listener = listener;
    }

    public void start() {
        // If the security manager refuses the rename, the thread still starts under its default
        // name.
        try {
            watchdogThread.setName("CR-WatchDog");
        } catch (SecurityException ignored) {
        }
        watchdogThread.start();
    }

    public void reportHang() {
        listener.onHang();
    }

    private class HangMonitor extends Thread {
        @Override
        public void run() {
            int missedCount = 0;
            boolean sleep = false;

            while (!Thread.currentThread().isInterrupted()) {
                // While a ping is still pending, no new one is posted, so missedCount keeps
                // counting the same unanswered ping.
                if (!sleep) {
                    pingAcknowledged.set(false);
                    mainHandler.post(pingRunnable);
                    missedCount = 0;
                }
                try {
                    Thread.sleep(checkIntervalMs);
                } catch (InterruptedException e) {
                    // Interrupting the thread while it sleeps ends monitoring.
                    break;
                }
                if (!pingAcknowledged.get()) {
                    // Uses == rather than >= so one stuck ping reports once: counts 1, 2 and 3
                    // pass silently, 4 reports, and 5 or later do not. An attached debugger
                    // suppresses the report.
                    if (++missedCount == 4 && !Debug.isDebuggerConnected()) {
                        reportHang();
                    }
                    sleep = true;
                } else {
                    sleep = false;
                }
            }
        }
    }
}
