package ru.privitro.wrs.tasks;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.Nullable;

import ru.privitro.wrs.core.data.CoreTaskDB;
import ru.privitro.wrs.core.net.model.ExecutableTask;
import ru.privitro.wrs.core.net.model.TaskUpdateBody;
import ru.privitro.wrs.core.net.model.Version;
import ru.privitro.wrs.core.net.model.tasks.TaskTemplate;
import ru.privitro.wrs.manualTasks.TaskTypeE;
import ru.privitro.wrs.tasks.mappers.TaskTemplateMapper;
import ru.privitro.wrs.util.Logger;

@kotlin.Deprecated(message = "The class is too big and confusing, needs to be replaced with a modern library")
public class TaskDb extends CoreTaskDB {

    /**
     * Column names and DDL for the status queue table. The key column reuses BaseColumns._ID, so
     * it is named "_id" like the other tables here.
     */
    private static class StatusQueueT {
        public static final String _id = BaseFormsFields._ID;
        public static final String statusQueueTable = "status_queue";
        public static final String taskId = "taskId";
        public static final String version = "version";
        public static final String value = "value";
        /**
         * Declared type "string" has no TEXT keyword, so SQLite gives these columns numeric
         * affinity. Numeric-looking text may be stored as a number. The same applies to every
         * "string" column in this file.
         */
        public static final String sqlCreateStatusQueue = "create table " + statusQueueTable
                + " (" + _id + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + taskId + " integer, " + version + " integer, " + value + " string )";
        public static final String sqlDropStatusQueue = "drop table if exists " + statusQueueTable;
    }

    private static class CommentsQueueT {
        public static final String _id = BaseFormsFields._ID;
        public static final String commentsQueueTable = "comments_queue";
        public static final String taskId = "taskId";
        public static final String version = "version";
        public static final String comment = "comment";
        public static final String sqlCreateCommentsQueue = "create table " + commentsQueueTable
                + " (" + _id + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + taskId + " integer, " + version + " integer, " + comment + " string )";
        public static final String sqlDropCommentsQueue = "drop table if exists " + commentsQueueTable;
    }

    private static final class TaskT {
        public static final String _id = BaseFormsFields._ID;
        public static final String taskTable = "task";
        public static final String serverId = "serverId";
        public static final String status = "status";
        public static final String version = "version";
        public static final String name = "name";
        public static final String description = "description";
        public static final String authorId = "authorId";
        public static final String authorName = "authorName";
        public static final String priority = "priority";
        public static final String createdDate = "createdDate";
        public static final String deadlineDate = "deadlineDate";
        public static final String type = "type";
        public static final String executorComment = "executorComment";
        public static final String executorId = "executorId";
        /**
         * Task table DDL. createdDate and deadlineDate are declared as "string", not as a date
         * type.
         */
        public static final String sqlCreateTask = "create table " + taskTable
                + " (" + _id + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + serverId + " integer, " + status + " string, "
                + version + " integer, " + name + " string, "
                + description + " string, " + authorId + " integer, "
                + authorName + " string, " + priority + " integer, "
                + createdDate + " string, " + deadlineDate + " string, "
                + type + " string, " + executorComment + " string, "
                + executorId + " integer )";
        public static final String sqlDropTasks = "drop table if exists " + taskTable;
    }

    /**
     * This is the only table holder here that is public. Its column names can be used outside this
     * class.
     */
    public static class AttachmentsT {
        public static final String _id = BaseFormsFields._ID;
        public static final String attachmentsTable = "attachments";
        public static final String taskId = "taskId";
        public static final String ownerId = "ownerId";
        public static final String type = "type";
        public static final String value = "value";
        public static final String localPath = "localPath";
        public static final String sqlCreateAttachments = "create table " + attachmentsTable
                + " (" + _id + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + ownerId + " integer,"
                + taskId + " integer, " + type + " string, "
                + value + " string, " + localPath + " string )";
        public static final String sqlDropAttachments = "drop table if exists " + attachmentsTable;
    }

    private static class CoordinatesT {
        public static final String _id = BaseFormsFields._ID;
        public static final String coordinatesTable = "coordinates";
        public static final String taskId = "taskId";
        public static final String lat = "lat";
        public static final String lon = "lon";
        public static final String sqlCreateCoordinates = "create table " + coordinatesTable
                + " (" + _id + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + taskId + " integer, " + lat + " real, "
                + lon + " real )";
        public static final String sqlDropCoordinates = "drop table if exists " + coordinatesTable;
    }

    private static class LinkedObjectsT {
        public static final String _id = BaseFormsFields._ID;
        public static final String linkedObjectsTable = "linkedObjects";
        public static final String linkobjId = "linkobjId";
        public static final String taskId = "taskId";
        public static final String type = "type";
        public static final String name = "name";
        public static final String sqlCreateLinkedObjects = "create table " + linkedObjectsTable
                + " (" + _id + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + linkobjId + " integer, " + taskId + " integer, "
                + type + " string, " + name + " string )";
        public static final String sqlDropLinkedObjects = "drop table if exists " + linkedObjectsTable;
    }

    /**
     * The shared base for form field holders. Extending BaseColumns gives every implementor _ID
     * ("_id") and _COUNT as well as name and orderNum.
     */
    interface BaseFormsFields extends BaseColumns {
        String name = "name";
        String orderNum = "orderNum";
    }

    public static final class PointsFormsFields implements BaseFormsFields {
        public static final String visibility = "visibility";
        public static final String templateFormId = "templateFormId";
        public static final String parentId = "parentId";
    }

    public static final class QuestionsFormsFields implements BaseFormsFields {
        public static final String pointFormId = "pointFormId";
        public static final String uiType = "uiType";
        public static final String value = "value";
        public static final String expression = "expression";
        public static final String visibility = "visibility";
        public static final String required = "required";
        public static final String autocalculated = "autocalculated";
        public static final String valueMin = "valueMin";
        public static final String valueMax = "valueMax";
    }

    public static final class AnswersFormFields implements BaseFormsFields {
        public static final String questionFormId = "questionFormId";
        public static final String value = "value";
        public static final String templateInstanceId = "templateInstanceId";
        public static final String resolution = "resolution";
    }

    public static final class GroupFormFields implements BaseFormsFields {
        public static final String templateFormId = "templateFormId";
    }

    public static final class TemplatesFormsFields implements BaseFormsFields {
        public static final String enabled = "enabled";
    }

    public static final class TemplatesInstanceFormFields implements BaseFormsFields {
        public static final String templateId = "templateId";
        public static final String isActual = "isActual";
        public static final String lastChangeIntegrationFileDate = "lastChangeIntegrationFileDate";
        public static final String checkIntegrationFileDate = "checkIntegrationFileDate";
    }

    /**
     * This extends BaseColumns directly, so it has _ID but not name or orderNum.
     */
    public static final class TemplatesInstanceFormQueueFields implements BaseColumns {
        public static final String taskId = "taskId";
        public static final String state = "state";
    }

    /**
     * Upserts a template by its id. If no row matches, longForQuery throws a subclass of
     * SQLException. That is caught, so templateId stays 0 and the template is inserted. A stored
     * id of 0 is also treated as "not found" and goes to insert.
     */
    public void insertTaskTemplate(TaskTemplate pTemplate) {
        SQLiteDatabase db = getWritableDatabase();
        long templateId = 0;
        try {
            templateId = DatabaseUtils.longForQuery(db, "select id from taskTemplate where id = ? ", new String[]{String.valueOf(pTemplate.getId())});
        } catch (SQLException e) {
            Logger.l("template not found");
        }
        ContentValues cv = TaskTemplateMapper.getContentValues(pTemplate);
        if (templateId != 0) {
            db.update("taskTemplate", cv, "id = ?", new String[]{String.valueOf(templateId)});
        } else {
            db.insert("taskTemplate", null, cv);
        }
    }


    /**
     * Returns only rows with active = 1. Returns an empty list, never null, when none match.
     */
    public List<TaskTemplate> getTaskTemplates() {
        SQLiteDatabase database = getReadableDatabase();
        List<TaskTemplate> templates = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.query("taskTemplate", null, "active = 1", null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    templates.add(TaskTemplateMapper.getTemplate(cursor));
                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return templates;
    }

    /**
     * Queues one attachment path for a child task. An empty path returns false before any write,
     * and a null path throws. insert returns -1 on failure, so the result is true only when a row
     * was created.
     */
    public synchronized boolean addChildAttachToQueue(String attachmentsPath, long value, int type, boolean fileTemp) {
        SQLiteDatabase db = getWritableDatabase();
        long attachId = 0;
        if (attachmentsPath.isEmpty()) return false;
        try {
            db.beginTransaction();
            ContentValues cv = new ContentValues();
            cv.put("childId", value);
            cv.put("path", attachmentsPath);
            cv.put("type", type);
            cv.put("isTempFile", fileTemp);
            attachId = db.insert("childTaskAtts", null, cv);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return attachId > 0;
    }

    /**
     * Returns a cursor already on its first row, or null when the table is empty. The caller owns
     * a non-null cursor and must close it.
     */
    public Cursor getAllQueuedExecutorAttachments() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query("childTaskAtts", null, null, null, null, null, null);
        if (cursor != null) {
            if (!cursor.moveToFirst()) {
                cursor.close();
                cursor = null;
            }
        }
        return cursor;
    }

    /**
     * Same contract as getAllQueuedExecutorAttachments: positioned on the first row or null. The
     * caller closes it.
     */
    public Cursor getQueuedExecutorAttachmentsByChildTaskId(long childId) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(
                "childTaskAtts",
                null,
                "childId=?",
                new String[]{String.valueOf(childId)},
                null,
                null,
                null
        );
        if (cursor != null) {
            if (!cursor.moveToFirst()) {
                cursor.close();
                cursor = null;
            }
        }
        return cursor;
    }

    /**
     * Looks up one queued attachment by its own row _id, not by childId. Returns null when absent.
     */
    public Cursor getQueuedExecutorAttachmentByLocalId(long id) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(
                "childTaskAtts",
                null,
                "_id=?",
                new String[]{String.valueOf(id)},
                null,
                null,
                null
        );
        if (cursor != null) {
            if (!cursor.moveToFirst()) {
                cursor.close();
                cursor = null;
            }
        }
        return cursor;
    }

    /**
     * Deletes by row _id, the value that getQueuedExecutorAttachmentByLocalId takes, not by child
     * task id.
     */
    public synchronized void removeChildAttachFromQueue(long id) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            db.delete(
                    "childTaskAtts",
                    "_id=?",
                    new String[]{String.valueOf(id)}
            );
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Keeps at most one queued comment per childId, and the latest call wins. Existing rows are
     * updated first and a row is inserted only when none matched. update returns a row count and
     * insert returns a row id or -1, so "> 0" means success in both cases.
     */
    public synchronized boolean addChildCommentToQueue(
            long childId, int version, String comment
    ) {
        SQLiteDatabase db = getWritableDatabase();
        long id = 0;
        try {
            db.beginTransaction();
            ContentValues cv = new ContentValues();
            cv.put("childId", childId);
            cv.put("version", version);
            cv.put("comment", comment);

            id = db.update(
                    "childTaskComments",
                    cv, "childId=?",
                    new String[]{String.valueOf(childId)}
            );
            if (id == 0) {
                id = db.insert("childTaskComments", null, cv);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return id > 0;
    }

    /**
     * Returns every queued comment as update bodies. The list is empty, never null, when the queue
     * is empty.
     */
    public ArrayList<TaskUpdateBody> getAllQueuedExecutorComments() {
        ArrayList<TaskUpdateBody> comments = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        try (Cursor cursor = db.query(
                "childTaskComments",
                null, null, null, null, null, null)) {
            if (cursor != null) {
                if (!cursor.moveToFirst()) {
                    return comments;
                }
            }
            if (cursor != null) {
                while (!cursor.isAfterLast()) {
                    TaskUpdateBody comment = new TaskUpdateBody();
                    comment.setComment(cursor.getString(cursor.getColumnIndexOrThrow("comment")));
                    comment.setVersion(cursor.getInt(cursor.getColumnIndexOrThrow("version")));
                    comment.setChildTaskId(cursor.getLong(cursor.getColumnIndexOrThrow("childId")));
                    comments.add(comment);
                    cursor.moveToNext();
                }
            }
        }
        return comments;
    }

    /**
     * Only comments whose childId matches an executableTask serverId are returned. Comments queued
     * for a child with no executableTask row are left out. parentTaskId is a long, so the
     * concatenated SQL holds only digits.
     */
    public ArrayList<TaskUpdateBody> getQueuedExecutorCommentsByParentTaskId(long parentTaskId) {
        ArrayList<TaskUpdateBody> comments = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        try (Cursor cursor = db.rawQuery(
                "SELECT * FROM executableTask et " +
                        "JOIN childTaskComments ctc " +
                        "on et.serverId = " +
                        "ctc.childId " +
                        " WHERE parentTaskId =  " + parentTaskId, null)) {
            if (cursor != null) {
                if (!cursor.moveToFirst()) {
                    return comments;
                }
            }
            if (cursor != null) {
                while (!cursor.isAfterLast()) {
                    TaskUpdateBody comment = new TaskUpdateBody();
                    comment.setComment(cursor.getString(cursor.getColumnIndexOrThrow("comment")));
                    comment.setVersion(cursor.getInt(cursor.getColumnIndexOrThrow("version")));
                    comment.setChildTaskId(cursor.getLong(cursor.getColumnIndexOrThrow("childId")));
                    comments.add(comment);
                    cursor.moveToNext();
                }
            }
        }
        return comments;
    }

    /**
     * The argument is a child task id matched against childId. It removes that child's queued
     * comment.
     */
    public synchronized void removeChildCommentFromQueue(long id) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            db.delete(
                    "childTaskComments",
                    "childId=?",
                    new String[]{String.valueOf(id)}
            );
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * For ROUTED parents the status is queued for every child of the parent, and the version
     * argument is ignored. Each child's stored version is used instead, and this branch always
     * returns true. Otherwise one row per childId is upserted, as in addChildCommentToQueue.
     */
    public synchronized boolean addChildStatusToQueue(long childId, long parentId, int version, int type) {
        if (getManualTaskType(parentId) == TaskTypeE.ROUTED) {
            addChildrenStatusToQueue(childId, parentId, type);
            return true;
        } else {
            SQLiteDatabase db = getWritableDatabase();
            long id = 0;
            try {
                db.beginTransaction();
                ContentValues cv = new ContentValues();
                cv.put("childId", childId);
                cv.put("parentId", parentId);
                cv.put("version", version);
                cv.put("type", type);
                id = db.update("childTaskStatuses", cv, "childId=?",
                        new String[]{String.valueOf(childId)});
                if (id == 0) {
                    id = db.insert("childTaskStatuses", null, cv);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return id > 0;
        }
    }

    /**
     * Does nothing when no executableTask has this templateInstanceId. Otherwise it upserts the
     * status row for that task and then records the current time via updateStartOrCloseDate. These
     * writes do not run in a transaction and this method is not synchronized.
     */
    public void addExecutableTaskToQueueByFormId(long formId, int status) {
        Pair<Long, ExecutableTask> item = getExecutableTaskByFormId(formId);
        if (item != null) {
            if (item.getFirst() != null) {
                SQLiteDatabase db = getWritableDatabase();
                ExecutableTask executableTask = item.getSecond();
                ContentValues cv = new ContentValues();
                cv.put("childId", executableTask.getId());
                cv.put("version", executableTask.getVersion());
                cv.put("parentId", item.getFirst());
                cv.put("type", status);
                long result = db.update("childTaskStatuses", cv,
                        "childId = ?",
                        new String[]{String.valueOf(executableTask.getId())});
                if (result == 0) {
                    db.insert("childTaskStatuses", null, cv);
                }
                updateStartOrCloseDate(executableTask.getId(), new Date(), null);
            }
        }
    }

    /**
     * Returns (parentTaskId, task) for the first matching row only, or null when none matches. The
     * task carries only id and version.
     */
    public Pair<Long, ExecutableTask> getExecutableTaskByFormId(long formId) {
        SQLiteDatabase db = getReadableDatabase();
        Pair<Long, ExecutableTask> result = null;
        try (Cursor cursor = db.query("executableTask",
                new String[]{"serverId",
                        "parentTaskId",
                        "version"},
                "templateInstanceId = ?",
                new String[]{String.valueOf(formId)}, null, null, null)) {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    ExecutableTask task = new ExecutableTask();
                    task.setId(cursor.getInt(cursor.getColumnIndexOrThrow("serverId")));
                    task.setVersion(cursor.getInt(cursor.getColumnIndexOrThrow("version")));
                    Long item = cursor.getLong(cursor.getColumnIndexOrThrow("parentTaskId"));
                    result = new Pair<>(item, task);
                }
            }
        } catch (SQLException e) {
            Logger.l("executable task not found");
        }
        return result;
    }

    /**
     * Returns null when no row has this serverId. Any integer other than 1 in
     * executorsCommentRequired reads as false.
     */
    public ExecutableTask getExecutableTaskByServerId(long serverId) {
        SQLiteDatabase db = getReadableDatabase();
        ExecutableTask result = null;
        try (Cursor cursor = db.query("executableTask",
                null,
                "serverId = ?",
                new String[]{String.valueOf(serverId)}, null, null, null)) {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    ExecutableTask task = new ExecutableTask();
                    task.setId(cursor.getInt(cursor.getColumnIndexOrThrow("serverId")));
                    task.setStatus(cursor.getString(cursor.getColumnIndexOrThrow("status")));
                    task.setVersion(cursor.getInt(cursor.getColumnIndexOrThrow("version")));
                    task.setComment(cursor.getString(cursor.getColumnIndexOrThrow("comment")));
                    task.setExecutorsCommentRequired(cursor.getInt(cursor.getColumnIndexOrThrow("executorsCommentRequired")) == 1);
                    task.setMinAttachmentsCount(cursor.getInt(cursor.getColumnIndexOrThrow("minAttachmentsCount")));
                    task.setAttachmentsCount(cursor.getInt(cursor.getColumnIndexOrThrow("attachmentsCount")));
                    result = task;
                }
            }
        } catch (SQLException e) {
            Logger.l("executable task not found");
        }
        return result;
    }

    /**
     * Upserts one status row per child of parentId. Each child gets its own transaction, so a
     * failure partway leaves the earlier children queued. When the parent has no children, nothing
     * is written.
     */
    public synchronized void addChildrenStatusToQueue(long childId, long parentId, int status) {
        SQLiteDatabase db = getWritableDatabase();
        ArrayList<Version> children = getChildTaskVersionsByParentId(parentId);
        long id = 0;
        for (Version child : children
        ) {
            try {
                db.beginTransaction();
                ContentValues cv = new ContentValues();
                cv.put("childId", child.getId());
                cv.put("version", child.getVersion());
                cv.put("parentId", parentId);
                cv.put("type", status);
                // 2 marks the child that was edited originally, 1 the ones updated along with it
                cv.put("originallyEdited", childId == child.getId() ? 2 : 1);
                // As in the other upserts, one status row is kept per childId.
                id = db.update("childTaskStatuses", cv, "childId=?",
                        new String[]{String.valueOf(child.getId())});
                if (id == 0) {
                    db.insert("childTaskStatuses", null, cv);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * Joins each queued status with its executableTask. The task comment is exposed as
     * childComment, next to startDate and closeDate. Queued statuses with no matching task row are
     * left out. The cursor is on its first row, or null when empty, and the caller closes it.
     */
    public Cursor allQueuedExecutorStatusesWithComments() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("" +
                "SELECT qct.*, et.comment as childComment, et.startDate as startDate, et.closeDate as closeDate " +
                "FROM childTaskStatuses qct " +
                "JOIN executableTask et " +
                "on et.serverId = qct.childId", null);
        if (cursor != null) {
            if (!cursor.moveToFirst()) {
                cursor.close();
                cursor = null;
            }
        }
        return cursor;
    }

    /**
     * Same as allQueuedExecutorStatusesWithComments, but limited to one parent and without
     * startDate or closeDate. parentTaskId is a long, so the concatenated SQL holds only digits.
     */
    public Cursor allQueuedExecutorStatusesWithCommentsByParentTaskId(long parentTaskId) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("" +
                "SELECT qct.*, et.comment as childComment " +
                "FROM childTaskStatuses qct " +
                "JOIN executableTask et " +
                "on et.serverId = " +
                "qct.childId" +
                " WHERE qct.parentId = " + String.valueOf(parentTaskId), null
        );
        if (cursor != null) {
            if (!cursor.moveToFirst()) {
                cursor.close();
                cursor = null;
            }
        }
        return cursor;
    }

    /**
     * Returns true only when a queued status row for this childId existed and was deleted.
     */
    public synchronized boolean removeChildStatusFromQueue(long childId) {
        SQLiteDatabase db = getWritableDatabase();
        int result = 0;
        try {
            db.beginTransaction();
            result = db.delete(
                    "childTaskStatuses",
                    "childId=?",
                    new String[]{String.valueOf(childId)}
            );
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return result > 0;
    }

    /**
     * The id is a child task id. It changes only the version of an already queued status and does
     * nothing when none is queued.
     */
    public void updateQueuedStatusVersion(long id, int version) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            ContentValues cv = new ContentValues();
            cv.put("version", version);
            db.update(
                    "childTaskStatuses",
                    cv,
                    "childId=?",
                    new String[]{String.valueOf(id)}
            );
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Updates the executableTask row with this serverId. A null comment stores SQL NULL.
     */
    public void updateCommentForExecutableTask(long id, @Nullable String comment) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            ContentValues cv = new ContentValues();
            cv.put("comment", comment);
            db.update(
                    "executableTask",
                    cv,
                    "serverId=?",
                    new String[]{String.valueOf(id)}
            );
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
