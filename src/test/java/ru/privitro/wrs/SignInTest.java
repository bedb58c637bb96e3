package ru.privitro.wrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.auth.presentation.ui.AuthActivity;
import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;
import ru.privitro.wrs.testing.Browser;
import ru.privitro.wrs.ui.main.ChecklistsListActivity;

/** Sign-in: the sign-in page in the browser, its code back to the app, the token, the home menu. */
@RunWith(AppTestRunner.class)
public class SignInTest {

    @After
    public void tearDown() {
        AppRun.stop();
    }

    @Test
    public void signingInOnTheServersPageStoresTheAccountAndOpensTheHome() throws Exception {
        Browser.install();
        AppRun.launch();
        @SuppressWarnings("unchecked")
        ActivityController<AuthActivity> auth =
                (ActivityController<AuthActivity>) AppRun.start(AppRun.started(AuthActivity.class));

        Intent opened = awaitBrowser();
        assertEquals(Browser.PACKAGE, opened.getPackage());
        // Back from the browser, the person taps Sign in: the page opens again.
        AppRun.click(auth.get().getWindow().getDecorView(), auth.get().getString(R.string.fpa_sign_in));
        Intent tab = awaitBrowser();
        assertEquals(Browser.PACKAGE, tab.getPackage());
        String callback = Browser.signIn(tab.getData().toString(), "director", "director123");
        assertTrue(callback, callback.startsWith("com.example.mobile://auth/oidc/callback?code="));

        auth.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(callback)));
        Intent home = AppRun.await(() -> AppRun.started(ChecklistsListActivity.class), 20000);
        assertNotNull(home);

        AppSettings settings = AppSettings.getInstance();
        assertFalse(settings.getToken().isEmpty());
        assertEquals("director", settings.getLogin());
    }

    private static Intent awaitBrowser() {
        return AppRun.await(() -> {
            Intent next = AppRun.nextStarted();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction()) ? next : null;
        }, 20000);
    }
}
