/*
 * Checks and normalizes login-form input: defaultAuthValidate reports the first empty or malformed
 * field as a snackbar event, and the other helpers rewrite server URLs, logins and surrounding
 * whitespace.
 */
package ru.privitro.wrs.util;

import android.text.TextUtils;

import de.greenrobot.event.EventBus;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.event.ShowSnack;
import ru.privitro.wrs.properties.app.AppDefaults;

public class ValidationUtil {

    private static final String simpleEmailRegexp = "(.+)@(.+)";

    /**
     * Checks run in order and stop at the first failure, so at most one snackbar is posted; true
     * means every check passed.
     */
    public static boolean defaultAuthValidate(String username, String password, String serverName) {
        if (TextUtils.isEmpty(username)) {
            EventBus.getDefault().post(new ShowSnack(R.string.fpa_login_can_not_be_empty));
            return false;
        }

        if (TextUtils.isEmpty(password)) {
            EventBus.getDefault().post(new ShowSnack(R.string.fpa_password_can_not_be_empty));
            return false;
        }

        if (TextUtils.isEmpty(serverName)) {
            EventBus.getDefault().post(new ShowSnack(R.string.fpa_server_url_can_not_be_empty));
            return false;
        }

        if (serverName.contains(" ")) {
            EventBus.getDefault().post(new ShowSnack(R.string.fpa_server_url_can_not_contains_space));
            return false;
        }

        return true;
    }

    public static String getServerUrl(String serverUrl) {
        if (serverUrl.startsWith("http://")) {
            serverUrl = serverUrl.substring("http://".length());
        }

        if (serverUrl.startsWith("https://")) {
            serverUrl = serverUrl.substring("https://".length());
        }

        if (serverUrl.endsWith("/api")) {
            serverUrl = serverUrl.substring(0, serverUrl.length() - "/api".length());
        }

        return serverUrl;
    }

    public static String getLogin(String username) {
        // user@ becomes user and then gets the configured suffix; a name already holding @ is left
        // alone, and an empty name stays empty.
        if (!username.isEmpty() && username.endsWith("@")) {
            username = username.substring(0, username.length() - 1);
        }

        if (!username.isEmpty() && !username.contains("@")) {
            username += AppDefaults.getInstance().getLoginSuffix();
        }
        return username;
    }

    public static String validateAndFixLoginLocalPart(String login) {
        String local = login.trim();

        if (local.matches(simpleEmailRegexp)) {
            return local;
        }

        // Reached only without a full address: name@ becomes name-dir, while @x leaves an empty
        // local part and returns an empty string.
        int sep = local.indexOf("@");
        if (sep >= 0) {
            local = local.substring(0, sep);
        }

        if (local.isEmpty()) {
            return "";
        }

        if (!local.endsWith("-dir")) {
            local += "-dir";
        }

        return local;
    }


    public static String crop(String str) {
        if (str == null) {
            return null;
        }

        // Removes trailing then leading whitespace; null passes through as null.
        str = str.replaceAll("\\s+$", "");
        str = str.replaceAll("^\\s+", "");
        return str;
    }
}
