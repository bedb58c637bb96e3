package ru.privitro.wrs.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.android.controller.ActivityController;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.core.data.repository.ShopRepo;
import ru.privitro.wrs.data.ChecklistRepo;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;
import ru.privitro.wrs.ui.SyncProgressDialog;
import ru.privitro.wrs.ui.main.ChecklistsListActivity;

/** Sync: the full sync on resume, and the sync icon that starts it and shows its progress. */
@RunWith(AppTestRunner.class)
public class SyncTest {

    @After
    public void tearDown() {
        AppRun.stop();
    }

    @Test
    public void theHomeScreenSyncsOnResumeAndTheSyncIconFetchesWhatTheOfficePlanned() throws Exception {
        Office office = Office.signIn("supervisor", "supervisor123");
        @SuppressWarnings("unchecked")
        ActivityController<ChecklistsListActivity> home =
                (ActivityController<ChecklistsListActivity>) AppRun.start(AppRun.signIn("director", "director123"));
        AppSettings settings = AppSettings.getInstance();

        // The first resume after sign-in runs the full sync: the director's shop and its checklists.
        long firstSync = awaitSynced(home, 0);
        assertNotNull(((ShopRepo) KoinJavaComponent.get(ShopRepo.class)).getShopById(1L));
        assertNotNull(ChecklistRepo.INSTANCE.getChecklist(5001L));

        long planned = office.planChecklist(1, 1, 101);
        assertNull(ChecklistRepo.INSTANCE.getChecklist(planned));

        // The sync icon starts a full sync; tapped again while it runs, it shows the progress dialog.
        HomeToolbar.sync(home.get());
        // The sync may already have ended (a fast one); while it runs, the second tap shows the dialog.
        if (settings.getSyncStatus() == AppSettings.SyncStatus.progress) {
            HomeToolbar.sync(home.get());
            DialogFragment progress = AppRun.await(() -> (DialogFragment)
                    home.get().getSupportFragmentManager().findFragmentByTag(SyncProgressDialog.TAG), 10000);
            assertTrue(progress.getDialog().isShowing());
            // Its steps are named, and its close control closes it.
            View shown = progress.getDialog().getWindow().getDecorView();
            assertTrue(AppRun.shownTexts(shown).toString(),
                    AppRun.shownTexts(shown).contains(home.get().getString(R.string.fpa_sync_progress_step_1)));
            // With the form steps off (the stand-in's forms.enabled), Close comes right under the third step.
            assertEquals(((View) shown.findViewById(R.id.tv_3).getParent()).getBottom(), shown.findViewById(R.id.tv_close).getTop());
            AppRun.tap(shown.findViewById(R.id.tv_close));
            AppRun.await(() -> progress.getDialog() == null || !progress.getDialog().isShowing(), 5000);
        }

        awaitSynced(home, firstSync);
        assertNotNull(ChecklistRepo.INSTANCE.getChecklist(planned));
    }

    /** Waits until a sync that ended after the given time has left the app synchronized. */
    private static long awaitSynced(ActivityController<ChecklistsListActivity> home, long after) {
        AppSettings settings = AppSettings.getInstance();
        return AppRun.await(() -> settings.getSyncStatus() == AppSettings.SyncStatus.syncronized
                && settings.getLastSynchronization() > after
                && !AppRun.syncWorkersInProgress(home.get())
                ? settings.getLastSynchronization() : null, 30000);
    }
}
