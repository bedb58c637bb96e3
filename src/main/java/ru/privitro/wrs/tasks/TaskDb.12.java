package ru.privitro.wrs.tasks;

import android.provider.BaseColumns;

import ru.privitro.wrs.core.data.CoreTaskDB;

/**
 * Holds table and column names with the SQL that creates and drops each table; the literal
 * strings, not the constant names, are what live in the database file.
 */
@kotlin.Deprecated(message = "The class is too big and confusing, needs to be replaced with a modern library")
public class TaskDb extends CoreTaskDB {


    /**
     * Private, so these constants can be used only inside TaskDb and its nested types.
     */
    private static class QueuedPhotosT {
        public final static String queuedPhotosTable = "queuedPhotos",
                _id = "_id",
                taskId = "taskId",
                checklistId = "checklistId",
                questionId = "questionId",
                ownerId = "ownerId",
                localPath = "localPath",
                version = "version";


        /**
         * Each row has a generated _id plus the task, checklist and question ids it belongs to.
         * With AUTOINCREMENT, SQLite never hands out an _id again after its row is deleted.
         */
        public final static String sqlCreateQueuedPhotosTable =
                "create table " + queuedPhotosTable + " (" +
                        _id + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        taskId + " integer, " +
                        checklistId + " integer, " +
                        questionId + " integer," +
                        localPath + " string, " +
                        version + " integer, " +
                        ownerId + " integer " +
                        ")";

        /**
         * "if exists" makes the drop do nothing when the table is absent, so it can run before the
         * matching create in any order of upgrade steps.
         */
        public final static String sqlDropQueuedPhotosTable =
                "drop table if exists " + queuedPhotosTable;
    }

    public final static class QueuedChildTaskStatusesT {
        /**
         * The stored table name is "childTaskStatuses", without the "queued" prefix the constant
         * carries; queries must use the constant rather than retyping the name.
         */
        public final static String queuedChildTaskStatuses = "childTaskStatuses",
                _id = "_id",
                childId = "childId",
                version = "version",
                parentId = "parentId",
                originallyEdited = "originallyEdited",
                type = "type";


        /**
         * Row columns are child id, parent id, version, type and an integer flag; the create order
         * is the table's column order, not the order the names are declared above.
         */
        public final static String sqlCreateQueuedChildStatusesTable =
                "create table " + queuedChildTaskStatuses + " (" +
                        _id + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        childId + " integer, " +
                        parentId + " integer, " +
                        version + " integer, " +
                        type + " integer, " +
                        originallyEdited + " integer " +
                        ")";

        public final static String sqlDropQueuedChildStatusesTable =
                "drop table if exists " + queuedChildTaskStatuses;
    }

    public final static class QueuedChildTaskCommentsT {
        public final static String queuedChildTaskComments = "childTaskComments",
                _id = "_id",
                childId = "childId",
                version = "version",
                comment = "comment";


        /**
         * Unlike the names above, the create and drop statements here have package access, so only
         * code in this package can run them.
         */
        final static String sqlCreateQueuedChildCommentsTable =
                "create table " + queuedChildTaskComments + " (" +
                        _id + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        childId + " integer, " +
                        version + " integer, " +
                        comment + " string " +
                        ")";

        final static String sqlDropQueuedChildCommentsTable =
                "drop table if exists " + queuedChildTaskComments;
    }

    public final static class QueuedChildTaskAttsT {
        /**
         * The stored table name is the short form "childTaskAtts".
         */
        public final static String queuedChildTaskAttachments = "childTaskAtts",
                _id = "_id",
                childId = "childId",
                path = "path",
                type = "type",
                isTempFile = "isTempFile";


        /**
         * isTempFile is held as an integer flag; SQLite has no boolean type.
         */
        public final static String sqlCreateQueuedChildAttsTable =
                "create table " + queuedChildTaskAttachments + " (" +
                        _id + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        childId + " integer, " +
                        path + " string, " +
                        type + " integer, " +
                        isTempFile + " integer " +
                        ")";

        public final static String sqlDropQueuedChildAttsTable =
                "drop table if exists " + queuedChildTaskAttachments;
    }


    /**
     * This table keys rows by "id" rather than "_id". An "integer primary key" column is an alias
     * of the rowid: inserting an id that already exists breaks the key constraint, and inserting
     * null gets a new id from SQLite.
     */
    public static final class TaskTemplateFields {
        private final static String taskTemplatesTable = "taskTemplate";
        public final static String id = "id";
        public final static String name = "name";
        public final static String description = "description";
        public final static String type = "type";
        public final static String minAttachCount = "minAttachCount";
        public final static String commentRequired = "commentRequired";
        public final static String notificationType = "notificationType";
        public final static String active = "active";

        public final static String createTaskTemplatesTable =
                "create table " + taskTemplatesTable + "("
                        + id + " integer primary key, "
                        + name + " text, "
                        + description + " text, "
                        + type + " text, "
                        + minAttachCount + " integer, "
                        + commentRequired + " integer, "
                        + notificationType + " text, "
                        + active + " integer "
                        + ")";

        public final static String dropTaskTemplateTable =
                "drop table if exists " + taskTemplatesTable;
    }

    /**
     * Keeps the same core columns as the manual task table, plus templateTaskId linking each row
     * to the template it was made from.
     */
    private static final class TaskManualExemplarT {
        public final static String manualTaskExemplarsTable = "manualTaskExemplars",
                _id = "_id",
                serverId = "serverId",
                templateTaskId = "templateTaskId",
                name = "name",
                grouped = "grouped",
                description = "description",
                authorId = "authorId",
                authorName = "authorName",
                executorName = "executorName",
                observerName = "observerName",
                createDate = "createDate",
                closeDate = "closeDate",
                deadlineDate = "deadlineDate",
                attachmentsRequired = "attachmentsRequired",
                version = "version",
                status = "status",
                role = "role",
                escalation = "escalation",
                totalCount = "totalCount",
                closedCount = "closedCount",
                attachmentsCount = "attachmentsCount",
                taskType = "taskType";

        /**
         * Dates are integer columns, so whatever numeric form callers write is kept as is; the
         * schema sets no unit.
         */
        public final static String sqlCreateManualTaskExemplars =
                "create table " + manualTaskExemplarsTable + " (" +
                        _id + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + templateTaskId + " integer, "
                        + serverId + " integer, "
                        + version + " integer, "
                        + grouped + " integer, "
                        + name + " string, "
                        + status + " string, "
                        + description + " string, "
                        + authorId + " integer, "
                        + authorName + " string, "
                        + executorName + " string, "
                        + observerName + " string, "
                        + escalation + " string, "
                        + createDate + " integer, "
                        + deadlineDate + " integer, "
                        + totalCount + " integer, "
                        + closedCount + " integer, "
                        + attachmentsRequired + " integer, "
                        + role + " string, "
                        + attachmentsCount + " integer, "
                        + taskType + " TEXT, "
                        + closeDate + " integer "
                        + ")";

        public final static String sqlDropManualTasksExemplars =
                "drop table if exists " + manualTaskExemplarsTable;
    }

    /**
     * Only this table's public names can be used outside the package; the names in the second
     * group below have package access.
     */
    public final static class ExecutableTaskT {
        public final static String executableTaskTable = "executableTask",
                _id = "_id",
                serverId = "serverId",
                parentTaskId = "parentTaskId",
                status = "status",
                executorId = "executorId",
                executorName = "executorName",
                observerId = "observerId",
                overdue = "overdue",
                observerName = "observerName",
                division = "division",
                region = "region",
                startDate = "startDate",
                closeDate = "closeDate",
                comment = "comment",
                attachmentsCount = "attachmentsCount",
                minAttachmentsCount = "minAttachmentsCount",
                executorsCommentRequired = "executorsCommentRequired",
                canReturnToExecution = "canReturnToExecution",
                canClose = "canClose",
                shopName = "shopName",
                videoMonitoringAnswerId = "videoMonitoringAnswerId",
                videoMonitoringAnswerName = "videoMonitoringAnswerName",
                isStartedOfflineNeedStartFirst = "startedOffline",
                version = "version";

        /**
         * These columns share the create statement below with the public names above; only their
         * access differs.
         */
        static final String supervisorComment = "supervisorComment",
                result = "result",
                shopId = "shopId",
                deadlineDate = "deadlineDate",
                isLast = "isLast",
                templateInstanceId = "templateInstanceId";

        final static String sqlCreateExecutableManualTask =
                "create table " + executableTaskTable +
                        " (" + _id + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        parentTaskId + " integer, " +
                        serverId + " integer, " +
                        version + " integer, " +
                        status + " string, " +
                        executorId + " integer, " +
                        executorName + " string, " +
                        region + " string, " +
                        division + " string, " +
                        observerId + " integer, " +
                        observerName + " string, " +
                        startDate + " integer, " +
                        closeDate + " integer, " +
                        comment + " string, " +
                        overdue + " integer, " +
                        attachmentsCount + " integer, " +
                        executorsCommentRequired + " integer, " +
                        minAttachmentsCount + " integer, " +
                        canReturnToExecution + " integer, " +
                        canClose + " integer, " +
                        templateInstanceId + " integer, " +
                        shopName + " text, " +
                        shopId + " integer, " +
                        isLast + " integer default 1, " +
                        result + " text, " +
                        supervisorComment + " text, " +
                        deadlineDate + " integer,"
                        + videoMonitoringAnswerId + " integer, "
                        + videoMonitoringAnswerName + " text, "
                        + isStartedOfflineNeedStartFirst + " INTEGER NOT NULL DEFAULT 0"
                        + ")";

        public final static String sqlDropExecutableTasks =
                "drop table if exists " + executableTaskTable;
    }

    /**
     * Private, like the exemplar table's constants; the table name and the create and drop
     * statements are used only inside TaskDb.
     */
    private static final class TaskManualT {

        public final static String manualTaskTable = "manualTask",
                _id = "_id",
                serverId = "serverId",
                grouped = "grouped",
                isFinishedOffline = "isFinishedOffline",
                name = "name",
                description = "description",
                authorId = "authorId",
                authorName = "authorName",
                executorName = "executorName",
                observerName = "observerName",
                createDate = "createDate",
                closeDate = "closeDate",
                deadlineDate = "deadlineDate",
                deadlineByLocalTime = "deadlineByLocalTime",
                attachmentsRequired = "attachmentsRequired",
                version = "version",
                periodicTaskSchedule = "periodicTaskSchedule",
                status = "status",
                role = "role",
                level = "level",
                escalation = "escalation",
                totalCount = "totalCount",
                closedCount = "closedCount",
                attachmentsCount = "attachmentsCount",
                taskType = "taskType",
                periodic = "periodic",
                urgent = "urgent",
                overdue = "overdue",
                overdueResponseCount = "overdueResponseCount",
                videoMonitoringEventTypeId = "videoMonitoringEventTypeId";

        /**
         * These names have package access, unlike the private class's other fields, which is the
         * same as private here because the class is private.
         */
        static final String templateInstanceId = "templateInstanceId",
                parentLinkedTaskId = "parentLinkedTaskId",
                childLinkedTaskId = "childLinkedTaskId",
                wasClosedBySystem = "wasClosedBySystem",
                isGalleryProhibited = "isGalleryProhibited";

        public final static String sqlCreateManualTask =
                "create table " + manualTaskTable + " (" +
                        _id + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + serverId + " integer, "
                        + version + " integer, "
                        + grouped + " integer, "
                        + name + " string, "
                        + status + " string, "
                        + description + " string, "
                        + authorId + " integer, "
                        + authorName + " string, "
                        + executorName + " string, "
                        + observerName + " string, "
                        + escalation + " string, "
                        + createDate + " integer, "
                        + deadlineDate + " integer, "
                        + totalCount + " integer, "
                        + closedCount + " integer, "
                        + attachmentsRequired + " integer, "
                        + role + " string, "
                        + attachmentsCount + " integer, "
                        + taskType + " TEXT, "
                        + periodic + " integer, "
                        + urgent + " integer, "
                        + periodicTaskSchedule + " TEXT, "
                        + closeDate + " integer, "
                        + level + " string, "
                        + templateInstanceId + " integer, "
                        + parentLinkedTaskId + " integer, "
                        + childLinkedTaskId + " integer, "
                        + wasClosedBySystem + " integer default 0, "
                        + isGalleryProhibited + " integer default 0, "
                        + deadlineByLocalTime + " integer default 0, "
                        + overdue + " integer default 0, "
                        + overdueResponseCount + " integer default 0, "
                        + videoMonitoringEventTypeId + " integer, "
                        + isFinishedOffline + " integer default 0 "
                        + ")";

        public final static String sqlDropManualTasks =
                "drop table if exists " + manualTaskTable;
    }

    /**
     * Extends BaseColumns, so implementers also get the Android constants _ID ("_id") and _COUNT
     * ("_count") beside the two names declared here.
     */
    interface BaseFormsFields extends BaseColumns {
        String name = "name",
                orderNum = "orderNum";
    }
}
