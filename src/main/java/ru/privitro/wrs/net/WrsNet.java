/*
 * Entry point that (re)builds all network clients from stored settings and exposes the Retrofit 1
 * service.
 */
package ru.privitro.wrs.net;

import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.core.data.model.Server;
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase;
import ru.privitro.wrs.core.net.RetrofitInterface;
import ru.privitro.wrs.net.wrs.net.RetrofitNet;

public class WrsNet {

    public static void updateSession(final GetAppLanguageUseCase getAppLanguageUseCase, final AppSettings settings) {
        // Production is the fallback when reading the stored server fails or yields null or an
        // empty string; any exception from getServer is swallowed.
        String server = Server.PROD.getBaseUrl();

        try {
            String serverFromSettings = settings.getServer();
            if(serverFromSettings != null && !serverFromSettings.isEmpty()) server = serverFromSettings;
        } catch (Exception ignore) {
        }

        // SSL is always on here, and the stored token is passed back so initClient never
        // overwrites it.
        RetrofitNet.updateSession(getAppLanguageUseCase, settings, server == null ? "localhost" : server, settings.getToken(), true);
    }

    /**
     * Returns whatever RetrofitNet.updateSession last assigned, so updateSession must run first.
     */
    public static RetrofitInterface getSession() {
        return RetrofitNet.service;
    }
}
