package ru.privitro.wrs.tasks;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import ru.privitro.wrs.core.data.CoreTaskDB;
import ru.privitro.wrs.core.model.task.GoodEntity;
import ru.privitro.wrs.util.Logger;

/**
 * Single SQLite helper for task storage. The full schema is built by createAll, and dropAll
 * removes every object createAll makes.
 */
@kotlin.Deprecated(message = "The class is too big and confusing, needs to be replaced with a modern library")
public class TaskDb extends CoreTaskDB {
    /**
     * Holds the application context, never the caller's, so a static field does not keep an
     * Activity alive.
     */
    static Context context;
    private static TaskDb instance = null;

    /**
     * The form tables make a tree: templatesForm owns instances and groups, groups own points,
     * points own questions, and questions and instances own answers. Each child row names its
     * parent with "on delete cascade".
     */
    private static final String createTemplatesFormsTable = " create table templatesForm(_id integer primary key, name text, enabled integer default 1)";
    private static final String createTemplatesInstanceFormsTable = "create table templatesInstanceFormTable(_id integer primary key, templateId integer, lastChangeIntegrationFileDate integer, checkIntegrationFileDate integer, isActual integer default 1, foreign key (templateId) references templatesForm(_id) on delete cascade)";
    /**
     * Has no foreign key, so queue rows stay when the instance or task they refer to is deleted.
     */
    private static final String createTemplatesInstanceFormQueueTable = "create table templatesInstanceFormQueue(_id integer primary key, taskId integer, state integer default 0)";
    private static final String createGroupsFormTable = "create table groupsFormTable(_id integer primary key, templateFormId integer, name text, foreign key (templateFormId) references templatesForm(_id) on delete cascade)";
    /**
     * The key is (_id, templateFormId), so one _id may appear once in each template.
     */
    private static final String createPointsFormsTable = "create table pointsForm(_id integer, parentId integer, templateFormId integer, name text, orderNum integer, primary key (_id, templateFormId), foreign key (templateFormId) references templatesForm(_id) on delete cascade, foreign key (parentId) references groupsFormTable(_id) on delete cascade)";
    private static final String createQuestionsFormsTable = "create table questionsForm(_id integer primary key, pointFormId integer, name text, uiType text, required integer, expression text, value text, valueMin real, valueMax real, visibility text, autocalculated integer, orderNum integer, foreign key (pointFormId) references pointsForm(_id) on delete cascade)";
    private static final String createAnswersFormTable = "create table answersForm(_id integer primary key, questionFormId integer, templateInstanceId integer, value text, resolution text, foreign key (questionFormId) references questionsForm(_id) on delete cascade, foreign key (templateInstanceId) references templatesInstanceFormTable(_id) on delete cascade)";
    private static final String dropTemplatesFormsTable = "drop table if exists templatesForm";
    private static final String dropTemplatesInstanceFormsTable = "drop table if exists templatesInstanceFormTable";
    private static final String dropTemplatesInstanceFormQueueTable = "drop table if exists templatesInstanceFormQueue";
    private static final String dropGroupsFormTable = "drop table if exists groupsFormTable";
    private static final String dropPointsFormsTable = "drop table if exists pointsForm";
    private static final String dropQuestionsFormsTable = "drop table if exists questionsForm";
    private static final String dropAnswersFormTable = "drop table if exists answersForm";
    private static final String templatesFormTable = "templatesForm";
    private static final String templatesInstanceFormTable = "templatesInstanceFormTable";
    private static final String templatesInstanceFormQueueTable = "templatesInstanceFormQueue";
    private static final String groupsFormTable = "groupsFormTable";
    private static final String pointsFormTable = "pointsForm";
    private static final String questionsFormTable = "questionsForm";
    private static final String answersFormTable = "answersForm";
    /**
     * These names must match the column aliases in manualWithExecutableTasksView. If an alias
     * changes in either SELECT, the matching constant must change with it.
     */
    public static final String manualTaskViewName = "name";
    public static final String manualTaskViewChildAttachmentsCount = "childAttsCount";
    public static final String manualTaskViewChildVersion = "childVersion";
    public static final String manualTaskViewQueuedAttachmentsCount = "queuedAttsCount";
    public static final String manualTaskViewTemplateInstanceId = "templateInstanceId";
    public static final String manualTaskViewChildTemplateInstanceId = "childTemplateInstanceId";
    public static final String manualTaskViewExecutorCommentRequired = "exCommentRequired";
    public static final String manualTaskViewMinAttachmentsCount = "minAttsCount";
    public static final String manualTaskViewShopId = "shopId";
    public static final String manualTaskViewVideoMonitoringAnswerId = "videoMonitoringAnswerId";
    public static final String manualTaskViewTaskType = "taskType";
    public static final String manualTaskViewVideoMonitoringAnswerName = "videoMonitoringAnswerName";
    public static final String manualTaskViewChildComment = "childComment";
    private static final String manualWithExecutableTasksView = "manualWithExecutableTasksView";
    private static final String dropManualWithExecutableTasksView = "drop view if exists manualWithExecutableTasksView";
    /**
     * The first SELECT covers every role except executor and groups by mt.serverId, giving one row
     * per manual task. Its count and overdueSum are summed over all children. A null role gives
     * lower(null) is not 'executor' = true, so such tasks land here. The second SELECT has no
     * GROUP BY and gives one row per child for executor tasks. That is why queuedAttsCount is a
     * subquery there rather than count(). Its aggregateStatus comes from the queued status: type 1
     * gives CLOSED, type 0 gives IN_PROGRESS, and no queued status falls back to et.status. UNION
     * drops rows that are identical in every column.
     */
    private static final String createManualWithExecutableTasksView = "CREATE VIEW IF NOT EXISTS manualWithExecutableTasksView AS SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount, count(cta.path) as queuedAttsCount, et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, mt.status as aggregateStatus, sum(et.overdue) as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName FROM manualTask mt LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId WHERE lower(mt.role) is not 'executor' GROUP BY mt.serverId " +
            " UNION SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount,  (select count(path) from childTaskAtts where childId = et.serverId) as queuedAttsCount, et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, CASE WHEN (cts.type = 1) THEN 'CLOSED' WHEN (cts.type = 0) THEN 'IN_PROGRESS' WHEN (cts.type is null) THEN et.status ELSE mt.status END as aggregateStatus, et.overdue as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName FROM manualTask mt LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId WHERE lower(mt.role) is 'executor' ";

    private TaskDb(@NonNull Context context) {
        super(context);
        TaskDb.context = context.getApplicationContext();
    }

    /**
     * Returns null until getInstance(Context) has run once. It is not synchronized, so it must be
     * called only after that.
     */
    public static TaskDb getInstance() {
        return instance;
    }

    @NonNull
    public static synchronized TaskDb getInstance(@NonNull Context context) {
        if (TaskDb.instance == null)
            TaskDb.instance = new TaskDb(context);

        return TaskDb.instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createAll(db);
    }

    @Override
    public void onUpgrade(@NonNull SQLiteDatabase db, int oldVersion, int newVersion) {
        // From version 1 only task_conflicts is dropped. No upgrade step runs after it.
        if (oldVersion < 2) {
            db.execSQL("drop table if exists task_conflicts");
        } else if (oldVersion < 3) {
            upgrade3(db);
        } else if (oldVersion < 4) {
            upgrade4(db);
        } else if (oldVersion < 5) {
            upgrade5(db);
        } else if (oldVersion < 6) {
            upgrade6(db);
        } else if (oldVersion < 7) {
            upgrade7(db);
        } else if (oldVersion < 8) {
            upgrade8(db);
        } else if (oldVersion < 9) {
            upgrade9(db);
        } else if (oldVersion < 10) {
            upgrade10(db);
        } else if (oldVersion < 11) {
            upgrade11(db);
        } else if (oldVersion < 12) {
            upgrade12(db);
        } else if (oldVersion < 13) {
            upgrade13(db);
        } else if (oldVersion < 14) {
            upgrade14(db);
        } else if (oldVersion < 15) {
            upgrade15(db);
        } else if (oldVersion < 16) {
            upgrade16(db);
        } else if (oldVersion < 17) {
            upgrade17(db);
        } else if (oldVersion < 18) {
            upgrade18(db);
        } else if (oldVersion < 19) {
            upgrade19(db);
        } else if (oldVersion < 20) {
            upgrade20(db);
        } else if (oldVersion < 21) {
            upgrade21(db);
        } else if (oldVersion < 22) {
            upgrade22(db);
        } else if (oldVersion < 23) {
            upgrade23(db);
        } else if (oldVersion < 24) {
            upgrade24(db);
        } else if (oldVersion < 25) {
            upgrade25(db);
        } else if (oldVersion < 26) {
            upgrade26(db);
        } else if (oldVersion < 27) {
            upgrade27(db);
        } else if (oldVersion < 28) {
            upgrade28(db);
        } else if (oldVersion < 29) {
            upgrade29(db);
        } else if (oldVersion < 30) {
            upgrade30(db);
        } else if (oldVersion < 31) {
            upgrade31(db);
        } else if (oldVersion < 32) {
            upgrade32(db);
        } else if (oldVersion < 33) {
            upgrade33(db);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropAll(db);
        createAll(db);
    }

    public void recreate() {
        // Drop and create run in one transaction, so a failure partway rolls back to the old
        // schema instead of leaving it half built.
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            dropAll(db);
            createAll(db);
            db.setTransactionSuccessful();
        } finally {
            // Runs on every path. Without setTransactionSuccessful the transaction is rolled back.
            db.endTransaction();
        }
    }

    /**
     * Order matters. The view is created after the tables it reads, and templatesForm before the
     * tables whose foreign keys point at it.
     */
    private void createAll(SQLiteDatabase db) {
        db.execSQL("create table task (_id INTEGER PRIMARY KEY AUTOINCREMENT, serverId integer, status string, version integer, name string, description string, authorId integer, authorName string, priority integer, createdDate string, deadlineDate string, type string, executorComment string, executorId integer )");
        db.execSQL("create table linkedObjects (_id INTEGER PRIMARY KEY AUTOINCREMENT, linkobjId integer, taskId integer, type string, name string )");
        db.execSQL("create table coordinates (_id INTEGER PRIMARY KEY AUTOINCREMENT, taskId integer, lat real, lon real )");
        db.execSQL("create table attachments (_id INTEGER PRIMARY KEY AUTOINCREMENT, ownerId integer,taskId integer, type string, value string, localPath string )");
        db.execSQL("create table status_queue (_id INTEGER PRIMARY KEY AUTOINCREMENT, taskId integer, version integer, value string )");
        db.execSQL("create table comments_queue (_id INTEGER PRIMARY KEY AUTOINCREMENT, taskId integer, version integer, comment string )");
        db.execSQL("create table queuedPhotos (_id INTEGER PRIMARY KEY AUTOINCREMENT, taskId integer, checklistId integer, questionId integer,localPath string, version integer, ownerId integer )");
        db.execSQL("create table manualTask (_id INTEGER PRIMARY KEY AUTOINCREMENT, serverId integer, version integer, grouped integer, name string, status string, description string, authorId integer, authorName string, executorName string, observerName string, escalation string, createDate integer, deadlineDate integer, totalCount integer, closedCount integer, attachmentsRequired integer, role string, attachmentsCount integer, taskType TEXT, periodic integer, urgent integer, periodicTaskSchedule TEXT, closeDate integer, level string, templateInstanceId integer, parentLinkedTaskId integer, childLinkedTaskId integer, wasClosedBySystem integer default 0, isGalleryProhibited integer default 0, deadlineByLocalTime integer default 0, overdue integer default 0, overdueResponseCount integer default 0, videoMonitoringEventTypeId integer, isFinishedOffline integer default 0 )");
        db.execSQL("create table executableTask (_id INTEGER PRIMARY KEY AUTOINCREMENT, parentTaskId integer, serverId integer, version integer, status string, executorId integer, executorName string, region string, division string, observerId integer, observerName string, startDate integer, closeDate integer, comment string, overdue integer, attachmentsCount integer, executorsCommentRequired integer, minAttachmentsCount integer, canReturnToExecution integer, canClose integer, templateInstanceId integer, shopName text, shopId integer, isLast integer default 1, result text, supervisorComment text, deadlineDate integer,videoMonitoringAnswerId integer, videoMonitoringAnswerName text, startedOffline INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("create table childTaskAtts (_id INTEGER PRIMARY KEY AUTOINCREMENT, childId integer, path string, type integer, isTempFile integer )");
        db.execSQL("create table childTaskComments (_id INTEGER PRIMARY KEY AUTOINCREMENT, childId integer, version integer, comment string )");
        db.execSQL("create table childTaskStatuses (_id INTEGER PRIMARY KEY AUTOINCREMENT, childId integer, parentId integer, version integer, type integer, originallyEdited integer )");
        db.execSQL("create table manualTaskExemplars (_id INTEGER PRIMARY KEY AUTOINCREMENT, templateTaskId integer, serverId integer, version integer, grouped integer, name string, status string, description string, authorId integer, authorName string, executorName string, observerName string, escalation string, createDate integer, deadlineDate integer, totalCount integer, closedCount integer, attachmentsRequired integer, role string, attachmentsCount integer, taskType TEXT, closeDate integer )");
        // The view reads manualTask, executableTask, childTaskComments, childTaskStatuses and
        // childTaskAtts, which are all created above.
        db.execSQL(createManualWithExecutableTasksView);
        db.execSQL(createTemplatesFormsTable);
        db.execSQL(createTemplatesInstanceFormsTable);
        db.execSQL(createTemplatesInstanceFormQueueTable);
        db.execSQL(createGroupsFormTable);
        db.execSQL(createPointsFormsTable);
        db.execSQL(createQuestionsFormsTable);
        db.execSQL(createAnswersFormTable);
        db.execSQL("create table taskTemplate(id integer primary key, name text, description text, type text, minAttachCount integer, commentRequired integer, notificationType text, active integer )");
        // The good table's schema is taken from GoodEntity. dropAll removes it by the literal name
        // "good".
        db.execSQL(GoodEntity.sqlCreateTable);
    }

    /**
     * Every statement uses "if exists", so this also works on a partial schema. It drops the form
     * tables children first and templatesForm last, the reverse of how they are created.
     */
    private void dropAll(SQLiteDatabase db) {
        db.execSQL("drop table if exists task");
        db.execSQL("drop table if exists linkedObjects");
        db.execSQL("drop table if exists coordinates");
        db.execSQL("drop table if exists attachments");
        db.execSQL("drop table if exists status_queue");
        db.execSQL("drop table if exists comments_queue");
        db.execSQL("drop table if exists queuedPhotos");
        db.execSQL("drop table if exists manualTask");
        db.execSQL("drop table if exists executableTask");
        db.execSQL("drop table if exists childTaskAtts");
        db.execSQL("drop table if exists childTaskComments");
        db.execSQL("drop table if exists childTaskStatuses");
        db.execSQL("drop table if exists manualTaskExemplars");
        db.execSQL(dropManualWithExecutableTasksView);
        db.execSQL(dropAnswersFormTable);
        db.execSQL(dropQuestionsFormsTable);
        db.execSQL(dropPointsFormsTable);
        db.execSQL(dropGroupsFormTable);
        db.execSQL(dropTemplatesInstanceFormQueueTable);
        db.execSQL(dropTemplatesInstanceFormsTable);
        db.execSQL(dropTemplatesFormsTable);
        db.execSQL("drop table if exists taskTemplate");
        db.execSQL("DROP TABLE IF EXISTS good");
    }

    private void upgrade3(SQLiteDatabase db) {
        // If one create fails, for example because manualTask already exists, the rest of this
        // block is skipped. The catch logs it so the chain continues.
        try {
            // These statements use the full current definitions, so later steps that add the same
            // columns will fail. Their catches absorb that.
            db.execSQL("create table manualTask (_id INTEGER PRIMARY KEY AUTOINCREMENT, serverId integer, version integer, grouped integer, name string, status string, description string, authorId integer, authorName string, executorName string, observerName string, escalation string, createDate integer, deadlineDate integer, totalCount integer, closedCount integer, attachmentsRequired integer, role string, attachmentsCount integer, taskType TEXT, periodic integer, urgent integer, periodicTaskSchedule TEXT, closeDate integer, level string, templateInstanceId integer, parentLinkedTaskId integer, childLinkedTaskId integer, wasClosedBySystem integer default 0, isGalleryProhibited integer default 0, deadlineByLocalTime integer default 0, overdue integer default 0, overdueResponseCount integer default 0, videoMonitoringEventTypeId integer, isFinishedOffline integer default 0 )");
            db.execSQL("create table executableTask (_id INTEGER PRIMARY KEY AUTOINCREMENT, parentTaskId integer, serverId integer, version integer, status string, executorId integer, executorName string, region string, division string, observerId integer, observerName string, startDate integer, closeDate integer, comment string, overdue integer, attachmentsCount integer, executorsCommentRequired integer, minAttachmentsCount integer, canReturnToExecution integer, canClose integer, templateInstanceId integer, shopName text, shopId integer, isLast integer default 1, result text, supervisorComment text, deadlineDate integer,videoMonitoringAnswerId integer, videoMonitoringAnswerName text, startedOffline INTEGER NOT NULL DEFAULT 0)");
            db.execSQL("create table childTaskAtts (_id INTEGER PRIMARY KEY AUTOINCREMENT, childId integer, path string, type integer, isTempFile integer )");
            db.execSQL("create table childTaskComments (_id INTEGER PRIMARY KEY AUTOINCREMENT, childId integer, version integer, comment string )");
            db.execSQL("create table childTaskStatuses (_id INTEGER PRIMARY KEY AUTOINCREMENT, childId integer, parentId integer, version integer, type integer, originallyEdited integer )");
        } catch (SQLException ex) {
            Logger.l("Tables for manualTasks already exist");
        }
        // Continues the chain; onUpgrade runs only one step directly.
        upgrade4(db);
    }

    private void upgrade4(SQLiteDatabase db) {
        try {
            // A table made by upgrade3 already has attachmentsCount, so this throws a
            // duplicate-column SQLException. The catch below turns that into a log line.
            db.execSQL("alter table executableTask add column attachmentsCount integer");
        } catch (SQLException e) {
            Logger.l("Question already has column change");
        }
        // Runs whether or not the alter succeeded.
        upgrade5(db);
    }

}
