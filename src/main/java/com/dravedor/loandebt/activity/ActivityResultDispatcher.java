/*
 * Routes activity results to listeners registered per activity class, held in one static map keyed
 * by the class's canonical name and locked on that map in every method. Registration rejects a
 * second listener with the same request code for the same activity. Dispatch walks that activity's
 * list in registration order and stops at the first listener whose code matches.
 */
package com.dravedor.loandebt.activity;

import android.app.Activity;
import android.content.Intent;

import com.dravedor.loandebt.Releasable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ActivityResultDispatcher implements Releasable {
    /**
     * Keyed by canonical class name, so every instance of one activity class shares the same
     * listener list.
     */
    private final static HashMap<String, List<ResultListener>> listeners = new HashMap<>();

    /**
     * Returns true only when a listener consumed the result; false tells the caller to fall back
     * to default handling, as BaseActivity does by calling super.
     */
    public static Boolean dispatchResult(Activity activity, Integer requestCode, Integer resultCode, Intent intent){
        synchronized (listeners) {
            List<ResultListener> list = listeners.get(activity.getClass().getCanonicalName());
            if (list != null) {
                for (ResultListener listener : list) {
                    Boolean handled = listener.handleResult(requestCode, resultCode, intent);
                    if (handled) return true;
                }
            }
            return false;
        }
    }

    /**
     * Forgets every registered listener.
     */
    @Override
    public void release() {
        synchronized (listeners) {
            listeners.clear();
        }
    }

    /**
     * Re-adding the same listener object is silently ignored, but a different listener with an
     * already used code throws; for example two distinct listeners built with code 7 make the
     * second call fail.
     */
    public static void registerListener(Class<? extends Activity> activity, ResultListener listener){
        synchronized (listeners) {
            String name = activity.getCanonicalName();
            List<ResultListener> list = listeners.get(name);
            if (list != null) {
                if (list.contains(listener)) return;
                int code = listener.getCode();
                for (ResultListener l : list) {
                    if (l.getCode() == code)
                        throw new IllegalArgumentException("Listener with code " + code + " already registered!");
                }
            } else listeners.put(name, (list = new ArrayList<>()));
            list.add(listener);
        }
    }

    /**
     * Subclasses fix their request code at construction and react in onResult; handleResult is
     * package-private so only the dispatcher drives it.
     */
    public static abstract class ResultListener {
        private int code;

        protected ResultListener(int requestCode){
            code = requestCode;
        }

        private boolean matchesCode(int requestCode){
            return code == requestCode;
        }

        public abstract void onResult(Integer resultCode, Intent intent);

        final Boolean handleResult(Integer requestCode, Integer resultCode, Intent intent){
            if(matchesCode(requestCode)) {
                onResult(resultCode, intent);
                return true;
            } else return false;
        }

        protected final int getCode() {
            return code;
        }
    }
}
