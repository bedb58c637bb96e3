/*
 * Downloads the latest checklist history for each shop that has local checklists and stores it in
 * the history repositories. sync gathers the ids of shops whose checklists are planning, editing
 * or finished, and asks the server for each shop's latest checklist ids. It then deletes local
 * history entries the server no longer lists and passes the full id list to handleIds. handleIds
 * fetches the checklists for those ids and saves them with their categories and questions, linking
 * each child to its parent's ids first. The network calls use blockingGet, so both methods block
 * the calling thread.
 */
package ru.privitro.wrs.ui.history;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;

import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.core.model.HistoryCategory;
import ru.privitro.wrs.core.model.HistoryChecklist;
import ru.privitro.wrs.core.model.HistoryQuestion;
import ru.privitro.wrs.core.net.State;
import ru.privitro.wrs.core.net.model.ChecklistsIdsRequest;
import ru.privitro.wrs.data.ChecklistRepo;
import ru.privitro.wrs.data.HistoryCategoryRepo;
import ru.privitro.wrs.data.HistoryChecklistRepo;
import ru.privitro.wrs.data.HistoryQuestionRepo;
import ru.privitro.wrs.net.AppRestApi;
import ru.privitro.wrs.net.wrs.net.RestApiClient;
import ru.privitro.wrs.properties.app.AppDefaults;
import ru.privitro.wrs.repository.LastChecklistSyncRepository;
import ru.privitro.wrs.util.Logger;

public class LastChecklistSync {


    /**
     * Returns without syncing when not authorized, and for directors whose rules are not yet
     * complete.
     */
    public static void sync(){

        try {
            if (!AppSettings.getInstance().isAuthorized())
                return;

            if (AppSettings.getInstance().getIsDirector() && !AppDefaults.getInstance().isDirectorRulesIsFull())
                return;

            List<String> stateList = new ArrayList<String>();
            stateList.add(State.PLANNING.name());
            stateList.add(State.EDITING.name());
            stateList.add(State.FINISHED.name());
            List<Long> shopIds = ChecklistRepo.INSTANCE.getShopIdsForHistory(stateList).blockingGet();

            Logger.l("shopIds -> " + shopIds);
            final AppRestApi api = RestApiClient.getApiInterface();
            if(api==null){
                return;
            }

            for(Long shopId: shopIds){
                // One request per shop; any exception, whether from here or from the repositories,
                // ends the whole loop and is only printed.
                List<Long> ids = new LastChecklistSyncRepository(api).getLatestChecklists(shopId).blockingGet();

                // An empty server answer leaves that shop's local history untouched.
                if(ids==null || ids.size()==0){
                    continue;
                }

                List<Long> localIds = HistoryChecklistRepo.INSTANCE.getLastChecklistsIdsByShop(shopId);
                if(localIds == null || localIds.isEmpty()){
                    handleIds(ids,shopId);
                }else{
                    // Example: server ids [1,2,3] and local ids [2,4] delete 4, and then all three
                    // server ids are requested again, not only the missing ones.
                    for(Long localId: localIds){
                        if(!ids.contains(localId)){
                            HistoryChecklistRepo.INSTANCE.deleteHistoryChecklistBy(localId);
                        }
                    }
                    handleIds(ids,shopId);
                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A failed request is logged and leaves historyChecklists null, so nothing is saved. The saves
     * are subscribed without waiting for them here, and their errors are only logged.
     */
    public static void handleIds(List<Long> ids, Long shopId){
        final ChecklistsIdsRequest checklistsIdsRequest = new ChecklistsIdsRequest(ids);
        final LastChecklistSyncRepository lastChecklistSyncRepository = new LastChecklistSyncRepository(RestApiClient.Companion.getApiInterface());
        List<HistoryChecklist> historyChecklists = null;
        try {
            final io.reactivex.Single<List<HistoryChecklist>> postChecklists = lastChecklistSyncRepository.postChecklists(checklistsIdsRequest);
            historyChecklists = postChecklists.blockingGet();
        } catch (Exception e) {
            Logger.l(e);
        }

        if(historyChecklists!=null && historyChecklists.size()!=0){
            for(HistoryChecklist historyChecklist : historyChecklists){
                // The response objects get the shop id here, so each saved checklist is tied to
                // the shop that was asked for.
                historyChecklist.setShopId(shopId);
                HistoryChecklistRepo.INSTANCE.saveChecklistWithTemplate(historyChecklist).subscribe(()->{

                },throwable -> Logger.l(throwable.getMessage()));
                if(historyChecklist.getCategories()!=null){
                    for(HistoryCategory historyCategory:historyChecklist.getCategories()){
                        historyCategory.setChecklistId(historyChecklist.getId());
                        HistoryCategoryRepo.INSTANCE.saveCategory(historyCategory).subscribe(()->{

                        },throwable -> Logger.l(throwable.getMessage()));
                        if(historyCategory.getQuestions()!=null){
                            for(HistoryQuestion historyQuestion : historyCategory.getQuestions()){
                                // Each question takes the category's id and its checklist id
                                // before saving, so it can be found by either.
                                historyQuestion.setCategoryId(historyCategory.getId());
                                historyQuestion.setChecklistId(historyCategory.getChecklistId());
                            }
                            final List<Completable> completables = HistoryQuestionRepo.INSTANCE.saveQuestions(historyCategory.getQuestions());
                            // mergeDelayError subscribes to all question saves and reports an
                            // error only after the rest finish, so one failed save does not stop
                            // the others.
                            Completable.mergeDelayError(completables).subscribe(()->{

                            },throwable -> Logger.l(throwable.getLocalizedMessage()));
                        }
                    }
                }
            }
        }
    }
}
