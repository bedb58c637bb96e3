package ru.privitro.wrs.tasks;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

import ru.privitro.wrs.core.data.CoreTaskDB;
import ru.privitro.wrs.core.net.model.TaskListItem;
import ru.privitro.wrs.core.util.CommonUtilsKt;

@kotlin.Deprecated(message = "The class is too big and confusing, needs to be replaced with a modern library")
public class TaskDb extends CoreTaskDB {

    /**
     * Returns the first matching name, or an empty string, never null, when the task has no
     * template link.
     */
    public String getLinkedObjectsTemplateName(Long taskId) {
        try (Cursor cursor = getReadableDatabase().query("linkedObjects",
                new String[]{"name"}, "( taskId=? and type=? )",
                new String[]{String.valueOf(taskId), "TEMPLATE"}, null,
                null, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Log.e("DB TEMPLATE", String.valueOf(cursor.getString(0)));
                    return cursor.getString(0);
                }
            }
        }


        return "";
    }

    /**
     * Writes to the task table; updateManualTaskStatus below writes the manualTask table.
     */
    public void updateTaskStatus(long id, String status) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("status", status);

            db.update("task", values, "serverId =?", new String[]{String.valueOf(id)});
            // Without this call endTransaction rolls the update back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public TaskViewModel getTask(Long id) {
        try (Cursor cursor = getReadableDatabase()
                .query("manualTask", new String[]{"_id", "serverId", "status",
                        "version", "name", "description", "authorName",
                        "priority", "createdDate", "deadlineDate", "type", "executorComment", "executorId"}, "serverId=?",
                        new String[]{String.valueOf(id)}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                TaskViewModel task = new TaskViewModel(cursor.getLong(0),
                        cursor.getInt(1), cursor.getString(2),
                        cursor.getInt(3), cursor.getString(4),
                        cursor.getString(5), cursor.getString(6),
                        cursor.getString(8), cursor.getString(9),
                        cursor.getString(10), cursor.getString(11), cursor.getInt(12), cursor.getInt(cursor.getColumnIndexOrThrow("urgent")) > 0);
                // The pending flag covers both the status queue and the comment queue.
                boolean isStatusQueueExists = haveTaskQueuedUpdates(id) || haveTaskQueuedCommentUpdates(id);
                boolean hasQueue = haveTaskQueuedCommentUpdates(id);
                // An unsent comment from the queue replaces the stored executor comment, so the
                // screen shows the local edit.
                if (hasQueue) {
                    task.setExecutorComment(getCommentFromQueue(task.serverId));
                }
                task.setHasQueuedUpdates(isStatusQueueExists);
                return task;
            }
        }
        return null;
    }

    /**
     * Always inserts, so a task can have several queued status rows; getStatusFromQueue returns
     * only one of them.
     */
    public void putTaskStatusToQueue(long id, int version, String status) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();

            ContentValues values = new ContentValues();
            values.put("taskId", Long.valueOf(id));
            values.put("version", Integer.valueOf(version));
            values.put("value", status);

            db.insert("status_queue", (String) null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns null when nothing is queued for the task; haveTaskQueuedUpdates relies on that.
     */
    public String getStatusFromQueue(long taskId) {
        try (Cursor cursor = getReadableDatabase().query("status_queue",
                new String[]{"value"}, "taskId=?",
                new String[]{String.valueOf(taskId)}, null,
                null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }

    public boolean haveTaskQueuedUpdates(long id) {
        return getStatusFromQueue(id) != null;
    }

    /**
     * Removes every queued status row for the task.
     */
    public void deleteChangeStatusFromQueueByTaskId(long id) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        db.delete("status_queue", "taskId=?", new String[]{String.valueOf(id)});
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Removes a single queued status row by its own _id, leaving other rows of the same task.
     */
    public void deleteChangeStatusFromQueueById(long id) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        db.delete("status_queue", "_id=?", new String[]{String.valueOf(id)});
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public boolean hasTaskAnyUpdates(long id) {
        return haveTaskQueuedUpdates(id) || haveTaskQueuedCommentUpdates(id);
    }


    /**
     * At most one comment row is kept per task: an existing one is overwritten, otherwise a new
     * row is inserted. The check runs inside the transaction.
     */
    public void putTaskCommentToQueue(long id, int version, String comment) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("taskId", Long.valueOf(id));
            values.put("version", Integer.valueOf(version));
            values.put("comment", comment);
            if (haveTaskQueuedCommentUpdates(id)) {
                db.update("comments_queue", values, "taskId=?", new String[]{String.valueOf(id)});
            } else {
                db.insert("comments_queue", (String) null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns null when no comment is queued; haveTaskQueuedCommentUpdates relies on that.
     */
    public String getCommentFromQueue(long id) {
        try (Cursor cursor = getReadableDatabase().query(
                "comments_queue",
                new String[]{"comment"}, "taskId=?",
                new String[]{String.valueOf(id)}, null,
                null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }

    public boolean haveTaskQueuedCommentUpdates(long id) {
        return getCommentFromQueue(id) != null;
    }

    public void deleteChangeCommentFromQueueByTaskId(long id) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        db.delete("comments_queue", "taskId=?", new String[]{String.valueOf(id)});
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * When the server already reports the queued status, the queued change has taken effect and is
     * dropped. Otherwise only the version of the queued rows is refreshed, and the queued status
     * value is kept.
     */
    public void updateQueuedTaskStatusIfExists(long id, int version, String status) {
        String queuedStatus = getStatusFromQueue(id);
        if (queuedStatus == null) {
            return;
        }
        if (queuedStatus.equals(status)) {
            deleteChangeStatusFromQueueByTaskId(id);
            return;
        }
        SQLiteDatabase db = getReadableDatabase();
        try {
            db.beginTransaction();

            ContentValues values = new ContentValues();
            values.put("version", Integer.valueOf(version));

            db.update("status_queue", values, "taskId =? ", new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * A photo is queued once per task, keyed by local path; a repeated path is ignored. The number
     * goes into the version column and exemplarId into ownerId.
     */
    public void putPhotoToQueue(long taskId, long checklistId, long questionId, String photo, int number, long exemplarId) {
        if (getTaskQueuedPhotos(taskId).contains(photo)) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("taskId", Long.valueOf(taskId));
            values.put("checklistId", Long.valueOf(checklistId));
            values.put("questionId", Long.valueOf(questionId));
            values.put("localPath", photo);
            values.put("version", Integer.valueOf(number));
            values.put("ownerId", Long.valueOf(exemplarId));

            db.insert("queuedPhotos", null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns an empty list when the task has no queued photos.
     */
    public ArrayList<String> getTaskQueuedPhotos(long id) {
        ArrayList<String> photos = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("queuedPhotos", new String[]{"localPath"}, "taskId=? ", new String[]{String.valueOf(id)}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    photos.add(cursor.getString(0));
                    cursor.moveToNext();
                }
            }
        }
        return photos;
    }


    /**
     * Returns an open cursor over all columns; the caller owns it and must close it.
     */
    public Cursor getAllAttachedPhotos(long taskId) {
        return getReadableDatabase().query("attachments", null, "taskId=?", new String[]{String.valueOf(taskId)}, null, null, null);
    }

    public void updateChildLinkManualTask(long taskId, long childTaskId) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("childLinkedTaskId", Long.valueOf(childTaskId));
        db.update("manualTask", values, "serverId = ?", new String[]{String.valueOf(taskId)});
    }

    /**
     * A null item is ignored; otherwise it goes through the same path as a list of one.
     */
    public void updateSingleManualTask(TaskListItem taskListItem) {
        if (taskListItem == null) {
            return;
        }
        List<TaskListItem> list = new ArrayList<>();
        list.add(taskListItem);
        updateManualTasks(list);
    }

    /**
     * Runs outside an explicit transaction, as a single update.
     */
    public void updateManualTaskStatus(long id, String status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        getWritableDatabase().update("manualTask", values, "serverId=?", new String[]{String.valueOf(id)});
    }

    /**
     * Each task is written in its own transaction, so a failure part-way through keeps the tasks
     * already stored. Tasks with an exemplar template, unless cleaning or viewed in the executor
     * role, go through updateSingleManualTaskExemplar instead of this upsert.
     */
    public void updateManualTasks(List<TaskListItem> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        SQLiteDatabase db = getWritableDatabase();
        for (TaskListItem task : list) {
            if (task.getExemplarTaskTemplateId() != null && !task.isCleaning() && !TextUtils.equals(task.getUserRole(), "executor")) {
                updateSingleManualTaskExemplar(task);
            } else {
                try {
                    db.beginTransaction();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("serverId", task.getId());
                    contentValues.put("version", task.getVersion());
                    contentValues.put("grouped", task.getGrouped());
                    contentValues.put("name", task.getName());
                    contentValues.put("status", task.getStatus());
                    contentValues.put("description", task.getDescription());
                    contentValues.put("authorId", task.getAuthorId());
                    contentValues.put("authorName", task.getAuthorName());
                    contentValues.put("executorName", task.getExecutorName());
                    contentValues.put("observerName", task.getObserverName());
                    contentValues.put("escalation", task.getEscalation());
                    contentValues.put("createDate", task.getCreateDate());
                    contentValues.put("deadlineDate", task.getDeadlineDate());
                    contentValues.put("closeDate", task.getCloseDate());
                    contentValues.put("totalCount", task.getTotalCount());
                    contentValues.put("closedCount", task.getClosedCount());
                    contentValues.put("role", task.getUserRole());
                    contentValues.put("attachmentsRequired", task.getAttachmentsRequired());
                    contentValues.put("attachmentsCount", task.getAttachmentsCount());
                    contentValues.put("taskType", task.getTaskType());
                    contentValues.put("periodic", task.getPeriodic());
                    contentValues.put("urgent", task.getUrgent());
                    contentValues.put("templateInstanceId", task.getFormId());
                    contentValues.put("isGalleryProhibited", task.isGalleryProhibited());
                    contentValues.put("level", task.getLevel());
                    contentValues.put("deadlineByLocalTime", task.getDeadlineByLocalTime());
                    contentValues.put("overdue", task.getOverdue());
                    contentValues.put("overdueResponseCount", Integer.valueOf(task.getOverdueResponseCount()));
                    contentValues.put("videoMonitoringEventTypeId", task.getVideoMonitoringEventTypeId());
                    // Link ids are written only when present, so a missing link in the payload
                    // never clears one stored earlier, e.g. by updateChildLinkManualTask.
                    if (task.getParentTaskId() != null) {
                        contentValues.put("parentLinkedTaskId", task.getParentTaskId());
                    }
                    if (task.getChildTaskId() != null) {
                        contentValues.put("childLinkedTaskId", task.getChildTaskId());
                    }
                    if (task.getWasClosedBySystem() != null) {
                        // A task closed by the system has its local instance deleted before the
                        // row is rewritten.
                        if (task.getWasClosedBySystem()) {
                            deleteInstanceByTaskId(task.getId().intValue());
                        }
                        contentValues.put("wasClosedBySystem", task.getWasClosedBySystem());
                    }

                    if (task.getPeriodic() != null && task.getPeriodic() && task.getPeriodicTaskSchedule() != null) {
                        // The schedule is parsed and re-serialised as JSON; a malformed string
                        // throws, endTransaction rolls back this task's write and the remaining
                        // tasks in the list are skipped.
                        JSONObject schedule = new JSONObject(task.getPeriodicTaskSchedule());
                        contentValues.put("periodicTaskSchedule", schedule.toString());
                        if (task.getCloseDate() != null) {
                            contentValues.put("closeDate", task.getCloseDate());
                        }
                    }

                    // Upsert by serverId: update first and insert only when no row matched, so a
                    // task already stored keeps its local _id.
                    int updated = db.update("manualTask", contentValues,
                            "serverId=?", new String[]{String.valueOf(task.getId())});
                    if (updated == 0) {
                        db.insert("manualTask", null, contentValues);
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
        }
    }

    public void setManualTaskAttachmentsCount(long taskId) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("attachmentsCount", 4);
            db.update("manualTask", values, "serverId=?", new String[]{String.valueOf(taskId)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Finishing offline also marks the task CLOSED; clearing the flag leaves the status as it is.
     */
    public void setManualTaskFinishedOffline(long taskId, boolean isFinishedOffline) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            ContentValues values = new ContentValues();
            if (isFinishedOffline) {
                values.put("isFinishedOffline", 1);
                values.put("status", TaskState.CLOSED.getText());
            } else {
                values.put("isFinishedOffline", 0);
            }
            db.update("manualTask", values, "serverId=?", new String[]{String.valueOf(taskId)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Any error is recorded and the ids collected so far are returned, possibly an empty list.
     */
    public List<Long> getOfflineClosedArbitraryPhotoTasks() {
        SQLiteDatabase db = getReadableDatabase();
        List<Long> offlineClosedTaskIds = new ArrayList<>();
        try {
            String query = "SELECT serverId FROM manualTask WHERE taskType = 'PHOTO_ARBITRARY_REPORT' AND isFinishedOffline = 1";
            try (Cursor cursor = db.rawQuery(query, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        offlineClosedTaskIds.add(cursor.getLong(cursor.getColumnIndexOrThrow("serverId")));
                    } while (cursor.moveToNext());
                }
            }
        } catch (Throwable e) {
            CommonUtilsKt.recordException(e);
        }
        return offlineClosedTaskIds;
    }

    /**
     * Returns 1 when the view has no row for this serverId.
     */
    public long getChildTaskIdByServerId(long serverId) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = null;
        try {
            String sql = "SELECT childTaskId FROM manualWithExecutableTasksView WHERE serverId = ?";
            cursor = db.rawQuery(sql, new String[]{String.valueOf(serverId)});
            if (cursor != null && cursor.moveToFirst()) {
                long childTaskId = cursor.getLong(cursor.getColumnIndexOrThrow("childTaskId"));
                return childTaskId;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 1L;
    }

    /**
     * Sets the count on the executable task; setManualTaskAttachmentsCount writes the manualTask
     * table.
     */
    public void setExecutableTaskAttachmentsCount(long taskId, int mCount) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("attachmentsCount", mCount);
            db.update("executableTask", values, "serverId=?", new String[]{String.valueOf(taskId)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public int getAllNotClosedManualTasksCount(boolean routed) {
        //@formatter:off
        String query =
                "SELECT mt.*, et.serverId as childTaskId, et.status as childStatus, cts.type as statusType," +
                        " CASE WHEN" +
                        " (lower(mt.role) = 'executor' AND cts.type = 1) THEN 'CLOSED'" +
                        " WHEN" +
                        " (lower(mt.role) = 'executor' AND cts.type = 0) THEN 'IN_PROGRESS'" +
                        " WHEN" +
                        " (lower(mt.role) = 'executor' AND cts.type is null) THEN et.status" +
                        " ELSE" +
                        " mt.status" +
                        " END as aggregateStatus" +
                        " FROM " + "manualTask" + " mt" +
                        " LEFT OUTER JOIN " + "executableTask" + " et on et.parentTaskId = mt.serverId AND lower(mt.role) is 'executor'" +
                        " LEFT OUTER JOIN " + "childTaskStatuses" + " cts on cts.childId = et.serverId AND lower(mt.role) is 'executor'" +
                        " WHERE aggregateStatus is not 'CLOSED' " +
                        (routed ? "AND mt.taskType is 'ROUTED' " : "AND mt.taskType is not 'ROUTED' ");
        //@formatter:on


        SQLiteDatabase db = getReadableDatabase();
        int count = 0;
        try (Cursor cursor = db.rawQuery(query, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Returns the number of rows, or 0 when nothing matches.
                count = cursor.getCount();

            }
        }

        return count;

    }

    @NonNull
    public List<Long> getNotClosedManualTaskServerIds() {
        SQLiteDatabase db = getReadableDatabase();
        // Uses the stored manual status only, not the child-derived status. Rows with a NULL
        // status are left out because != yields NULL.
        String query = "SELECT serverId FROM " + "manualTask" + " WHERE status != 'CLOSED' AND lower(role) = 'executor'";

        List<Long> serverIds = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(query, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    serverIds.add(cursor.getLong(cursor.getColumnIndexOrThrow("serverId")));
                } while (cursor.moveToNext());
            }
        } catch (Throwable e) {
            CommonUtilsKt.recordException(e);
        }

        return serverIds;
    }
}
