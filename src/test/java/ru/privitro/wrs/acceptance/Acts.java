package ru.privitro.wrs.acceptance;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Method;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.acceptanceacts.ui.AcceptanceActsActivity;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.StandInServer;

/**
 * Part-local steps: the acceptance-acts tile of the home menu, waits that name what is shown, the
 * device stand-ins (camera, DataMatrix scanner, the app's process) and a read-only look at the stand-in's state.
 */
final class Acts {
    private Acts() {
    }

    /** Signs in, taps "Other" and then the acceptance-acts tile; gives the started acts screen. */
    static Activity openFromHome(String login, String password) throws Exception {
        Activity home = AppRun.start(AppRun.signIn(login, password)).get();
        AppRun.closeLocationNotice(home);
        View root = home.getWindow().getDecorView();
        String other = home.getString(R.string.fpa_group_name_other);
        AppRun.await(() -> AppRun.shownTexts(root).contains(other), 20000);
        AppRun.click(root, other);
        String acts = home.getString(R.string.fpa_acceptance_acts);
        AppRun.await(() -> AppRun.shownTexts(root).contains(acts), 10000);
        AppRun.click(root, acts);
        return AppRun.start(AppRun.await(() -> AppRun.started(AcceptanceActsActivity.class), 10000)).get();
    }


    /** Waits until all the texts are shown under the view; gives the shown texts (or fails naming them). */
    static java.util.List<String> shows(View root, long millis, String... texts) {
        try {
            return AppRun.await(() -> {
                java.util.List<String> t = AppRun.shownTexts(root);
                return t.containsAll(java.util.Arrays.asList(texts)) ? t : null;
            }, millis);
        } catch (AssertionError e) {
            throw new AssertionError("Not shown " + java.util.Arrays.toString(texts) + " among " + AppRun.shownTexts(root));
        }
    }

    /** Waits until the shown texts pass the check; gives them (or fails naming them). */
    static java.util.List<String> until(View root, long millis, java.util.function.Predicate<java.util.List<String>> check) {
        try {
            return AppRun.await(() -> {
                java.util.List<String> t = AppRun.shownTexts(root);
                return check.test(t) ? t : null;
            }, millis);
        } catch (AssertionError e) {
            throw new AssertionError("Not as expected: " + AppRun.shownTexts(root));
        }
    }

    /** The content of the latest shown dialog (a bottom sheet), once one is shown. */
    static View dialog() {
        return AppRun.await(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? d.getWindow().getDecorView() : null;
        }, 10000);
    }

    /** Opens the toolbar's overflow menu with a tap and taps its item with that title, as a person does. */
    static void menuItem(View root, String title) {
        View overflow = AppRun.await(() -> byClassName(root, "OverflowMenuButton"), 10000);
        AppRun.tap(overflow);
        android.widget.PopupWindow popup = AppRun.await(() -> {
            android.widget.PopupWindow p = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                    .getLatestPopupWindow();
            return p != null && p.isShowing() ? p : null;
        }, 10000);
        View menu = popup.getContentView().getRootView();
        shows(menu, 10000, title);
        AppRun.click(menu, title);
    }

    private static View byClassName(View view, String suffix) {
        if (view.isShown() && view.getClass().getName().endsWith(suffix)) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = byClassName(group.getChildAt(i), suffix);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The item view at a position of the shown list, once bound. */
    static View item(View root, int position) {
        return AppRun.await(() -> {
            androidx.recyclerview.widget.RecyclerView list = AppRun.find(root, androidx.recyclerview.widget.RecyclerView.class);
            if (list == null) return null;
            androidx.recyclerview.widget.RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
            return h == null ? null : h.itemView;
        }, 10000);
    }

    /**
     * Lets time pass for the screens' delayed work: the main looper's clock (typing pauses) and real
     * time (the view models' delays on background dispatchers) run on together.
     */
    static void pass(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * The camera: answers the app's capture request (ACTION_IMAGE_CAPTURE with an output uri) by writing
     * a JPEG of the given size there and returning RESULT_OK, as the camera app does.
     */
    static void takePhoto(Activity activity, int width, int height) throws Exception {
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(activity);
        org.robolectric.shadows.ShadowActivity.IntentForResult request = AppRun.await(() -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult r = shadow.peekNextStartedActivityForResult();
            return r != null && android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(r.intent.getAction())
                    ? shadow.getNextStartedActivityForResult() : null;
        }, 10000);
        android.net.Uri output = request.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        // The app's file provider roots (res/xml/file_paths.xml): the first path segment names the folder.
        java.util.List<String> segments = output.getPathSegments();
        java.io.File dir;
        switch (segments.get(0)) {
            case "files": dir = activity.getFilesDir(); break;
            case "cache": dir = activity.getCacheDir(); break;
            case "external_files": dir = activity.getExternalFilesDir(null); break;
            default: dir = activity.getExternalCacheDir(); break;
        }
        java.io.File file = new java.io.File(dir, String.join("/", segments.subList(1, segments.size())));
        file.getParentFile().mkdirs();
        javax.imageio.ImageIO.write(image, "jpg", file);
        shadow.receiveResult(request.intent, Activity.RESULT_OK, null);
    }

    /**
     * The camera scanner: the shown barcode view's decoder hands it a decoded DataMatrix code, as the
     * decoder thread does (a "decode succeeded" message to the view's result handler).
     */
    static void scan(View root, String code) throws Exception {
        com.journeyapps.barcodescanner.BarcodeView view = AppRun.await(
                () -> AppRun.find(root, com.journeyapps.barcodescanner.BarcodeView.class), 10000);
        java.lang.reflect.Field f = com.journeyapps.barcodescanner.BarcodeView.class.getDeclaredField("resultCallback");
        f.setAccessible(true);
        android.os.Handler.Callback decoded = (android.os.Handler.Callback) f.get(view);
        android.os.Message m = android.os.Message.obtain();
        m.what = com.google.zxing.client.android.R.id.zxing_decode_succeeded;
        m.obj = new com.journeyapps.barcodescanner.BarcodeResult(
                new com.google.zxing.Result(code, code.getBytes(), null, com.google.zxing.BarcodeFormat.DATA_MATRIX), null);
        decoded.handleMessage(m);
    }

    /** Waits for the condition; on time-out fails naming the shown texts. */
    static <T> T await(View root, java.util.function.Supplier<T> condition, long millis) {
        try {
            return AppRun.await(condition, millis);
        } catch (AssertionError e) {
            throw new AssertionError("Timed out; shown: " + AppRun.shownTexts(root));
        }
    }

    /** Calls a static read-only accessor of the stand-in's acceptance part. */
    static String server(String method, Object... args) {
        StandInServer.get();
        try {
            Class<?> stub = Class.forName("stubserver.AcceptanceStub", true, ClassLoader.getSystemClassLoader());
            for (Method m : stub.getDeclaredMethods()) {
                if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                    m.setAccessible(true);
                    return String.valueOf(m.invoke(null, args));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException(method);
    }
}
