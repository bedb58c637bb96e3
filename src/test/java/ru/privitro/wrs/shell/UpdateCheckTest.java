package ru.privitro.wrs.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.StandInServer;
import ru.privitro.wrs.ui.main.ChecklistsListActivity;

/** App update check: GET /api/update/check on the home screen's resume, and what its answer shows. */
@RunWith(ShellTestRunner.class)
public class UpdateCheckTest {

    @After
    public void tearDown() {
        publish("25.11", "1.0", null);
        AppRun.stop();
    }

    @Test
    public void aVersionBelowTheMinimumGetsAForcedUpdateDialogThatLeadsToTheStore() throws Exception {
        // With the minimum raised to "26.1", the check must answer with a forced update whose text
        // is the published message.
        publish("26.1", "26.1", "Версия 25.11 больше не поддерживается");
        ActivityController<ChecklistsListActivity> home = home();

        MaterialDialog dialog = awaitDialog();
        assertEquals("Версия 25.11 больше не поддерживается", dialog.getContentView().getText().toString());
        // A forced dialog cannot be cancelled and hides its negative button, so its only way out
        // is the store.
        assertFalse(shadowOf(dialog).isCancelable());
        assertTrue(AppSettings.getInstance().isNeedUpdateApp());
        assertEquals(View.GONE, dialog.getActionButton(DialogAction.NEGATIVE).getVisibility());

        AppRun.tap(dialog.getActionButton(DialogAction.POSITIVE));
        // Polls started intents for up to 5 s, skipping any that are not ACTION_VIEW, until the
        // store link appears.
        Intent store = AppRun.await(() -> {
            Intent next = AppRun.nextStarted();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction()) ? next : null;
        }, 5000);
        // The store link is built from the app's own package name.
        assertEquals("market://details?id=" + home.get().getPackageName(), store.getDataString());
    }

    @Test
    public void aRecommendedUpdateMayBeDeclinedAndAnUpToDateAppOnlyShowsTheMessage() throws Exception {
        // The minimum "25.0" is below the latest "26.1", so this answer is only an offer:
        // cancelable, with the update flag left false.
        publish("26.1", "25.0", "Доступна версия 26.1");
        ActivityController<ChecklistsListActivity> home = home();

        MaterialDialog offer = awaitDialog();
        assertEquals("Доступна версия 26.1", offer.getContentView().getText().toString());
        assertTrue(shadowOf(offer).isCancelable());
        assertFalse(AppSettings.getInstance().isNeedUpdateApp());
        AppRun.tap(offer.getActionButton(DialogAction.NEGATIVE));
        // Waits for the dismissal first, so the later check of the latest dialog does not pass on
        // the still-open offer.
        AppRun.await(() -> !offer.isShowing(), 5000);

        // The release is withdrawn: the next resume's check answers IGNORE, shown as a snackbar only.
        publish("25.11", "1.0", "Установлена последняя версия");
        // The start's sync has ended (its own snackbar would take the place of this one).
        AppRun.awaitSynced(home.get());
        // The check runs on resume, so a pause and resume asks the server again.
        home.pause().resume();
        View root = home.get().getWindow().getDecorView();
        AppRun.await(() -> AppRun.shownTexts(root).contains("Установлена последняя версия"), 10000);
        // The latest dialog is still the declined offer, which proves the IGNORE answer opened no
        // new dialog.
        assertTrue(ShadowDialog.getLatestDialog() == offer && !offer.isShowing());
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<ChecklistsListActivity> home() throws Exception {
        return (ActivityController<ChecklistsListActivity>) AppRun.start(AppRun.signIn("director", "director123"));
    }

    private static MaterialDialog awaitDialog() {
        Dialog dialog = AppRun.await(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            // Only a MaterialDialog that is showing ends the wait, so a dismissed earlier dialog
            // keeps it polling for up to 10 s.
            return latest instanceof MaterialDialog && latest.isShowing() ? latest : null;
        }, 10000);
        assertNotNull(dialog);
        return (MaterialDialog) dialog;
    }

    private static void publish(String latest, String min, String message) {
        StandInServer.call("publishRelease", latest, min, message);
    }
}
