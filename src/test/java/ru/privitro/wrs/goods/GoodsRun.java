package ru.privitro.wrs.goods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;

import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.StandInServer;

/** This part's test steps: the home tile that opens a screen, rows of lists, the stand-in's stored state. */
final class GoodsRun {
    private GoodsRun() {
    }

    /** Signs in, opens the home menu group and its tile, and starts the activity the tile starts. */
    static Activity openTile(String login, String password, int group, int tile,
            Class<? extends Activity> type) throws Exception {
        Activity home = AppRun.start(AppRun.signIn(login, password)).get();
        View root = home.getWindow().getDecorView();
        // The start's sync redraws the home's tiles when it ends: a person waits for it.
        AppRun.awaitSynced(home);
        String groupName = home.getString(group);
        // A group low in the menu shows once the list is scrolled to it, as a person would.
        awaitOr(root, groupName, () -> {
            if (AppRun.shownTexts(root).contains(groupName)) {
                return true;
            }
            String products = home.getString(ru.fixprice.fpa.android.R.string.fpa_group_name_products);
            if (findText(root, products) != null && row(root, products).getParent() instanceof RecyclerView) {
                ((RecyclerView) row(root, products).getParent()).scrollBy(0, 200);
            }
            return false;
        }, 20000);
        AppRun.click(root, groupName);
        String tileName = home.getString(tile);
        awaitOr(root, tileName, () -> AppRun.shownTexts(root).contains(tileName), 10000);
        AppRun.click(root, tileName);
        Intent opened = AppRun.await(() -> AppRun.started(type), 10000);
        return AppRun.start(opened).get();
    }



    private static void awaitOr(View root, String text, java.util.function.Supplier<Boolean> condition, long millis) {
        try {
            AppRun.await(condition, millis);
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown among " + AppRun.shownTexts(root));
        }
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Waits until the screen shows the text. */
    static void awaitText(Activity activity, String text, long millis) {
        try {
            AppRun.await(() -> AppRun.shownTexts(root(activity)).contains(text), millis);
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown among " + AppRun.shownTexts(root(activity)));
        }
    }

    /** Waits until the list shows a row with the text, scrolling down the list as a person does. */
    static void awaitRow(View root, int listId, String text, long millis) {
        try {
            AppRun.await(() -> {
                if (findText(root, text) != null) {
                    return true;
                }
                View list = root.findViewById(listId);
                if (list instanceof RecyclerView && list.isShown()) {
                    list.scrollBy(0, list.getHeight() / 2);
                }
                return false;
            }, millis);
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown among " + AppRun.shownTexts(root));
        }
    }

    /** Waits until some shown text contains the part, and gives that text. */
    static String awaitTextContaining(View root, String part, long millis) {
        try {
            return AppRun.await(() -> {
                for (String t : AppRun.shownTexts(root)) {
                    if (t.contains(part)) {
                        return t;
                    }
                }
                return null;
            }, millis);
        } catch (AssertionError e) {
            throw new AssertionError("No text containing \"" + part + "\" among " + AppRun.shownTexts(root));
        }
    }

    /** Waits for a shown dialog with a text containing the part, and gives that text. */
    static String awaitDialogText(String part, long millis) {
        try {
            return AppRun.await(() -> {
                android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                if (dialog == null || !dialog.isShowing()) {
                    return null;
                }
                for (String t : AppRun.shownTexts(dialog.getWindow().getDecorView())) {
                    if (t.contains(part)) {
                        return t;
                    }
                }
                return null;
            }, millis);
        } catch (AssertionError e) {
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            throw new AssertionError("No dialog text containing \"" + part + "\"; dialog: "
                    + (dialog == null ? "none" : AppRun.shownTexts(dialog.getWindow().getDecorView())));
        }
    }

    /** The latest shown dialog's root view. */
    static View dialogRoot(long millis) {
        android.app.Dialog dialog = AppRun.await(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? d : null;
        }, millis);
        return dialog.getWindow().getDecorView();
    }

    /** Waits until the view with that id is shown under the root, and clicks it. */
    static void clickId(View root, int id, long millis) {
        AppRun.tap(shown(root, id, millis));
    }

    static View shown(View root, int id, long millis) {
        try {
            return AppRun.await(() -> {
                View v = root.findViewById(id);
                return v != null && v.isShown() ? v : null;
            }, millis);
        } catch (AssertionError e) {
            throw new AssertionError("View " + root.getResources().getResourceEntryName(id) + " not shown among "
                    + AppRun.shownTexts(root));
        }
    }

    /**
     * The scanner as a device: the camera's decoder hands the screen's barcode view a decoded code,
     * which goes to the callback the screen gave it (BarcodeView.decodeContinuous/decodeSingle).
     */
    static void scan(View root, String code, com.google.zxing.BarcodeFormat format) throws ReflectiveOperationException {
        com.journeyapps.barcodescanner.BarcodeView view = AppRun.await(() ->
                androidx.core.view.ViewCompat.isAttachedToWindow(root)
                        ? AppRun.find(root, com.journeyapps.barcodescanner.BarcodeView.class) : null, 10000);
        java.lang.reflect.Field field = com.journeyapps.barcodescanner.BarcodeView.class.getDeclaredField("callback");
        field.setAccessible(true);
        com.journeyapps.barcodescanner.BarcodeCallback callback = AppRun.await(() -> {
            try {
                return (com.journeyapps.barcodescanner.BarcodeCallback) field.get(view);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }, 10000);
        callback.barcodeResult(new com.journeyapps.barcodescanner.BarcodeResult(
                new com.google.zxing.Result(code, null, null, format), null));
    }

    /** The row of a list (the RecyclerView's child) that shows the text. */
    static View row(View root, String text) {
        View found = findText(root, text);
        if (found == null) {
            throw new AssertionError("No view shows \"" + text + "\" among " + AppRun.shownTexts(root));
        }
        View view = found;
        while (view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    static View findText(View view, String text) {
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

    /** What the stand-in stored for this part, as JSON text (GoodsStub.stored). */
    static String stored(String kind) {
        StandInServer.get();
        try {
            Class<?> stub = Class.forName("stubserver.GoodsStub", true, ClassLoader.getSystemClassLoader());
            Method m = stub.getDeclaredMethod("stored", String.class);
            m.setAccessible(true);
            return (String) m.invoke(null, kind);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
