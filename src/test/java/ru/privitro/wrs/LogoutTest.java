/*
 * Signs a director in, logs out from the toolbar menu, and follows the end-session address by
 * hand. The app opens that address with a view intent, the test reads the server's 302 redirect,
 * and it delivers the redirect's target to the home activity. Sign-in must then be started and no
 * token left. Then an app fragment is hosted in a plain activity, and two calls go through an
 * OkHttp client whose first interceptor is the app's AuthExpiredInterceptor from Koin and whose
 * second answers 401.
 */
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
        // Kept as a controller so that the logout redirect can later be delivered with newIntent.
        @SuppressWarnings("unchecked")
        ActivityController<ChecklistsListActivity> home =
                (ActivityController<ChecklistsListActivity>) AppRun.start(AppRun.signIn("director", "director123"));
        // A positive width means the home screen has been laid out, so its toolbar menu can be
        // used.
        AppRun.await(() -> home.get().getWindow().getDecorView().getWidth() > 0, 10000);

        HomeToolbar.menu(home.get(), R.id.main_menu_ogout);
        // The first ACTION_VIEW intent is taken as the end-session page.
        Intent endSession = AppRun.await(() -> {
            Intent next = AppRun.nextStarted();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction()) ? next : null;
        }, 20000);
        HttpURLConnection page = (HttpURLConnection) new URL(endSession.getData().toString()).openConnection();
        // Redirects are not followed because the target uses the app's own scheme; the Location
        // header is read instead.
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        String back = page.getHeaderField("Location");
        assertTrue(back, back.startsWith("com.example.mobile://auth/oidc/logout"));

        // Delivers the redirect to the running home activity, as a browser returning to the app
        // would.
        home.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(back)));
        assertNotNull(AppRun.await(() -> AppRun.started(AuthActivity.class), 20000));
        // valueOf turns a null token into "null", which replace then removes, so both a null and
        // an empty token pass.
        assertEquals("", String.valueOf(AppSettings.getInstance().getToken()).replace("null", ""));

        // An open screen takes each report that a call was answered 401, the second one too: a
        // reporting call goes on only once the screen has taken its report.
        androidx.fragment.app.FragmentActivity host =
                org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        // commitNow attaches the fragment before the calls are made.
        host.getSupportFragmentManager().beginTransaction().add(new Screen(), "screen").commitNow();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // Interceptors run in the order added, so the app's interceptor sees each 401 that the
        // second one builds; that one never proceeds, so no request leaves the process.
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder()
                .addInterceptor((okhttp3.Interceptor) org.koin.java.KoinJavaComponent.get(
                        ru.privitro.wrs.core.net.autherror.AuthExpiredInterceptor.class))
                .addInterceptor(chain -> new okhttp3.Response.Builder().request(chain.request())
                        .protocol(okhttp3.Protocol.HTTP_1_1).code(401).message("Unauthorized")
                        .body(okhttp3.ResponseBody.create("", null)).build())
                .build();
        // Calls run off the test thread, which stays free to drive the main looper while a call
        // waits for the screen to take its report.
        java.util.concurrent.ExecutorService calls = java.util.concurrent.Executors.newCachedThreadPool();
        // Two rounds: the second shows that a screen which already took one report still takes the
        // next, otherwise that call would not finish.
        for (int i = 0; i < 2; i++) {
            java.util.concurrent.Future<Integer> call = calls.submit(
                    () -> client.newCall(new okhttp3.Request.Builder().url("https://app.example/").build()).execute().code());
            AppRun.await(call::isDone, 10000);
            // Each call must end with the 401 code; an exception in the call would make get throw.
            assertEquals(401, (int) call.get());
        }
        calls.shutdown();
    }

    /** A screen of the app, on its own in a plain activity. */
    public static class Screen extends ru.privitro.wrs.ui.ACommonFragment {
    }
}
