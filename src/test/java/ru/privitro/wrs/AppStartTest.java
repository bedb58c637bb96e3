package ru.privitro.wrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import ru.privitro.wrs.testing.AppTestRunner;

import android.webkit.WebView;

import ru.privitro.wrs.auth.presentation.ui.AuthActivity;
import ru.privitro.wrs.testing.AppRun;

import static org.robolectric.Shadows.shadowOf;

/** The start: WrsApp from the manifest, the launcher, and with no token the sign-in screen. */
@RunWith(AppTestRunner.class)
public class AppStartTest {

    @After
    public void tearDown() {
        AppRun.stop();
    }

    @Test
    public void withNoTokenTheLauncherOpensSignInFromTheServersConfiguration() {
        assertTrue(AppRun.app() instanceof WrsApp);

        AppRun.launch();
        Intent signIn = AppRun.started(AuthActivity.class);
        assertNotNull(signIn);

        AuthActivity auth = (AuthActivity) AppRun.start(signIn).get();
        // With no browser on the device the sign-in page opens in the app's WebView, at the
        // authorization endpoint that the stand-in server's configuration gave.
        String url = AppRun.await(() -> {
            WebView web = AppRun.find(auth.getWindow().getDecorView(), WebView.class);
            return web == null ? null : shadowOf(web).getLastLoadedUrl();
        }, 20000);
        Uri page = Uri.parse(url);
        assertEquals("app.example", page.getHost());
        assertTrue(page.getPath(), page.getPath().startsWith("/auth/"));
        assertEquals("com.example.mobile://auth/oidc/callback", page.getQueryParameter("redirect_uri"));
    }

}
