/*
 * Drives a photo gallery tab: it checks whether a tapped attachment may be deleted, deletes it on
 * the server and then locally, and loads two lists of history photo URLs for a task.
 * onAttachmentsClicked stores the list position and, for a deletable attachment owned by the
 * current user, asks the view for a confirmation dialog; deletePhoto later reports that stored
 * position on success. Attachment paths and owners come from the local task database, while the
 * history lists come from the repository built in the constructor. Most view calls are guarded by
 * isAttached, because network callbacks run after the request returns, when the view may be
 * detached.
 */
package ru.privitro.wrs.presenters.tabphotogallery;

import android.database.Cursor;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.data.HistoryPhotoRepo;
import ru.privitro.wrs.event.OnPhotoTaskLongPressed;
import ru.privitro.wrs.net.AppRestApi;
import ru.privitro.wrs.net.wrs.net.ApiClient;
import ru.privitro.wrs.presenters.BasePresenter;
import ru.privitro.wrs.tasks.TaskDb;
import ru.privitro.wrs.util.Logger;
import ru.privitro.wrs.util.PhotoUtil;

public class TabPhotoGalleryPresenter extends BasePresenter<TabPhotoGalleryCommon.View> implements TabPhotoGalleryCommon.Presenter{
    private HistoryPhotoRepo repo;
    /**
     * Filled by the two steps of getHistoryPhotos and read together once both requests finish; a
     * failed request leaves an empty list here.
     */
    private List<String> historyPhotosSupervisor;
    private List<String> historyPhotosDirector;
    /**
     * List position of the last clicked attachment, set by onAttachmentsClicked and reported by
     * deletePhoto; a second click before a delete finishes replaces it.
     */
    private int position;

    /**
     * The two schedulers are only handed to the repository; the presenter itself does not switch
     * threads.
     */
    public TabPhotoGalleryPresenter(AppRestApi restApi, Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
        repo = new HistoryPhotoRepo(restApi, subscribeOnScheduler, observeOnScheduler);
    }

    @Override
    public void deletePhoto(long attachmentId) {
        // The cursor row supplies the server-relative path and the local file path of the
        // attachment; a null cursor reports an error without sending any request.
        Cursor cursor = TaskDb.getInstance().getAttachmentsUrls(attachmentId);

        if (cursor != null) {
            String serverPath = cursor.getString(cursor.getColumnIndexOrThrow("value"));
            final String localPath = cursor.getString(cursor.getColumnIndexOrThrow("localPath"));
            // Both columns are read before closing, since a closed cursor can no longer be read.
            cursor.close();

            // Example: a base of B and a stored path p/1.jpg give B/p/1.jpg, which names the photo
            // to the server.
            String url = AppSettings.getInstance().getFullyServer() + "/" + serverPath;

            ApiClient.mApiInterface.deleteDirectorPhoto(url).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Local data is touched only after the server confirms; on an unsuccessful
                    // status or a network failure the file and database row are kept and the view
                    // gets onDeleteError.
                    if (response.isSuccessful()) {
                        // An attachment synced from the server has no local path. The attachment
                        // row is removed whether or not a local file exists.
                        File imagesFile = localPath != null ? PhotoUtil.getImageFromUrl(localPath) : null;
                        if (imagesFile != null && imagesFile.exists()) {
                            imagesFile.delete();
                        }
                        TaskDb.getInstance().deleteAttachmentById(attachmentId);

                        // Reports the position saved by onAttachmentsClicked, so that call must
                        // precede the delete for the view to remove the right item.
                        if (isAttached()) getView().onDeleteSuccess(position);
                    } else {
                        if (isAttached()) getView().onDeleteError();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (isAttached()) getView().onDeleteError();
                }
            });
        } else {
            if (isAttached()) getView().onDeleteError();
        }
    }

    @Override
    public void onAttachmentsClicked(OnPhotoTaskLongPressed event, boolean allowDelete, int position) {
        // Saved before the lookup, so it changes even when no dialog is shown.
        this.position = position;

        Cursor cursor = TaskDb.getInstance().getAttachmentsUrls(event.attachmentsId);
        if (cursor != null) {
            long ownerId = cursor.getLong(cursor.getColumnIndexOrThrow("ownerId"));
            cursor.close();
            // A dialog appears only when the caller allows deletion and the attachment's ownerId
            // equals the current user id from AppSettings; every other case ends with no view
            // call.
            if (allowDelete) {
                if (ownerId == AppSettings.getInstance().getUserId()) {
                    if (isAttached()) {
                        getView().showDeletingDialog(event.attachmentsId);
                    }
                }
            }
        }
    }

    @Override
    public void getHistoryPhotos(long taskId, long ownerId) {
        // Runs two repository requests in sequence, first with the flag false and then with true;
        // the map steps store their results in the supervisor and director fields, and the view
        // gets both lists only after the second finishes.
        compositeDisposable.add(repo.getQuestionPhotos(taskId, ownerId, false)

                .onErrorReturn(new Function<Throwable, List<String>>() {
                    @Override
                    public List<String> apply(Throwable throwable) throws Exception {
                        return new ArrayList<>();
                    }
                })

                .map(new Function<List<String>, List<String>>() {
                    @Override
                    public List<String> apply(List<String> strings) throws Exception {
                        TabPhotoGalleryPresenter.this.historyPhotosSupervisor = strings;
                        return strings;
                    }
                })

                .flatMap(new Function<List<String>, Single<List<String>>>() {
                    @Override
                    public Single<List<String>> apply(List<String> strings) throws Exception {
                        return repo.getQuestionPhotos(taskId, ownerId, true);
                    }
                })

                .onErrorReturn(new Function<Throwable, List<String>>() {
                    @Override
                    public List<String> apply(Throwable throwable) throws Exception {
                        return new ArrayList<>();
                    }
                })

                .map(new Function<List<String>, List<String>>() {
                    @Override
                    public List<String> apply(List<String> strings) throws Exception {
                        TabPhotoGalleryPresenter.this.historyPhotosDirector = strings;
                        return strings;
                    }
                })

                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> strings) throws Exception {
                        // Passes the stored fields rather than only the emitted value, which is
                        // just the director list.
                        getView().initHistoryPhotoAdapter(historyPhotosSupervisor, historyPhotosDirector);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.l(throwable.getMessage());
                    }
                }));
    }
}
