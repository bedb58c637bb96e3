package ru.privitro.wrs.tasks;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import ru.privitro.wrs.core.data.CoreTaskDB;
import ru.privitro.wrs.core.model.task.GoodEntity;
import ru.privitro.wrs.core.net.model.Attachments;
import ru.privitro.wrs.core.net.model.Coordinates;
import ru.privitro.wrs.core.net.model.LinkedObjects;
import ru.privitro.wrs.util.Logger;

/**
 * Stores tasks with their attachments, linked objects and coordinates in SQLite, and holds the
 * schema steps 27 to 33.
 */
@kotlin.Deprecated(message = "The class is too big and confusing, needs to be replaced with a modern library")
public class TaskDb extends CoreTaskDB {

    /**
     * Each upgrade step calls the next one, so entering at any step applies every later step in
     * order.
     */
    private void upgrade27(SQLiteDatabase db) {
        // A failure in any statement is logged, the rest of this block is skipped, and upgrade28
        // still runs.
        try {
            String QUERY_ALTER_MANUAL_TABLE_LEVEL_COLUMN = "alter table manualTask add column level String";
            db.execSQL(QUERY_ALTER_MANUAL_TABLE_LEVEL_COLUMN);
            Log.d("DBUPD", "Table altered");
            // Runs after the ALTER, so manualTask is left empty with the new level column.
            final String QUERY_DELETE_MANUAL_TABLE = "delete from manualTask";
            db.execSQL(QUERY_DELETE_MANUAL_TABLE);
            Log.d("DBUPD", "Table cleared");
            final String QUERY_DROP_VIEW = "drop view if exists manualWithExecutableTasksView";
            db.execSQL(QUERY_DROP_VIEW);
            // Recreated after the drop above, because CREATE VIEW IF NOT EXISTS would otherwise
            // keep the old definition. The first branch covers every role except executor and
            // yields one row per parent. It groups by mt.serverId, so count(cta.path) and
            // sum(et.overdue) span all children: three children with overdue 1, 0, 1 give
            // overdueSum 2. A null role also lands here, because null IS NOT 'executor' is true.
            // The second branch yields one row per child. aggregateStatus becomes CLOSED for type
            // 1 and IN_PROGRESS for type 0, the child status when there is no status row, and
            // otherwise the parent status. UNION drops the duplicate rows that the attachment join
            // produces.
            db.execSQL("CREATE VIEW IF NOT EXISTS manualWithExecutableTasksView AS SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount, count(cta.path) as queuedAttsCount, et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, mt.status as aggregateStatus, sum(et.overdue) as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName FROM manualTask mt LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId WHERE lower(mt.role) is not 'executor' GROUP BY mt.serverId  UNION SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount,  (select count(path) from childTaskAtts where childId = et.serverId) as queuedAttsCount, et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, CASE WHEN (cts.type = 1) THEN 'CLOSED' WHEN (cts.type = 0) THEN 'IN_PROGRESS' WHEN (cts.type is null) THEN et.status ELSE mt.status END as aggregateStatus, et.overdue as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName FROM manualTask mt LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId WHERE lower(mt.role) is 'executor' ");
            Log.d("DBUPD", "View recreated");
        } catch (SQLException e) {
            Logger.l(e);
        }
        upgrade28(db);
    }

    /**
     * Creates the table from GoodEntity.sqlCreateTable. An SQLException is logged and the chain
     * goes on.
     */
    private void upgrade28(SQLiteDatabase db) {
        try {
            db.execSQL(GoodEntity.sqlCreateTable);
        } catch (SQLException e) {
            Logger.l(e);
        }
        upgrade29(db);
    }

    /**
     * Переделка логики просроченных заданий
     */
    private void upgrade29(SQLiteDatabase db) {
        // All five ALTERs share one try. If one fails, the ones after it are not run, but
        // upgrade30 still is.
        try {
            db.execSQL("alter table manualTask add column deadlineByLocalTime integer");
            db.execSQL("alter table manualTask add column overdue integer default 0");
            db.execSQL("alter table manualTask add column overdueResponseCount integer default 0");
            db.execSQL("alter table executableTask add column deadlineByLocalTime integer");
            db.execSQL("alter table executableTask add column deadlineDate integer");
        } catch (SQLException e) {
            Logger.l(e);
        }
        upgrade30(db);
    }

    private void upgrade30(SQLiteDatabase db) {
        try {
            final String QUERY_DROP_VIEW = "drop view if exists manualWithExecutableTasksView";
            db.execSQL(QUERY_DROP_VIEW);
            // Same definition as in upgrade27. Each later step drops and rebuilds it again, so the
            // last rebuild in the chain is the one that stays.
            db.execSQL("CREATE VIEW IF NOT EXISTS manualWithExecutableTasksView AS SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount, count(cta.path) as queuedAttsCount, et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, mt.status as aggregateStatus, sum(et.overdue) as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName FROM manualTask mt LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId WHERE lower(mt.role) is not 'executor' GROUP BY mt.serverId  UNION SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount,  (select count(path) from childTaskAtts where childId = et.serverId) as queuedAttsCount, et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, CASE WHEN (cts.type = 1) THEN 'CLOSED' WHEN (cts.type = 0) THEN 'IN_PROGRESS' WHEN (cts.type is null) THEN et.status ELSE mt.status END as aggregateStatus, et.overdue as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName FROM manualTask mt LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId WHERE lower(mt.role) is 'executor' ");

        } catch (SQLException e) {
            Logger.l(e);
        }
        upgrade31(db);
    }

    private void upgrade31(SQLiteDatabase db) {
        try {
            // Both task tables are emptied before the new columns are added. Child rows are
            // deleted before parent rows.
            db.execSQL("delete from executableTask");
            db.execSQL("delete from manualTask");
            db.execSQL("alter table manualTask add column videoMonitoringEventTypeId integer");
            db.execSQL("alter table executableTask add column videoMonitoringAnswerId integer");
            db.execSQL("alter table executableTask add column videoMonitoringAnswerName text");
            final String QUERY_DROP_VIEW = "drop view if exists manualWithExecutableTasksView";
            db.execSQL(QUERY_DROP_VIEW);
            db.execSQL("CREATE VIEW IF NOT EXISTS manualWithExecutableTasksView AS SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount, count(cta.path) as queuedAttsCount, et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, mt.status as aggregateStatus, sum(et.overdue) as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName FROM manualTask mt LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId WHERE lower(mt.role) is not 'executor' GROUP BY mt.serverId  UNION SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount,  (select count(path) from childTaskAtts where childId = et.serverId) as queuedAttsCount, et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, CASE WHEN (cts.type = 1) THEN 'CLOSED' WHEN (cts.type = 0) THEN 'IN_PROGRESS' WHEN (cts.type is null) THEN et.status ELSE mt.status END as aggregateStatus, et.overdue as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName FROM manualTask mt LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId WHERE lower(mt.role) is 'executor' ");

        } catch (SQLException e) {
            Logger.l(e);
        }
        upgrade32(db);
    }

    /**
     * Unlike the earlier steps, this one and upgrade33 do not catch SQLException. A failing
     * statement, such as a column that already exists, stops the chain here.
     */
    private void upgrade32(SQLiteDatabase db) {
        // SQLite requires a non-null default when adding a NOT NULL column, so DEFAULT 0 cannot be
        // dropped here.
        db.execSQL("ALTER TABLE executableTask ADD COLUMN startedOffline INTEGER NOT NULL DEFAULT 0");
        upgrade33(db);
    }

    private void upgrade33(SQLiteDatabase db) {
        // Existing rows read 0 for the new column. Unlike startedOffline, it is nullable.
        db.execSQL("ALTER TABLE manualTask ADD COLUMN isFinishedOffline INTEGER DEFAULT 0");

        // The view is rebuilt after the ALTER, matching each earlier step that changed the task
        // tables.
        db.execSQL("drop view if exists manualWithExecutableTasksView");
        db.execSQL("CREATE VIEW IF NOT EXISTS manualWithExecutableTasksView AS SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount, count(cta.path) as queuedAttsCount, et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, mt.status as aggregateStatus, sum(et.overdue) as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName FROM manualTask mt LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId WHERE lower(mt.role) is not 'executor' GROUP BY mt.serverId  UNION SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount,  (select count(path) from childTaskAtts where childId = et.serverId) as queuedAttsCount, et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, CASE WHEN (cts.type = 1) THEN 'CLOSED' WHEN (cts.type = 0) THEN 'IN_PROGRESS' WHEN (cts.type is null) THEN et.status ELSE mt.status END as aggregateStatus, et.overdue as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName FROM manualTask mt LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId WHERE lower(mt.role) is 'executor' ");
    }

    /**
     * Skips the insert when an attachment with the same taskId and value exists. No localPath is
     * stored here.
     */
    public void insertTaskAttachment(Attachments a, long taskId) {
        if (isTaskAttachmentExists(taskId, a.getValue())) return;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("taskId", taskId);
        values.put("ownerId", a.getOwnerId());
        values.put("type", a.getType());
        values.put("value", a.getValue());


        db.insert("attachments", null, values);

    }

    /**
     * True when at least one row has this taskId and value. A successful moveToFirst already
     * implies a count above zero.
     */
    public boolean isTaskAttachmentExists(long taskId, String value) {
        SQLiteDatabase db = this.getReadableDatabase();
        try (Cursor cursor = db.query("attachments", new String[]{"_id"}, "( taskId=? and value=? )", new String[]{String.valueOf(taskId), value}, null, null, null)) {
            if (cursor.moveToFirst()) {
                if (cursor.getCount() > 0)
                    return true;
                else
                    return false;
            } else
                return false;
        }

    }

    /**
     * Работа с вложениями
     */

    public void insertTaskAttachmentFull(Attachments a, long taskId, String localPath) {
        if (isTaskAttachmentExists(taskId, a.getValue())) return;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("taskId", taskId);
        values.put("ownerId", a.getOwnerId());
        values.put("type", a.getType());
        values.put("value", a.getValue());
        values.put("localPath", localPath);

        db.insert("attachments", null, values);
    }

    /**
     * Despite the parameter name, rows are matched on the attachments _id column, not on ownerId.
     * Returns a cursor already on its first row, which the caller must close, or null when nothing
     * matches.
     */
    public Cursor getAttachmentsUrls(long ownerId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;

        cursor = db.query("attachments", new String[]{"localPath", "value", "ownerId"}, "_id = ?",
                new String[]{String.valueOf(ownerId)}, null, null, null);

        if (cursor != null) {
            if (!cursor.moveToFirst()) {
                cursor.close();
                return null;
            } else {
                return cursor;
            }
        }
        return null;
    }

    /**
     * A single delete by _id inside its own transaction. An unknown id deletes nothing.
     */
    public void deleteAttachmentById(long attId) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.beginTransaction();
            db.delete("attachments", "_id=?", new String[]{String.valueOf(attId)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }


    /**
     * Upserts by serverId: it updates first and inserts only if no row matched. Returns true only
     * when an existing row was updated, so a fresh insert returns false.
     */
    public boolean updateTask(ru.privitro.wrs.core.net.model.Task task) {
        SQLiteDatabase db = this.getWritableDatabase();
        int res;


        try {
            db.beginTransaction();

            ContentValues values = new ContentValues();
            values.put("serverId", task.getId());
            values.put("status", task.getStatus());
            values.put("version", task.getVersion());
            values.put("name", task.getName());
            values.put("description", task.getDescription());
            values.put("authorId", task.getAuthorId());
            values.put("authorName", task.getAuthorName());
            values.put("priority", task.getPriority());
            values.put("createdDate", task.getCreatedDate());
            values.put("deadlineDate", task.getDeadlineDate());
            values.put("type", task.getType());
            values.put("executorComment", task.getExecutorComment());
            values.put("executorId", task.getExecutorId());

            // updating row
            res = db.update("task", values,
                    "serverId=?",
                    new String[]{String.valueOf(task.getId())});
            if (res == 0) {
                db.insert("task", null, values);
            }

            //add linkedObjects
            if (task.getLinkedObjects() != null) {//delete old entries
                db.delete("linkedObjects", "taskId=?", new String[]{String.valueOf(task.getId())});

                for (LinkedObjects lo : task.getLinkedObjects()) {
                    values = new ContentValues();
                    values.put("taskId", task.getId());
                    values.put("type", lo.getType());
                    values.put("name", lo.getName());
                    values.put("linkobjId", lo.getId());
                    db.insert("linkedObjects", null, values);
                }
            }
            //add coordinates
            if (task.getCoordinates() != null) {//delete old entries
                db.delete("coordinates", "taskId=?", new String[]{String.valueOf(task.getId())});

                for (Coordinates c : task.getCoordinates()) {
                    values = new ContentValues();
                    values.put("taskId", task.getId());
                    values.put("lat", c.getLat());
                    values.put("lon", c.getLon());

                    db.insert("coordinates", null, values);
                }
            }

            //add attachments
            if (task.getAttachments() != null) {
                for (Attachments a : task.getAttachments()) {
                    // Uses getWritableDatabase, which returns the same connection, so these
                    // inserts are part of this transaction.
                    insertTaskAttachment(a, task.getId());
                }
            }
            db.setTransactionSuccessful();
        } finally {
            // Without setTransactionSuccessful, for example when an insert throws, every change in
            // this method is rolled back.
            db.endTransaction();
        }

        return res > 0;

    }

    /**
     * Only the task row is deleted inside the transaction. Its linked objects, coordinates and
     * attachments are kept. The two queue deletions below run after the commit, outside it.
     */
    public void deleteTaskById(long taskId) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.beginTransaction();
            db.delete("task", "serverId=?", new String[]{String.valueOf(taskId)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        deleteChangeCommentFromQueueByTaskId(taskId);
        deleteChangeStatusFromQueueById(taskId);
    }

    /**
     * Returns linkobjId from the first CHECKLIST row for the task, or -1 if there is none. Without
     * ORDER BY, which row comes first is not fixed when several match.
     */
    public long getLinkedObjectsChecklistId(Long id) {
        SQLiteDatabase db = this.getReadableDatabase();
        try (Cursor cursor = db.query("linkedObjects", new String[]{"linkobjId"},
                "( taskId=? and type=? )", new String[]{String.valueOf(id), "CHECKLIST"}, null, null, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Log.e("DB CHECKLIST", String.valueOf(cursor.getLong(0)));
                    return cursor.getLong(0);
                }
            }
        }
        return -1;

    }

    /**
     * Same as getLinkedObjectsChecklistId, but for QUESTION entries. Returns -1 when none exist.
     */
    public long getLinkedObjectsQuestionId(Long taskId) {
        SQLiteDatabase db = this.getReadableDatabase();
        try (Cursor cursor = db.query("linkedObjects", new String[]{"linkobjId"},
                "( taskId=? and type=? )", new String[]{String.valueOf(taskId), "QUESTION"}, null, null, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Log.e("DB QUESTION", String.valueOf(cursor.getLong(0)));
                    return cursor.getLong(0);
                }
            }
        }
        return -1;

    }


}
