/*
 * Builds the Retrofit 2 client with Gson and exposes it through the static mApiInterface.
 * initClient is called from RetrofitNet.updateSession and replaces client, retrofit and
 * mApiInterface each time. Every request passes wrsInterceptor, which reads the token and device
 * id from AppSettings per request, then the language and re-auth interceptors. If the base URL
 * cannot be built, the stored session is wiped and the app is restarted.
 */
package ru.privitro.wrs.net.wrs.net;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.privitro.wrs.WrsApp;
import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.core.di.CoreNetworkModuleKt;
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase;
import ru.privitro.wrs.core.net.ApiInterface;
import ru.privitro.wrs.core.net.GeoCheckDeserializer;
import ru.privitro.wrs.core.net.LanguageInterceptor;
import ru.privitro.wrs.core.net.ReAuthInterceptor;
import ru.privitro.wrs.core.net.model.GeoCheck;

public class ApiClient {

    /**
     * Replaced on every initClient call; holders of an older reference keep using the previous
     * client.
     */
    public static ApiInterface mApiInterface;
    private static Retrofit retrofit;
    private static OkHttpClient client;
    private final static String PLATFORM_NAME = "android";
    /**
     * All three timeouts are in seconds (see initClient), so each is five minutes.
     */
    static final long CONNECT_TIMEOUT = 300;
    static final long WRITE_TIMEOUT = 300;
    static final long READ_TIMEOUT = 300;

    private static final String HEADER_X_AUTH_TOKEN = "x-auth-token";
    private static final String HEADER_AUTHORIZATION = "Authorization";
    private static final String PLATFORM = "X-Device-Platform";
    private static final String VERSION = "X-App-Version";
    private static final String UID = "X-Device-Uid";
    private static final String DEVICE = "X-Device-Model";

    static void initClient(final GetAppLanguageUseCase getAppLanguageUseCase, final AppSettings settings, String server, final String token, boolean needSSL) {
        // The passed token is stored only when none is stored; an existing stored token is kept,
        // and wrsInterceptor reads the stored one.
        if(TextUtils.isEmpty(settings.getToken())) {
            settings.setToken(token);
        }

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (needSSL) {
            // The trust manager is passed with the socket factory because OkHttp needs both to
            // build a custom TLS setup.
            X509TrustManager trustManager = CoreNetworkModuleKt.provideTrustManager();
            builder.sslSocketFactory(CoreNetworkModuleKt.provideSSLFactory(trustManager), trustManager);
        }


        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        // Application interceptors run in the order added, so the auth and device headers are set
        // before LanguageInterceptor and ReAuthInterceptor see the request.
        builder.addInterceptor(wrsInterceptor);

        builder.addInterceptor(new LanguageInterceptor(getAppLanguageUseCase));
        builder.addInterceptor(new ReAuthInterceptor());


        if (needSSL) {
            builder.connectionSpecs(CoreNetworkModuleKt.provideConnectionSpecs());
        }

        client = builder.build();

        String endPoint = needSSL ? "https://" : "http://";
        String url = endPoint + (server == null ? "localhost" : server) + "/api/";

        try {

            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(GeoCheck.class, new GeoCheckDeserializer());

            // Retrofit.Builder.baseUrl throws on a malformed URL, which is what sends control into
            // the catch below.
            retrofit = new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create(gsonBuilder.create())).client(client).build();

            mApiInterface = retrofit.create(ApiInterface.class);


        } catch (Exception e) {
            // Invalid endpoint: reset the session and restart the app
            settings.setToken("");
            settings.setRid("");
            // With no stored server, WrsNet.updateSession falls back to the production URL after
            // the restart.
            settings.setServer(null);

            WrsApp.restartApp();
        }

    }

    /**
     * Reads the flag RetrofitNet.updateSession stores before calling initClient.
     */
    static public String getProtocol() {
        return AppSettings.getInstance().isNeedSSL() ? "https://" : "http://";
    }

    /**
     * Reads AppSettings on each request, so a new token or device id applies without rebuilding
     * the client.
     */
    private static Interceptor wrsInterceptor = chain -> {
        try {

            Request original = chain.request();
            String token = AppSettings.getInstance().getToken();

            Request.Builder requestBuilder = original.newBuilder();

            // With no token the auth headers are left out; both headers carry the same raw token
            // value.
            if (!TextUtils.isEmpty(token)) {
                requestBuilder.header(HEADER_X_AUTH_TOKEN, token);
                requestBuilder.header(HEADER_AUTHORIZATION, token);
            }

            requestBuilder.header(PLATFORM, PLATFORM_NAME);
            requestBuilder.header(VERSION, "25.11");
            requestBuilder.header(UID, AppSettings.getInstance().getRid());
            requestBuilder.header(DEVICE, Build.MANUFACTURER + " " + Build.MODEL);

            return chain.proceed(requestBuilder.build());
        } catch (NullPointerException e) {
            // Rethrown as IOException because OkHttp reports that type to callers as a failed
            // call.
            throw new IOException(e.getMessage());
        }
    };
}
