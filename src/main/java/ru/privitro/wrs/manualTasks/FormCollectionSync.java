/*
 * Fetches and stores the form collection of one parent task in the background and reports the
 * outcome on the main thread. updateFormCollection runs on the io scheduler, and a result of zero
 * is turned into an error. Afterwards the listener's onComplete or onError is called, if a
 * listener was given.
 */
package ru.privitro.wrs.manualTasks;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ru.privitro.wrs.data.FormCollectionRepo;
import ru.privitro.wrs.net.wrs.net.RestApiClient;
import ru.privitro.wrs.tasks.TaskDb;

public class FormCollectionSync {
    public static void getAndSaveInstanceForm(Integer parentId, TaskDb db, FormSyncListener listener){
        // With a null parentId nothing is requested and the listener is never called.
        if(parentId != null) {
            FormCollectionRepo formCollectionRepo = new FormCollectionRepo(RestApiClient.getApiInterface(), db);
            formCollectionRepo.updateFormCollection(parentId.longValue()).subscribeOn(Schedulers.io())
                    .flatMap((col) -> {
                        // Zero is routed to the error branch, so the caller sees it exactly like a
                        // failed request.
                        if (col != 0l) {
                            return Single.just(col);
                        } else {
                            return Single.error(new RuntimeException());
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((el) -> {
                                if(listener != null)
                                    listener.onComplete();
                            },
                            err -> {
                                if(listener != null)
                                    listener.onError();
                            });
        }
    }

    public interface FormSyncListener {
        void onComplete();
        void onError();
    }
}
