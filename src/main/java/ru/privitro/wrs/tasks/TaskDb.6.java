package ru.privitro.wrs.tasks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import ru.privitro.wrs.core.data.CoreTaskDB;
import ru.privitro.wrs.core.net.model.Version;
import ru.privitro.wrs.data.ManualWithExecutableTasksViewInfo;
import ru.privitro.wrs.manualTasks.ManualTaskViewModel;
import ru.privitro.wrs.manualTasks.TaskTypeE;
import ru.privitro.wrs.manualTasks.data.local.TaskUpdateInfoDBO;

@kotlin.Deprecated(
    message = "The class is too big and confusing, needs to be replaced with a modern library"
)
public class TaskDb extends CoreTaskDB {

    /**
     * Reads the first view row matching both the task server id and the child task id. Returns
     * null when nothing matches or reading fails.
     */
    @Nullable
    public TaskUpdateInfoDBO getTaskUpdateInfo(long taskId, long childId) {
        String tableName = "manualWithExecutableTasksView";
        String whereClause = "serverId = ? and childTaskId = ?";
        String[] whereArgs = new String[2];
        // Because the ids are passed as arguments rather than put into the query text,
        // String.valueOf cannot change the query's structure.
        whereArgs[0] = String.valueOf(taskId);
        whereArgs[1] = String.valueOf(childId);

        SQLiteDatabase readableDatabase = getReadableDatabase();
        // Only the first matching row is read; try-with-resources closes the cursor on every path.
        try (Cursor cursor = readableDatabase.query(tableName, null, whereClause, whereArgs, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Unlike the other nullable columns here, a null shopId becomes 0 instead of null.
                Long shopId = cursor.isNull(cursor.getColumnIndexOrThrow("shopId"))
                    ? 0L
                    : Long.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("shopId")));
                Integer childVersion = cursor.isNull(cursor.getColumnIndexOrThrow("childVersion"))
                    ? null
                    : Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("childVersion")));
                Integer childAttsCount = cursor.isNull(cursor.getColumnIndexOrThrow("childAttsCount"))
                    ? null
                    : Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("childAttsCount")));
                Integer queuedAttsCount = cursor.isNull(cursor.getColumnIndexOrThrow("queuedAttsCount"))
                    ? null
                    : Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("queuedAttsCount")));
                Integer minAttsCount = cursor.isNull(cursor.getColumnIndexOrThrow("minAttsCount"))
                    ? null
                    : Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("minAttsCount")));
                Long videoMonitoringAnswerId = cursor.isNull(cursor.getColumnIndexOrThrow("videoMonitoringAnswerId"))
                    ? null
                    : Long.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("videoMonitoringAnswerId")));
                Long templateId = cursor.isNull(cursor.getColumnIndexOrThrow("templateInstanceId"))
                    ? null
                    : Long.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("templateInstanceId")));
                Long childTemplateId = cursor.isNull(cursor.getColumnIndexOrThrow("childTemplateInstanceId"))
                    ? null
                    : Long.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("childTemplateInstanceId")));
                Long taskName = shopId;
                String shopName = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                String exCommentRequired = cursor.getString(cursor.getColumnIndexOrThrow("childComment"));
                String videoMonitoringAnswerName = cursor.getString(cursor.getColumnIndexOrThrow("taskType"));
                Boolean childCommentRequired = Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("exCommentRequired")))
                    > Integer.valueOf(0);
                String childTemplateName = cursor.getString(cursor.getColumnIndexOrThrow("videoMonitoringAnswerName"));
                long childTemplateInstanceId = cursor.getLong(cursor.getColumnIndexOrThrow("childTemplateInstanceId"));
                // Asks whether the child form instance is waiting in the update queue, so this
                // makes a second database lookup while the cursor is still open.
                boolean collectedLogs = isFormInstanceInUpdatingQueue(childTemplateInstanceId);
                return new TaskUpdateInfoDBO(taskName, childVersion, shopName, exCommentRequired, videoMonitoringAnswerName, childCommentRequired, childAttsCount, queuedAttsCount, minAttsCount, videoMonitoringAnswerId, childTemplateName, templateId, childTemplateId, collectedLogs);
            }

            return null;
        } catch (Exception e) {
            // Any failure, including a column missing from the view via getColumnIndexOrThrow, is
            // reported as null, the same as when no row matches.
            return null;
        }
    }

    /**
     * Reads the joined manual and executable view row for one task and child pair. Returns null
     * when no row matches; unlike getTaskUpdateInfo it catches nothing, so a missing column
     * throws.
     */
    public ManualWithExecutableTasksViewInfo getManualWithExecutableTasksViewInfo(Long id, Long childId) {
        String tableName = "manualWithExecutableTasksView";
        String whereClause = "serverId = ? and childTaskId = ?";
        String[] whereArgs = new String[2];
        // A null id or childId becomes the string "null" here.
        whereArgs[0] = String.valueOf(id);
        whereArgs[1] = String.valueOf(childId);

        try (Cursor cursor = getReadableDatabase().query(tableName, null, whereClause, whereArgs, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return new ManualWithExecutableTasksViewInfo(cursor.getLong(cursor.getColumnIndexOrThrow("_id")), cursor.getInt(cursor.getColumnIndexOrThrow("version")), cursor.getInt(cursor.getColumnIndexOrThrow("urgent")) > Integer.valueOf(0), cursor.getString(cursor.getColumnIndexOrThrow("status")), cursor.getString(cursor.getColumnIndexOrThrow("childStatus")), cursor.getString(cursor.getColumnIndexOrThrow("aggregateStatus")), cursor.getString(cursor.getColumnIndexOrThrow("name")), cursor.getLong(cursor.getColumnIndexOrThrow("shopId")), cursor.getString(cursor.getColumnIndexOrThrow("shopName")), cursor.getLong(cursor.getColumnIndexOrThrow("childDeadlineDate")), cursor.getInt(cursor.getColumnIndexOrThrow("deadlineByLocalTime")) > Integer.valueOf(0), cursor.getString(cursor.getColumnIndexOrThrow("authorName")), cursor.getLong(cursor.getColumnIndexOrThrow("createDate")), cursor.getString(cursor.getColumnIndexOrThrow("taskType")), cursor.getInt(cursor.getColumnIndexOrThrow("exCommentRequired")) > Integer.valueOf(0), cursor.getInt(cursor.getColumnIndexOrThrow("childVersion")), cursor.getString(cursor.getColumnIndexOrThrow("childComment")), cursor.getInt(cursor.getColumnIndexOrThrow("attachmentsCount")), cursor.getInt(cursor.getColumnIndexOrThrow("queuedAttsCount")), cursor.getInt(cursor.getColumnIndexOrThrow("minAttsCount")), this.isFormInstanceInUpdatingQueue(cursor.getLong(cursor.getColumnIndexOrThrow("childTemplateInstanceId"))), cursor.getString(cursor.getColumnIndexOrThrow("role")), cursor.getLong(cursor.getColumnIndexOrThrow("closeDate")), cursor.getLong(cursor.getColumnIndexOrThrow("childTemplateInstanceId")), cursor.getString(cursor.getColumnIndexOrThrow("description")), cursor.getInt(cursor.getColumnIndexOrThrow("childAttsCount")), cursor.getString(cursor.getColumnIndexOrThrow("executorName")), cursor.getLong(cursor.getColumnIndexOrThrow("templateInstanceId")), cursor.getLong(cursor.getColumnIndexOrThrow("videoMonitoringEventTypeId")), cursor.getLong(cursor.getColumnIndexOrThrow("videoMonitoringAnswerId")), cursor.getString(cursor.getColumnIndexOrThrow("videoMonitoringAnswerName")), cursor.getString(cursor.getColumnIndexOrThrow("supervisorComment")), cursor.getInt(cursor.getColumnIndexOrThrow("isFinishedOffline")) > Integer.valueOf(0));
            }

            return null;
        }
    }

    /**
     * Builds the view model for one manual task paired with one child executable task, including
     * its resolved template form. Returns null when no row matches.
     */
    public ManualTaskViewModel getManualWithExecutableTaskById(Long serverId, Long childTaskId) {
        String tableName = "manualWithExecutableTasksView";
        String whereClause = "serverId = ? and childTaskId = ?";
        String[] whereArgs = new String[2];
        whereArgs[0] = String.valueOf(serverId);
        whereArgs[1] = String.valueOf(childTaskId);

        try (Cursor cursor = getReadableDatabase().query(tableName, null, whereClause, whereArgs, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                ManualTaskViewModel task = new ManualTaskViewModel(cursor.getLong(cursor.getColumnIndexOrThrow("_id")), cursor.getInt(cursor.getColumnIndexOrThrow("serverId")), cursor.getInt(cursor.getColumnIndexOrThrow("version")), cursor.getInt(cursor.getColumnIndexOrThrow("grouped")) > Integer.valueOf(0), cursor.getString(cursor.getColumnIndexOrThrow("name")), cursor.getString(cursor.getColumnIndexOrThrow("status")), cursor.getString(cursor.getColumnIndexOrThrow("description")), cursor.getInt(cursor.getColumnIndexOrThrow("authorId")), cursor.getString(cursor.getColumnIndexOrThrow("authorName")), cursor.getString(cursor.getColumnIndexOrThrow("executorName")), cursor.getString(cursor.getColumnIndexOrThrow("observerName")), cursor.getString(cursor.getColumnIndexOrThrow("escalation")), cursor.getLong(cursor.getColumnIndexOrThrow("createDate")), cursor.getLong(cursor.getColumnIndexOrThrow("closeDate")), cursor.getLong(cursor.getColumnIndexOrThrow("childCloseDate")), cursor.getLong(cursor.getColumnIndexOrThrow("deadlineDate")), cursor.getInt(cursor.getColumnIndexOrThrow("totalCount")), cursor.getInt(cursor.getColumnIndexOrThrow("closedCount")), cursor.getInt(cursor.getColumnIndexOrThrow("attachmentsRequired")) > Integer.valueOf(0), cursor.getString(cursor.getColumnIndexOrThrow("role")), cursor.getLong(cursor.getColumnIndexOrThrow("childTaskId")), cursor.getInt(cursor.getColumnIndexOrThrow("childVersion")), cursor.getString(cursor.getColumnIndexOrThrow("childComment")), cursor.getString(cursor.getColumnIndexOrThrow("childStatus")), cursor.getInt(cursor.getColumnIndexOrThrow("childOverdue")) > Integer.valueOf(0), cursor.getLong(cursor.getColumnIndexOrThrow("childDeadlineDate")), cursor.getString(cursor.getColumnIndexOrThrow("aggregateStatus")), null, 0, "", "", cursor.getString(cursor.getColumnIndexOrThrow("taskType")), Boolean.FALSE, 0, Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("periodic"))) > Integer.valueOf(0), Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("urgent"))) > Integer.valueOf(0), false, false, false, Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("isGalleryProhibited"))) > Integer.valueOf(0), cursor.getInt(cursor.getColumnIndexOrThrow("deadlineByLocalTime")) > Integer.valueOf(0), cursor.getInt(cursor.getColumnIndexOrThrow("overdue")) > Integer.valueOf(0), cursor.getInt(cursor.getColumnIndexOrThrow("overdueResponseCount")), cursor.getString(cursor.getColumnIndexOrThrow("level")), cursor.getLong(cursor.getColumnIndexOrThrow("childLinkedTaskId")), cursor.getInt(cursor.getColumnIndexOrThrow("isFinishedOffline")) > Integer.valueOf(0));
                // These setters fill fields the constructor does not take; the template form below
                // is resolved from the ids set here, so they must run first.
                task.setTemplateId(cursor.getInt(cursor.getColumnIndexOrThrow("templateInstanceId")));
                task.setChildTemplateId(cursor.getInt(cursor.getColumnIndexOrThrow("childTemplateInstanceId")));
                task.setQueuedAttsCount(cursor.getInt(cursor.getColumnIndexOrThrow("queuedAttsCount")));
                task.setTaskTypeE(cursor.getString(cursor.getColumnIndexOrThrow("taskType")));
                task.setShopName(cursor.getString(cursor.getColumnIndexOrThrow("shopName")));
                task.setShopId(cursor.getLong(cursor.getColumnIndexOrThrow("shopId")));
                // A child template id of 0 means the child has none, so the parent template is
                // used, e.g. child 0 and parent 42 load form 42, while child 7 and parent 42 load
                // form 7.
                int formId = task.getChildTemplateId() != 0 ? task.getChildTemplateId() : task.getTemplateId();
                task.setTemplateForm(this.getTemplateForm(formId));
                // The row counts as a child task exactly when parentLinkedTaskId is non-null,
                // whatever its value.
                task.setChildTask(!cursor.isNull(cursor.getColumnIndexOrThrow("parentLinkedTaskId")));
                return task;
            }

            return null;
        }
    }

    /**
     * Loads a manual task by server id from the base table. There is no child row here, so every
     * child-related constructor argument is passed as null.
     */
    public ManualTaskViewModel getManualTaskById(Long id) {
        String tableName = "manualTask";
        String whereClause = "serverId=?";
        String[] whereArgs = new String[]{String.valueOf(id)};

        try (Cursor cursor = getReadableDatabase().query(tableName, null, whereClause, whereArgs, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                ManualTaskViewModel task = new ManualTaskViewModel(cursor.getLong(cursor.getColumnIndexOrThrow("_id")), cursor.getInt(cursor.getColumnIndexOrThrow("serverId")), cursor.getInt(cursor.getColumnIndexOrThrow("version")), cursor.getInt(cursor.getColumnIndexOrThrow("grouped")) > Integer.valueOf(0), cursor.getString(cursor.getColumnIndexOrThrow("name")), cursor.getString(cursor.getColumnIndexOrThrow("status")), cursor.getString(cursor.getColumnIndexOrThrow("description")), cursor.getInt(cursor.getColumnIndexOrThrow("authorId")), cursor.getString(cursor.getColumnIndexOrThrow("authorName")), cursor.getString(cursor.getColumnIndexOrThrow("executorName")), cursor.getString(cursor.getColumnIndexOrThrow("observerName")), cursor.getString(cursor.getColumnIndexOrThrow("escalation")), cursor.getLong(cursor.getColumnIndexOrThrow("createDate")), cursor.getLong(cursor.getColumnIndexOrThrow("closeDate")), null, cursor.getLong(cursor.getColumnIndexOrThrow("deadlineDate")), cursor.getInt(cursor.getColumnIndexOrThrow("totalCount")), cursor.getInt(cursor.getColumnIndexOrThrow("closedCount")), cursor.getInt(cursor.getColumnIndexOrThrow("attachmentsRequired")) > Integer.valueOf(0), cursor.getString(cursor.getColumnIndexOrThrow("role")), null, null, null, null, null, null, null, null, cursor.getInt(cursor.getColumnIndexOrThrow("attachmentsCount")), "", "", cursor.getString(cursor.getColumnIndexOrThrow("taskType")), Boolean.FALSE, 0, Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("periodic"))) > Integer.valueOf(0), Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("periodic"))) > Integer.valueOf(0), false, false, false, Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("isGalleryProhibited"))) > Integer.valueOf(0), cursor.getInt(cursor.getColumnIndexOrThrow("deadlineByLocalTime")) > Integer.valueOf(0), cursor.getInt(cursor.getColumnIndexOrThrow("overdue")) > Integer.valueOf(0), cursor.getInt(cursor.getColumnIndexOrThrow("overdueResponseCount")), cursor.getString(cursor.getColumnIndexOrThrow("level")), cursor.getLong(cursor.getColumnIndexOrThrow("childLinkedTaskId")), cursor.getInt(cursor.getColumnIndexOrThrow("isFinishedOffline")) > Integer.valueOf(0));
                // The schedule and close date are only set for periodic tasks, and only when
                // present: an empty schedule or a close date of 0 or less leaves the existing
                // values alone.
                if (cursor.getInt(cursor.getColumnIndexOrThrow("periodic")) > 0) {
                    String intervalPeriodic = cursor.getString(cursor.getColumnIndexOrThrow("periodicTaskSchedule"));
                    if (!TextUtils.isEmpty(intervalPeriodic)) {
                        task.setPeriodicTaskSchedule(intervalPeriodic);
                    }

                    long closeDate = cursor.getLong(cursor.getColumnIndexOrThrow("closeDate"));
                    if (closeDate > 0L) {
                        task.setPeriodicTaskCloseDate(cursor.getLong(cursor.getColumnIndexOrThrow("closeDate")));
                    }
                }

                return task;
            } else {
                return null;
            }
        }
    }

    /**
     * Returns the parsed type of a manual task, or null when no task has this server id.
     */
    public TaskTypeE getManualTaskType(Long id) {
        String tableName = "manualTask";
        String[] columns = new String[]{"serverId", "taskType"};
        String whereClause = "serverId=?";
        String[] whereArgs = new String[]{String.valueOf(id)};

        try (Cursor cursor = getReadableDatabase().query(tableName, columns, whereClause, whereArgs, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Index 1 is the position of taskType in the columns array above, so reordering
                // that array changes which value is parsed.
                return TaskTypeE.fromString(cursor.getString(1));
            } else {
                return null;
            }
        }
    }

    /**
     * Lists server id, version and overdue flag for every manual task. The result is empty, never
     * null, when the table is empty or the query yields no cursor.
     */
    public List<Version> getManualTaskVersions() {
        SQLiteDatabase db = this.getReadableDatabase();
        List<Version> versions = new ArrayList();
        String tableName = "manualTask";
        String[] columns = new String[]{"serverId", "version", "overdue"};
        Cursor cursor = db.query(tableName, columns, null, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    while(true) {
                        if (cursor.isAfterLast()) {
                            break;
                        }

                        Version version = new Version();
                        // Indexes 0, 1 and 2 follow the order of the columns array.
                        version.setId(cursor.getLong(0));
                        version.setVersion(cursor.getInt(1));
                        // Any stored value above 0 counts as overdue.
                        version.setOverdue(cursor.getInt(2) > 0);
                        versions.add(version);
                        cursor.moveToNext();
                    }
                }
            } catch (Throwable e) {
                // The cursor is closed on failure too; a failure from close is attached as
                // suppressed so the first error is the one rethrown.
                try {
                    cursor.close();
                } catch (Throwable e1) {
                    e.addSuppressed(e1);
                }

                throw e;
            }

            cursor.close();
        }

        return versions;
    }

    /**
     * Same as getManualTaskVersions, but for the executableTask table.
     */
    public List<Version> getExecutableTasksVersions() {
        SQLiteDatabase db = this.getReadableDatabase();
        List<Version> versions = new ArrayList();
        String tableName = "executableTask";
        String[] columns = new String[]{"serverId", "version", "overdue"};
        Cursor cursor = db.query(tableName, columns, null, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    while(true) {
                        if (cursor.isAfterLast()) {
                            break;
                        }

                        Version version = new Version();
                        version.setId(cursor.getLong(0));
                        version.setVersion(cursor.getInt(1));
                        version.setOverdue(cursor.getInt(2) > 0);
                        versions.add(version);
                        cursor.moveToNext();
                    }
                }
            } catch (Throwable e) {
                try {
                    cursor.close();
                } catch (Throwable e1) {
                    e.addSuppressed(e1);
                }

                throw e;
            }

            cursor.close();
        }

        return versions;
    }
}
