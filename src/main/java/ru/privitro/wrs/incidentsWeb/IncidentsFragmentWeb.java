/*
 * Shows the incidents web page in a WebView. onCreateView resets the WebView, enables JavaScript
 * and DOM storage, and builds an access URL from the stored login. It then sends that URL once
 * with OkHttp on a background thread, and the result decides what the WebView shows: the page
 * itself on success or any other status, a short text for 403 or 404, or a no-connection alert on
 * network failure. A progress indicator is shown before that request and hidden when the page
 * finishes, when the WebView reports an error, or when the request fails. WebView calls from the
 * OkHttp callback are posted to the main looper through a Handler.
 */
package ru.privitro.wrs.incidentsWeb;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.koin.java.KoinJavaComponent;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.event.ShowAlert;
import ru.privitro.wrs.lib.databinding.FragmentIncidentsWebBinding;
import ru.privitro.wrs.ui.ACommonFragment;
import ru.privitro.wrs.util.Logger;

public class IncidentsFragmentWeb extends ACommonFragment {
    /**
     * Assigned in onCreateView and read later by the OkHttp callback lambdas, so those lambdas use
     * whichever binding is current when they run.
     */
    FragmentIncidentsWebBinding binding;
    /**
     * Resolved through Koin only on the first getValue(), which happens while the URL is built.
     */
    private final Lazy<AppSettings> appSettings = KoinJavaComponent.inject(AppSettings.class);
    /**
     * Access URL shared by the background request and by the WebView loads that follow it.
     */
    String url;

    public static IncidentsFragmentWeb getInstance() {
        return new IncidentsFragmentWeb();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance survives configuration changes, but onCreateView still runs for
        // every new view, so the request and page load are repeated each time.
        setRetainInstance(true);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_incidents_web, container, false);
        WebSettings webSettings = binding.webview.getSettings();
        binding.webview.clearFormData();
        binding.webview.clearHistory();
        // Together with the two calls above, this keeps a new view from starting with form data,
        // history or cached pages left by an earlier view.
        binding.webview.clearCache(true);
        // Cached resources are used whenever present, even if stale; because the cache was just
        // cleared, the first load still goes to the network.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);

        // Uri.encode keeps the login from breaking the query string; for example, a login "a b&c"
        // is sent as "a%20b%26c".
        url = "https://incidents.example/mobile/access_token/?secret_key=YOUR_SECRET_KEY&sap_code=" + Uri.encode(appSettings.getValue().getLogin());

        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Logger.l("-- onPageStarted " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.l("-- onPageFinished " + url);
                hideProgress();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This overload is called for failures of any resource, not only the main page, so
                // a failing subresource also hides the progress indicator.
                Logger.l("Internet Connection May not be active Or " + error);
                hideProgress();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(@NonNull WebView view, @NonNull final WebResourceRequest request) {
                Logger.l("request " + request.getMethod() + " " + request.getUrl().toString());
                Map<String, String> headers = request.getRequestHeaders();
                for (String key : headers.keySet()) {
                    Logger.l("header " + key + " " + headers.get(key));
                }

                return super.shouldInterceptRequest(view, request);
            }
        });

        // OkHttp callbacks do not run on the main thread, so WebView calls and alert events are
        // posted through this main-looper handler.
        Handler handler = new Handler(requireActivity().getMainLooper());

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();

        showProgress();
        // enqueue returns at once; one of the two callbacks below runs later on an OkHttp worker
        // thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                hideProgress();
                // Posting the event from the main thread means subscribers delivered on the
                // posting thread receive it on the main thread.
                handler.post(() -> EventBus.getDefault().post(new ShowAlert(R.string.fpa_no_connection)));

            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // Status codes other than 403 and 404, such as 500, still lead to loading the URL,
                // so the WebView shows whatever page the server returns.
                if (!response.isSuccessful()) {
                    switch (response.code()) {
                        case 403:
                            // Replaces the page with the literal message as plain text instead of
                            // loading the server's response.
                            handler.post(() -> binding.webview.loadData("incorrect secret_key", "text", "UTF-8"));
                            break;
                        case 404:
                            handler.post(() -> binding.webview.loadData("incorrect sap_code", "text", "UTF-8"));
                            break;
                        default:
                            handler.post(() -> binding.webview.loadUrl(url));
                            break;
                    }
                    // unsuccessful request/response
                    if (response.body() != null) {
                        // Closing the body releases the connection; its content is never read,
                        // because the WebView fetches the page again on its own.
                        response.body().close();
                    }
                } else {
                    // The WebView sends its own request for the same URL; the response received
                    // here is used only as a status check.
                    handler.post(() -> binding.webview.loadUrl(url));
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
        // Returns right away; the page content arrives later, once the background request
        // completes.
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, so the title is restored after returning from another screen.
        setAppBarTitle(R.string.fpa_incidents);
    }
}
