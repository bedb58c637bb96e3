/*
 * Fakes the device's web browser under Robolectric and plays the user of a sign-in page. install
 * registers, in the shadow package manager, an activity for http and https VIEW links and a Custom
 * Tabs service, and answers binds to that service with a TabsService binder, so the app finds a
 * browser to open its page in. signIn then loads the page over real HTTP, posts its form with the
 * hidden fields plus username and password, and returns the redirect's Location header. open turns
 * off redirect following so the 3xx answer itself reaches signIn, and read takes 4xx and 5xx
 * bodies from the error stream.
 */
package ru.privitro.wrs.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsService;
import androidx.browser.customtabs.CustomTabsSessionToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.RuntimeEnvironment;

/**
 * The device's web browser: installed so that the app can open its sign-in page in a Custom Tab,
 * and used as the person at the device would: it opens the page, fills in the form and follows the
 * redirect, which is where the app's own link (com.example.mobile://...) comes back.
 */
public final class Browser {
    /**
     * The activity, the service and the bind intent all use this package, so the bind registered
     * below matches an intent aimed at this browser.
     */
    public static final String PACKAGE = "org.example.browser";

    private Browser() {
    }

    /** Installs a browser that handles web links and offers the Custom Tabs service. */
    public static void install() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName activity = new ComponentName(PACKAGE, PACKAGE + ".Browser");
        shadowOf(pm).addActivityIfNotPresent(activity);
        // With both DEFAULT and BROWSABLE categories, an implicit VIEW intent for an http or https
        // link resolves to this activity.
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.addDataScheme("https");
        web.addDataScheme("http");
        shadowOf(pm).addIntentFilterForActivity(activity, web);
        ComponentName service = new ComponentName(PACKAGE, PACKAGE + ".CustomTabs");
        shadowOf(pm).addServiceIfNotPresent(service);
        shadowOf(pm).addIntentFilterForService(service,
                new IntentFilter("android.support.customtabs.action.CustomTabsService"));
        // Only a bind with this action and package gets the service component and the binder of a
        // TabsService made here, which the framework never starts.
        Intent bind = new Intent("android.support.customtabs.action.CustomTabsService").setPackage(PACKAGE);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                bind, service, new TabsService().onBind(bind));
    }

    /** The browser's Custom Tabs service: it accepts what the app asks of it. */
    private static final class TabsService extends CustomTabsService {
        @Override
        protected boolean warmup(long flags) {
            // Warmup and new sessions are accepted so the app's Custom Tabs connection goes ahead;
            // post messages, relationships and files are refused.
            return true;
        }

        @Override
        protected boolean newSession(CustomTabsSessionToken session) {
            return true;
        }

        @Override
        protected boolean mayLaunchUrl(CustomTabsSessionToken session, Uri url, Bundle extras,
                List<Bundle> otherLikelyBundles) {
            return true;
        }

        @Override
        protected Bundle extraCommand(String commandName, Bundle args) {
            return null;
        }

        @Override
        protected boolean updateVisuals(CustomTabsSessionToken session, Bundle bundle) {
            return true;
        }

        @Override
        protected boolean requestPostMessageChannel(CustomTabsSessionToken session, Uri postMessageOrigin) {
            return false;
        }

        @Override
        protected int postMessage(CustomTabsSessionToken session, String message, Bundle extras) {
            return CustomTabsService.RESULT_FAILURE_DISALLOWED;
        }

        @Override
        protected boolean validateRelationship(CustomTabsSessionToken session, int relation, Uri origin,
                Bundle extras) {
            return false;
        }

        @Override
        protected boolean receiveFile(CustomTabsSessionToken session, Uri uri, int purpose, Bundle extras) {
            return false;
        }
    }

    /** Opens the sign-in page, submits the credentials and gives the link it redirects to. */
    public static String signIn(String pageUrl, String login, String password) throws IOException {
        String page = read(open(pageUrl));
        // Only the first form's action, written in double quotes, is taken.
        Matcher form = Pattern.compile("<form[^>]*action=\"([^\"]*)\"").matcher(page);
        if (!form.find()) {
            throw new AssertionError("No sign-in form: " + page);
        }
        Map<String, String> fields = new LinkedHashMap<>();
        // Hidden inputs match only when written in exactly this attribute order; "&amp;" in values
        // is turned back into "&".
        Matcher hidden = Pattern.compile("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\"").matcher(page);
        while (hidden.find()) {
            fields.put(hidden.group(1), hidden.group(2).replace("&amp;", "&"));
        }
        // In the LinkedHashMap, a hidden field already named username or password is overwritten
        // but keeps its place in page order.
        fields.put("username", login);
        fields.put("password", password);
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            // Fields {a: "x y", username: "u"} give "a=x+y&username=u": the first pair gets no
            // leading "&".
            body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(field.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(field.getValue(), "UTF-8"));
        }
        URL base = new URL(pageUrl);
        HttpURLConnection post = open(new URL(base, form.group(1).replace("&amp;", "&")).toString());
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Integer division keeps the hundreds digit: 302 gives 3 and passes, 200 gives 2 and
        // fails.
        if (post.getResponseCode() / 100 != 3) {
            throw new AssertionError("Sign-in refused: " + post.getResponseCode() + " " + read(post));
        }
        // The header is returned as sent, unresolved, and is null when absent.
        return post.getHeaderField("Location");
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(false);
        return connection;
    }

    private static String read(HttpURLConnection connection) throws IOException {
        // getResponseCode sends the request if it has not gone yet; a missing error stream yields
        // an empty string.
        InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            in.transferTo(bytes);
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }
}
