package ru.privitro.wrs.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;

import de.greenrobot.event.EventBus;

import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.geotracker.location.SetLocationWorker;
import ru.privitro.wrs.manualTasks.ManualTaskSyncWorker;
import ru.privitro.wrs.net.SyncWorker;
import ru.privitro.wrs.ui.list.LocationWarningDialogFragment;

/**
 * Runs the app as the device would in Robolectric: the application the manifest names, its launcher
 * activity, the activities it starts; the stand-in server answers its calls.
 */
public final class AppRun {
    private AppRun() {
    }

    public static Application app() {
        StandInServer.get();
        Application app = RuntimeEnvironment.getApplication();
        // Firebase's own services (its sessions service) have no working counterpart on this device:
        // Robolectric binds them to a null binder, and Firebase's background threads then fail.
        // Those failures are reported here instead of reaching the app's crash handler, which would
        // end the test JVM; every other uncaught exception still goes to the app's handler.
        Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (appHandler != null && !(appHandler instanceof FirebaseServicesMissing)) {
            Thread.setDefaultUncaughtExceptionHandler(new FirebaseServicesMissing(appHandler));
        }
        if (app != onWifi) {
            onWifi = app;
            wifi(app);
        }
        return app;
    }

    private static Application onWifi;

    /**
     * As a phone on Wi-Fi, the active network reports its capabilities (internet, validated, its
     * bandwidth), once, as the app starts: a test may change the network after. Robolectric's
     * reports none, which the home screen's connection check takes for a bad connection: its
     * warning then shows over whatever screen is open.
     */
    private static void wifi(Application app) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm.getActiveNetwork();
        if (network == null) {
            return;
        }
        shadowOf(cm).setNetworkCapabilities(network, wifiCapabilities(true));
    }

    /** A Wi-Fi network's capabilities: internet, a phone's bandwidth, validated or not yet. */
    public static NetworkCapabilities wifiCapabilities(boolean validated) {
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        if (validated) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        shadowOf(caps).setLinkDownstreamBandwidthKbps(20000);
        return caps;
    }

    /** Starts the launcher activity from the launch intent the manifest gives. */
    public static ActivityController<? extends Activity> launch() {
        Application app = app();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> start(Intent intent) {
        retireFinished();
        try {
            Class<? extends Activity> type = (Class<? extends Activity>)
                    Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            started().add(controller);
            return controller;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private static Application startedIn;

    /** The activities this test's app started through AppRun (each test has an app of its own). */
    private static List<ActivityController<? extends Activity>> started() {
        if (startedIn != RuntimeEnvironment.getApplication()) {
            startedIn = RuntimeEnvironment.getApplication();
            started.clear();
        }
        return started;
    }

    /**
     * As the system does, an activity that has called finish() is paused, stopped and destroyed
     * (Robolectric leaves it resumed, still subscribed to the app's events): done at each step of
     * the harness (a wait, a tap, a start).
     */
    private static void retireFinished() {
        for (Iterator<ActivityController<? extends Activity>> it = started().iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> controller = it.next();
            if (controller.get().isDestroyed()) {
                it.remove();
            } else if (controller.get().isFinishing()) {
                it.remove();
                controller.close();
            }
        }
    }

    /**
     * Signs in as the person would: the launcher, the sign-in screen, the stand-in's page in the
     * browser, the code back to the app. Gives the intent of the home screen the app then starts.
     */
    @SuppressWarnings("unchecked")
    public static Intent signIn(String login, String password) throws java.io.IOException {
        Browser.install();
        launch();
        ActivityController<Activity> auth = (ActivityController<Activity>) start(
                started(ru.privitro.wrs.auth.presentation.ui.AuthActivity.class));
        Intent tab = await(() -> {
            Intent next = nextStarted();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction()) ? next : null;
        }, 20000);
        String callback = Browser.signIn(tab.getData().toString(), login, password);
        auth.newIntent(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(callback)));
        return await(() -> started(ru.privitro.wrs.ui.main.ChecklistsListActivity.class), 20000);
    }

    /**
     * Closes the background-location notice by its Ok, as a person does, where home shows it: it
     * shows over home to a manager who works at shops (an inspector, a region's) until answered,
     * and takes every touch meanwhile.
     */
    public static void closeLocationNotice(Activity home) {
        Fragment notice = ((FragmentActivity) home).getSupportFragmentManager()
                .findFragmentByTag(LocationWarningDialogFragment.LOCATION_WARNING_DIALOG_TAG);
        if (notice instanceof DialogFragment && ((DialogFragment) notice).getDialog() != null) {
            Dialog dialog = ((DialogFragment) notice).getDialog();
            click(dialog.getWindow().getDecorView(), home.getString(R.string.fpa_ok));
            await(() -> !dialog.isShowing(), 5000);
        }
    }

    /**
     * Taps the shown view with that text, as a finger does (see {@link #tap}). A list that rebinds
     * its rows meanwhile (the home menu does at each sync) replaces the view found first: one that
     * has left its window before the finger comes down is looked for again, as a person looks again.
     */
    public static void click(View root, CharSequence text) {
        for (int look = 1; ; look++) {
            View[] view = new View[1];
            try {
                await(() -> (view[0] = findText(root, text.toString())) != null && view[0].isShown()
                        && view[0].getWidth() > 0 && view[0].getHeight() > 0, 5000);
            } catch (AssertionError e) {
                if (view[0] == null) {
                    throw new AssertionError("No view shows \"" + text + "\" among " + shownTexts(root));
                }
            }
            TextView found = (TextView) view[0];
            try {
                tap(found, () -> text.toString().contentEquals(found.getText()));
                return;
            } catch (LeftWindow e) {
                if (look == 5) {
                    throw e;
                }
            }
        }
    }

    /** The view left its window (or shows no longer what it was found by) between the look and the tap. */
    private static final class LeftWindow extends AssertionError {
        LeftWindow(View view) {
            super("Left its window, or shows another text, before the tap: " + describe(view));
        }
    }

    /**
     * Taps the view as a finger does: scrolled into sight where a person would scroll, then down and
     * up at its centre, sent to its window, which decides which view gets them. Fails where the view
     * that the window's views would hand the tap to is not the one meant (the view itself, or its
     * nearest parent that takes taps: a clickable one or a list), so that a covered control fails;
     * an app window over the view's (a dialog, a popup) takes the finger first, so a tap waits for it
     * to close and else fails too. Fails, rather than tapping elsewhere, where the view leaves its
     * window before the finger comes down.
     */
    public static void tap(View view) {
        tap(view, () -> true);
    }

    private static void tap(View view, BooleanSupplier stillMeant) {
        retireFinished();
        // A person taps a control once it shows.
        try {
            await(() -> view.isShown() && view.getWidth() > 0 && view.getHeight() > 0, 5000);
        } catch (AssertionError e) {
            throw new AssertionError("Not shown, or of no size: " + describe(view));
        }
        View root = view.getRootView();
        View meant = view;
        while (!takesTaps(meant) && meant.getParent() instanceof View) {
            meant = (View) meant.getParent();
        }
        View target = meant;
        float[] centre = centre(view, stillMeant);
        // A dialog over the window takes every touch, a popup those on it: a person waits until it
        // has closed, then looks again where the view is; one that stays fails the tap.
        if (centre != null && windowOver(root, centre[0], centre[1]) != null) {
            float[] first = centre;
            try {
                await(() -> windowOver(root, first[0], first[1]) == null, 10000);
                centre = centre(view, stillMeant);
            } catch (AssertionError ignored) {
                // told below
            }
        }
        // A snackbar takes every touch on it, clickable or not: over the point, a person waits
        // until it has gone, then looks again where the view is.
        if (centre != null && underSnackbar(view, root, centre[0], centre[1])) {
            float[] first = centre;
            await(() -> !underSnackbar(view, root, first[0], first[1]), 10000);
            centre = centre(view, stillMeant);
        }
        if (centre == null) {
            throw new LeftWindow(view);
        }
        float x = centre[0];
        float y = centre[1];
        // What the app's background work handed the screen meanwhile is done before the finger comes down.
        shadowOf(Looper.getMainLooper()).idle();
        BooleanSupplier there = () -> inWindow(view, stillMeant);
        Supplier<View> reachedNow = () -> {
            View over = windowOver(root, x, y);
            return over != null ? over : x < root.getWidth() && y < root.getHeight() ? hit(root, x, y) : null;
        };
        View reached = reachedNow.get();
        if (reached != meant && there.getAsBoolean()) {
            // A progress shown over the control for a while is waited out, as a person waits; one that stays fails.
            try {
                await(() -> !there.getAsBoolean() || reachedNow.get() == target, 2000);
            } catch (AssertionError ignored) {
                // told below
            }
            reached = reachedNow.get();
        }
        if (!there.getAsBoolean()) {
            throw new LeftWindow(view);
        }
        if (reached != meant) {
            throw new AssertionError("A tap at (" + (int) x + ", " + (int) y + ") on " + describe(meant)
                    + " reaches " + (reached == null ? "nothing" : windowOver(root, x, y) == reached
                    ? "a window over it showing " + shownTexts(reached) : describe(reached)));
        }
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the view is still in its window, shown, and shows what it was found by. */
    private static boolean inWindow(View view, BooleanSupplier stillMeant) {
        return view.isAttachedToWindow() && view.isShown() && stillMeant.getAsBoolean();
    }

    /**
     * Scrolls the view into sight and gives its centre in its window, once it stays there: a list
     * that is still laying out or moving its rows moves the view on, and a person waits for that.
     * Null once the view has left its window (a list that rebinds its rows replaces them), or shows
     * no longer what it was found by: its place is then none.
     */
    private static float[] centre(View view, BooleanSupplier stillMeant) {
        int[] at = new int[2];
        int[] before = {Integer.MIN_VALUE, Integer.MIN_VALUE};
        for (int i = 0; i < 10 && (at[0] != before[0] || at[1] != before[1]); i++) {
            before = at.clone();
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (!inWindow(view, stillMeant)) {
                return null;
            }
            view.getLocationInWindow(at);
        }
        return new float[]{at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    /**
     * The app's window over the view's window that takes a tap at (x, y) of it, or null: a dialog of
     * the same activity (shown over its screen, or over the dialog tapped if shown after it), or a
     * popup of the window; a touch-modal one (a dialog) takes every touch, wherever it is.
     */
    private static View windowOver(View root, float x, float y) {
        if (!(root.getLayoutParams() instanceof WindowManager.LayoutParams)) {
            return null;
        }
        WindowManager.LayoutParams own = (WindowManager.LayoutParams) root.getLayoutParams();
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        int index = windows.indexOf(root);
        for (int i = windows.size() - 1; i >= 0; i--) {
            View window = windows.get(i);
            if (window == root || window.getVisibility() != View.VISIBLE
                    || !(window.getLayoutParams() instanceof WindowManager.LayoutParams)) {
                continue;
            }
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            boolean popup = params.type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW
                    && params.type <= WindowManager.LayoutParams.LAST_SUB_WINDOW
                    && params.token != null && params.token == root.getWindowToken();
            boolean dialog = params.type > WindowManager.LayoutParams.TYPE_BASE_APPLICATION
                    && params.type <= WindowManager.LayoutParams.LAST_APPLICATION_WINDOW
                    && params.token != null && params.token == own.token
                    && (own.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION || i > index);
            if ((!popup && !dialog) || (params.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) {
                continue;
            }
            boolean modal = (params.flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0;
            int[] from = new int[2];
            int[] to = new int[2];
            root.getLocationOnScreen(from);
            window.getLocationOnScreen(to);
            float wx = from[0] + x - to[0];
            float wy = from[1] + y - to[1];
            if (modal || (wx >= 0 && wy >= 0 && wx < window.getWidth() && wy < window.getHeight())) {
                return window;
            }
        }
        return null;
    }

    /** A shown snackbar of the window that lies under the point, or null. */
    private static View snackbarAt(View view, float x, float y) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        for (Class<?> type = view.getClass(); type != null; type = type.getSuperclass()) {
            if (type.getName().endsWith("$SnackbarBaseLayout")) {
                int[] at = new int[2];
                view.getLocationInWindow(at);
                boolean under = x >= at[0] && y >= at[1] && x < at[0] + view.getWidth() && y < at[1] + view.getHeight();
                return under ? view : null;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = snackbarAt(group.getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean underSnackbar(View view, View root, float x, float y) {
        View bar = snackbarAt(root, x, y);
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == bar) {
                return false;
            }
        }
        return bar != null;
    }

    private static boolean takesTaps(View view) {
        return view.isClickable() || view.isLongClickable() || view instanceof AbsListView
                || view.getClass().getName().endsWith("ComposeView");
    }

    /**
     * The view that a tap at (x, y) of the window reaches: an app window over it that takes the tap
     * (its root view; a dialog takes every touch), a snackbar there, which takes every touch on it,
     * else the view that takes taps there (see {@link #hit}), or null.
     */
    public static View reached(View window, float x, float y) {
        View over = windowOver(window, x, y);
        if (over != null) {
            return over;
        }
        View bar = snackbarAt(window, x, y);
        return bar != null ? bar : hit(window, x, y);
    }

    /** The view that takes a tap at (x, y) of the view: its topmost child there first, as a window hands it on. */
    private static View hit(View view, float x, float y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(group.getChildAt(i));
            }
            children.sort(java.util.Comparator.comparing(View::getZ));
            for (int i = children.size() - 1; i >= 0; i--) {
                View child = children.get(i);
                if (child.getVisibility() != View.VISIBLE) {
                    continue;
                }
                float[] point = {x + group.getScrollX() - child.getLeft(), y + group.getScrollY() - child.getTop()};
                if (!child.getMatrix().isIdentity()) {
                    Matrix inverse = new Matrix();
                    child.getMatrix().invert(inverse);
                    inverse.mapPoints(point);
                }
                if (point[0] >= 0 && point[1] >= 0 && point[0] < child.getWidth() && point[1] < child.getHeight()) {
                    View found = hit(child, point[0], point[1]);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return takesTaps(view) ? view : null;
    }

    private static String describe(View view) {
        String name = view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            try {
                name += " " + view.getResources().getResourceEntryName(view.getId());
            } catch (android.content.res.Resources.NotFoundException e) {
                name += " #" + view.getId();
            }
        }
        if (view instanceof TextView) {
            name += " \"" + ((TextView) view).getText() + "\"";
        }
        return name;
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Lets the main looper and the app's background work run until the condition holds. The main
     * looper's clock goes on meanwhile, as a device's does: the code's delays on the main thread (a
     * debounce, a fade, WorkManager's delayed starts) pass. The waits were sized on a quiet machine:
     * each gets three times its time, for slower and busier ones.
     */
    public static <T> T await(Supplier<T> condition, long millis) {
        long end = System.currentTimeMillis() + 3 * millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            retireFinished();
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /** The next started intent for that activity; intents started before it for others are passed over. */
    public static Intent started(Class<? extends Activity> type) {
        Intent intent;
        while ((intent = nextStarted()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
            System.out.println("Also started: " + intent);
        }
        return null;
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The texts of the shown TextViews (buttons included) under a view, in layout order. */
    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The first view of the type under a view, or null. */
    public static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static final class FirebaseServicesMissing implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler app;

        FirebaseServicesMissing(Thread.UncaughtExceptionHandler app) {
            this.app = app;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable error) {
            if (thread.getName().startsWith("Firebase Background Thread")) {
                System.out.println("Firebase service missing on this device: " + error);
            } else {
                // The app's handler ends the JVM: the cause is printed first, for the test log.
                System.err.println("Uncaught on " + thread.getName() + ":");
                error.printStackTrace();
                app.uncaughtException(thread, error);
            }
        }
    }

    /**
     * Whether a sync worker is enqueued or running: the full sync, or the manual-task sync it hands on
     * to (which marks the app synchronized a moment before it ends). The sync icon starts nothing then.
     */
    public static boolean syncWorkersInProgress(Context context) {
        return SyncWorker.Companion.isWorkInProgress(context) || ManualTaskSyncWorker.isWorkInProgress(context);
    }

    /**
     * Waits until the first sync after sign-in has left the app synchronized: its status says so, its
     * time is recorded, and neither the sync worker nor the manual-task worker it hands on to is still
     * queued or running (the manual-task worker marks the app synchronized a moment before it ends).
     */
    public static void awaitSynced(Context a) {
        AppSettings settings = AppSettings.getInstance();
        await(() -> settings.getSyncStatus() == AppSettings.SyncStatus.syncronized
                && settings.getLastSynchronization() > 0 && !syncWorkersInProgress(a), 30000);
    }

    /** Waits until no sync is in progress: while one is, the app refuses some actions with a wait message. */
    public static void awaitNoSyncInProgress() {
        await(() -> !AppSettings.getInstance().isSyncProgress(), 30000);
    }

    /**
     * Koin is global: each test's app starts it again, so it is stopped after each test. WorkManager
     * is one for the whole test JVM (a device starts a fresh process): the test's work is cancelled,
     * so that no worker of this test runs on into the next, where unique work kept under the same
     * name would start nothing. A worker still running is first let end (20 s at most; not the location
     * worker, which waits on the device for as long as the app runs): cancelled, its
     * requests already handed to OkHttp would still run, into the next test's app, whose settings hold
     * no token yet (a request's token interceptor then throws, and the app's crash handler ends the JVM).
     * The app's event bus, a process-wide singleton, is dropped too: the test's screens stay subscribed
     * to it, and an event that a worker handed to the main thread as the test ended is lost with the
     * main looper's queue, after which the bus hands the main thread no event from another thread again
     * (the next test's screen would never reload on TaskDbSync).
     */
    public static void stop() {
        WorkManager workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        long end = System.currentTimeMillis() + 20000;
        try {
            while (System.currentTimeMillis() < end && workManager.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.RUNNING))
                    .get().stream().anyMatch(w -> !w.getTags().contains(SetLocationWorker.class.getName()))) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            workManager.cancelAllWork().getResult().get(30, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (GlobalContext.INSTANCE.getOrNull() != null) {
            GlobalContext.INSTANCE.stopKoin();
        }
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
