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


    /** The home screen that openProductsTile signed in to. */
    static org.robolectric.android.controller.ActivityController<? extends Activity> homeScreen;

    /** Signs in, opens the products group on home, taps the tile and gives the intent it started. */
    static Intent openProductsTile(String login, String password, int tileText, Class<? extends Activity> screen)
            throws Exception {
        homeScreen = AppRun.start(AppRun.signIn(login, password));
        Activity home = homeScreen.get();
        View root = home.getWindow().getDecorView();
        // The start's sync redraws the home's tiles when it ends: a person waits for it.
        AppRun.awaitSynced(home);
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

    /** Posts JSON to the stand-in server as the signed-in person (what another device of the store would send). */
    static String serverPost(String path, String json) throws java.io.IOException {
        String token = new ru.privitro.wrs.core.data.AppSettings(AppRun.app()).getToken();
        java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                new java.net.URL("https://app.example" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("x-auth-token", token);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        int status = c.getResponseCode();
        try (java.io.InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            String body = in == null ? "" : new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            if (status >= 300) {
                throw new java.io.IOException(status + " " + body);
            }
            return body;
        }
    }

    /** The person pulls the list down to refresh it (the first SwipeRefreshLayout under the view). */
    static void pullToRefresh(View root) {
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout =
                AppRun.await(() -> AppRun.find(root, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class), 10000);
        try {
            Field f = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the Compose element that shows the text (its click action, as a finger's tap gives it). */
    static void composeClick(View root, String text) {
        androidx.compose.ui.semantics.SemanticsNode found = AppRun.await(() -> {
            for (androidx.compose.ui.semantics.SemanticsNode node : composeNodes(root)) {
                java.util.List<androidx.compose.ui.text.AnnotatedString> shown = node.getConfig().getOrElseNullable(
                        androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText(), () -> null);
                if (shown != null && shown.stream().anyMatch(t -> t.getText().equals(text))
                        && node.getConfig().contains(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick())) {
                    return node;
                }
            }
            return null;
        }, 10000);
        androidx.compose.ui.semantics.AccessibilityAction<kotlin.jvm.functions.Function0<Boolean>> click =
                found.getConfig().getOrElseNullable(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick(), () -> null);
        click.getAction().invoke();
    }

    /** The texts the Compose elements under the view show. */
    static java.util.List<String> composeTexts(View root) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (androidx.compose.ui.semantics.SemanticsNode node : composeNodes(root)) {
            java.util.List<androidx.compose.ui.text.AnnotatedString> shown = node.getConfig().getOrElseNullable(
                    androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText(), () -> null);
            if (shown != null) {
                shown.forEach(t -> texts.add(t.getText()));
            }
        }
        return texts;
    }

    private static java.util.List<androidx.compose.ui.semantics.SemanticsNode> composeNodes(View view) {
        java.util.List<androidx.compose.ui.semantics.SemanticsNode> out = new java.util.ArrayList<>();
        if (view instanceof androidx.compose.ui.platform.ViewRootForTest) {
            // laid out as the device's next frame lays it out: Robolectric draws no frames, and a
            // Compose view of a fixed size lays out what it adds as it draws
            ((androidx.compose.ui.platform.ViewRootForTest) view).measureAndLayoutForTest();
            java.util.ArrayDeque<androidx.compose.ui.semantics.SemanticsNode> todo = new java.util.ArrayDeque<>();
            todo.add(((androidx.compose.ui.platform.ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode());
            while (!todo.isEmpty()) {
                androidx.compose.ui.semantics.SemanticsNode n = todo.poll();
                out.add(n);
                todo.addAll(n.getChildren());
            }
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(composeNodes(group.getChildAt(i)));
            }
        }
        return out;
    }

    /** serverGet without the checked exception (for waits). */
    static String serverGet0(String pathAndQuery) {
        try {
            return serverGet(pathAndQuery);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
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
