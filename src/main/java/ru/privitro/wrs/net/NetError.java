/*
 * Turns network failures and server error codes into one exception type carrying a code, optional
 * server text and an ok flag, and resolves that into text the user can read. Factory methods build
 * instances for the known codes, and fromException maps Retrofit 1 and Retrofit 2 throwables onto
 * those codes. getErrorMessage then looks the code up in the shared localizedMessages table,
 * falling back to the carried text and then to a resource id the caller supplies.
 */
package ru.privitro.wrs.net;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

import retrofit.RetrofitError;

import retrofit2.HttpException;

import ru.fixprice.fpa.android.R;

/**
 * No constructor passes text to Exception, so getMessage() stays null; the kind of error lives in
 * code and the server text in errorMessage.
 */
public class NetError extends Exception {

    /*
    auth — auth error
    reauth — need to reauth
    network — network problems
    wrong_data — wrong data
    desyncronization — need to resync
     */

    public static final String DEFAULT_ERROR_CODE = "unknown";
    /**
     * "ok" has no entry in localizedMessages, so getErrorMessage on ok() skips the table, finds an
     * empty errorMessage and returns the caller's default resource.
     */
    public static final String OK_CODE = "ok";
    /**
     * Also has no table entry, so such an error shows its own errorMessage when non-empty,
     * otherwise the default resource.
     */
    public static final String ERROR_PLANNING_CODE = "planning_summary";
    public static final String ERROR_DESYNCRONIZATION_CODE = "desyncronization";
    public static final String ERROR_AUTH_ERROR_CODE = "auth_error";
    public static final String ERROR_AUTH_CODE = "auth";
    public static final String ERROR_REAUTH_CODE = "reauth";
    public static final String ERROR_BAD_CREDENTIALS_CODE = "bad_credentials";
    public static final String ERROR_NETWORK_ERROR = "network";
    public static final String ERROR_WRONG_DATA = "wrong_data";
    public static final String ERROR_CHECKLIST_MISSED = "checklist_missed";
    public static final String ERROR_UNKNOWN_ERROR = "unknown_error";
    public static final String ERROR_DUE_RULES = "delete_error";
    public static final String ERROR_NO_DIVISION = "no_division";
    public static final String ERROR_NO_CLUSTER = "no_cluster";
    public static final String ERROR_NO_CONNECTION = "no_connection";
    public static final String ERROR_NO_SUCH_SHOP = "no_such_shop";

    public static final String HEADER_ERROR_CODE = "x-error";
    public static final String HEADER_ERROR_MESSAGE = "x-error-text";

    /**
     * Static, filled once when the class loads, and read only by getErrorMessage; keys are matched
     * with equals, so case must agree exactly.
     */
    public static final HashMap<String, Integer> localizedMessages = new HashMap<>();

    static {
        // Codes written as literals here have no named constant and are matched exactly as the
        // server sends them.
        localizedMessages.put("ECUC4", R.string.fpa_error_ECUC4);
        localizedMessages.put("ECCC1", R.string.fpa_error_ECCC1);
        localizedMessages.put("ECUC3", R.string.fpa_error_ECUC3);
        localizedMessages.put("EXA3", R.string.fpa_error_EXA3);

        /*inner*/
        localizedMessages.put(ERROR_DESYNCRONIZATION_CODE, R.string.fpa_error_DESYNCRONIZATION);
        localizedMessages.put(ERROR_AUTH_ERROR_CODE, R.string.fpa_error_AUTH_ERROR);
        localizedMessages.put(ERROR_AUTH_CODE, R.string.fpa_error_AUTH);
        localizedMessages.put(ERROR_REAUTH_CODE, R.string.fpa_error_REAUTH);
        localizedMessages.put(ERROR_NETWORK_ERROR, R.string.fpa_error_NETWORK);
        localizedMessages.put(ERROR_WRONG_DATA, R.string.fpa_error_WRONG_DATA);
        localizedMessages.put(ERROR_CHECKLIST_MISSED, R.string.fpa_error_CHECKLIST_MISSED);
        localizedMessages.put(ERROR_UNKNOWN_ERROR, R.string.fpa_error_UNKNOWN);
        localizedMessages.put(ERROR_DUE_RULES, R.string.fpa_error_DUE_RULES);
        localizedMessages.put(ERROR_NO_CONNECTION, R.string.fpa_no_connection);
        localizedMessages.put(ERROR_NO_SUCH_SHOP, R.string.fpa_no_such_shop);
        localizedMessages.put(ERROR_NO_DIVISION, R.string.fpa_error_NO_DIVISION);
        localizedMessages.put(ERROR_NO_CLUSTER, R.string.fpa_error_NO_CLUSTER);

        localizedMessages.put("ECP1", R.string.fpa_error_ECP1);
        // The literal equals ERROR_BAD_CREDENTIALS_CODE, so errorBadCredentials() resolves through
        // this entry.
        localizedMessages.put("bad_credentials", R.string.fpa_error_BAD_CREDENTIALS);
    }

    /**
     * The only way to get isOk set to true, because the three-argument constructor is private and
     * the public ones pass false.
     */
    public static NetError ok() {
        return new NetError(OK_CODE, "", true);
    }

    public static NetError defaultError() {
        return new NetError(DEFAULT_ERROR_CODE);
    }

    public static NetError errorAuthError() {
        return new NetError(ERROR_AUTH_ERROR_CODE);
    }

    public static NetError errorAuth() {
        return new NetError(ERROR_AUTH_CODE);
    }

    public static NetError errorReauthRequired() {
        return new NetError(ERROR_REAUTH_CODE);
    }

    public static NetError errorBadCredentials() {
        return new NetError(ERROR_BAD_CREDENTIALS_CODE);
    }

    public static NetError errorDesyncronization() {
        return new NetError(ERROR_DESYNCRONIZATION_CODE);
    }

    public static NetError errorWrongData() {
        return new NetError(ERROR_WRONG_DATA);
    }

    public static NetError errorNetwork() {
        return new NetError(ERROR_NETWORK_ERROR);
    }

    public static NetError errorDueRules() {
        return new NetError(ERROR_DUE_RULES);
    }

    public static NetError errorNoDivision() {
        return new NetError(ERROR_NO_DIVISION);
    }

    public static NetError errorNoCluster() {
        return new NetError(ERROR_NO_CLUSTER);
    }


    public static NetError errorNoConnection() {
        return new NetError(ERROR_NO_CONNECTION);
    }

    public static NetError errorNoSuchShop() {
        return new NetError(ERROR_NO_SUCH_SHOP);
    }

    /**
     * Any string is accepted, including codes not in localizedMessages; null is possible through
     * the public constructors.
     */
    public final String code;
    public final String errorMessage;
    public final boolean isOk;

    private NetError(String code, String errorMessage, boolean isOk) {
        this.code = code;
        this.errorMessage = errorMessage;
        this.isOk = isOk;
    }


    public NetError(String code, String errorMessage) {
        this(code, errorMessage, false);
    }


    public NetError(String code) {
        this(code, "");
    }

    /**
     * Order matters: a null context gives "", "unknown" always gives the default, and a code in
     * the table wins over server text. For example code "reauth" returns fpa_error_REAUTH even if
     * errorMessage is set, while code "x" with message "Shop closed" returns "Shop closed".
     */
    public String getErrorMessage(final Context context, final int defaultErrorResId) {

        if(context == null) return "";

        if (DEFAULT_ERROR_CODE.equals(code)) {
            return context.getString(defaultErrorResId);
        }

        // containsKey is checked first; if a key was mapped to null, the default resource is used
        // instead of passing null to getString.
        if (code != null && !code.isEmpty() && localizedMessages.containsKey(code))  {
            Integer result = localizedMessages.get(code);
            return context.getString(result == null ? defaultErrorResId : result);
        }

        if (this.errorMessage != null && !this.errorMessage.isEmpty()) {
            return this.errorMessage;
        }

        return  context.getString(defaultErrorResId);
    }

    /**
     * Never returns null. A null throwable or any type besides the two handled falls back to
     * defaultError(), whose message is always the caller's default resource.
     */
    @NonNull
    public static NetError fromException(@Nullable final Throwable error) {

        if(error == null) return defaultError();
        if(error instanceof RetrofitError) {

            RetrofitError retrofitError = (RetrofitError) error;
            // In Retrofit 1 a missing response means no HTTP reply arrived, so it is treated as a
            // connectivity problem.
            if (retrofitError.getResponse() == null) {
                return NetError.errorNetwork();
            }

            // Only status 401 is singled out; any other Retrofit 1 status fails the HttpException
            // check below and becomes defaultError().
            if (retrofitError.getResponse().getStatus() == 401) {
                return NetError.errorReauthRequired();
            }
        }
        // Every Retrofit 2 HTTP error maps to the network code, whatever its status, 401 included.
        if (error instanceof HttpException) {
            return NetError.errorNetwork();
        }

        return NetError.defaultError();
    }

    @Override
    public String toString() {
        return "NetError " + (isOk ? "OK" : "ERROR") + " code " + this.code + " message " + this.errorMessage;
    }
}
