/*
 * AsyncTask base for network work with the same lifecycle and error mapping as ANetTask.
 * onPreExecute records connectivity, doInBackground runs the subclass's backgroundTask and maps
 * exceptions to a NetError, and onPostExecute passes that result to the callback. Here the
 * no-connection, no-response and 401 cases return straight away instead of going through a shared
 * result variable.
 */
package ru.privitro.wrs.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import de.greenrobot.event.EventBus;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.converter.ConversionException;

import ru.privitro.wrs.WrsApp;
import ru.privitro.wrs.core.legacy.eventbus.ReauthRequired;
import ru.privitro.wrs.util.Logger;

public abstract class ANetTask2 extends AsyncTask<Void, Void, NetError> {

    protected Context context;
    private boolean netStatus = true;
    private NetCallback callback;

    public ANetTask2(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setCallback(NetCallback callback) {
        this.callback = callback;
    }


    @Override
    protected NetError doInBackground(Void... params) {
        NetError error;
        try {
            // When onPreExecute found no active network, backgroundTask is not run at all.
            if (!netStatus) return NetError.errorNoConnection();
            backgroundTask();
            error = NetError.ok();
        } catch (NetError e) {
            error = e;
        } catch (RetrofitError e) {
            if (WrsApp.isDebuggagle) {
                Throwable cause = e.getCause();
                if (cause instanceof ConversionException) {
                    throw new RuntimeException(cause);
                }
            }

            Response response = e.getResponse();

            // A RetrofitError with no HTTP response, such as a failed connection, maps to the
            // generic error.
            if (response == null) return NetError.defaultError();

            int status = response.getStatus();

            Logger.l("response status " + status);

            // Posts ReauthRequired first, so subscribers can start reauthentication while the
            // callback receives errorAuth.
            if (status == 401) {
                EventBus.getDefault().post(new ReauthRequired());
                return NetError.errorAuth();
            }

            // Other statuses are described by the x-error and x-error-text headers, falling back
            // to "unknown" and an empty text.
            String errText = "";
            String errCode = "unknown";
            List<Header> headers = response.getHeaders();
            if (headers != null)
                for (Header header : headers) {
                    if ("x-error".equals(header.getName()))
                        errCode = header.getValue();
                    else if ("x-error-text".equals(header.getName()))
                        errText = header.getValue();
                }

            error = new NetError(errCode, errText);
        }
        return error;
    }

    /**
     * Subclasses do their blocking calls here on the background thread and signal failure by
     * throwing.
     */
    protected abstract void backgroundTask() throws NetError, RetrofitError;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        netStatus = isNetworkAvailable();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    @Override
    protected void onPostExecute(NetError error) {
        // The callback runs on the main thread. Its exceptions are logged rather than propagated.
        if (callback != null)
            try {
                if (error.isOk) {
                    callback.onSuccess();
                } else {
                    callback.onFailure(error);
                }
            } catch (Exception e) {
                Logger.l(e);
            }
    }

    public interface NetCallback {
        void onSuccess();

        void onFailure(NetError err);
    }
}
