package ru.privitro.wrs.shell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.net.SyncWorker;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.ui.main.ChecklistsListActivity;

/**
 * When the home screen syncs (one test a class: WorkManager is set up once a JVM): not again on a
 * resume soon after a sync; offline the sync fails and says so; the next resume online runs it again.
 */
@RunWith(ShellTestRunner.class)
public class SyncRulesTest {

    @After
    public void tearDown() {
        AppRun.stop();
    }

    @Test
    public void aResumeSyncsOnlyAfterAFailureOrSixHoursAndAnOfflineSyncFailsWithItsMessage() throws Exception {
        @SuppressWarnings("unchecked")
        ActivityController<ChecklistsListActivity> home =
                (ActivityController<ChecklistsListActivity>) AppRun.start(AppRun.signIn("director", "director123"));
        Context app = home.get();
        AppSettings settings = AppSettings.getInstance();
        long firstSync = awaitSyncEnded(app, AppSettings.SyncStatus.syncronized, 0);

        // A resume soon after a successful sync starts none.
        home.pause().resume();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(false, SyncWorker.Companion.isWorkInProgress(app));
        assertEquals(AppSettings.SyncStatus.syncronized, settings.getSyncStatus());
        assertEquals(firstSync, settings.getLastSynchronization());

        // Offline, the sync icon's sync fails and says there is no connection.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        HomeToolbar.sync(home.get());
        long failed = awaitSyncEnded(app, AppSettings.SyncStatus.changed, firstSync);
        View root = home.get().getWindow().getDecorView();
        String noConnection = home.get().getString(R.string.fpa_no_connection);
        AppRun.await(() -> AppRun.shownTexts(root).contains(noConnection), 5000);

        // Online again, the next resume runs the failed sync again.
        shadowOf(cm).setActiveNetworkInfo(online);
        home.pause().resume();
        awaitSyncEnded(app, AppSettings.SyncStatus.syncronized, failed);
    }

    /** Waits until a sync that ended after the given time has left the status given. */
    private static long awaitSyncEnded(Context app, AppSettings.SyncStatus status, long after) {
        AppSettings settings = AppSettings.getInstance();
        return AppRun.await(() -> settings.getSyncStatus() == status
                && settings.getLastSynchronization() > after
                && !AppRun.syncWorkersInProgress(app)
                ? settings.getLastSynchronization() : null, 30000);
    }
}
