/*
 * Legacy path that syncs one shop's latest checklist history through the WrsNet session and the
 * local HistoryChecklistRepo. Unlike LastChecklistSync.sync, it downloads only the ids missing
 * locally, and it turns Retrofit failures into NetError values for the caller.
 */
package ru.privitro.wrs.ui.history;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.privitro.wrs.data.HistoryChecklistRepo;
import ru.privitro.wrs.net.NetError;
import ru.privitro.wrs.net.WrsNet;
import ru.privitro.wrs.util.Logger;

public class LastChecklistsForShop {
    public static void getHistoryByShop(Long shopId) throws NetError {

        Logger.l("getHistoryByShop -> " + shopId);

        try {
            // Blocking call; an empty list returns early and keeps the local history as it is.
            List<Long> serverIds = WrsNet.getSession().getLatestChecklists(shopId);
            if (serverIds == null || serverIds.isEmpty()) {
                Logger.l("server history empty");
                return;
            }
            Logger.l("history serverIds -> " + serverIds);

            List<Long> localIds = HistoryChecklistRepo.INSTANCE.getLastChecklistsIdsByShop(shopId);
            if(localIds==null || localIds.isEmpty()){
                Logger.l("local history empty");
                LastChecklistSync.handleIds(serverIds,shopId);
                return;
            }

            // Example: server [1,2,3] and local [2,4] give idsToLoad [1,3], and 4 is deleted
            // below.
            List<Long> idsToLoad = new ArrayList<>();
            for(Long serverId: serverIds){
                if(!localIds.contains(serverId)){
                    idsToLoad.add(serverId);
                }
            }

            Logger.l("history localServerId -> " + localIds);

            //remove redundant
            for(Long localId: localIds){
                if(!serverIds.contains(localId)){
                    HistoryChecklistRepo.INSTANCE.deleteHistoryChecklistBy(localId);
                }
            }

            if (!idsToLoad.isEmpty()) {
                Logger.l("going to load history serverIdS -> " + idsToLoad);
                LastChecklistSync.handleIds(idsToLoad,shopId);
            }
        } catch (RetrofitError e) {
            Logger.l("load history from server error ");
            // No response means the request got no answer and is reported as a network error;
            // status 401 requires reauthorization, and any other status becomes the default error.
            Response response = e.getResponse();

            if (response == null) {
                throw NetError.errorNetwork();
            }

            if (response.getStatus() == 401) {
                throw NetError.errorReauthRequired();
            }

            throw NetError.defaultError();
        }
    }
}
