package ru.privitro.wrs.acceptance;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Method;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.acceptanceacts.ui.AcceptanceActsActivity;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.StandInServer;

/** Part-local steps: the acceptance-acts tile of the home menu, and the stand-in's act state. */
final class Acts {
    private Acts() {
    }

    /** Signs in, taps "Other" and then the acceptance-acts tile; gives the started acts screen. */
    static Activity openFromHome(String login, String password) throws Exception {
        Activity home = AppRun.start(AppRun.signIn(login, password)).get();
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
