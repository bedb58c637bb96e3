/*
 * Assigns the current user to a shop, or removes that assignment, through one session call chosen
 * by TaskType. Each HTTP failure is turned into a NetError thrown from backgrounTask, and ANetTask
 * then delivers it to the callback passed to the constructor.
 */
package ru.privitro.wrs.net;

import android.content.Context;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.privitro.wrs.core.legacy.eventbus.ReauthRequired;
import ru.privitro.wrs.core.net.EmptyOutput;
import ru.privitro.wrs.util.Logger;

public class AssignShopTask extends ANetTask {
    private final int shopId;
    private TaskType type;

    public AssignShopTask(Context context, TaskType taskType, final Integer shopId, final NetCallback callback) {
        super(context);
        this.shopId = shopId;
        this.type = taskType;
        setCallback(callback);
    }

    @Override
    protected void backgrounTask() throws NetError, RetrofitError {
        // Both branches map errors the same way: 404 becomes errorNoSuchShop, 401 posts
        // ReauthRequired and becomes errorAuth, and everything else, including 500 and a missing
        // response, becomes defaultError. The RetrofitError is caught here, so the base class's
        // x-error header mapping is never reached.
        switch (type) {
            case assign:
                try {
                    WrsNet.getSession().assignShop(shopId, EmptyOutput.INSTANCE);
                } catch (RetrofitError e) {
                    Response response = e.getResponse();
                    if (response == null) {
                        throw NetError.defaultError();
                    }

                    int status = response.getStatus();

                    Logger.l("response status " + status);

                    if (status == 404)
                        throw NetError.errorNoSuchShop();

                    if (status == 401) {
                        EventBus.getDefault().post(new ReauthRequired());
                        throw NetError.errorAuth();
                    }

                    if (status == 500)
                        throw NetError.defaultError();

                    throw NetError.defaultError();
                }
                break;
            case unassign:
                try {
                    WrsNet.getSession().deleteAssigning(shopId, EmptyOutput.INSTANCE);
                } catch (RetrofitError e) {
                    Response response = e.getResponse();
                    if (response == null) {
                        throw NetError.defaultError();
                    }

                    int status = response.getStatus();

                    Logger.l("response status " + status);

                    if (status == 404)
                        throw NetError.errorNoSuchShop();

                    if (status == 401) {
                        EventBus.getDefault().post(new ReauthRequired());
                        throw NetError.errorAuth();
                    }

                    if (status == 500)
                        throw NetError.defaultError();

                    throw NetError.defaultError();
                }
                break;
            default:
                throw NetError.defaultError();
        }

    }

    /**
     * Picks which endpoint backgrounTask calls: assignShop or deleteAssigning.
     */
    public enum TaskType {
        assign,
        unassign
    }
}
