/*
 * Covers sign-in through an external browser and what the auth repository logs when it fails. The
 * first test takes the browser intent twice: once when the sign-in screen starts, and once after
 * Sign in is tapped. It signs in on the page and hands the callback address, with its code, back
 * to AuthActivity. That must reach the home activity and store a token and the login. The second
 * test signs in, makes two repository calls that fail, and checks that the logs of both name the
 * method but contain neither token.
 */
package ru.privitro.wrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.android.controller.ActivityController;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.auth.domain.repository.AuthRepository;
import ru.privitro.wrs.auth.presentation.ui.AuthActivity;
import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.core.util.LoggerListener;
import ru.privitro.wrs.core.util.LoggingManager;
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
        // With a browser installed, the sign-in page is opened through a view intent aimed at it.
        Browser.install();
        AppRun.launch();
        @SuppressWarnings("unchecked")
        ActivityController<AuthActivity> auth =
                (ActivityController<AuthActivity>) AppRun.start(AppRun.started(AuthActivity.class));

        // The first page opens with no tap, as soon as the sign-in screen starts.
        Intent opened = awaitBrowser();
        assertEquals(Browser.PACKAGE, opened.getPackage());
        // Back from the browser, the person taps Sign in: the page opens again.
        AppRun.click(auth.get().getWindow().getDecorView(), auth.get().getString(R.string.fpa_sign_in));
        Intent tab = awaitBrowser();
        assertEquals(Browser.PACKAGE, tab.getPackage());
        // Browser.signIn submits the login form and gives the redirect address, the app's callback
        // carrying the authorization code.
        String callback = Browser.signIn(tab.getData().toString(), "director", "director123");
        assertTrue(callback, callback.startsWith("com.example.mobile://auth/oidc/callback?code="));

        // newIntent hands the callback to the existing AuthActivity, as the system does for a link
        // with the app's scheme.
        auth.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(callback)));
        Intent home = AppRun.await(() -> AppRun.started(ChecklistsListActivity.class), 20000);
        assertNotNull(home);

        AppSettings settings = AppSettings.getInstance();
        // An empty token would mean none was stored; getToken must not be null here.
        assertFalse(settings.getToken().isEmpty());
        assertEquals("director", settings.getLogin());
    }

    @Test
    public void failedAccountRequestsLogNoToken() throws Exception {
        AppRun.signIn("director", "director123");
        // The real token is read so the log check can show it is absent.
        String token = AppSettings.getInstance().getToken();
        // A token the stand-in no longer knows, as an expired one.
        String expired = "expired-session-token";
        AuthRepository repo = (AuthRepository) KoinJavaComponent.get(AuthRepository.class);
        // A thread-safe list, because the listener may be called from other threads while the test
        // later reads the list.
        List<String> logged = new CopyOnWriteArrayList<>();
        LoggerListener listener = (log, isError) -> logged.add(log);
        LoggingManager.INSTANCE.addObserver(listener);
        // runBlocking runs each suspend method from Java, the lambda passing the continuation that
        // a suspend method takes as its last argument; finally removes the listener even if a call
        // throws.
        try {
            // The stand-in has no user 999999: the request fails.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> repo.getUserWithLevel(token, 999999, continuation));
            // The system properties fetch fails for the expired token.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> repo.updateSystemProperties(expired, continuation));
        } finally {
            LoggingManager.INSTANCE.removeObserver(listener);
        }
        // Each failure must leave an entry that starts with the repository and method name.
        assertTrue(logged.stream().anyMatch(log -> log.startsWith("AuthRepository getUserWithLevel")));
        assertTrue(logged.stream().anyMatch(log -> log.startsWith("AuthRepository updateSystemProperties")));
        // No entry may contain either token, not even inside a longer text.
        assertTrue(logged.stream().noneMatch(log -> log.contains(token) || log.contains(expired)));
    }

    /**
     * Gives the first started ACTION_VIEW intent, which is how the sign-in page is opened in the
     * browser.
     */
    private static Intent awaitBrowser() {
        return AppRun.await(() -> {
            Intent next = AppRun.nextStarted();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction()) ? next : null;
        }, 20000);
    }
}
