/*
 * Base class for network work run on an AsyncTask. onPreExecute checks connectivity on the calling
 * thread. doInBackground then runs the subclass's backgrounTask and turns every outcome into a
 * NetError. onPostExecute hands that result to an optional NetCallback. A 401 posts ReauthRequired
 * on the EventBus, and other HTTP errors take their code and text from the x-error and
 * x-error-text response headers. Static and protected helpers build UTC dates and create a single
 * checklist for the current user.
 */
package ru.privitro.wrs.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.converter.ConversionException;

import ru.privitro.wrs.WrsApp;
import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.core.legacy.eventbus.ReauthRequired;
import ru.privitro.wrs.core.net.model.ChecklistCreate;
import ru.privitro.wrs.util.Logger;

public abstract class ANetTask extends AsyncTask<Void, Void, NetError> {

    protected Context context;
    /**
     * Starts true and is overwritten in onPreExecute, which AsyncTask runs before doInBackground.
     */
    private boolean netStatus = true;
    private NetCallback callback;

    public ANetTask(Context context) {
        // Keeps the application context, so the task does not hold onto a passed-in activity.
        this.context = context.getApplicationContext();
    }

    public void setCallback(NetCallback callback) {
        this.callback = callback;
    }


    @Override
    protected NetError doInBackground(Void... params) {
        NetError error;
        try {
            // NetError is throwable here: the no-connection error is thrown into the catch below
            // and becomes the task's result.
            if (!netStatus)
                throw NetError.errorNoConnection();
            backgrounTask();
            error = NetError.ok();
        } catch (NetError e) {
            error = e;
        } catch (RetrofitError e) {
            // In debug builds, a body conversion failure is rethrown and crashes the task instead
            // of becoming a NetError.
            if (WrsApp.isDebuggagle) {
                Throwable cause = e.getCause();
                if (cause instanceof ConversionException) {
                    throw new RuntimeException(cause);
                }
            }
            Response response = e.getResponse();
            // No response means the request never got an HTTP reply, so a generic error is
            // returned.
            if (response == null) {
                error = NetError.defaultError();
            } else {
                int status = response.getStatus();
                Logger.l("response status " + status);
                if (status == 401) {
                    EventBus.getDefault().post(new ReauthRequired());
                    error = NetError.errorAuth();
                } else {
                    // Header values override the defaults "unknown" and ""; if a header repeats,
                    // the last one wins. For example, a 400 with x-error: bad_shop and no text
                    // header gives NetError("bad_shop", "").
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
            }
        }
        return error;
    }

    /**
     * Runs on the background thread. Throwing NetError or RetrofitError is the way to report
     * failure.
     */
    abstract void backgrounTask() throws NetError, RetrofitError;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        netStatus = isNetworkAvailable();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Any active network counts as available, even one that is not connected yet.
        return activeNetworkInfo != null;
    }

    @Override
    protected void onPostExecute(NetError error) {
        // Exceptions thrown by the callback are logged and swallowed. With no callback, the result
        // is dropped.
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


    /**
     * Returns midnight UTC for the given day. month follows Calendar and starts at 0 for January.
     */
    public static Calendar netDate(int day, int month, int year) {
        Calendar date = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        date.set(Calendar.YEAR, year);
        date.set(Calendar.MONTH, month);
        date.set(Calendar.DAY_OF_MONTH, day);
        return date;
    }

    protected void createChecklist(Long templateId, Integer shopId, int day, int month, int year) throws RetrofitError {
        ChecklistCreate checklist = new ChecklistCreate();
        checklist.setResolveDate(netDate(day, month, year).getTime());
        checklist.setTemplateId(templateId);
        checklist.setShopId(shopId);
        checklist.setResolverId(AppSettings.getInstance().getUserId());
        // Sends a one-element array with the resolve date, the template, the shop and the
        // logged-in user as resolver.
        WrsNet.getSession().createChecklist(new ChecklistCreate[]{checklist});
    }

    /**
     * Wraps createChecklist and returns the error instead of throwing it, using the same header
     * mapping as doInBackground. A 401 here returns errorAuth without posting ReauthRequired, and
     * any other exception becomes defaultError.
     */
    protected NetError createChecklist2(Long templateId, Integer shopId, int day, int month, int year) {
        try {
            createChecklist(templateId, shopId, day, month, year);
        } catch (RetrofitError e) {
            if (WrsApp.isDebuggagle) {
                Throwable cause = e.getCause();
                if (cause instanceof ConversionException) {
                    throw new RuntimeException(cause);
                }
            }
            Response response = e.getResponse();
            if (response == null) {
                return NetError.defaultError();
            } else if (response.getStatus() == 401) {
                return NetError.errorAuth();
            } else {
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
                return new NetError(errCode, errText);
            }
        } catch (Exception e) {
            return NetError.defaultError();
        }
        return NetError.ok();
    }

    public interface NetCallback {
        void onSuccess();
        void onFailure(NetError err);
    }

}
