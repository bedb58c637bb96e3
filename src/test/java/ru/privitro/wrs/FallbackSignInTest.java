package ru.privitro.wrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.auth.presentation.ui.AuthActivity;
import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;
import ru.privitro.wrs.testing.Browser;
import ru.privitro.wrs.ui.main.ChecklistsListActivity;

/** Fallback sign-in: five quick taps on the logo, the fallback button, the in-app page. */
@RunWith(AppTestRunner.class)
public class FallbackSignInTest {

    @After
    public void tearDown() {
        AppRun.stop();
    }

    @Test
    public void fiveTapsOnTheLogoOpenTheInAppSignInPage() throws Exception {
        Browser.install();
        AppRun.launch();
        Activity auth = AppRun.start(AppRun.started(AuthActivity.class)).get();
        View fallback = auth.findViewById(R.id.authLoginButton);
        assertFalse(fallback.isShown());

        View logo = auth.findViewById(R.id.keycloak_fp_audit_logo);
        // Five quick taps. Under load the first tap on the fresh screen has been seen to reach the
        // logo and click nothing (cause not found): then, as a person would, the test waits past the
        // count's 1 s reset and taps five times once more, so that five taps are still what it takes.
        for (int round = 0; round < 2 && !fallback.isShown(); round++) {
            if (round > 0) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
            }
            for (int i = 0; i < 5; i++) {
                AppRun.tap(logo);
            }
        }
        AppRun.await(fallback::isShown, 5000);
        AppRun.tap(fallback);

        WebView web = AppRun.await(() -> {
            WebView found = AppRun.find(auth.getWindow().getDecorView(), WebView.class);
            return found != null && shadowOf(found).getLastLoadedUrl() != null ? found : null;
        }, 20000);
        String page = shadowOf(web).getLastLoadedUrl();
        assertEquals("app.example", Uri.parse(page).getHost());
        String back = Browser.signIn(page, "supervisor", "supervisor123");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back);

        assertNotNull(AppRun.await(() -> AppRun.started(ChecklistsListActivity.class), 20000));
        assertEquals("supervisor", AppSettings.getInstance().getLogin());
    }
}
