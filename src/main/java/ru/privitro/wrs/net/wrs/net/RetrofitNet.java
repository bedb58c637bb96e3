/*
 * Builds the Retrofit 1 RestAdapter over OkHttp 3 and publishes it in the static service field,
 * after first initializing the other two clients for the same server. Each call saves the SSL
 * flag, rebuilds ApiClient and RestApiClient, then builds an OkHttp client that gzips request
 * bodies and a RestAdapter whose interceptor adds auth and device headers. The OkHttp stack uses a
 * Jackson converter, unlike ApiClient's Gson.
 */
package ru.privitro.wrs.net.wrs.net;

import android.os.Build;

import androidx.annotation.NonNull;

import com.jakewharton.retrofit.Ok3Client;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.core.di.CoreNetworkModuleKt;
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase;
import ru.privitro.wrs.core.net.LanguageInterceptor;
import ru.privitro.wrs.core.net.MyJacksonConverter;
import ru.privitro.wrs.core.net.ReAuthInterceptor;
import ru.privitro.wrs.core.net.RetrofitInterface;

public class RetrofitNet {
    /**
     * Null until updateSession first runs; reassigned on each call.
     */
    public static RetrofitInterface service;
    private final static String PLATFORM_NAME = "android";

    private static final String HEADER_X_AUTH_TOKEN = "x-auth-token";
    private static final String HEADER_AUTHORIZATION = "Authorization";
    private static final String PLATFORM = "X-Device-Platform";
    private static final String VERSION = "X-App-Version";
    private static final String UID = "X-Device-Uid";
    private static final String DEVICE = "X-Device-Model";

    public static void updateSession(final GetAppLanguageUseCase getAppLanguageUseCase, final AppSettings settings, String server, final String token, boolean needSSL) {
        // Stored first so ApiClient.getProtocol reflects the new scheme while the clients below
        // are built.
        settings.setNeedSSL(needSSL);
        ApiClient.initClient(getAppLanguageUseCase, settings, server, token, needSSL);
        RestApiClient.initClient(getAppLanguageUseCase, settings, server, token, needSSL);

        String endPoint = needSSL ? "https://" : "http://";
        String url = endPoint + (server == null ? "localhost" : server) + "/api";

        MyJacksonConverter converter = new MyJacksonConverter();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        if (needSSL) {
            X509TrustManager trustManager = CoreNetworkModuleKt.provideTrustManager();
            builder.sslSocketFactory(CoreNetworkModuleKt.provideSSLFactory(trustManager), trustManager);
            builder.connectionSpecs(CoreNetworkModuleKt.provideConnectionSpecs());
        }

        // Runs before ReAuthInterceptor and LanguageInterceptor, so those see the already
        // compressed request.
        builder.addInterceptor(new GzipRequestInterceptor());
        builder.addInterceptor(new ReAuthInterceptor());
        builder.addInterceptor(new LanguageInterceptor(getAppLanguageUseCase));
        builder.readTimeout(300, TimeUnit.SECONDS);
        builder.connectTimeout(300, TimeUnit.SECONDS);
        builder.writeTimeout(300, TimeUnit.SECONDS);

        // MyRetrofitInterceptor adds headers at the Retrofit 1 level, before the request reaches
        // the OkHttp interceptors above.
        RestAdapter.Builder restBuilder = new RestAdapter.Builder()
                .setConverter(converter)
                .setClient(new Ok3Client(builder.build()))
                .setEndpoint(url)
                .setRequestInterceptor(new MyRetrofitInterceptor());

        RestAdapter restAdapter = restBuilder.build();
        RetrofitNet.service = restAdapter.create(RetrofitInterface.class);
    }

    /**
     * Compresses each outgoing request body with gzip and marks it with Content-Encoding.
     */
    private static class GzipRequestInterceptor implements Interceptor {
        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            try {
                Request originalRequest = chain.request();
                // Requests without a body, or with any Content-Encoding already set, are sent
                // unchanged, which also avoids compressing twice.
                if (originalRequest.body() == null
                        || originalRequest.header("Content-Encoding") != null) {
                    return chain.proceed(originalRequest);
                }

                Request compressedRequest = originalRequest.newBuilder()
                        .header("Content-Encoding", "gzip")
                        .method(originalRequest.method(), gzip(originalRequest.body()))
                        .build();
                return chain.proceed(compressedRequest);
            } catch (NullPointerException e) {
                throw new IOException(e.getMessage());
            }
        }

        private RequestBody gzip(final RequestBody body) {
            return new RequestBody() {
                @Override
                public MediaType contentType() {
                    return body.contentType();
                }

                @Override
                public long contentLength() {
                    // A length of -1 makes OkHttp stream the body with chunked transfer encoding
                    // instead of a Content-Length header.
                    return -1; // We don't know the compressed length in advance!
                }

                @Override
                public void writeTo(@NonNull BufferedSink sink) throws IOException {
                    BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                    body.writeTo(gzipSink);
                    // Closing the gzip sink writes the gzip trailer; without it the server would
                    // receive a truncated stream.
                    gzipSink.close();
                }
            };
        }
    }

    /**
     * Adds auth and device headers to every Retrofit 1 request, reading the token and device id
     * from AppSettings each time.
     */
    private static class MyRetrofitInterceptor implements RequestInterceptor   {

        public MyRetrofitInterceptor() {
            super();
        }

        @Override
        public void intercept(RequestFacade request) {
            String token = AppSettings.getInstance().getToken();

            // An empty or null token sends no auth headers at all, so the server sees an anonymous
            // request.
            if (token != null && !token.isEmpty()) {
                request.addHeader(HEADER_X_AUTH_TOKEN, token);
                request.addHeader(HEADER_AUTHORIZATION, token);
            }

            request.addHeader(PLATFORM, PLATFORM_NAME);
            request.addHeader(VERSION, "25.11");
            request.addHeader(UID, AppSettings.getInstance().getRid());
            request.addHeader(DEVICE, Build.MANUFACTURER + " " + Build.MODEL);
        }
    }

}
