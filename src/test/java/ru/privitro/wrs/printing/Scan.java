package ru.privitro.wrs.printing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;

import java.lang.reflect.Field;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.testing.AppRun;

/** Part-local helpers: the home-menu tile of the products group, and the camera scanner's part. */
final class Scan {
    private Scan() {
    }

    /**
     * As on a device, the application's process is named after its package: Robolectric's parsed
     * manifest leaves ApplicationInfo.processName null, so WorkManager takes this process for a
     * secondary one and runs no work (the store list's update worker among them).
     */
    static void mainProcess() {
        android.app.Application app = AppRun.app();
        app.getApplicationInfo().processName = app.getPackageName();
        for (Object scheduler : androidx.work.impl.WorkManagerImpl.getInstance(app).getSchedulers()) {
            if (scheduler instanceof androidx.work.impl.background.greedy.GreedyScheduler) {
                try {
                    Field f = scheduler.getClass().getDeclaredField("mInDefaultProcess");
                    f.setAccessible(true);
                    f.set(scheduler, null);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** Signs in, opens the products group on home, taps the tile and gives the intent it started. */
    static Intent openProductsTile(String login, String password, int tileText, Class<? extends Activity> screen)
            throws Exception {
        mainProcess();
        Activity home = AppRun.start(AppRun.signIn(login, password)).get();
        View root = home.getWindow().getDecorView();
        String products = home.getString(R.string.fpa_group_name_products);
        AppRun.await(() -> AppRun.shownTexts(root).contains(products), 20000);
        AppRun.click(root, products);
        String tile = home.getString(tileText);
        AppRun.await(() -> AppRun.shownTexts(root).contains(home.getString(R.string.fpa_good)), 10000);
        if (!AppRun.shownTexts(root).contains(tile)) {
            scrollAllToEnd(root);
        }
        AppRun.click(root, shown(root, tile, 10000));
        return AppRun.await(() -> AppRun.started(screen), 10000);
    }

    /** What the stand-in server answers the signed-in person for a GET (its state, as the app would see it). */
    static String serverGet(String pathAndQuery) throws java.io.IOException {
        String token = new ru.privitro.wrs.core.data.AppSettings(AppRun.app()).getToken();
        java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                new java.net.URL("https://app.example" + pathAndQuery).openConnection();
        c.setRequestProperty("x-auth-token", token);
        try (java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** Scrolls each list under the view to its last item (as a finger would, to show the tiles below). */
    static void scrollAllToEnd(View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) view;
            if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            }
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scrollAllToEnd(group.getChildAt(i));
            }
        }
    }

    /** Waits until a shown text contains the part; gives that text (the shown texts on a time-out). */
    static String shown(View root, String part, long millis) {
        try {
            return AppRun.await(() -> AppRun.shownTexts(root).stream().filter(t -> t.contains(part))
                    .findFirst().orElse(null), millis);
        } catch (AssertionError e) {
            throw new AssertionError("No \"" + part + "\" among " + AppRun.shownTexts(root), e);
        }
    }

    /** The dialog shown last, once it shows (a bottom sheet too). */
    static android.app.Dialog dialog(long millis) {
        return AppRun.await(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? d : null;
        }, millis);
    }

    /** The message of the alert dialog the screen shows next; it is dismissed. */
    static String dialogMessage(long millis) {
        android.app.Dialog shown = AppRun.await(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? d : null;
        }, millis);
        android.widget.TextView message = shown.findViewById(android.R.id.message);
        String text = message.getText().toString();
        shown.dismiss();
        return text;
    }

    /**
     * The scanner device: the camera decodes a code and the journeyapps BarcodeView hands it to the
     * callback the screen gave decodeContinuous/decodeSingle.
     */
    static void scan(View root, String code, BarcodeFormat format) {
        BarcodeView view = AppRun.await(() -> {
            BarcodeView v = AppRun.find(root, BarcodeView.class);
            return v != null && callback(v) != null ? v : null;
        }, 10000);
        callback(view).barcodeResult(new BarcodeResult(new Result(code, null, null, format), null));
    }

    private static BarcodeCallback callback(BarcodeView view) {
        try {
            Field f = BarcodeView.class.getDeclaredField("callback");
            f.setAccessible(true);
            return (BarcodeCallback) f.get(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
