/*
 * Uploads the manual-task work queued in the local TaskDb to the server, and refreshes the
 * business directory and the user's rights from it. The queued work covers executor attachments,
 * status changes (start, close, return) and comments. Each upload method reads a queue, makes a
 * blocking WrsNet session call per entry and writes the returned ExecutableTask back into TaskDb.
 * It removes the entry only once the server accepted it or the code treats the rejection as final.
 * The "single" variants do the same for the children of one parent task. Closing a task first
 * uploads its pending form and, if the task was started offline, makes the start call.
 */
package ru.privitro.wrs.manualTasks;

import android.database.Cursor;
import android.provider.BaseColumns;
import android.util.Log;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase;
import ru.privitro.wrs.core.legacy.eventbus.ReauthRequired;
import ru.privitro.wrs.core.net.model.BusinessDir;
import ru.privitro.wrs.core.net.model.ChildTaskReturnBody;
import ru.privitro.wrs.core.net.model.ExecutableTask;
import ru.privitro.wrs.core.net.model.ManualTaskError;
import ru.privitro.wrs.core.net.model.TaskUpdateBody;
import ru.privitro.wrs.core.net.model.Version;
import ru.privitro.wrs.core.net.model.forms.AnswerForm;
import ru.privitro.wrs.core.net.model.forms.ResolutionBody;
import ru.privitro.wrs.core.net.model.forms.TemplateForm;
import ru.privitro.wrs.core.util.LoggingManager;
import ru.privitro.wrs.data.FormCollectionRepo;
import ru.privitro.wrs.data.ModelExtensionsKt;
import ru.privitro.wrs.data.RightRepo;
import ru.privitro.wrs.data.forms.TemplateInstanceFormQueue;
import ru.privitro.wrs.event.ShowSnack;
import ru.privitro.wrs.manualTasks.attachments.MTGalleryItemModel;
import ru.privitro.wrs.manualTasks.event.CloseManualTask;
import ru.privitro.wrs.net.NetError;
import ru.privitro.wrs.net.WrsNet;
import ru.privitro.wrs.net.wrs.net.ApiClient;
import ru.privitro.wrs.net.wrs.net.RestApiClient;
import ru.privitro.wrs.net.wrs.net.RetrofitNet;
import ru.privitro.wrs.tasks.TaskDb;
import ru.privitro.wrs.tasks.event.SendAnswersFormEvent;
import ru.privitro.wrs.tasks.event.TaskDbChanged;
import ru.privitro.wrs.util.CrashlyticsWrapper;
import ru.privitro.wrs.util.Logger;

/**
 * Holds no state besides the network check; queues and settings are reached through the TaskDb,
 * AppSettings, WrsNet, ApiClient and RetrofitNet singletons. The calls block on network I/O
 * (execute, the Sync session calls, blockingGet), so callers must keep them off the Android main
 * thread.
 */
public class ManualTaskSyncHelper {
    /**
     * Asked before every single attachment upload; when it reports no network, that attachment
     * fails with no_connection and stays queued.
     */
    private final CheckNetworkAvailableUseCase checkNetworkAvailableUseCase;

    public ManualTaskSyncHelper(CheckNetworkAvailableUseCase checkNetworkAvailableUseCase) {
        this.checkNetworkAvailableUseCase = checkNetworkAvailableUseCase;
    }

    /**
     * Fetches the business directory and copies its id and geo-check start and finish values into
     * AppSettings; a null body leaves the stored values as they were. An IOException from
     * execute() is only logged, so the method returns normally and the old settings stay. A
     * RetrofitError is turned into NetError: 401 becomes errorAuth plus a ReauthRequired event,
     * and every other case becomes defaultError.
     */
    public void updateAccount() throws NetError {
        AppSettings settings = AppSettings.getInstance();
        try {
            Logger.l("Refreshing userAccount from manualTaskSync ");
            BusinessDir businessDir = ApiClient.mApiInterface.getBusinessDir().execute().body();
            if (businessDir != null) {
                settings.setBusinessDirId(businessDir.getId());
                settings.setStartGeoCheck(businessDir.getGeoCheckStart());
                settings.setFinishGeoCheck(businessDir.getGeoCheckFinish());
            }
        } catch (RetrofitError e) {
            Response r = e.getResponse();

            // A RetrofitError without an HTTP response has no status to inspect, so it becomes the
            // generic error.
            if (r == null) {
                throw NetError.defaultError();
            }
            int status = r.getStatus();
            Logger.l("response status " + status);
            // Besides throwing errorAuth so the caller can stop, a ReauthRequired event goes out
            // on the default EventBus for whoever handles re-login.
            if (status == 401) {
                Logger.l("Refreshing userAccount from manualTaskSync, error -> 401");
                EventBus.getDefault().post(new ReauthRequired());
                throw NetError.errorAuth();
            } else if (status == 400) {
                Logger.l("Refreshing userAccount from manualTaskSync, error -> 400. do nothing and wait for sync");
                throw NetError.defaultError();
            } else {
                Logger.l("Refreshing userAccount from manualTaskSync, error -> " + status + ", throw defaultError");
                throw NetError.defaultError();
            }
        } catch (IOException e) {

            // Swallowed after logging: the caller sees success, and AppSettings keeps its previous
            // business-directory values.
            Logger.l(e);
        }
    }


    /**
     * Fetches the user's rights as a name-to-boolean map, converts it with mapToRight and stores
     * it in RightRepo; a null map leaves the stored rights untouched. Errors are mapped as in
     * updateAccount, but there is no IOException catch here, so only RetrofitError is translated
     * into NetError.
     */
    public void updatePermissions() throws NetError {
        try {
            Logger.l("Refreshing user permissions & system properties from manualTaskSync ");
            HashMap<String, Boolean> rights = RetrofitNet.service.getUserRights();
            if (rights != null) {
                RightRepo.INSTANCE.insertAll(ModelExtensionsKt.mapToRight(rights));
            }
        } catch (RetrofitError e) {
            Response r = e.getResponse();
            if (r == null) {
                throw NetError.defaultError();
            }

            int status = r.getStatus();
            Logger.l("response status " + status);
            if (status == 401) {
                Logger.l("Refreshing user permissions & system properties from manualTaskSync, error -> 401");
                EventBus.getDefault().post(new ReauthRequired());
                throw NetError.errorAuth();
            } else if (status == 400) {
                Logger.l("Refreshing user permissions & system properties from manualTaskSync, error -> 400");
                throw NetError.defaultError();
            } else {
                Logger.l("Refreshing user permissions & system properties from manualTaskSync, error -> " + status + ", throw defaultError");
                throw NetError.defaultError();
            }
        }
    }

    /**
     * Отправка вложений предствителя из очереди
     */
    public void uploadPendingExecutorAttachments() throws NetError {
        // Walks every queued executor attachment and uploads each existing file to its child task.
        // An entry leaves the queue after a non-null upload reply, and also when its file no
        // longer exists. A connection check failure, a null reply or any exception keeps the
        // entry, and the loop continues. Only a 401 aborts the pass: it closes the cursor and
        // rethrows the RetrofitError itself, not a NetError.
        TaskDb db = TaskDb.getInstance();
        Cursor cursor = db.getAllQueuedExecutorAttachments();
        // moveToFirst is false on an empty cursor; that cursor is still closed in the else-if
        // branch.
        if (cursor != null && cursor.moveToFirst()) {
            Logger.l("sendMTExecutorAttachmentsQueue getAllQueuedExecutorAttachments -> " + cursor.getCount());
            // childId and path are required (the OrThrow calls throw IllegalArgumentException if a
            // column is absent); _id, type and isTempFile use getColumnIndex, which returns -1 for
            // a missing column.
            int childIdColumnNum = cursor.getColumnIndexOrThrow("childId");
            int pathColumnNum = cursor.getColumnIndexOrThrow("path");
            int idColumnNum = cursor.getColumnIndex(BaseColumns._ID);
            int typeColumnNum = cursor.getColumnIndex("type");
            int isTempFileColumnNum = cursor.getColumnIndex("isTempFile");
            while (!cursor.isAfterLast()) {
                String path = cursor.getString(pathColumnNum);
                long childId = cursor.getLong(childIdColumnNum);
                long attachmentId = cursor.getLong(idColumnNum);
                int type = cursor.getInt(typeColumnNum);
                // Any positive stored value counts as a temporary file; such a file is deleted
                // from disk only after a successful upload.
                boolean isTempFile = cursor.getInt(isTempFileColumnNum) > 0;
                // attachments that failed to upload stay in the queue
                boolean shouldRemoveFromAttachments = true;
                try {
                    File fileName = new File(path);
                    if (fileName.exists() && fileName.isFile()) {
                        String type_string = "file/*";
                        if (type == MTGalleryItemModel.TYPE_IMAGE) {
                            type_string = "image/*";
                        }
                        TypedFile file = new TypedFile(type_string, fileName);

                        if (!checkNetworkAvailableUseCase.execute()) {
                            throw NetError.errorNoConnection();
                        } else {
                            Logger.l("TaskSyncHelper, post executor Attachment -> " + path);
                            // A null reply is handled like a lost connection, so the entry stays
                            // queued and the temporary file is kept for the retry.
                            if (WrsNet.getSession().addExecutorAttachmentSync(childId, file) == null) {
                                throw NetError.errorNoConnection();
                            } else if (isTempFile) {
                                fileName.delete();
                            }
                        }
                    } else {
                        // no file
                        Log.e("UIS fileName", "no file " + path);
                        // Advancing here is needed because continue skips the moveToNext at the
                        // loop end. Leaving through continue still runs the finally block with the
                        // flag true, so an entry whose file is gone is removed from the queue.
                        cursor.moveToNext();
                        continue;
                    }
                } catch (NetError e) {
                    shouldRemoveFromAttachments = false;
                    Logger.l("upload image NetError -> " + e.toString());
                    // Only the no_connection code shows the snackbar; since each remaining entry
                    // fails the same way, it can be posted once per queued attachment.
                    if ("no_connection".equals(e.code)) {
                        EventBus.getDefault().post(new ShowSnack(R.string.fpa_no_connection));
                    }
                } catch (RetrofitError e) {
                    shouldRemoveFromAttachments = false;
                    Logger.l("upload image RetrofitError -> " + e.toString());
                    CrashlyticsWrapper.logException(new Exception("Upload image error", e.getCause()));

                    Response r = e.getResponse();
                    if (r != null) {
                        int status = r.getStatus();
                        // A 401 ends the pass: the cursor is closed here because the close after
                        // the loop is skipped. Other statuses fall through, keeping the entry and
                        // moving on.
                        if (status == 401) {
                            cursor.close();
                            throw e;
                        }
                    }
                } catch (Exception e) {
                    Logger.l("upload image Exception -> " + e.toString());
                    CrashlyticsWrapper.logException(new Exception("Upload image error", e.getCause()));
                    shouldRemoveFromAttachments = false;
                } finally {
                    // The finally block runs on success, on every caught error, on the
                    // missing-file continue and on the 401 rethrow; the flag alone decides
                    // removal.
                    if (shouldRemoveFromAttachments) {
                        db.removeChildAttachFromQueue(attachmentId);
                    }
                }
                cursor.moveToNext();
            }
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Same upload loop as uploadPendingExecutorAttachments, restricted to the child tasks of one
     * parent, with one cursor per child version id. The differences are in error handling: a 401
     * is not rethrown, any RetrofitError just keeps the entry queued and the loop continues, and
     * generic exceptions are logged locally but not sent to Crashlytics.
     */
    public void sendSingleMTExecutorAttachmentsQueue(long parentTaskId) throws NetError {
        TaskDb db = TaskDb.getInstance();
        // The Version rows supply the child task ids; an empty list means nothing is sent.
        List<Version> ver_list = db.getChildTaskVersionsByParentId(parentTaskId);

        for (Version taskVersion : ver_list) {
            // Each child's cursor is opened and closed within its own iteration, so one child's
            // failures do not stop the next child.
            Cursor cursor = db.getQueuedExecutorAttachmentsByChildTaskId(taskVersion.getId());
            if (cursor != null && cursor.moveToFirst()) {
                Logger.l("sendSingleMTExecutorAttachmentsQueue child " + taskVersion.getId() + " attachments -> " + cursor.getCount());
                int childIdColumnNum = cursor.getColumnIndexOrThrow("childId");
                int pathColumnNum = cursor.getColumnIndexOrThrow("path");
                int idColumnNum = cursor.getColumnIndex(BaseColumns._ID);
                int typeColumnNum = cursor.getColumnIndex("type");
                int isTempFileColumnNum = cursor.getColumnIndex("isTempFile");
                while (!cursor.isAfterLast()) {
                    String path = cursor.getString(pathColumnNum);
                    long childId = cursor.getLong(childIdColumnNum);
                    long attachmentId = cursor.getLong(idColumnNum);
                    int type = cursor.getInt(typeColumnNum);
                    boolean isTempFile = cursor.getInt(isTempFileColumnNum) > 0;
                    // attachments that failed to upload stay in the queue
                    boolean shouldRemoveFromAttachments = true;

                    try {
                        File fileName = new File(path);
                        if (fileName.exists() && fileName.isFile()) {
                            String type_string = "file/*";
                            if (type == MTGalleryItemModel.TYPE_IMAGE) {
                                type_string = "image/*";
                            }
                            TypedFile file = new TypedFile(type_string, fileName);

                            if (!checkNetworkAvailableUseCase.execute()) {
                                throw NetError.errorNoConnection();
                            } else {
                                Logger.l("TaskSyncHelper, post executor Attachment -> " + path);
                                if (WrsNet.getSession().addExecutorAttachmentSync(childId, file) == null) {
                                    throw NetError.errorNoConnection();
                                } else if (isTempFile) {
                                    fileName.delete();
                                }
                            }
                        } else {
                            // no file
                            Log.e("UIS fileName", "no file " + path);
                            // As in the full pass, the finally block still runs after this
                            // continue, so an entry whose file no longer exists is dropped from
                            // the queue.
                            cursor.moveToNext();
                            continue;
                        }
                    } catch (NetError e) {
                        shouldRemoveFromAttachments = false;
                        Logger.l("upload image NetError -> " + e.toString());
                        if ("no_connection".equals(e.code)) {
                            EventBus.getDefault().post(new ShowSnack(R.string.fpa_no_connection));
                        }
                    } catch (RetrofitError e) {
                        shouldRemoveFromAttachments = false;
                        Logger.l("upload image RetrofitError -> " + e.toString());
                        CrashlyticsWrapper.logException(new Exception("Upload image error", e.getCause()));
                    } catch (Exception e) {
                        Logger.l("upload image Exception -> " + e.toString());
                        shouldRemoveFromAttachments = false;
                    } finally {
                        if (shouldRemoveFromAttachments) {
                            db.removeChildAttachFromQueue(attachmentId);
                        }
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            } else if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Отправка статусов из очереди
     */

    public void uploadPendingStatuses() throws NetError {
        // Replays queued status changes for all child tasks, one cursor row at a time. The type
        // column picks the request: 0 starts, 1 closes (after any pending offline start and the
        // queued form upload), and 2 returns. Any other value sends nothing. On success the
        // returned task is saved, its queue row removed and TaskDbChanged posted. 401, a missing
        // response and unhandled statuses end the pass with NetError; 400 and 409 are settled per
        // row.
        TaskDb db = TaskDb.getInstance();
        // Declared outside the loop so the 409 branch can reuse it for the task carried in the
        // error body.
        ExecutableTask task;
        Cursor cursor = db.allQueuedExecutorStatusesWithComments();
        if (cursor != null && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                // These column lookups run before the try, so a missing column throws
                // IllegalArgumentException out of the method instead of being logged per row.
                long childId = cursor.getLong(cursor.getColumnIndexOrThrow("childId"));
                long parentId = cursor.getLong(cursor.getColumnIndexOrThrow("parentId"));
                int version = cursor.getInt(cursor.getColumnIndexOrThrow("version"));
                int type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                String childComment = cursor.getString(cursor.getColumnIndexOrThrow("childComment"));
                int originallyEdited = cursor.getInt(cursor.getColumnIndexOrThrow("originallyEdited"));
                Date startDate;
                Date closeDate;
                // Dates are stored as epoch milliseconds; SQL NULL maps to null, and the start or
                // close path later fills in the current time.
                if (cursor.isNull(cursor.getColumnIndexOrThrow("startDate"))) {
                    startDate = null;
                } else {
                    long sd = cursor.getLong(cursor.getColumnIndexOrThrow("startDate"));
                    startDate = new Date(sd);
                }
                if (cursor.isNull(cursor.getColumnIndexOrThrow("closeDate"))) {
                    closeDate = null;
                } else {
                    long cd = cursor.getLong(cursor.getColumnIndexOrThrow("closeDate"));
                    closeDate = new Date(cd);
                }

                // Rows marked 1 are never sent and never removed, so every run logs and skips them
                // again.
                if (originallyEdited == 1) {
                    LoggingManager.INSTANCE.log("MSYNC originallyEdited is 1", false);
                    cursor.moveToNext();
                } else {

                    final TaskUpdateBody tub = new TaskUpdateBody();
                    try {
                        tub.setVersion(version);
                        tub.setComment(childComment);
                        tub.setStartDate(startDate);
                        tub.setFinishDate(closeDate);

                        // send task properties to server
                        LoggingManager.INSTANCE.log("MSYNC TaskUpdateBody id: " + childId + ", version: " + version + ", type: " + type, false);
                        // Close path: handleStartedOffline may first make the start call and raise
                        // tub's version. A missing finish date then becomes now, and closeTask
                        // uploads any queued form before closing.
                        if (type == 1) {
                            // अगर task offline में start माना गया हो तो पहले मैं /start करूँ, उसके बाद /close करूँ
                            handleStartedOffline(childId, tub, db);
                            if (tub.getFinishDate() == null) {
                                tub.setFinishDate(new Date());
                            }
                            task = closeTask(childId, tub);
                        } else if (type == 0) {
                            // Start path: a missing start date becomes the current time.
                            if (tub.getStartDate() == null) {
                                tub.setStartDate(new Date());
                            }
                            task = WrsNet.getSession().startExecutableTaskSync(childId, tub);
                        } else if (type == 2) {
                            // Return sends only the version; the comment and dates read from the
                            // row are not part of this body.
                            ChildTaskReturnBody ctrb = new ChildTaskReturnBody();
                            ctrb.setVersion(version);
                            task = WrsNet.getSession().returnExecutableTaskSync(childId, ctrb);
                        } else {
                            // Unknown type: no request is made, and the null check below skips the
                            // row and leaves it queued.
                            task = null;
                        }
                        if (task == null) {
                            LoggingManager.INSTANCE.log("MSYNC ExecutableTask task is null", false);
                            // continue bypasses the moveToNext at the end of the iteration, so the
                            // cursor has to be advanced here.
                            cursor.moveToNext();
                            continue;
                        } else {
                            LoggingManager.INSTANCE.log("MSYNC ExecutableTask task id: " + task.getId() + ", version: " + task.getVersion() + ", task status: " + task.getStatus(), false);
                        }

                        // The server's task is written under parentId, and the row is removed by
                        // the id from the reply rather than by childId.
                        db.updateExecutableTaskSingle(task, parentId, true);
                        db.removeChildStatusFromQueue(task.getId());
                        // Value 2 spreads the returned status to every child of the same parent
                        // and clears all their queued statuses. Example: children 11, 12 and 13 of
                        // one parent, with 11 closed under value 2: all three get the returned
                        // status and lose their queue rows.
                        if (originallyEdited == 2) {
                            List<Version> ver_list = db.getChildTaskVersionsByParentId(parentId);
                            for (Version taskVersion : ver_list) {
                                db.updateChildTaskStatus(taskVersion.getId(), task.getStatus());
                                db.removeChildStatusFromQueue(taskVersion.getId());
                            }
                        }
                        EventBus.getDefault().post(new TaskDbChanged());
                    } catch (IllegalArgumentException e) {
                        LoggingManager.INSTANCE.log("MSYNC uploadPendingStatuses IllegalArgumentException " + e.getMessage(), true);
                    } catch (RetrofitError e) {
                        LoggingManager.INSTANCE.log("MSYNC uploadPendingStatuses RetrofitError " + e.getMessage(), true);
                        // The crash report includes the request URL and status when a response
                        // exists, plus the task id and login; the body sent is logged separately.
                        String httpErr = "";
                        if (e.getResponse() != null)
                            httpErr = "Response url = " + e.getResponse().getUrl() + ", status = " + e.getResponse().getStatus();
                        CrashlyticsWrapper.logException(new Exception("An error occurred while sending tasks from queue." + httpErr + ". TaskId = " + childId + ", login = " + AppSettings.getInstance().getLogin(), e));
                        CrashlyticsWrapper.log("Sending body: " + tub.toString());
                        Response r = e.getResponse();
                        // The cursor is closed before every throw because the close after the loop
                        // will not run.
                        if (r == null) {
                            cursor.close();
                            throw NetError.defaultError();
                        }
                        int status = r.getStatus();
                        if (status == 401) {
                            EventBus.getDefault().post(new ReauthRequired());
                            cursor.close();
                            throw NetError.errorAuth();
                        } else if (status == 400) {
                            // A close rejected with 400 is dropped only when the error body's
                            // message contains Attachments; a body that cannot be parsed, and
                            // every other 400, keep the row for the next run.
                            if (type > -1 && type == 1) {
                                ManualTaskError manErr = null;
                                try {
                                    manErr = (ManualTaskError) e.getBodyAs(ManualTaskError.class);
                                } catch (Exception ew) {
                                    Logger.l(ew);
                                }

                                if (manErr != null && manErr.getMessage().contains("Attachments")) {
                                    db.removeChildStatusFromQueue(childId);
                                }
                            }
                        } else if (status == 409) {
                            // 409 Conflict: the error body carries the server's current task,
                            // which overwrites the local copy; the queued change is then
                            // discarded.
                            task = (ExecutableTask) e.getBodyAs(ExecutableTask.class);
                            TaskDb.getInstance().updateExecutableTaskSingle(task, parentId, true);
                            CrashlyticsWrapper.log("Error body: " + task.toString());
                            db.removeChildStatusFromQueue(task.getId());
                        } else {
                            // Any other status aborts the whole pass with the generic error.
                            cursor.close();
                            throw NetError.defaultError();
                        }
                    }
                    // Reached after success and after handled errors; the skip paths above advance
                    // on their own.
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Uploads the queued form instance for this task, if there is one, before the close request. A
     * form failure throws NetError, which neither status loop catches, so the whole pass ends and
     * the close is not sent.
     */
    private ExecutableTask closeTask(long taskId, TaskUpdateBody body) throws NetError {
        TaskDb db = TaskDb.getInstance();

        TemplateInstanceFormQueue instance = db.getTemplateInstanceFormQueue(taskId);
        if (instance != null)
            sendForm(instance, taskId, db);

        return WrsNet.getSession().closeExecutableTaskSync(taskId, body);
    }

    /**
     * Resumes a form upload from the stage stored in the instance state. SENDING_DATE starts from
     * repo.sendForm, SENDING_RESOLUTIONS from sendResolutionsAndAnswersSingle and SENDING_ANSWERS
     * from sendAnswersSingle. A null state, or a state not listed, sends nothing. Each Single is
     * awaited with blockingGet.
     */
    private void sendForm(TemplateInstanceFormQueue instance, long taskId, TaskDb db) throws NetError {
        // Without a REST client the form cannot be sent, so the close is refused with the generic
        // error.
        if (RestApiClient.getApiInterface() == null) {
            throw NetError.defaultError();
        }

        FormCollectionRepo repo = new FormCollectionRepo(RestApiClient.getApiInterface(), TaskDb.getInstance());

        if (instance.getState() != null) {
            // The long instance id is narrowed to int for the template lookup and for both id
            // arguments of getResolutions.
            TemplateForm templateForm = db.getTemplateForm((int) instance.getId());
            Date date = db.getLastChangeIntegrationFileDate(instance.getId());

            // The pair holds answers first and resolutions second, which is the order the event
            // constructor takes them.
            Pair<List<AnswerForm>, List<ResolutionBody>> forms = FormTasksUtil.getResolutions(templateForm, (int) instance.getId(), (int) instance.getId());

            // The task id fills both id slots of CloseManualTask; the remaining fields are null or
            // zero.
            CloseManualTask formTaskExtra = new CloseManualTask(null, taskId, 0L, 0, taskId);

            SendAnswersFormEvent event = new SendAnswersFormEvent(instance.getId(), date, forms.getFirst(), forms.getSecond(), formTaskExtra);
            try {
                switch (instance.getState()) {
                    case SENDING_DATE:
                        repo.sendForm(event).blockingGet();
                        break;
                    case SENDING_RESOLUTIONS:
                        repo.sendResolutionsAndAnswersSingle(retrofit2.Response.success(null), event).blockingGet();
                        break;
                    case SENDING_ANSWERS:
                        repo.sendAnswersSingle(event).blockingGet();
                        break;
                }
            } catch (Exception e) {
                // Every failure from the repository chain is collapsed into the generic NetError,
                // without keeping its cause.
                throw NetError.defaultError();
            }
        }
    }

    /**
     * Replays the queued status changes of one parent's children, choosing start, close or return
     * by type as uploadPendingStatuses does. Here originallyEdited is not read, so no row is
     * skipped and no status is spread to siblings. A null reply just leaves the row queued. Only
     * RetrofitError is caught: 401 and unhandled statuses close the cursor and throw, while 400
     * and 409 are settled per row.
     */
    public void sendSingleMTStatusQueue(long parentTaskId) throws NetError {
        TaskDb db = TaskDb.getInstance();
        Cursor cursor = db.allQueuedExecutorStatusesWithCommentsByParentTaskId(parentTaskId);

        if (cursor != null && cursor.moveToFirst()) {
            // Declared outside the try so the catch block can still report the failing row's task
            // id and check its type; both start at -1 before the first row is read.
            long childId = -1;
            int type = -1;
            while (!cursor.isAfterLast()) {
                try {
                    childId = cursor.getLong(cursor.getColumnIndexOrThrow("childId"));
                    int version = cursor.getInt(cursor.getColumnIndexOrThrow("version"));
                    type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                    String childComment = cursor.getString(cursor.getColumnIndexOrThrow("childComment"));
                    Date startDate;
                    Date closeDate;
                    if (cursor.isNull(cursor.getColumnIndexOrThrow("startDate"))) {
                        startDate = null;
                    } else {
                        long sd = cursor.getLong(cursor.getColumnIndexOrThrow("startDate"));
                        startDate = new Date(sd);
                    }
                    if (cursor.isNull(cursor.getColumnIndexOrThrow("closeDate"))) {
                        closeDate = null;
                    } else {
                        long cd = cursor.getLong(cursor.getColumnIndexOrThrow("closeDate"));
                        closeDate = new Date(cd);
                    }

                    Logger.l("sendMTStatusQueue updating executable childTaskId -> " + childId + " type -> " + type);

                    final TaskUpdateBody tub = new TaskUpdateBody();

                    tub.setVersion(version);
                    tub.setComment(childComment);
                    tub.setStartDate(startDate);
                    tub.setFinishDate(closeDate);

                    // send task properties to server
                    ExecutableTask task = null;
                    if (type == 1) {
                        // अगर task offline में start माना गया हो तो पहले मैं /start करूँ, उसके बाद /close करूँ
                        handleStartedOffline(childId, tub, db);
                        if (tub.getFinishDate() == null) {
                            tub.setFinishDate(new Date());
                        }
                        task = closeTask(childId, tub);
                    } else if (type == 0) {
                        if (tub.getStartDate() == null) {
                            tub.setStartDate(new Date());
                        }
                        task = WrsNet.getSession().startExecutableTaskSync(childId, tub);
                    } else if (type == 2) {
                        ChildTaskReturnBody ctrb = new ChildTaskReturnBody();
                        ctrb.setVersion(version);
                        task = WrsNet.getSession().returnExecutableTaskSync(childId, ctrb);
                    }

                    // Only a non-null reply is stored under parentTaskId, dequeued and announced;
                    // otherwise the row stays queued.
                    if (task != null) {
                        db.updateExecutableTaskSingle(task, parentTaskId, true);
                        db.removeChildStatusFromQueue(task.getId());
                        EventBus.getDefault().post(new TaskDbChanged());
                    }

                } catch (RetrofitError e) {
                    final Response r = e.getResponse();
                    if (r == null) {
                        cursor.close();
                        throw NetError.defaultError();
                    }
                    // Reported before the status dispatch, so every HTTP failure that has a
                    // response reaches Crashlytics, whatever branch follows.
                    CrashlyticsWrapper.logException(new Exception("Sync task id: " + childId, e.getCause()));
                    int status = r.getStatus();
                    Logger.l("response status " + status);
                    if (status == 401) {
                        Logger.l("sendMTStatusQueue, error -> 401");
                        EventBus.getDefault().post(new ReauthRequired());
                        cursor.close();
                        throw NetError.errorAuth();
                    } else if (status == 400) {
                        Logger.l("sendMTStatusQueue, error -> 400. remove Closed status from queue and wait for next sync");

                        // Same rule as the full pass: a rejected close is dropped only when the
                        // error message mentions Attachments.
                        if (type > -1 && type == 1) {
                            ManualTaskError manErr = null;
                            try {
                                manErr = (ManualTaskError) e.getBodyAs(ManualTaskError.class);
                            } catch (Exception ew) {
                                Logger.l(ew);
                            }
                            if (manErr != null && manErr.getMessage().contains("Attachments")) {
                                db.removeChildStatusFromQueue(childId);
                            }
                        }
                    } else if (status == 409) {
                        Logger.l("sendMTStatusQueue, error -> 409 Conflict");
                        // The conflicting server task replaces the local copy, and the queued
                        // change is discarded by the reply's id.
                        ExecutableTask task = (ExecutableTask) e.getBodyAs(ExecutableTask.class);
                        TaskDb.getInstance().updateExecutableTaskSingle(task, parentTaskId, true);
                        db.removeChildStatusFromQueue(task.getId());
                    } else {
                        Logger.l("sendMTStatusQueue, error -> " + status + ", throw defaultError");
                        cursor.close();
                        throw NetError.defaultError();
                    }
                }
                // The only advance per row; every path that does not throw ends here.
                cursor.moveToNext();
            }
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Отправка комментариев
     */
    public void uploadPendingComments() throws NetError {
        // Sends each queued comment body to its child task. On success the returned task is stored
        // under its parent when one is found, and the comment is dequeued. The child's queued
        // status version is then set to the server's version, so a later status request carries
        // it. 404, 400 and 409 drop the comment; 401, a missing response and other statuses end
        // the pass with NetError.
        TaskDb db = TaskDb.getInstance();
        List<TaskUpdateBody> taskBodies = db.getAllQueuedExecutorComments();

        for (TaskUpdateBody body : taskBodies) {
            try {
                LoggingManager.INSTANCE.log("MSYNC uploadPendingComments TaskUpdateBody id: " + body.getChildTaskId() + ", version: " + body.getVersion(), false);
                ExecutableTask task = WrsNet.getSession().updateCommentInExecutableTaskSync(body.getChildTaskId(), body);
                if (task == null) {
                    LoggingManager.INSTANCE.log("MSYNC uploadPendingComments ExecutableTask task is null", false);
                    Logger.l("updateComment returns null task");
                    // A null reply stops the whole pass, not just this entry; the remaining
                    // comments wait for the next run.
                    return;
                } else {
                    LoggingManager.INSTANCE.log("MSYNC uploadPendingComments ExecutableTask task id: " + task.getId() + ", version: " + task.getVersion() + ", status: " + task.getStatus(), false);
                }

                Long parentTaskId = db.getParentIdByChildId(body.getChildTaskId());
                // When no parent is found, the local task copy is not refreshed, but the comment
                // is still removed.
                if (parentTaskId != null) {
                    LoggingManager.INSTANCE.log("MSYNC uploadPendingComments parentTaskId: " + parentTaskId, false);
                    db.updateExecutableTaskSingle(task, parentTaskId, true);
                }
                db.removeChildCommentFromQueue(body.getChildTaskId());
                // Example: the comment is sent with version 4 and the server answers with version
                // 5; a close queued for the same child then goes out with version 5.
                db.updateQueuedStatusVersion(body.getChildTaskId(), task.getVersion());

            } catch (RetrofitError e) {
                LoggingManager.INSTANCE.log("MSYNC uploadPendingComments RetrofitError: " + e.getMessage(), true);
                Response r = e.getResponse();

                if (r == null) {
                    // No response: nothing is removed and the remaining comments are left for the
                    // next run.
                    throw NetError.defaultError();
                }
                CrashlyticsWrapper.logException(new Exception("Sync comment's task id: " + (body != null ? (body.getChildTaskId()) : -1), e.getCause()));
                int status = r.getStatus();
                Logger.l("response status " + status);
                if (status == 401) {
                    Logger.l("sendMTCommentsQueue, error -> 401");
                    EventBus.getDefault().post(new ReauthRequired());
                    throw NetError.errorAuth();
                } else if (status == 404) {
                    Logger.l("sendMTCommentsQueue, error -> 404. removing comment from queue");
                    db.removeChildCommentFromQueue(body.getChildTaskId());
                } else if (status == 400 || status == 409) {
                    Logger.l("sendMTCommentsQueue, error -> " + status + " : Closed task on server. removing comment from queue");
                    db.removeChildCommentFromQueue(body.getChildTaskId());
                } else {
                    Logger.l("sendMTCommentsQueue, error -> " + status + ", throw defaultError");
                    throw NetError.defaultError();
                }
            }
        }
    }

    /**
     * Comment upload limited to one parent's children, with the same status handling as
     * uploadPendingComments. Two things differ: a null reply skips only that entry, and the task
     * is stored under the given parentTaskId without a parent lookup.
     */
    public void sendSingleMTCommentsQueue(long parentTaskId) throws NetError {
        TaskDb db = TaskDb.getInstance();
        List<TaskUpdateBody> taskBodies = db.getQueuedExecutorCommentsByParentTaskId(parentTaskId);

        for (TaskUpdateBody body : taskBodies) {
            try {
                Logger.l("sending MTCommentsQueue, taskUpdateBody -> " + body.toString());
                ExecutableTask task = WrsNet.getSession().updateCommentInExecutableTaskSync(body.getChildTaskId(), body);
                if (task == null) {
                    Logger.l("updateComment returns null task");
                    continue;
                }
                // The local copy is refreshed before dequeuing, and the queued status version is
                // raised to the server's, as in the full pass.
                db.updateExecutableTaskSingle(task, parentTaskId, true);
                db.removeChildCommentFromQueue(body.getChildTaskId());
                db.updateQueuedStatusVersion(body.getChildTaskId(), task.getVersion());

            } catch (RetrofitError e) {
                Response r = e.getResponse();

                if (r == null) {
                    throw NetError.defaultError();
                }
                CrashlyticsWrapper.logException(new Exception("Sync comment's task id: " + (body != null ? (body.getChildTaskId()) : -1), e.getCause()));
                int status = r.getStatus();
                Logger.l("response status " + status);

                if (status == 401) {
                    Logger.l("sendMTCommentsQueue, error -> 401");
                    EventBus.getDefault().post(new ReauthRequired());
                    throw NetError.errorAuth();
                } else if (status == 404) {
                    Logger.l("sendMTCommentsQueue, error -> 404. removing comment from queue");
                    db.removeChildCommentFromQueue(body.getChildTaskId());
                } else if (status == 400 || status == 409) {
                    Logger.l("sendMTCommentsQueue, error -> " + status + " : Closed task on server. removing comment from queue");
                    db.removeChildCommentFromQueue(body.getChildTaskId());
                } else {
                    Logger.l("sendMTCommentsQueue, error -> " + status + ", throw defaultError");
                    throw NetError.defaultError();
                }
            }
        }
    }

    /**
     * For a child marked as started offline, makes the server start call ahead of the close. A
     * missing start date becomes now, and tub's version is raised to the version returned by start
     * if that is higher. Null versions count as 0: tub 3 and start 4 send the close with 4, while
     * start 2 leaves 3. A RetrofitError is logged and swallowed, so the close is still attempted.
     */
    private void handleStartedOffline(long childTaskId, TaskUpdateBody tub, TaskDb db) {
        boolean isStartedOffline = db.isTaskStartedOffline(childTaskId);
        LoggingManager.INSTANCE.log("isStartedOffline: " + isStartedOffline, false);
        if (isStartedOffline) {
            try {
                if (tub.getStartDate() == null) {
                    tub.setStartDate(new Date());
                }
                ExecutableTask startTask = WrsNet.getSession().startExecutableTaskSync(childTaskId, tub);
                int startTaskV = startTask.getVersion() == null ? 0 : startTask.getVersion();
                LoggingManager.INSTANCE.log("startTask.getVersion(): " + (startTask.getVersion() == null ? "null" : startTask.getVersion()), false);
                int tubV = tub.getVersion() == null ? 0 : tub.getVersion();
                LoggingManager.INSTANCE.log("tub.getVersion(): " + (tub.getVersion() == null ? "null" : tub.getVersion()), false);
                if (startTaskV > tubV) {
                    tub.setVersion(startTaskV);
                }
                // Cleared only after a successful start, so a failed start is tried again the next
                // time this close is sent.
                db.updateExecutableTaskStartedOffline(childTaskId, false);
            } catch (RetrofitError e) {
                LoggingManager.INSTANCE.log("handleStartedOffline with childTaskId " + childTaskId + " error: " + e.getMessage(), true);
            }
        }
    }
}
