package ru.privitro.wrs.tasks;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import de.greenrobot.event.EventBus;

import j$.util.Objects;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.privitro.wrs.core.data.CoreTaskDB;
import ru.privitro.wrs.core.net.model.ExecutableTask;
import ru.privitro.wrs.core.net.model.TaskListItem;
import ru.privitro.wrs.core.net.model.Version;
import ru.privitro.wrs.core.net.model.tasks.GoodWithLeftoverResponse;
import ru.privitro.wrs.core.util.date.KotlinDateUtilKt;
import ru.privitro.wrs.manualTasks.ManualTaskViewModel;
import ru.privitro.wrs.manualTasks.TaskTypeE;
import ru.privitro.wrs.manualTasks.data.mappers.MappersKt;
import ru.privitro.wrs.manualTasks.domain.model.TaskGoods;
import ru.privitro.wrs.tasks.event.TaskDbSyncCounts;

/**
 * Keeps manual tasks, their exemplars and executable tasks in SQLite. Rows are looked up by
 * serverId, and the upserts update first and insert only when nothing matched.
 */
@kotlin.Deprecated(message = "The class is too big and confusing, needs to be replaced with a modern library")
public class TaskDb extends CoreTaskDB {

    /**
     * Returns null when no manualTask row has this serverId; any positive overdue value reads as
     * true.
     */
    public Version getOneManualTaskVersion(long id) {
        String[] columns = {"serverId", "version", "overdue"};
        String selection = "serverId =?";
        String[] selectionArgs = {String.valueOf(id)};

        try (Cursor cursor = getReadableDatabase().query("manualTask", columns, selection, selectionArgs, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                Version result = new Version();
                result.setId(cursor.getLong(0));
                result.setVersion(cursor.getInt(1));
                result.setOverdue(cursor.getInt(2) > 0);
                return result;
            }
            return null;
        }
    }

    /**
     * Removes a manual task together with its executable tasks and their form instances, all in
     * one transaction.
     */
    public void deleteFromManualTaskCascade(long taskId) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();

            // Form instances must go before the executableTask rows, because their ids are read
            // from those rows' templateInstanceId column.
            deleteTemplateInstance(taskId, db);
            // Удаление записи из ExecutableTask
            db.delete("executableTask", "parentTaskId=?", new String[]{String.valueOf(taskId)});
            // Удаление записи из ManualTask
            db.delete("manualTask", "serverId=?", new String[]{String.valueOf(taskId)});

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Removes one executable task, its form instance and its parent manual task, then posts
     * TaskDbSyncCounts so counters can refresh.
     */
    public void deleteFromExecutableTaskCascade(long id) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            // The parent id is read before the row is deleted, since the parent manualTask row is
            // removed in the same transaction.
            Cursor cursor = db.query("executableTask", new String[]{"parentTaskId"}, "serverId=?", new String[]{String.valueOf(id)}, null, null, null);

            cursor.moveToFirst();
            int parentTaskId = cursor.getInt(0);
            cursor.close();

            deleteExecutableTemplateInstance(id, db);
            // Удаление записи из ExecutableTask
            db.delete("executableTask", "serverId=?", new String[]{String.valueOf(id)});
            // Удаление записи из ManualTask
            db.delete("manualTask", "serverId=?", new String[]{String.valueOf(parentTaskId)});

            db.setTransactionSuccessful();
            EventBus.getDefault().post(new TaskDbSyncCounts());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes the form instance linked to one executable task; a templateInstanceId of 0 means
     * none is linked.
     */
    private void deleteExecutableTemplateInstance(long id, SQLiteDatabase db) {
        try (Cursor executableTaskCursor = db.query("executableTask", new String[]{"templateInstanceId"}, "serverId = ?", new String[]{String.valueOf(id)}, null, null, null)) {
            // On a fresh cursor moveToNext lands on the first row, so an empty result skips the
            // loop.
            if (executableTaskCursor != null && executableTaskCursor.moveToNext()) {
                while (!executableTaskCursor.isAfterLast()) {
                    int formInstanceId = executableTaskCursor.getInt(executableTaskCursor.getColumnIndexOrThrow("templateInstanceId"));

                    if (formInstanceId != 0) {
                        deleteFormInstance(formInstanceId);
                    }

                    executableTaskCursor.moveToNext();
                }
            }
        }
    }

    /**
     * Deletes the form instances of every executable task under the given parent; ids of 0 are
     * skipped.
     */
    private void deleteTemplateInstance(long id, SQLiteDatabase db) {
        try (Cursor executableTaskCursor = db.query("executableTask", new String[]{"templateInstanceId"}, "parentTaskId = ?", new String[]{String.valueOf(id)}, null, null, null)) {
            if (executableTaskCursor != null && executableTaskCursor.moveToNext()) {
                while (!executableTaskCursor.isAfterLast()) {
                    int formInstanceId = executableTaskCursor.getInt(executableTaskCursor.getColumnIndexOrThrow("templateInstanceId"));

                    if (formInstanceId != 0) {
                        deleteFormInstance(formInstanceId);
                    }

                    executableTaskCursor.moveToNext();
                }
            }
        }
    }

    /**
     * Items without an exemplar template id are ignored; the list version does no such check.
     */
    public void updateSingleManualTaskExemplar(TaskListItem taskData) {
        if (taskData != null && taskData.getExemplarTaskTemplateId() != null) {
            List<TaskListItem> items = new ArrayList<>();
            items.add(taskData);
            updateManualTaskExemplars(items);
        }
    }

    public void updateManualTaskExemplars(List<TaskListItem> manualTaskExemplars) {
        SQLiteDatabase db = getWritableDatabase();

        if (manualTaskExemplars != null) {
            if (!manualTaskExemplars.isEmpty()) {
                for (TaskListItem item : manualTaskExemplars) {
                    // Each item first runs the manual task cascade delete, in its own committed
                    // transaction, before the exemplar upsert below starts a separate one.
                    deleteFromManualTaskCascade(item.getId().intValue());
                    try {
                        db.beginTransaction();
                        ContentValues values = new ContentValues();
                        values.put("templateTaskId", item.getExemplarTaskTemplateId());
                        values.put("serverId", item.getId());
                        values.put("version", item.getVersion());
                        values.put("grouped", item.getGrouped());
                        values.put("name", item.getName());
                        values.put("status", item.getStatus());
                        values.put("description", item.getDescription());
                        values.put("authorId", item.getAuthorId());
                        values.put("authorName", item.getAuthorName());
                        values.put("executorName", item.getExecutorName());
                        values.put("observerName", item.getObserverName());
                        values.put("escalation", item.getEscalation());
                        values.put("createDate", item.getCreateDate());
                        values.put("deadlineDate", item.getDeadlineDate());
                        values.put("closeDate", item.getCloseDate());
                        values.put("totalCount", item.getTotalCount());
                        values.put("closedCount", item.getClosedCount());
                        values.put("role", item.getUserRole());
                        values.put("attachmentsRequired", item.getAttachmentsRequired());
                        values.put("attachmentsCount", item.getAttachmentsCount());
                        values.put("taskType", item.getTaskType());

                        // Upsert by serverId: the insert runs only when no exemplar row matched,
                        // so a second call with the same id rewrites that row rather than adding
                        // another.
                        int rowsAffected = db.update("manualTaskExemplars", values, "serverId=?", new String[]{String.valueOf(item.getId())});
                        if (rowsAffected == 0) {
                            db.insert("manualTaskExemplars", null, values);
                        }
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
            }
        }
    }

    /**
     * Returns every stored exemplar's serverId and version; the list is empty, never null, when
     * the table has no rows.
     */
    public List<Version> getManualTaskExemplarVersions() {
        SQLiteDatabase db = getReadableDatabase();
        List<Version> result = new ArrayList<>();
        Version version;

        try (Cursor cursor = db.query("manualTaskExemplars", new String[]{"serverId", "version"}, null, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    version = new Version();
                    version.setId(cursor.getLong(0));
                    version.setVersion(cursor.getInt(1));
                    result.add(version);
                    cursor.moveToNext();
                }
            }
            return result;
        }
    }

    /**
     * Returns null when no exemplar has this serverId. Fields that are not read from the row are
     * passed as fixed null, 0, empty or false values.
     */
    public ManualTaskViewModel getManualTaskExemplarById(Long id) {
        String selection = "serverId=?";
        String[] selectionArgs = {String.valueOf(id)};

        try (Cursor cursor = getReadableDatabase().query("manualTaskExemplars", null, selection, selectionArgs, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                ManualTaskViewModel taskData = new ManualTaskViewModel(
                        cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("serverId")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("version")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("grouped")) > 0,
                        cursor.getString(cursor.getColumnIndexOrThrow("name")),
                        cursor.getString(cursor.getColumnIndexOrThrow("status")),
                        cursor.getString(cursor.getColumnIndexOrThrow("description")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("authorId")),
                        cursor.getString(cursor.getColumnIndexOrThrow("authorName")),
                        cursor.getString(cursor.getColumnIndexOrThrow("executorName")),
                        cursor.getString(cursor.getColumnIndexOrThrow("observerName")),
                        cursor.getString(cursor.getColumnIndexOrThrow("escalation")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("createDate")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("closeDate")),
                        null,
                        cursor.getLong(cursor.getColumnIndexOrThrow("deadlineDate")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("totalCount")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("closedCount")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("attachmentsRequired")) > 0,
                        cursor.getString(cursor.getColumnIndexOrThrow("role")),
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        0,
                        "",
                        "",
                        cursor.getString(cursor.getColumnIndexOrThrow("taskType")),
                        false,
                        0,
                        false,
                        cursor.getInt(cursor.getColumnIndexOrThrow("urgent")) > 0,
                        false,
                        false,
                        false,
                        cursor.getInt(cursor.getColumnIndexOrThrow("isGalleryProhibited")) > 0,
                        cursor.getInt(cursor.getColumnIndexOrThrow("deadlineByLocalTime")) > 0,
                        cursor.getInt(cursor.getColumnIndexOrThrow("overdue")) > 0,
                        cursor.getInt(cursor.getColumnIndexOrThrow("overdueResponseCount")),
                        cursor.getString(cursor.getColumnIndexOrThrow("level")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("childLinkedTaskId")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("isFinishedOffline")) > 0
                );
                // templateTaskId is not a constructor argument, so it is set after construction.
                taskData.setTemplateTaskId(cursor.getLong(cursor.getColumnIndexOrThrow("templateTaskId")));
                return taskData;
            }
            return null;
        }
    }

    /**
     * Deletes only the exemplar row; manualTask and executableTask rows are left untouched.
     */
    public void deleteFromManualTaskExemplarsCascade(long taskId) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            // Удаление записи из manualTaskExemplars
            db.delete("manualTaskExemplars", "serverId=?", new String[]{String.valueOf(taskId)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Synchronized so that two batches do not interleave, while each task still commits in its own
     * transaction.
     */
    public synchronized void updateExecutableTask(List<ExecutableTask> executableTasks, long parentTaskId, boolean isLast) {
        if (executableTasks != null && !executableTasks.isEmpty()) {
            for (ExecutableTask executableTask : executableTasks) {
                updateExecutableTaskSingle(executableTask, parentTaskId, isLast);
            }
        }
    }

    public void updateGoods(long parentTaskId, List<GoodWithLeftoverResponse> goods) {
        getGoodDao().insertAndUpdateAll(GoodWithLeftoverResponse.getGoodEntityList(parentTaskId, goods));
    }

    /**
     * Writes a task from the domain model into executableTask under the given parent, converting
     * the instant fields to epoch milliseconds.
     */
    public void updateTask(long parentTaskId, ru.privitro.wrs.manualTasks.domain.model.Task task) {
        int observerId = 0;
        String observerName = null;
        // Only the first observer is stored; with no observers the id stays 0 and the name null.
        if (!task.getObservers().isEmpty()) {
            observerId = task.getObservers().get(0).getObserverId();
            observerName = task.getObservers().get(0).getObserverName();
        }
        // Both permissions default to false when the task carries no permission block.
        boolean canReturnToExecution = false;
        boolean canClose = false;
        if (task.getRoutedTaskPermissions() != null) {
            canReturnToExecution = task.getRoutedTaskPermissions().getCanReturnToExecution();
            canClose = task.getRoutedTaskPermissions().getCanClose();
        }
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();

            ContentValues values = new ContentValues();
            values.put("parentTaskId", parentTaskId);
            values.put("serverId", task.getId());
            values.put("version", task.getVersion());
            values.put("status", task.getStatus());
            values.put("executorId", task.getExecutorId());
            values.put("executorName", task.getExecutorName());
            values.put("region", task.getRegion());
            values.put("division", task.getDivision());
            values.put("observerId", observerId);
            values.put("observerName", observerName);
            // Dates are put only when present, so an update leaves a stored date in place when the
            // incoming one is null.
            if (task.getStartDate() != null) {
                values.put("startDate", task.getStartDate().toEpochMilliseconds());
            }
            if (task.getCloseDate() != null) {
                values.put("closeDate", task.getCloseDate().toEpochMilliseconds());
            }
            if (task.getDeadlineDate() != null) {
                values.put("deadlineDate", task.getDeadlineDate().toEpochMilliseconds());
            }
            values.put("comment", task.getComment());
            values.put("overdue", task.isOverdue());
            // When the parent is a closed arbitrary photo report, attachmentsCount is left out and
            // the stored value survives the update; on insert it then stays unset.
            if (needUpdateAttachmentsCount(parentTaskId)) {
                values.put("attachmentsCount", task.getAttachmentsCount());
            }
            values.put("minAttachmentsCount", task.getMinAttachmentsCount());
            values.put("executorsCommentRequired", task.isExecutorsCommentRequired());
            values.put("canReturnToExecution", canReturnToExecution);
            values.put("canClose", canClose);
            values.put("templateInstanceId", task.getFormId());
            values.put("shopName", task.getShopName());
            values.put("shopId", task.getShopId());
            // Always true here, unlike updateExecutableTaskSingle, which takes the flag from the
            // caller.
            values.put("isLast", true);
            values.put("supervisorComment", task.getSupervisorComment());
            values.put("videoMonitoringAnswerId", task.getVideoMonitoringAnswerId());
            values.put("videoMonitoringAnswerName", task.getVideoMonitoringAnswerName());
            if (task.getFormResult() != null) {
                // Stored as text with a percent sign, e.g. a result of 85 becomes "85%".
                values.put("result", task.getFormResult() + "%");
            }

            // Upsert by serverId. Goods are written only on the insert branch, so they are stored
            // the first time a task is seen and not refreshed on later updates.
            int updatedRow = db.update("executableTask", values, "serverId=?", new String[]{String.valueOf(task.getId())});
            if (updatedRow == 0) {
                db.insert("executableTask", null, values);

                if (!task.getGoods().isEmpty()) {
                    updateTaskGoods(task.getGoods());
                }
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private void updateTaskGoods(List<TaskGoods> goods) {
        getGoodDao().insertAndUpdateAll(MappersKt.toGoodsDBO(goods));
    }

    /**
     * Writes one network task into executableTask; start and close dates are stored exactly as
     * received.
     */
    public void updateExecutableTaskSingle(ExecutableTask executableTask, long parentTaskId, boolean isLast) {
        Log.d("dhgh", "updateExecutableTaskSingle parentTaskId = " + parentTaskId + " task.getAttachmentsCount() = " + executableTask.getAttachmentsCount());
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();

            ContentValues values = new ContentValues();
            values.put("parentTaskId", parentTaskId);
            values.put("serverId", executableTask.getId());
            values.put("version", executableTask.getVersion());
            values.put("status", executableTask.getStatus());
            values.put("executorId", executableTask.getExecutorId());
            values.put("executorName", executableTask.getExecutorName());
            values.put("region", executableTask.getRegion());
            values.put("division", executableTask.getDivision());
            values.put("observerId", executableTask.getObserverId());
            values.put("observerName", executableTask.getObserverName());
            if (executableTask.getStartDate() != null) {
                values.put("startDate", executableTask.getStartDate());
            }
            if (executableTask.getCloseDate() != null) {
                values.put("closeDate", executableTask.getCloseDate());
            }
            values.put("comment", executableTask.getComment());
            // Overdue is put only when known, so a null keeps the stored flag on update.
            if (executableTask.getOverdue() != null) {
                values.put("overdue", executableTask.getOverdue());
            }
            if (needUpdateAttachmentsCount(parentTaskId)) {
                values.put("attachmentsCount", executableTask.getAttachmentsCount());
            }
            values.put("minAttachmentsCount", executableTask.getMinAttachmentsCount());
            values.put("executorsCommentRequired", executableTask.getExecutorsCommentRequired());
            values.put("canReturnToExecution", executableTask.getCanReturnToExecution());
            values.put("canClose", executableTask.getCanClose());
            values.put("templateInstanceId", executableTask.getFormId());
            values.put("shopName", executableTask.getShopName());
            values.put("shopId", executableTask.getShopId());
            values.put("isLast", isLast);
            values.put("supervisorComment", executableTask.getSupervisorComment());
            // Unlike the start and close dates, deadlineDate is always put, so a null here
            // overwrites a stored deadline.
            values.put("deadlineDate", executableTask.getDeadlineDate());
            values.put("videoMonitoringAnswerId", executableTask.getVideoMonitoringAnswerId());
            values.put("videoMonitoringAnswerName", executableTask.getVideoMonitoringAnswerName());
            if (executableTask.getFormResult() != null) {
                // Stored as text with a percent sign, e.g. 40 becomes "40%".
                values.put("result", executableTask.getFormResult() + "%");
            }

            // Same upsert as updateTask. Goods are written only when the row was newly inserted.
            int updatedRow = db.update("executableTask", values, "serverId=?", new String[]{String.valueOf(executableTask.getId())});
            if (updatedRow == 0) {
                db.insert("executableTask", null, values);

                if (executableTask.getGoods() != null) {
                    // The goods are keyed by this task's own server id, not by parentTaskId.
                    updateGoods(executableTask.getId().intValue(), executableTask.getGoods());
                }
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // The attachments count is kept as stored for closed arbitrary photo report tasks.
    private boolean needUpdateAttachmentsCount(long parentTaskId) {
        SQLiteDatabase db = getReadableDatabase();
        String taskType = null;
        String status = null;
        try (Cursor cursor = db.query("manualTask",
                new String[]{"taskType", "status"},
                "serverId = ?",
                new String[]{String.valueOf(parentTaskId)},
                null, null, null)) {

            if (cursor != null && cursor.moveToFirst()) {
                taskType = cursor.getString(0);
                status = cursor.getString(1);
            }
        }
        // A missing parent row leaves both values null, so the result is true and the count is
        // written.
        return !(Objects.equals(taskType, TaskTypeE.PHOTO_ARBITRARY_REPORT.toString())
                && Objects.equals(status, TaskState.CLOSED.getText()));
    }

    /**
     * Updates only startDate; a missing row changes nothing.
     */
    public void updateExecutableTaskStartDate(long id, long dateMilliseconds) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("startDate", dateMilliseconds);
        sqLiteDatabase.update("executableTask", values, "serverId = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Stores the flag that isTaskStartedOffline reads back.
     */
    public void updateExecutableTaskStartedOffline(long id, boolean startedOffline) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("startedOffline", startedOffline);
        sqLiteDatabase.update("executableTask", values, "serverId = ?", new String[]{String.valueOf(id)});
    }

    public boolean isTaskStartedOffline(long id) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        Cursor cursor = null;
        boolean isStartedOffline = false;

        try {
            cursor = sqLiteDatabase.query("executableTask",
                    new String[]{"startedOffline"},
                    "serverId = ?",
                    new String[]{String.valueOf(id)},
                    null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                // Only a stored 1 counts as started offline; any other value or a missing row
                // gives false.
                isStartedOffline = cursor.getInt(0) == 1;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return isStartedOffline;
    }

    public long getStartDateTimestamp(long id) {
        SQLiteDatabase db = getWritableDatabase();
        long systemTime = KotlinDateUtilKt.getLocalDateTimeInstance().toEpochMilliseconds();
        Cursor cursor = null;

        try {
            cursor = db.query("executableTask",
                    new String[]{"startDate"},
                    "serverId = ?",
                    new String[]{String.valueOf(id)},
                    null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                // A stored null start date, or no matching row, falls back to the current local
                // time taken on entry.
                return cursor.isNull(0) ? systemTime : cursor.getLong(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return systemTime;
    }

    /**
     * Updates only closeDate; a missing row changes nothing.
     */
    public void updateExecutableTaskStopDate(long id, long dateMilliseconds) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("closeDate", dateMilliseconds);
        sqLiteDatabase.update("executableTask", values, "serverId = ?", new String[]{String.valueOf(id)});
    }

    /**
     * At least one date must be non-null: SQLiteDatabase.update rejects an empty ContentValues
     * with IllegalArgumentException.
     */
    public void updateStartOrCloseDate(long id, Date startDate, Date stopDate) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues values = new ContentValues();
        if (startDate != null) {
            values.put("startDate", startDate.getTime());
        }
        if (stopDate != null) {
            values.put("closeDate", stopDate.getTime());
        }
        sqLiteDatabase.update("executableTask", values, "serverId = ?", new String[]{String.valueOf(id)});
    }

}
