package com.dravedor.loandebt;

import android.Manifest;
import android.app.Dialog;
import android.database.Cursor;
import android.net.Uri;
import android.support.v7.widget.PopupMenu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dravedor.loandebt.activity.ActivityResultDispatcher;
import com.dravedor.loandebt.activity.MainActivity;
import com.dravedor.loandebt.async.TaskExecutor;
import com.dravedor.loandebt.di.DiContainer;
import com.dravedor.loandebt.event.EventBus;
import com.dravedor.loandebt.presenter.Navigator;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Starts the app as the phone does and waits for its work; reset() ends the process-wide state
 * that a phone's process would lose, since Robolectric keeps the app's classes between tests.
 */
public final class TestApp {
    private static ActivityController<MainActivity> controller;

    /** The controller that started the activity of start(). */
    public static ActivityController<MainActivity> controller() {
        return controller;
    }

    /** Answers the app's last permission request as the system would, with the permission granted. */
    public static void answerPermission(android.app.Activity activity, String permission) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request =
                Shadows.shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, new String[]{permission},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        idle();
    }

    /** Leaves the app with Back from the contacts page and launches it again. */
    public static MainActivity restart() {
        controller.get().onBackPressed();
        idle();
        if (!controller.get().isFinishing()) throw new AssertionError("Back did not close the app");
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    /** Leaves the app with Back, ends its process (what the phone keeps is its storage) and launches it again. */
    public static MainActivity newProcessQuietly() {
        try {
            return newProcess();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static MainActivity newProcess() throws Exception {
        controller.get().onBackPressed();
        idle();
        controller.pause().stop().destroy();
        reset();
        com.dravedor.loandebt.di.AppModule.registerAll(RuntimeEnvironment.getApplication());
        return start();
    }

    public static MainActivity start() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    /** Runs the main looper and the app's background tasks (its pool and the cloud's queue) until all are quiet. */
    public static void idle() {
        try {
            Field pool = TaskExecutor.class.getDeclaredField("executor");
            pool.setAccessible(true);
            for (int quiet = 0; quiet < 3; ) {
                ShadowLooper.idleMainLooper();
                ThreadPoolExecutor executor = (ThreadPoolExecutor) pool.get(null);
                boolean busy = executor != null && executor.getCompletedTaskCount() < executor.getTaskCount();
                drainCloud();
                quiet = busy || !ShadowLooper.shadowMainLooper().isIdle() ? 0 : quiet + 1;
                Thread.sleep(5);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the cloud's own queue of Drive calls. */
    private static void drainCloud() throws Exception {
        Field instances = DiContainer.class.getDeclaredField("instances");
        instances.setAccessible(true);
        Object cloud = ((Map<?, ?>) instances.get(null)).get(com.dravedor.loandebt.drive.CloudBackup.class);
        if (cloud == null) return;
        Field queue = cloud.getClass().getDeclaredField("executor");
        queue.setAccessible(true);
        ((java.util.concurrent.ExecutorService) queue.get(cloud)).submit(() -> { }).get();
    }

    /** Lets the given time pass on the main looper, then waits for the work it started. */
    public static void wait(int millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
        idle();
    }

    /** The text of the latest of the app's toasts. */
    public static String toast() {
        return text(org.robolectric.shadows.ShadowToast.getLatestToast().getView(), R.id.text);
    }

    /** Picks a day on a calendar as a tap on it would (month from 0). */
    public static void pickDate(android.widget.CalendarView calendar, int year, int month, int day) {
        try {
            Field delegate = android.widget.CalendarView.class.getDeclaredField("mDelegate");
            delegate.setAccessible(true);
            Object target = delegate.get(calendar);
            for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass())
                for (Field field : c.getDeclaredFields())
                    if (field.getType() == android.widget.CalendarView.OnDateChangeListener.class) {
                        field.setAccessible(true);
                        ((android.widget.CalendarView.OnDateChangeListener) field.get(target)).onSelectedDayChange(calendar, year, month, day);
                        idle();
                        return;
                    }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no date listener");
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static void type(Object root, int id, String text) {
        ((TextView) find(root, id)).setText(text);
    }

    public static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    /** Presses one of an alert dialog's own buttons (AlertDialog.BUTTON_POSITIVE and so on). */
    public static void press(int which) {
        ((android.support.v7.app.AlertDialog) dialog()).getButton(which).performClick();
        idle();
    }

    /** A view of an activity, a dialog or a view, by id. */
    public static View find(Object root, int id) {
        if (root instanceof android.app.Activity) return ((android.app.Activity) root).findViewById(id);
        if (root instanceof Dialog) return ((Dialog) root).findViewById(id);
        return ((View) root).findViewById(id);
    }

    public static String text(Object root, int id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    /** The row at a position of a list, as the list's adapter binds it. */
    public static View row(Object root, int listId, int position) {
        ListView list = (ListView) find(root, listId);
        return list.getAdapter().getView(position, null, list);
    }

    /** Picks an item of the contacts page's main menu, opened by its menu button. */
    public static void mainMenu(android.app.Activity activity, int itemId) {
        activity.findViewById(R.id.layMenu).performClick();
        pick(Navigator.getCurrentPage(), "mainPopup", itemId);
    }

    /** Picks an item of a popup menu that a page keeps in a field. */
    public static void pick(Object page, String popupField, int itemId) {
        try {
            Field field = page.getClass().getDeclaredField(popupField);
            field.setAccessible(true);
            ((PopupMenu) field.get(page)).getMenu().performIdentifierAction(itemId, 0);
            idle();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Picks an item of the popup menu that is showing now, as a tap on it would. */
    public static void pickShown(android.app.Activity activity, int itemId) {
        java.util.List<View> windows = ((org.robolectric.shadows.ShadowWindowManagerImpl)
                org.robolectric.shadow.api.Shadow.extract(activity.getWindowManager())).getViews();
        for (int w = windows.size() - 1; w >= 0; w--) {
            ListView items = findList(windows.get(w));
            if (items == null) continue;
            for (int i = 0; i < items.getAdapter().getCount(); i++)
                if (items.getAdapter().getItem(i) instanceof android.view.MenuItem
                        && ((android.view.MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) {
                    items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
                    idle();
                    return;
                }
        }
        throw new AssertionError("no menu item shown");
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (list != null) return list;
            }
        return null;
    }

    /** The position of the row that shows the given text. */
    public static int position(ListView list, String shown) {
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (text(list.getAdapter().getView(i, null, list), R.id.textView).equals(shown)) return i;
        throw new AssertionError("no row " + shown);
    }

    public static int count(Uri uri, String selection) {
        try (Cursor cursor = org.robolectric.RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, selection, null, null)) {
            return cursor.getCount();
        }
    }

    public static void reset() throws Exception {
        idle();
        Navigator.reset();
        EventBus.INSTANCE.release();
        new ActivityResultDispatcher().release();
        Field checker = com.dravedor.loandebt.permission.PermissionHelper.class.getDeclaredField("checker");
        checker.setAccessible(true);
        checker.set(null, null);
        for (String name : new String[]{"instances", "factories", "singletons"}) {
            Field field = DiContainer.class.getDeclaredField(name);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(null)).clear();
        }
    }
}
