/*
 * Refreshes local data for the current user in two steps. It fetches all templates into
 * TemplateRepo, then fetches the user's shops into ShopRepo. It runs on ANetTask2, so any NetError
 * thrown here goes to the callback.
 */
package ru.privitro.wrs.net;

import android.content.Context;

import de.greenrobot.event.EventBus;

import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.core.data.repository.ShopRepo;
import ru.privitro.wrs.core.legacy.eventbus.ReauthRequired;
import ru.privitro.wrs.core.model.Shop;
import ru.privitro.wrs.data.TemplateRepo;
import ru.privitro.wrs.util.Logger;

public class GetAssignedShopTask extends ANetTask2 {

    /**
     * Koin injection is lazy: the repository and settings are resolved on the first getValue call,
     * which happens on the background thread.
     */
    private final Lazy<ShopRepo> shopRepo = KoinJavaComponent.inject(ShopRepo.class);
    private final Lazy<AppSettings> appSettings = KoinJavaComponent.inject(AppSettings.class);

    public GetAssignedShopTask(Context context, ANetTask2.NetCallback callback) {
        super(context);
        setCallback(callback);
    }

    @Override
    protected void backgroundTask() throws NetError, RetrofitError {
        try {
            List templates = WrsNet.getSession().getTemplates();
            if (templates != null) {
                // The insert is subscribed to but not awaited here. A failure is only logged and
                // does not fail the task.
                TemplateRepo.INSTANCE.insertAll(templates).subscribe(() -> {
                }, (err) -> Logger.l(err.getLocalizedMessage()));
            } else {
                // A null template list stops the task before the shops are requested.
                throw NetError.errorWrongData();
            }
            List<Shop> shops = WrsNet.getSession().getShops(appSettings.getValue().getUserId());
            // A null shop list is skipped silently and the task still reports success.
            if (shops != null) {
                shopRepo.getValue().refreshShops(shops);
            }
        } catch (RetrofitError e) {
            Response response = e.getResponse();
            if (response == null) {
                throw NetError.defaultError();
            }

            int status = response.getStatus();

            Logger.l("response status " + status);

            // Same mapping as AssignShopTask: 404 becomes errorNoSuchShop, 401 triggers reauth,
            // and everything else becomes defaultError.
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
    }
}
