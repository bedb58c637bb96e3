package ru.privitro.wrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.auth.presentation.ui.AuthActivity;
import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.shell.HomeToolbar;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;
import ru.privitro.wrs.ui.main.ChecklistsListActivity;

/** Log out, online: the end-session page, its redirect back, local data cleared, sign-in again. */
@RunWith(AppTestRunner.class)
public class LogoutTest {

    @After
    public void tearDown() {
        AppRun.stop();
    }

    @Test
    public void loggingOutEndsTheSessionAndClearsTheAccount() throws Exception {
        @SuppressWarnings("unchecked")
        ActivityController<ChecklistsListActivity> home =
                (ActivityController<ChecklistsListActivity>) AppRun.start(AppRun.signIn("director", "director123"));
        AppRun.await(() -> home.get().getWindow().getDecorView().getWidth() > 0, 10000);

        HomeToolbar.menu(home.get(), R.id.main_menu_ogout);
        Intent endSession = AppRun.await(() -> {
            Intent next = AppRun.nextStarted();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction()) ? next : null;
        }, 20000);
        HttpURLConnection page = (HttpURLConnection) new URL(endSession.getData().toString()).openConnection();
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        String back = page.getHeaderField("Location");
        assertTrue(back, back.startsWith("com.example.mobile://auth/oidc/logout"));

        home.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(back)));
        assertNotNull(AppRun.await(() -> AppRun.started(AuthActivity.class), 20000));
        assertEquals("", String.valueOf(AppSettings.getInstance().getToken()).replace("null", ""));
    }
}
