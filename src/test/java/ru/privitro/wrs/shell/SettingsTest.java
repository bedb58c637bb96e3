/*
 * Walks the settings screen in one test. It signs in as director and opens settings from the
 * overflow menu, then waits for the Compose texts. It checks the value that follows the version
 * title and the server title. It switches the active network off and on to see the apply button's
 * two messages. Finally it taps the app name to reveal log sharing and checks that sharing starts
 * a chooser wrapping an ACTION_SEND with a content URI.
 */
package ru.privitro.wrs.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.ui.main.ChecklistsListActivity;

/** Settings: the version and environment shown, apply, and the hidden log sharing. */
@RunWith(ShellTestRunner.class)
public class SettingsTest {

    /**
     * JUnit runs this after the test even when an assertion fails.
     */
    @After
    public void tearDown() {
        AppRun.stop();
    }

    @Test
    public void settingsShowTheVersionAndServerApplyNeedsANetworkAndSaysWhenNothingChangedAndLogsCanBeShared() throws Exception {
        @SuppressWarnings("unchecked")
        ActivityController<ChecklistsListActivity> home =
                (ActivityController<ChecklistsListActivity>) AppRun.start(AppRun.signIn("director", "director123"));
        ChecklistsListActivity activity = home.get();
        HomeToolbar.menu(activity, R.id.main_menu_settings);
        View root = activity.getWindow().getDecorView();
        String versionTitle = activity.getString(R.string.application_version);
        // The list is returned only once it holds the version title, so indexOf below cannot give
        // -1.
        List<String> shown = AppRun.await(() -> {
            List<String> texts = ComposeScreen.texts(root);
            return texts.contains(versionTitle) ? texts : null;
        }, 10000);
        // The version of the app and the server it works with.
        assertEquals(shown.toString(), "25.11", shown.get(shown.indexOf(versionTitle) + 1));
        String serverTitle = activity.getString(R.string.core_api_version_title);
        assertEquals(shown.toString(), "app.example", shown.get(shown.indexOf(serverTitle) + 1));

        // Apply needs a connection; online, with nothing changed, it says so.
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network info the app sees no connection, so apply must answer with the
        // need-network message.
        shadowOf(cm).setActiveNetworkInfo(null);
        ComposeScreen.click(root, "Применить настройки");
        String needNetwork = activity.getString(R.string.fpa_need_network_message);
        AppRun.await(() -> ComposeScreen.texts(root).contains(needNetwork), 10000);
        shadowOf(cm).setActiveNetworkInfo(online);
        ComposeScreen.click(root, "Применить настройки");
        String noChanges = activity.getString(R.string.fpa_no_changes_message);
        // Online, apply with unchanged settings must answer with the no-changes message; the wait
        // here is up to 20 s.
        AppRun.await(() -> ComposeScreen.texts(root).contains(noChanges), 20000);

        String appName = activity.getString(R.string.fpa_app_name);
        // Four quick taps on the app name (three are not enough) show the log sharing button.
        for (int i = 0; i < 3; i++) {
            ComposeScreen.click(root, appName);
        }
        AppRun.await(() -> true, 100);
        assertTrue(!ComposeScreen.texts(root).contains("Поделиться логами"));
        ComposeScreen.click(root, appName);
        AppRun.await(() -> ComposeScreen.texts(root).contains("Поделиться логами"), 5000);
        ComposeScreen.click(root, "Поделиться логами");
        // Started intents are polled until one is a chooser, so any other intent started first is
        // passed over.
        Intent share = AppRun.await(() -> {
            Intent next = AppRun.nextStarted();
            return next != null && Intent.ACTION_CHOOSER.equals(next.getAction()) ? next : null;
        }, 5000);
        // The chooser wraps the real send intent in EXTRA_INTENT; that intent carries the log as a
        // URI in EXTRA_STREAM.
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri log = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", log.getScheme());
    }
}
