/*
 * Builds the login and logout URLs for a Keycloak OpenID Connect flow and recognizes the redirect
 * URIs that come back to the app. All three checks match one custom scheme and the auth host, and
 * tell the redirects apart by path alone.
 */
package ru.privitro.wrs.core.util

import android.net.Uri
import ru.privitro.wrs.core.data.model.KeycloakLogout

object CustomTabsUtil {
    private const val REDIRECT_SCHEME = "com.example.mobile"
    private const val AUTH_REDIRECT_HOST = "auth"

    private const val LOGIN_REDIRECT_PATH = "/oidc/callback"
    private const val LOGOUT_REDIRECT_PATH = "/oidc/logout"
    private const val FALLBACK_REDIRECT_PATH = "/oidc/fallback"

    private const val CODE_AUTH_QUERY_PARAM = "code"

    private const val RESPONSE_TYPE_PARAM = "response_type"
    private const val RESPONSE_TYPE_PARAM_VALUE = "code"

    private const val CLIENT_ID_PARAM = "client_id"
    private const val SCOPE_PARAM = "scope"

    private const val RESPONSE_MODE_PARAM = "response_mode"
    private const val RESPONSE_MODE_PARAM_VALUE = "query"

    private const val REDIRECT_URI_PARAM = "redirect_uri"

    private const val LOGOUT_REDIRECT_PARAM = "post_logout_redirect_uri"

    fun getKeycloakLogoutPath(keycloakLogout: KeycloakLogout) =
        "${keycloakLogout.logoutEndpoint}" +
            "?$LOGOUT_REDIRECT_PARAM=${keycloakLogout.logoutRedirectUri}" +
            "&$CLIENT_ID_PARAM=${keycloakLogout.clientId}"

    /**
     * Parameters are appended in a fixed order. For example, endpoint E, client c, scope s and
     * redirect r give E?client_id=c&scope=s&redirect_uri=r&response_type=code&response_mode=query,
     * which asks for an authorization code returned in the query string.
     */
    fun getKeycloakLoginPath(
        authEndpoint: String,
        clientId: String,
        scope: String,
        redirectUri: String,
    ) =
        "$authEndpoint" +
            "?$CLIENT_ID_PARAM=${clientId}" +
            "&$SCOPE_PARAM=${scope}" +
            "&$REDIRECT_URI_PARAM=${redirectUri}" +
            "&$RESPONSE_TYPE_PARAM=$RESPONSE_TYPE_PARAM_VALUE" +
            "&$RESPONSE_MODE_PARAM=$RESPONSE_MODE_PARAM_VALUE"

    /**
     * Unlike getKeycloakLogoutPath, the post-logout target is fixed to the scheme, auth host and
     * fallback path, so the returning redirect passes isFallbackRedirectUri.
     */
    fun getFallbackLogoutPath(keycloakLogout: KeycloakLogout) =
        "${keycloakLogout.logoutEndpoint}" +
            "?$LOGOUT_REDIRECT_PARAM=$REDIRECT_SCHEME://$AUTH_REDIRECT_HOST$FALLBACK_REDIRECT_PATH" +
            "&$CLIENT_ID_PARAM=${keycloakLogout.clientId}"

    fun isLogoutRedirectUri(uri: Uri?) =
        uri != null && uri.scheme == REDIRECT_SCHEME && uri.host == AUTH_REDIRECT_HOST &&
            uri.path == LOGOUT_REDIRECT_PATH

    fun isFallbackRedirectUri(uri: Uri?) =
        uri != null && uri.scheme == REDIRECT_SCHEME && uri.host == AUTH_REDIRECT_HOST &&
            uri.path == FALLBACK_REDIRECT_PATH

    /**
     * Uri.path leaves out the query, so a callback that carries a code parameter still matches. A
     * null uri, or any difference in scheme, host or path, gives false.
     */
    fun isAuthRedirectUri(uri: Uri?) =
        uri != null && uri.scheme == REDIRECT_SCHEME && uri.host == AUTH_REDIRECT_HOST &&
            uri.path == LOGIN_REDIRECT_PATH
}
