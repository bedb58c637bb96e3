package ru.privitro.wrs.checklists;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowDialog;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.StandInServer;

/** This part's test helpers: the device as the checklist jobs need it, sign-in, dialogs, the server's checklists. */
final class ChecklistsRun {
    private ChecklistsRun() {
    }


    /**
     * Where the device stands: its fused location service (Play services) and its own location
     * manager (GPS and network providers on) report this position.
     */
    static void at(double latitude, double longitude) {
        ShadowFusedLocation.at(latitude, longitude);
        android.location.LocationManager lm = (android.location.LocationManager)
                AppRun.app().getSystemService(android.content.Context.LOCATION_SERVICE);
        for (String provider : new String[] {android.location.LocationManager.GPS_PROVIDER,
                android.location.LocationManager.NETWORK_PROVIDER}) {
            shadowOf(lm).setProviderEnabled(provider, true);
            android.location.Location l = new android.location.Location(provider);
            l.setLatitude(latitude);
            l.setLongitude(longitude);
            l.setAccuracy(5f);
            l.setTime(System.currentTimeMillis());
            l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).setLastKnownLocation(provider, l);
            shadowOf(lm).simulateLocation(l);
        }
    }

    /**
     * Signs in and gives the home activity once the first sync has brought the checklists; the device has
     * location permission and stands at shop 1.
     */
    static Activity home(String login, String password) throws Exception {
        return home(login, password, 55.757, 37.615);
    }

    /** The same, with the device standing elsewhere. */
    static Activity home(String login, String password, double latitude, double longitude) throws Exception {
        if (Boolean.getBoolean("checklists.debug")) {
            System.setProperty("stubserver.verbose", "true");
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        at(latitude, longitude);
        Activity home = AppRun.start(AppRun.signIn(login, password)).get();
        AppRun.awaitSynced(home);
        AppRun.closeLocationNotice(home);
        return home;
    }

    /**
     * Taps the sync button of a screen once a tap starts a sync: the app starts none while the
     * status says a sync is in progress or either sync worker is queued or running.
     */
    static void sync(Activity a) {
        AppSettings settings = AppSettings.getInstance();
        AppRun.await(() -> settings.getSyncStatus() != AppSettings.SyncStatus.progress
                && !AppRun.syncWorkersInProgress(a), 30000);
        shadowOf(a).clickMenuItem(R.id.actionSync);
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static List<String> texts(Activity a) {
        return AppRun.shownTexts(root(a));
    }

    /** Taps a checklist's send once no sync runs: while one runs, send only asks to wait for it. */
    static void send(Activity home) {
        AppRun.awaitNoSyncInProgress();
        AppRun.tap(root(home).findViewById(R.id.checklist_send));
    }

    /** Waits for a text on the screen, scrolling its lists as a person looks down them, then taps it. */
    static void tap(Activity a, String text) {
        awaitShown(a, text);
        AppRun.click(root(a), text);
    }

    /** Waits for a text on the screen, scrolling its lists as a person looks down them. */
    static void awaitShown(Activity a, String text) {
        AppRun.await(() -> shows(a, text), 15000);
    }

    /** Whether the screen shows the text; if not, its lists are scrolled on as a person looks down them. */
    static boolean shows(Activity a, String text) {
        return texts(a).contains(text) || scrollOn(a);
    }

    /** Scrolls each shown list of the screen down by half its height, or back to its top at its end; false. */
    private static boolean scrollOn(Activity a) {
        for (View v : allOfType(root(a), androidx.recyclerview.widget.RecyclerView.class)) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) v;
            if (list.getHeight() == 0) {
                continue;
            }
            if (list.canScrollVertically(1)) {
                list.scrollBy(0, list.getHeight() / 2);
            } else {
                scrollToTop(list);
            }
        }
        return false;
    }

    /**
     * Opens a tile of the home menu's Tasks group, and waits until no sync runs: while one runs, a
     * checklist's start only asks to wait for it.
     */
    static void openTasksTile(Activity home, int tile) {
        tap(home, home.getString(R.string.fpa_group_name_tasks));
        tap(home, home.getString(tile));
        AppRun.awaitNoSyncInProgress();
    }

    /** The newest dialog showing, if any. */
    static Dialog dialog() {
        List<Dialog> open = ShadowDialog.getShownDialogs();
        for (int i = open.size() - 1; i >= 0; i--) {
            if (open.get(i).isShowing()) {
                return open.get(i);
            }
        }
        return null;
    }

    static List<String> dialogTexts() {
        Dialog d = dialog();
        return d == null ? new ArrayList<>() : AppRun.shownTexts(d.getWindow().getDecorView());
    }

    /** The texts of every dialog showing. */
    static List<String> allDialogTexts() {
        List<String> texts = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                texts.addAll(AppRun.shownTexts(d.getWindow().getDecorView()));
            }
        }
        return texts;
    }

    /** Answers the dialogs that show up with the first of the given buttons they have, until done holds. */
    static void answerDialogsUntil(Supplier<Boolean> done, String... buttons) {
        AppRun.await(() -> {
            if (Boolean.TRUE.equals(done.get())) {
                return true;
            }
            List<Dialog> open = ShadowDialog.getShownDialogs();
            for (int i = open.size() - 1; i >= 0; i--) {
                Dialog d = open.get(i);
                if (!d.isShowing()) {
                    continue;
                }
                List<String> shown = AppRun.shownTexts(d.getWindow().getDecorView());
                for (String b : buttons) {
                    if (shown.contains(b)) {
                        AppRun.click(d.getWindow().getDecorView(), b);
                        return false;
                    }
                }
            }
            return false;
        }, 20000);
    }

    /** Views with that id under a view, in layout order. */
    static List<View> all(View v, int id) {
        List<View> found = new ArrayList<>();
        collect(v, id, found);
        return found;
    }

    private static void collect(View v, int id, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.getId() == id) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), id, found);
            }
        }
    }

    /**
     * Taps a category's save button, below its questions: the list scrolled to its end, as a person
     * scrolls. Each load of the category gives its list a new adapter, whose rows start again from the
     * top: a button taken from the rows before it is gone from the window then, and is looked for again.
     */
    static void tapTailButton(Activity a) {
        for (int tries = 1; ; tries++) {
            View button = tailButton(a);
            try {
                AppRun.tap(button);
                return;
            } catch (AssertionError e) {
                if (tries == 3 || button.isAttachedToWindow()) {
                    throw e;
                }
            }
        }
    }

    private static View tailButton(Activity a) {
        // The list may still be laying out a category's rows: it is scrolled again until the button
        // shows whole.
        return AppRun.await(() -> {
            android.graphics.Rect seen = new android.graphics.Rect();
            for (View button : all(root(a), R.id.tail_button)) {
                if (button.isShown() && button.getGlobalVisibleRect(seen) && seen.height() == button.getHeight()) {
                    return button;
                }
            }
            for (View list : allOfType(root(a), androidx.recyclerview.widget.RecyclerView.class)) {
                androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) list;
                if (rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0) {
                    rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
                }
            }
            return null;
        }, 10000);
    }

    private static List<View> allOfType(View v, Class<?> type) {
        List<View> found = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (type.isInstance(v)) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                found.addAll(allOfType(g.getChildAt(i), type));
            }
        }
        return found;
    }

    /** A finger's swipe up across the view, its events sent to the view's window: down, moves, up. */
    static void swipeUp(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float from = at[1] + v.getHeight() * 0.8f;
        float to = at[1] + v.getHeight() * 0.2f;
        View window = v.getRootView();
        long down = android.os.SystemClock.uptimeMillis();
        touch(window, down, android.view.MotionEvent.ACTION_DOWN, x, from);
        for (int i = 1; i <= 10; i++) {
            touch(window, down, android.view.MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10f);
        }
        touch(window, down, android.view.MotionEvent.ACTION_UP, x, to);
    }

    private static void touch(View window, long down, int action, float x, float y) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        android.view.MotionEvent e = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                action, x, y, 0);
        window.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Scrolls the list as a person reads it, from its top to its end; gives every text read on the way. */
    static List<String> readList(Activity a, androidx.recyclerview.widget.RecyclerView list) {
        scrollToTop(list);
        List<String> read = new ArrayList<>(texts(a));
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, list.getHeight() / 2);
            read.addAll(texts(a));
        }
        return read;
    }

    private static void scrollToTop(androidx.recyclerview.widget.RecyclerView list) {
        while (list.canScrollVertically(-1)) {
            list.scrollBy(0, -list.getHeight() / 2);
        }
    }

    /** The row (a child of a list) that shows the text. */
    static View row(Activity a, String text) {
        View v = findText(root(a), text);
        if (v == null) {
            throw new AssertionError("no row shows " + text);
        }
        return rowOf(v);
    }

    /** The row (a child of a list) that holds the view. */
    static View rowOf(View v) {
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View findText(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The device's camera: writes its picture where the app's file provider URI points (Robolectric
     * cannot open a provider's file descriptor for writing, so the URI is resolved by the provider's
     * paths, res/xml/file_paths.xml).
     */
    static void cameraWrites(Activity a, android.net.Uri uri) throws java.io.IOException {
        List<String> seg = uri.getPathSegments();
        java.io.File root;
        switch (seg.get(0)) {
            case "files": root = a.getFilesDir(); break;
            case "cache": root = a.getCacheDir(); break;
            case "external_files": root = a.getExternalFilesDir(null); break;
            case "external_cache": root = a.getExternalCacheDir(); break;
            default: throw new AssertionError("not the app's file provider: " + uri);
        }
        java.io.File file = new java.io.File(root, String.join("/", seg.subList(1, seg.size())));
        file.getParentFile().mkdirs();
        java.nio.file.Files.write(file.toPath(), jpeg());
    }

    /** A small real JPEG, as a camera writes. */
    static byte[] jpeg() throws java.io.IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 48,
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(40, 120, 200));
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    /** The checklist as the stand-in server holds it. */
    static JsonObject serverChecklist(long id) {
        return JsonParser.parseString(StandInServer.call("checklist", id)).getAsJsonObject();
    }

    /** The id of the server's checklist of a shop in a status (this part's data gives shops 2 and 3 one each). */
    static long checklistIdOfShop(long shopId, String status) {
        return checklistIdOfShop(shopId, status, "ignore");
    }

    /** The same, of a template. */
    static long checklistIdOfShop(long shopId, String status, long templateId) {
        for (long id = 5001; id < 5100; id++) {
            String c = StandInServer.call("checklist", id);
            if (!"null".equals(c)) {
                JsonObject o = JsonParser.parseString(c).getAsJsonObject();
                if (o.get("shopId").getAsLong() == shopId && status.equals(o.get("statusName").getAsString())
                        && o.get("templateId").getAsLong() == templateId) {
                    return id;
                }
            }
        }
        throw new AssertionError("no " + status + " checklist of template " + templateId + " at shop " + shopId);
    }

    /** The same, with the checklist's geo-check at start (ignore, accept). */
    static long checklistIdOfShop(long shopId, String status, String geoCheckStart) {
        for (long id = 5001; id < 5100; id++) {
            String c = StandInServer.call("checklist", id);
            if (!"null".equals(c)) {
                JsonObject o = JsonParser.parseString(c).getAsJsonObject();
                if (o.get("shopId").getAsLong() == shopId && status.equals(o.get("statusName").getAsString())
                        && geoCheckStart.equals(o.get("geoCheckStart").getAsString())) {
                    return id;
                }
            }
        }
        throw new AssertionError("no " + status + " checklist of shop " + shopId);
    }

    /** Calls a read-only accessor of this part's stand-in (stubserver.ChecklistStub) and gives its text. */
    static String checklistStub(String method, Object... args) {
        StandInServer.get();
        try {
            Class<?> type = Class.forName("stubserver.ChecklistStub", true, ClassLoader.getSystemClassLoader());
            Field current = type.getDeclaredField("current");
            current.setAccessible(true);
            for (java.lang.reflect.Method m : type.getDeclaredMethods()) {
                if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                    m.setAccessible(true);
                    return String.valueOf(m.invoke(current.get(null), args));
                }
            }
            throw new IllegalArgumentException(method);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The Compose nodes showing now (merged semantics, as accessibility sees them), on the activity's
     * screen and in its open dialogs. Each Compose root is first measured and laid out, as a device's
     * next frame does: a root of fixed size (here the screen's fragment container, match_parent)
     * leaves a change of its content's layout to the draw pass, which Robolectric never runs, so a
     * list shown after loading would otherwise stay unmeasured, with no items.
     */
    static List<androidx.compose.ui.semantics.SemanticsNode> composeNodes(Activity a) {
        List<View> windows = new ArrayList<>();
        windows.add(root(a));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                windows.add(d.getWindow().getDecorView());
            }
        }
        List<androidx.compose.ui.semantics.SemanticsNode> nodes = new ArrayList<>();
        for (View w : windows) {
            for (androidx.compose.ui.platform.ViewRootForTest r : composeRoots(w, new ArrayList<>())) {
                r.measureAndLayoutForTest();
                collect(r.getSemanticsOwner().getRootSemanticsNode(), nodes);
            }
        }
        return nodes;
    }

    private static List<androidx.compose.ui.platform.ViewRootForTest> composeRoots(View v,
            List<androidx.compose.ui.platform.ViewRootForTest> found) {
        if (v.getVisibility() != View.VISIBLE || !v.isAttachedToWindow()) {
            return found;
        }
        if (v instanceof androidx.compose.ui.platform.ViewRootForTest) {
            found.add((androidx.compose.ui.platform.ViewRootForTest) v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                composeRoots(g.getChildAt(i), found);
            }
        }
        return found;
    }

    private static void collect(androidx.compose.ui.semantics.SemanticsNode n,
            List<androidx.compose.ui.semantics.SemanticsNode> nodes) {
        nodes.add(n);
        for (androidx.compose.ui.semantics.SemanticsNode c : n.getChildren()) {
            collect(c, nodes);
        }
    }

    /** A Compose node's texts (its text and content description). */
    static List<String> composeTexts(androidx.compose.ui.semantics.SemanticsNode n) {
        List<String> texts = new ArrayList<>();
        androidx.compose.ui.semantics.SemanticsConfiguration c = n.getConfig();
        List<androidx.compose.ui.text.AnnotatedString> text = c.getOrElseNullable(
                androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText(), () -> null);
        if (text != null) {
            text.forEach(t -> texts.add(t.getText()));
        }
        List<String> described = c.getOrElseNullable(
                androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getContentDescription(), () -> null);
        if (described != null) {
            texts.addAll(described);
        }
        return texts;
    }

    /** All texts Compose shows now. */
    static List<String> composeTexts(Activity a) {
        List<String> texts = new ArrayList<>();
        composeNodes(a).forEach(n -> texts.addAll(composeTexts(n)));
        return texts;
    }

    /**
     * Waits for a Compose node that shows the text (or any, for null) and has the action (a click
     * or a long click), then performs it as accessibility does.
     */
    static void composeAct(Activity a, String text,
            androidx.compose.ui.semantics.SemanticsPropertyKey<androidx.compose.ui.semantics.AccessibilityAction<
                    kotlin.jvm.functions.Function0<Boolean>>> action) {
        androidx.compose.ui.semantics.AccessibilityAction<kotlin.jvm.functions.Function0<Boolean>> found =
                AppRun.await(() -> {
                    for (androidx.compose.ui.semantics.SemanticsNode n : composeNodes(a)) {
                        if ((text == null || composeTexts(n).contains(text)) && n.getConfig().contains(action)) {
                            return n.getConfig().get(action);
                        }
                    }
                    return null;
                }, 15000);
        found.getAction().invoke();
    }

    /** A question's field on the server. */
    static JsonElement serverQuestion(long checklistId, long questionId, String field) {
        for (JsonElement ce : serverChecklist(checklistId).getAsJsonArray("categories")) {
            for (JsonElement qe : ce.getAsJsonObject().getAsJsonArray("questions")) {
                JsonObject q = qe.getAsJsonObject();
                if (q.get("id").getAsLong() == questionId) {
                    return q.get(field);
                }
            }
        }
        throw new AssertionError("no question " + questionId);
    }
}
