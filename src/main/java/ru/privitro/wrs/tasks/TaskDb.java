/*
 * Keeps the app's local SQLite store for tasks. It creates the schema in one pass or upgrades an
 * older one through a chain of steps. It reads and writes plain tasks, manual tasks with their
 * executable child tasks, offline queues of statuses, comments, photos and attachments, form
 * templates with their answers, and task templates. Callers create the single instance once
 * through getInstance(context); after that the no-argument getInstance returns the same object.
 * Most list screens read manualWithExecutableTasksView, which joins each manual task with its
 * children and their queued statuses, comments and attachments, so writes to those tables show up
 * there directly. Queued changes stay in their tables until a remove method deletes them, and form
 * data is cleared in dependent order: answers before the questions and points they leave
 * unanswered.
 */
package ru.privitro.wrs.tasks;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import de.greenrobot.event.EventBus;

import j$.util.Objects;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import ru.privitro.wrs.core.data.CoreTaskDB;
import ru.privitro.wrs.core.model.task.GoodEntity;
import ru.privitro.wrs.core.net.model.Attachments;
import ru.privitro.wrs.core.net.model.Coordinates;
import ru.privitro.wrs.core.net.model.ExecutableTask;
import ru.privitro.wrs.core.net.model.LinkedObjects;
import ru.privitro.wrs.core.net.model.TaskListItem;
import ru.privitro.wrs.core.net.model.TaskUpdateBody;
import ru.privitro.wrs.core.net.model.Version;
import ru.privitro.wrs.core.net.model.forms.AnswerForm;
import ru.privitro.wrs.core.net.model.forms.PointForm;
import ru.privitro.wrs.core.net.model.forms.QuestionForm;
import ru.privitro.wrs.core.net.model.forms.TemplateForm;
import ru.privitro.wrs.core.net.model.tasks.GoodWithLeftoverResponse;
import ru.privitro.wrs.core.net.model.tasks.TaskTemplate;
import ru.privitro.wrs.core.util.CommonUtilsKt;
import ru.privitro.wrs.core.util.date.KotlinDateUtilKt;
import ru.privitro.wrs.data.ManualWithExecutableTasksViewInfo;
import ru.privitro.wrs.data.formCollectionData.FormState;
import ru.privitro.wrs.data.forms.TemplateInstanceFormQueue;
import ru.privitro.wrs.data.forms.TemplateInstanceFormQueueMapper;
import ru.privitro.wrs.manualTasks.ChildFilterHelper;
import ru.privitro.wrs.manualTasks.ChildTaskViewModel;
import ru.privitro.wrs.manualTasks.ManualTaskViewModel;
import ru.privitro.wrs.manualTasks.RoleE;
import ru.privitro.wrs.manualTasks.TaskFilterHelper;
import ru.privitro.wrs.manualTasks.TaskTypeE;
import ru.privitro.wrs.manualTasks.data.local.TaskUpdateInfoDBO;
import ru.privitro.wrs.manualTasks.data.mappers.MappersKt;
import ru.privitro.wrs.manualTasks.domain.model.TaskGoods;
import ru.privitro.wrs.scheduler.data.local.TaskTemplateDBO;
import ru.privitro.wrs.tasks.event.TaskDbSyncCounts;
import ru.privitro.wrs.tasks.mappers.AnswerFormMapper;
import ru.privitro.wrs.tasks.mappers.GroupFormMapper;
import ru.privitro.wrs.tasks.mappers.PointFormMapper;
import ru.privitro.wrs.tasks.mappers.QuestionFormMapper;
import ru.privitro.wrs.tasks.mappers.TaskTemplateMapper;
import ru.privitro.wrs.tasks.mappers.TemplateFormMapper;
import ru.privitro.wrs.tasks.mappers.TemplateInstanceFormMapper;
import ru.privitro.wrs.util.Logger;
import ru.privitro.wrs.util.StringsUtil;

@kotlin.Deprecated(message = "The class is too big and confusing, needs to be replaced with a modern library")
public class TaskDb extends CoreTaskDB {
    /**
     * Application context held statically and set by the constructor.
     * getAllManualWithExecutableTasks passes it to RoleE and to each view model to compare role
     * texts, so it must be set before that method runs.
     */
    static Context context;
    /**
     * Lazily created single instance. The no-argument getInstance returns null until
     * getInstance(Context) has run once.
     */
    private static TaskDb instance = null;

    /**
     * DDL for the form tables. createAll runs these constants, while upgrade8 builds the same
     * statements from inline literals. Each child table declares ON DELETE CASCADE to its parent,
     * but SQLite applies those cascades only when foreign key enforcement is on for the
     * connection, so the delete methods below also remove answers, questions and points
     * themselves.
     */
    private static final String createTemplatesFormsTable = " create table templatesForm(_id integer primary key, name text, enabled integer default 1)";
    private static final String createTemplatesInstanceFormsTable = "create table templatesInstanceFormTable(_id integer primary key, templateId integer, lastChangeIntegrationFileDate integer, checkIntegrationFileDate integer, isActual integer default 1, foreign key (templateId) references templatesForm(_id) on delete cascade)";
    private static final String createTemplatesInstanceFormQueueTable = "create table templatesInstanceFormQueue(_id integer primary key, taskId integer, state integer default 0)";
    private static final String createGroupsFormTable = "create table groupsFormTable(_id integer primary key, templateFormId integer, name text, foreign key (templateFormId) references templatesForm(_id) on delete cascade)";
    /**
     * pointsForm is keyed by the pair (_id, templateFormId), so one point id can appear once per
     * template. Because the key is composite, the table keeps a separate rowid, and
     * insertPointsForm reads the new row's _id back through that rowid.
     */
    private static final String createPointsFormsTable = "create table pointsForm(_id integer, parentId integer, templateFormId integer, name text, orderNum integer, primary key (_id, templateFormId), foreign key (templateFormId) references templatesForm(_id) on delete cascade, foreign key (parentId) references groupsFormTable(_id) on delete cascade)";
    private static final String createQuestionsFormsTable = "create table questionsForm(_id integer primary key, pointFormId integer, name text, uiType text, required integer, expression text, value text, valueMin real, valueMax real, visibility text, autocalculated integer, orderNum integer, foreign key (pointFormId) references pointsForm(_id) on delete cascade)";
    private static final String createAnswersFormTable = "create table answersForm(_id integer primary key, questionFormId integer, templateInstanceId integer, value text, resolution text, foreign key (questionFormId) references questionsForm(_id) on delete cascade, foreign key (templateInstanceId) references templatesInstanceFormTable(_id) on delete cascade)";
    /**
     * Every drop uses IF EXISTS, so dropAll can run on a database where some of these tables were
     * never created, for example one whose upgrade skipped a create.
     */
    private static final String dropTemplatesFormsTable = "drop table if exists templatesForm";
    private static final String dropTemplatesInstanceFormsTable = "drop table if exists templatesInstanceFormTable";
    private static final String dropTemplatesInstanceFormQueueTable = "drop table if exists templatesInstanceFormQueue";
    private static final String dropGroupsFormTable = "drop table if exists groupsFormTable";
    private static final String dropPointsFormsTable = "drop table if exists pointsForm";
    private static final String dropQuestionsFormsTable = "drop table if exists questionsForm";
    private static final String dropAnswersFormTable = "drop table if exists answersForm";
    /**
     * Table names for the form data. The methods below write the same names as literals in their
     * SQL, so renaming a table means changing both places.
     */
    private static final String templatesFormTable = "templatesForm";
    private static final String templatesInstanceFormTable = "templatesInstanceFormTable";
    private static final String templatesInstanceFormQueueTable = "templatesInstanceFormQueue";
    private static final String groupsFormTable = "groupsFormTable";
    private static final String pointsFormTable = "pointsForm";
    private static final String questionsFormTable = "questionsForm";
    private static final String answersFormTable = "answersForm";
    /**
     * Column names as they appear in manualWithExecutableTasksView. Several are aliases defined in
     * the view SQL (childAttsCount, queuedAttsCount, exCommentRequired, minAttsCount,
     * childVersion, childComment, childTemplateInstanceId), so they must change together with that
     * SQL and with every copy of it in the upgrade steps.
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
    /**
     * The view's SQL exists here and again, character for character, in upgrade7 through
     * upgrade33, so a change to the view has to be made in every copy that is still run.
     */
    private static final String manualWithExecutableTasksView = "manualWithExecutableTasksView";
    private static final String dropManualWithExecutableTasksView = "drop view if exists manualWithExecutableTasksView";
    /**
     * The view is a UNION of two SELECTs split on the manual task's role. For any role other than
     * executor, including a null role because lower(null) IS NOT 'executor' is true, rows are
     * grouped by mt.serverId: one row per manual task, with queuedAttsCount and overdueSum
     * aggregated over all joined child and attachment rows and aggregateStatus equal to mt.status.
     * For the executor role nothing is grouped, so each child task gets its own row, with its
     * queued attachments counted by a subquery.
     */
    private static final String createManualWithExecutableTasksView = "CREATE VIEW IF NOT EXISTS manualWithExecutableTasksView AS SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount, count(cta.path) as queuedAttsCount, et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, mt.status as aggregateStatus, sum(et.overdue) as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName FROM manualTask mt LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId WHERE lower(mt.role) is not 'executor' GROUP BY mt.serverId " +
            " UNION SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount,  (select count(path) from childTaskAtts where childId = et.serverId) as queuedAttsCount, et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, CASE WHEN (cts.type = 1) THEN 'CLOSED' WHEN (cts.type = 0) THEN 'IN_PROGRESS' WHEN (cts.type is null) THEN et.status ELSE mt.status END as aggregateStatus, et.overdue as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName FROM manualTask mt LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId WHERE lower(mt.role) is 'executor' ";

    /**
     * Private so that instances come only from getInstance(Context). It stores the application
     * context, so the static field does not keep a shorter-lived context such as an Activity
     * alive.
     */
    private TaskDb(@NonNull Context context) {
        super(context);
        TaskDb.context = context.getApplicationContext();
    }

    /**
     * Returns whatever instance exists without creating one, so callers that run before
     * getInstance(Context) get null. This overload is not synchronized and only reads the field.
     */
    public static TaskDb getInstance() {
        return instance;
    }

    /**
     * Synchronized, so two threads calling it first at the same time still create a single helper.
     * Later calls return the existing instance and ignore the context they pass.
     */
    @NonNull
    public static synchronized TaskDb getInstance(@NonNull Context context) {
        if (TaskDb.instance == null)
            TaskDb.instance = new TaskDb(context);

        return TaskDb.instance;
    }

    /**
     * Fresh install: builds every table and the view at the newest layout directly, so none of the
     * upgrade steps run.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        createAll(db);
    }

    /**
     * Only one branch runs, chosen by oldVersion, and each upgradeN step calls the next one at its
     * end, so the chain always continues to upgrade33. For example, a database at version 20
     * enters at upgrade20 and then runs upgrade21 through upgrade33. newVersion is not read: every
     * path ends at the same schema.
     */
    @Override
    public void onUpgrade(@NonNull SQLiteDatabase db, int oldVersion, int newVersion) {
        // From version 1 task_conflicts is dropped, then the chain goes on from step 3.
        if (oldVersion < 2) {
            // task_conflicts is not created by createAll. IF EXISTS keeps the drop from failing
            // when the table is absent.
            db.execSQL("drop table if exists task_conflicts");
            upgrade3(db);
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

    /**
     * Any downgrade discards all local data. Every table and the view are dropped and created
     * again at the current layout, including queued offline changes that were never sent.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropAll(db);
        createAll(db);
    }

    /**
     * Same wipe as a downgrade, but inside one transaction, so a failure partway rolls back and
     * leaves the old tables in place. When it succeeds, rows in every table are gone, unsent
     * queues included.
     */
    public void recreate() {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            dropAll(db);
            createAll(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Creates the current schema in one pass. The view is created after manualTask, executableTask
     * and the three childTask* tables it reads. The form tables follow parent first, so each
     * foreign key names a table that already exists. GoodEntity.sqlCreateTable comes from the core
     * module and is also run by upgrade28.
     */
    private void createAll(SQLiteDatabase db) {
        db.execSQL("create table task (_id INTEGER PRIMARY KEY AUTOINCREMENT, serverId integer, status string, version integer, name string, description string, authorId integer, authorName string, priority integer, createdDate string, deadlineDate string, type string, executorComment string, executorId integer )");
        db.execSQL("create table linkedObjects (_id INTEGER PRIMARY KEY AUTOINCREMENT, linkobjId integer, taskId integer, type string, name string )");
        db.execSQL("create table coordinates (_id INTEGER PRIMARY KEY AUTOINCREMENT, taskId integer, lat real, lon real )");
        db.execSQL("create table attachments (_id INTEGER PRIMARY KEY AUTOINCREMENT, ownerId integer,taskId integer, type string, value string, localPath string )");
        db.execSQL("create table status_queue (_id INTEGER PRIMARY KEY AUTOINCREMENT, taskId integer, version integer, value string )");
        db.execSQL("create table comments_queue (_id INTEGER PRIMARY KEY AUTOINCREMENT, taskId integer, version integer, comment string )");
        db.execSQL("create table queuedPhotos (_id INTEGER PRIMARY KEY AUTOINCREMENT, taskId integer, checklistId integer, questionId integer,localPath string, version integer, ownerId integer )");
        // This column list must stay equal to TaskManualT.sqlCreateManualTask and to upgrade3's
        // copy. The view selects mt.*, so every column here also appears in each view row, and the
        // cursor readers below look columns up by these names.
        db.execSQL("create table manualTask (_id INTEGER PRIMARY KEY AUTOINCREMENT, serverId integer, version integer, grouped integer, name string, status string, description string, authorId integer, authorName string, executorName string, observerName string, escalation string, createDate integer, deadlineDate integer, totalCount integer, closedCount integer, attachmentsRequired integer, role string, attachmentsCount integer, taskType TEXT, periodic integer, urgent integer, periodicTaskSchedule TEXT, closeDate integer, level string, templateInstanceId integer, parentLinkedTaskId integer, childLinkedTaskId integer, wasClosedBySystem integer default 0, isGalleryProhibited integer default 0, deadlineByLocalTime integer default 0, overdue integer default 0, overdueResponseCount integer default 0, videoMonitoringEventTypeId integer, isFinishedOffline integer default 0 )");
        // executableTask rows are children of manualTask, linked by parentTaskId =
        // manualTask.serverId rather than _id. serverId, not _id, is the key used by every upsert
        // and delete on this table below.
        db.execSQL("create table executableTask (_id INTEGER PRIMARY KEY AUTOINCREMENT, parentTaskId integer, serverId integer, version integer, status string, executorId integer, executorName string, region string, division string, observerId integer, observerName string, startDate integer, closeDate integer, comment string, overdue integer, attachmentsCount integer, executorsCommentRequired integer, minAttachmentsCount integer, canReturnToExecution integer, canClose integer, templateInstanceId integer, shopName text, shopId integer, isLast integer default 1, result text, supervisorComment text, deadlineDate integer,videoMonitoringAnswerId integer, videoMonitoringAnswerName text, startedOffline INTEGER NOT NULL DEFAULT 0)");
        // The three childTask* tables hold queued offline changes keyed by childId, which is the
        // child task's serverId. Both the view and the queue methods join them on
        // executableTask.serverId.
        db.execSQL("create table childTaskAtts (_id INTEGER PRIMARY KEY AUTOINCREMENT, childId integer, path string, type integer, isTempFile integer )");
        db.execSQL("create table childTaskComments (_id INTEGER PRIMARY KEY AUTOINCREMENT, childId integer, version integer, comment string )");
        db.execSQL("create table childTaskStatuses (_id INTEGER PRIMARY KEY AUTOINCREMENT, childId integer, parentId integer, version integer, type integer, originallyEdited integer )");
        // Holds the tasks that updateManualTasks routes away from manualTask, those with an
        // exemplar template id. templateTaskId stores that template id.
        db.execSQL("create table manualTaskExemplars (_id INTEGER PRIMARY KEY AUTOINCREMENT, templateTaskId integer, serverId integer, version integer, grouped integer, name string, status string, description string, authorId integer, authorName string, executorName string, observerName string, escalation string, createDate integer, deadlineDate integer, totalCount integer, closedCount integer, attachmentsRequired integer, role string, attachmentsCount integer, taskType TEXT, closeDate integer )");
        db.execSQL(createManualWithExecutableTasksView);
        db.execSQL(createTemplatesFormsTable);
        db.execSQL(createTemplatesInstanceFormsTable);
        db.execSQL(createTemplatesInstanceFormQueueTable);
        db.execSQL(createGroupsFormTable);
        db.execSQL(createPointsFormsTable);
        db.execSQL(createQuestionsFormsTable);
        db.execSQL(createAnswersFormTable);
        // taskTemplate uses a plain id primary key without AUTOINCREMENT, so rows carry the
        // template id they are given, which insertTaskTemplate looks up before choosing update or
        // insert.
        db.execSQL("create table taskTemplate(id integer primary key, name text, description text, type text, minAttachCount integer, commentRequired integer, notificationType text, active integer )");
        db.execSQL(GoodEntity.sqlCreateTable);
    }

    /**
     * Drops the view first, then the form tables from answersForm up to templatesForm, so no table
     * is dropped while another one still references it. IF EXISTS lets this run on databases
     * holding any subset of these objects.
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

    /**
     * Creates the manual task tables at their full current layout, so the later ALTER TABLE steps
     * on these tables fail with duplicate columns and only log. The five creates share one try:
     * once one table already exists, the creates after it in the block are skipped.
     */
    private void upgrade3(SQLiteDatabase db) {
        try {
            db.execSQL("create table manualTask (_id INTEGER PRIMARY KEY AUTOINCREMENT, serverId integer, version integer, grouped integer, name string, status string, description string, authorId integer, authorName string, executorName string, observerName string, escalation string, createDate integer, deadlineDate integer, totalCount integer, closedCount integer, attachmentsRequired integer, role string, attachmentsCount integer, taskType TEXT, periodic integer, urgent integer, periodicTaskSchedule TEXT, closeDate integer, level string, templateInstanceId integer, parentLinkedTaskId integer, childLinkedTaskId integer, wasClosedBySystem integer default 0, isGalleryProhibited integer default 0, deadlineByLocalTime integer default 0, overdue integer default 0, overdueResponseCount integer default 0, videoMonitoringEventTypeId integer, isFinishedOffline integer default 0 )");
            db.execSQL("create table executableTask (_id INTEGER PRIMARY KEY AUTOINCREMENT, parentTaskId integer, serverId integer, version integer, status string, executorId integer, executorName string, region string, division string, observerId integer, observerName string, startDate integer, closeDate integer, comment string, overdue integer, attachmentsCount integer, executorsCommentRequired integer, minAttachmentsCount integer, canReturnToExecution integer, canClose integer, templateInstanceId integer, shopName text, shopId integer, isLast integer default 1, result text, supervisorComment text, deadlineDate integer,videoMonitoringAnswerId integer, videoMonitoringAnswerName text, startedOffline INTEGER NOT NULL DEFAULT 0)");
            db.execSQL("create table childTaskAtts (_id INTEGER PRIMARY KEY AUTOINCREMENT, childId integer, path string, type integer, isTempFile integer )");
            db.execSQL("create table childTaskComments (_id INTEGER PRIMARY KEY AUTOINCREMENT, childId integer, version integer, comment string )");
            db.execSQL("create table childTaskStatuses (_id INTEGER PRIMARY KEY AUTOINCREMENT, childId integer, parentId integer, version integer, type integer, originallyEdited integer )");
        } catch (SQLException ex) {
            Logger.l("Tables for manualTasks already exist");
        }
        // The chain goes on whether or not the block above succeeded. Every step ends this way, so
        // removing a call cuts off all later versions.
        upgrade4(db);
    }

    /**
     * Adds a single column. On a database whose executableTask came from upgrade3 or createAll the
     * column already exists, and the logged exception is the expected outcome.
     */
    private void upgrade4(SQLiteDatabase db) {
        try {
            db.execSQL("alter table executableTask add column attachmentsCount integer");
        } catch (SQLException e) {
            Logger.l("Question already has column change");
        }
        upgrade5(db);
    }

  /**
   * Public unlike its neighbours, yet calling it runs every later step through upgrade33 as well.
   * Each statement has its own try, so one column that already exists does not stop the others
   * from being added.
   */
  public void upgrade5(SQLiteDatabase db) {
    try {
      db.execSQL(
          "create table manualTaskExemplars (_id INTEGER PRIMARY KEY AUTOINCREMENT, templateTaskId integer, serverId integer, version integer, grouped integer, name string, status string, description string, authorId integer, authorName string, executorName string, observerName string, escalation string, createDate integer, deadlineDate integer, totalCount integer, closedCount integer, attachmentsRequired integer, role string, attachmentsCount integer, taskType TEXT, closeDate integer )");
    } catch (SQLException e) {
      Logger.l("Table manualTaskExemplars already exist");
    }

    try {
      db.execSQL("alter table manualTask add column taskType TEXT");
    } catch (SQLException e) {
      Logger.l("TaskManual already has column taskType");
    }

    try {
      db.execSQL("alter table manualTask add column periodic integer");
    } catch (SQLException e) {
      Logger.l("TaskManual already has column periodic");
    }
    try {
      db.execSQL("alter table manualTask add column periodicTaskSchedule TEXT");
    } catch (SQLException e) {
      Logger.l("TaskManual already has column periodicTaskSchedule");
    }
    try {
      db.execSQL("alter table manualTask add column closeDate integer");
    } catch (SQLException e) {
      Logger.l("TaskManual already has column closeDate");
    }
    try {
      db.execSQL("alter table executableTask add column executorsCommentRequired integer");
    } catch (SQLException e) {
      Logger.l("ExecutableTask already has column execCommentRequired");
    }
    try {
      db.execSQL("alter table executableTask add column minAttachmentsCount integer");
    } catch (SQLException e) {
      Logger.l("ExecutableTask already has column minAttachmentsCount");
    }
    try {
      db.execSQL("alter table executableTask add column canReturnToExecution integer");
    } catch (SQLException e) {
      Logger.l("ExecutableTask already has column canReturnToExecution");
    }
    try {
      db.execSQL("alter table executableTask add column canClose integer");
    } catch (SQLException e) {
      Logger.l("ExecutableTask already has column canClose");
    }
    try {
      db.execSQL("alter table childTaskStatuses add column originallyEdited integer");
    } catch (SQLException e) {
      Logger.l("queuedChildTaskStatuses already has column originallyEdited");
    }
    upgrade6(db);
  }

  /**
   * No changes of its own. It passes straight to upgrade7, so a database entering at version 6
   * still reaches the end of the chain.
   */
  private void upgrade6(SQLiteDatabase db) {
    upgrade7(db);
  }

  private void upgrade7(SQLiteDatabase db) {
    // Local copy of the view SQL, equal to the class constant. CREATE VIEW IF NOT EXISTS keeps an
    // existing view unchanged, so this step only creates the view when none exists. Later steps
    // drop it first when they need to replace the definition.
    String createManualWithExecutableTasksView = "CREATE VIEW IF NOT EXISTS " + "manualWithExecutableTasksView" + " AS " +
        "SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount, count(cta.path) as queuedAttsCount, et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, mt.status as aggregateStatus, sum(et.overdue) as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName " +
        "FROM manualTask mt " +
        "LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId " +
        "LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId " +
        "LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId " +
        "LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId " +
        "WHERE lower(mt.role) is not 'executor' " +
        "GROUP BY mt.serverId " +
        " UNION " +
        "SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount, " +
        " (select count(path) from childTaskAtts where childId = et.serverId) as queuedAttsCount, " +
        "et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, CASE WHEN (cts.type = 1) THEN 'CLOSED' WHEN (cts.type = 0) THEN 'IN_PROGRESS' WHEN (cts.type is null) THEN et.status ELSE mt.status END as aggregateStatus, " +
        "et.overdue as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName " +
        "FROM manualTask mt " +
        "LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId " +
        "LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId " +
        "LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId " +
        "LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId " +
        "WHERE lower(mt.role) is 'executor' ";

    try {
      db.execSQL(createManualWithExecutableTasksView);
    } catch (SQLException e) {
      Logger.l("Unnecessary create " + "manualWithExecutableTasksView");
    }

    upgrade8(db);
  }

  private void upgrade8(SQLiteDatabase db) {
    // Same view SQL again. In its grouped first branch, the et, ctc and cts columns that are
    // neither aggregated nor grouped take their values from one of the rows in each group, and
    // SQLite does not say which one.
    String createManualWithExecutableTasksView = "CREATE VIEW IF NOT EXISTS " + "manualWithExecutableTasksView" + " AS " +
        "SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount, count(cta.path) as queuedAttsCount, et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, mt.status as aggregateStatus, sum(et.overdue) as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName " +
        "FROM manualTask mt " +
        "LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId " +
        "LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId " +
        "LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId " +
        "LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId " +
        "WHERE lower(mt.role) is not 'executor' " +
        "GROUP BY mt.serverId " +
        " UNION " +
        "SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount, " +
        " (select count(path) from childTaskAtts where childId = et.serverId) as queuedAttsCount, " +
        "et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, CASE WHEN (cts.type = 1) THEN 'CLOSED' WHEN (cts.type = 0) THEN 'IN_PROGRESS' WHEN (cts.type is null) THEN et.status ELSE mt.status END as aggregateStatus, " +
        "et.overdue as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName " +
        "FROM manualTask mt " +
        "LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId " +
        "LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId " +
        "LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId " +
        "LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId " +
        "WHERE lower(mt.role) is 'executor' ";

    // The columns with the view, and the form tables, have a try each: the first failing statement
    // skips the rest of its own block only. For example, if templateInstanceId is already on
    // manualTask (upgrade3 makes it with every column), the view rebuild is skipped, with a log
    // line, and the form tables are still created.
    try {
      db.execSQL("alter table manualTask add column templateInstanceId integer");
      db.execSQL("alter table executableTask add column templateInstanceId integer");
      db.execSQL("alter table executableTask add column shopName text");

      // Dropped and then created because CREATE VIEW IF NOT EXISTS would otherwise keep the old
      // definition, which lacks the columns added just above.
      db.execSQL("drop view if exists " + "manualWithExecutableTasksView");
      db.execSQL(createManualWithExecutableTasksView);
    } catch (SQLException e) {
      Logger.l("columns templateInstanceId and shopName already exist");
    }

    try {
      // Form tables are created parent first. If templatesForm already exists this first statement
      // fails, and every create after it in the block is skipped, taskTemplate included.
      db.execSQL(" create table " + "templatesForm" +
          "(_id integer primary key, name text, enabled integer default 1)");

      db.execSQL("create table " + "templatesInstanceFormTable" +
          "(_id integer primary key, templateId integer, lastChangeIntegrationFileDate integer, " +
          "checkIntegrationFileDate integer, isActual integer default 1, " +
          "foreign key (templateId) references templatesForm(_id) on delete cascade)");

      db.execSQL("create table " + "groupsFormTable" +
          "(_id integer primary key, templateFormId integer, name text, " +
          "foreign key (templateFormId) references templatesForm(_id) on delete cascade)");

      db.execSQL("create table " + "pointsForm" + "(_id integer, parentId integer, templateFormId integer, " +
          "name text, orderNum integer, primary key (_id, templateFormId), foreign key (templateFormId) references templatesForm(_id) " +
          "on delete cascade, foreign key (parentId) references groupsFormTable(_id) on delete cascade)");

      db.execSQL("create table " + "questionsForm" +
          "(_id integer primary key, pointFormId integer," +
          " name text, uiType text, required integer, expression text, value text, valueMin real, valueMax real, " +
          "visibility text, autocalculated integer, orderNum integer, " +
          "foreign key (pointFormId) references pointsForm(_id) on delete cascade)");

      db.execSQL("create table " + "answersForm" +
          "(_id integer primary key, questionFormId integer, templateInstanceId integer, value text, resolution text, " + "foreign key (questionFormId) references questionsForm(_id) on delete cascade, " + "foreign key (templateInstanceId) references templatesInstanceFormTable(_id) on delete cascade)");

      db.execSQL("create table " + "taskTemplate" +
          "(id integer primary key, name text, description text, type text, " +
          "minAttachCount integer, commentRequired integer, " +
          "notificationType text, active integer )");
    } catch (SQLException e) {
      Logger.l("An error occurred while creating forms of collection");
    }
    upgrade9(db);
  }

  private void upgrade9(SQLiteDatabase db) {
    // Same view SQL. queuedAttsCount is computed two ways: count(cta.path) over the grouped join
    // for non-executor tasks, and a per-child subquery on childTaskAtts for executor rows.
    String createManualWithExecutableTasksView = "CREATE VIEW IF NOT EXISTS " + "manualWithExecutableTasksView" + " AS " +
            "SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount, count(cta.path) as queuedAttsCount, et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, mt.status as aggregateStatus, sum(et.overdue) as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName " +
            "FROM manualTask mt " +
            "LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId " +
            "LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId " +
            "LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId " +
            "LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId " +
            "WHERE lower(mt.role) is not 'executor' " +
            "GROUP BY mt.serverId " +
            " UNION " +
            "SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount, " +
            " (select count(path) from childTaskAtts where childId = et.serverId) as queuedAttsCount, " +
            "et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, CASE WHEN (cts.type = 1) THEN 'CLOSED' WHEN (cts.type = 0) THEN 'IN_PROGRESS' WHEN (cts.type is null) THEN et.status ELSE mt.status END as aggregateStatus, " +
            "et.overdue as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName " +
            "FROM manualTask mt " +
            "LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId " +
            "LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId " +
            "LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId " +
            "LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId " +
            "WHERE lower(mt.role) is 'executor' ";

    try {
      // Adding shopId and rebuilding the view share one try. If shopId already exists, the view
      // keeps its current definition here, and a later step rebuilds it.
      db.execSQL("alter table executableTask add column shopId integer");

      db.execSQL("drop view if exists " + "manualWithExecutableTasksView");
      db.execSQL(createManualWithExecutableTasksView);
    } catch (SQLException e) {
      Logger.l("column shopId exists");
    }
    upgrade10(db);
  }

  private void upgrade10(SQLiteDatabase db) {
    try {
      // Default 1, so rows already present when the column is added count as last. Insert and
      // update methods below write isLast explicitly.
      db.execSQL("alter table executableTask add column isLast integer default 1");
    } catch (SQLException e) {
      Logger.l("column isLast exists");
    }
    upgrade11(db);
  }

  private void upgrade11(SQLiteDatabase db) {
    // Same view SQL. This step only creates the view when it is missing, because IF NOT EXISTS
    // keeps an existing one.
    String createManualWithExecutableTasksView = "CREATE VIEW IF NOT EXISTS " + "manualWithExecutableTasksView" + " AS " +
            "SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount, count(cta.path) as queuedAttsCount, et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, mt.status as aggregateStatus, sum(et.overdue) as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName " +
            "FROM manualTask mt " +
            "LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId " +
            "LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId " +
            "LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId " +
            "LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId " +
            "WHERE lower(mt.role) is not 'executor' " +
            "GROUP BY mt.serverId " +
            " UNION " +
            "SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount, " +
            " (select count(path) from childTaskAtts where childId = et.serverId) as queuedAttsCount, " +
            "et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, CASE WHEN (cts.type = 1) THEN 'CLOSED' WHEN (cts.type = 0) THEN 'IN_PROGRESS' WHEN (cts.type is null) THEN et.status ELSE mt.status END as aggregateStatus, " +
            "et.overdue as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName " +
            "FROM manualTask mt " +
            "LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId " +
            "LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId " +
            "LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId " +
            "LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId " +
            "WHERE lower(mt.role) is 'executor' ";

    try {
      // Logs and continues when the create fails. The chain then goes on to upgrade12, which drops
      // and rebuilds the view.
      db.execSQL(createManualWithExecutableTasksView);
    } catch (SQLException e) {
      Logger.l("table manualWithExecutableTasksView exists");
    }
    upgrade12(db);
  }

  private void upgrade12(SQLiteDatabase db) {
    // Same view SQL, applied after the result column is added below.
    String createManualWithExecutableTasksView = "CREATE VIEW IF NOT EXISTS " + "manualWithExecutableTasksView" + " AS " +
            "SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount, count(cta.path) as queuedAttsCount, et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, mt.status as aggregateStatus, sum(et.overdue) as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName " +
            "FROM manualTask mt " +
            "LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId " +
            "LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId " +
            "LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId " +
            "LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId " +
            "WHERE lower(mt.role) is not 'executor' " +
            "GROUP BY mt.serverId " +
            " UNION " +
            "SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount, " +
            " (select count(path) from childTaskAtts where childId = et.serverId) as queuedAttsCount, " +
            "et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, CASE WHEN (cts.type = 1) THEN 'CLOSED' WHEN (cts.type = 0) THEN 'IN_PROGRESS' WHEN (cts.type is null) THEN et.status ELSE mt.status END as aggregateStatus, " +
            "et.overdue as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName " +
            "FROM manualTask mt " +
            "LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId " +
            "LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId " +
            "LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId " +
            "LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId " +
            "WHERE lower(mt.role) is 'executor' ";

    try {
      // Catches Exception rather than SQLException, so any failure while adding result or
      // rebuilding the view is logged and the chain continues.
      db.execSQL("alter table executableTask add column result text");

      db.execSQL("drop view if exists " + "manualWithExecutableTasksView");
      db.execSQL(createManualWithExecutableTasksView);
    } catch (Exception e) {
      Logger.l("column result exists or error drop or create tasks view");
    }
    upgrade13(db);
  }

    /*
     * Schema upgrade steps: each step applies its changes, ignoring failures
     * caused by changes that were already applied, and then calls the next one.
     */
  private void upgrade13(SQLiteDatabase db) {

    try {
      // These two columns were also added by upgrade10 and upgrade12, so on most databases the
      // first ALTER fails and the view rebuild in this block is skipped. upgrade14 repeats each
      // change in its own try.
      db.execSQL("alter table executableTask add column isLast integer default 1");
      db.execSQL("alter table executableTask add column result text");

      db.execSQL("drop view if exists manualWithExecutableTasksView");
      db.execSQL("CREATE VIEW IF NOT EXISTS manualWithExecutableTasksView AS SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount, count(cta.path) as queuedAttsCount, et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, mt.status as aggregateStatus, sum(et.overdue) as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName FROM manualTask mt LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId WHERE lower(mt.role) is not 'executor' GROUP BY mt.serverId  UNION SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount,  (select count(path) from childTaskAtts where childId = et.serverId) as queuedAttsCount, et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, CASE WHEN (cts.type = 1) THEN 'CLOSED' WHEN (cts.type = 0) THEN 'IN_PROGRESS' WHEN (cts.type is null) THEN et.status ELSE mt.status END as aggregateStatus, et.overdue as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName FROM manualTask mt LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId WHERE lower(mt.role) is 'executor' ");
    } catch (Exception e) {
      Logger.l("data was migrated before");
    }

    upgrade14(db);
  }

  private void upgrade14(SQLiteDatabase db) {

    try {
      // Separate tries here, so each change is tried whatever happened to the others, unlike
      // upgrade13's single block.
      db.execSQL("alter table executableTask add column isLast integer default 1");
    } catch (Exception exc) {
      Logger.l("column isLast in executableTask exists");
    }

    try {
      db.execSQL("alter table executableTask add column result text");
    } catch (Exception exc) {
      Logger.l("column result in executableTask exist");
    }

    try {
      // Dropped and then created, so the view always ends this step with the current definition.
      db.execSQL("drop view if exists manualWithExecutableTasksView");
      db.execSQL("CREATE VIEW IF NOT EXISTS manualWithExecutableTasksView AS SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount, count(cta.path) as queuedAttsCount, et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, mt.status as aggregateStatus, sum(et.overdue) as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName FROM manualTask mt LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId WHERE lower(mt.role) is not 'executor' GROUP BY mt.serverId  UNION SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount,  (select count(path) from childTaskAtts where childId = et.serverId) as queuedAttsCount, et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, CASE WHEN (cts.type = 1) THEN 'CLOSED' WHEN (cts.type = 0) THEN 'IN_PROGRESS' WHEN (cts.type is null) THEN et.status ELSE mt.status END as aggregateStatus, et.overdue as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName FROM manualTask mt LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId WHERE lower(mt.role) is 'executor' ");
    } catch (Exception exc) {
      Logger.l("manualWithExecutableTasksView error migrate");
    }

    upgrade15(db);
  }

  private void upgrade15(SQLiteDatabase db) {

    try {
      // Columns holding the server ids of a linked parent and child manual task. addLinkedTask
      // reads them to name the linked task.
      db.execSQL("alter table manualTask add column parentLinkedTaskId integer ");
      db.execSQL("alter table manualTask add column childLinkedTaskId integer ");

      db.execSQL("drop view if exists manualWithExecutableTasksView");
      db.execSQL("CREATE VIEW IF NOT EXISTS manualWithExecutableTasksView AS SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount, count(cta.path) as queuedAttsCount, et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, mt.status as aggregateStatus, sum(et.overdue) as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName FROM manualTask mt LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId WHERE lower(mt.role) is not 'executor' GROUP BY mt.serverId  UNION SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount,  (select count(path) from childTaskAtts where childId = et.serverId) as queuedAttsCount, et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, CASE WHEN (cts.type = 1) THEN 'CLOSED' WHEN (cts.type = 0) THEN 'IN_PROGRESS' WHEN (cts.type is null) THEN et.status ELSE mt.status END as aggregateStatus, et.overdue as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName FROM manualTask mt LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId WHERE lower(mt.role) is 'executor' ");
    } catch (SQLException e) {
      Logger.l("columns parentLinkedTaskId and childLinkedTaskId have added");
    }
    upgrade16(db);
  }

  private void upgrade16(SQLiteDatabase db) {
    try {
      // If templatesForm already exists, the taskTemplate create in the same block is skipped as
      // well.
      db.execSQL(" create table templatesForm(_id integer primary key, name text, enabled integer default 1)");
      db.execSQL("create table taskTemplate(id integer primary key, name text, description text, type text, minAttachCount integer, commentRequired integer, notificationType text, active integer )");
    } catch (SQLException e) {
      Logger.l("data have already existed");
    }
    upgrade17(db);
  }

  private void upgrade17(SQLiteDatabase db) {

    try {
      // Each column has its own try, so a present manualTask column does not stop the
      // executableTask one.
      db.execSQL("alter table manualTask add column templateInstanceId integer");
    } catch (SQLException e) {
      Logger.l("column templateInstanceId in manualTaskTable already existed");
    }

    try {
      db.execSQL("alter table executableTask add column templateInstanceId integer");
    } catch (SQLException e) {
      Logger.l("column templateInstanceId in executableTaskTable already existed");
    }

    try {
      // Rebuilt so the view's childTemplateInstanceId alias reads the column just added.
      db.execSQL("drop view if exists manualWithExecutableTasksView");
      db.execSQL("CREATE VIEW IF NOT EXISTS manualWithExecutableTasksView AS SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount, count(cta.path) as queuedAttsCount, et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, mt.status as aggregateStatus, sum(et.overdue) as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName FROM manualTask mt LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId WHERE lower(mt.role) is not 'executor' GROUP BY mt.serverId  UNION SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount,  (select count(path) from childTaskAtts where childId = et.serverId) as queuedAttsCount, et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, CASE WHEN (cts.type = 1) THEN 'CLOSED' WHEN (cts.type = 0) THEN 'IN_PROGRESS' WHEN (cts.type is null) THEN et.status ELSE mt.status END as aggregateStatus, et.overdue as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName FROM manualTask mt LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId WHERE lower(mt.role) is 'executor' ");
    } catch (SQLException e) {
      Logger.l("view already existed");
    }
    upgrade18(db);
  }

  private void upgrade18(SQLiteDatabase db) {
    try {
      // Third attempt to add isLast. It is harmless where earlier steps already added it, because
      // the failure is only logged.
      db.execSQL("alter table executableTask add column isLast integer default 1");
    } catch (SQLException e) {
      Logger.l("column isLast in table executableTask has already existed");
    }
    upgrade19(db);
  }

  private void upgrade19(SQLiteDatabase db) {

    try {
      // Adding supervisorComment and rebuilding the view share one try. If the column exists, the
      // view is left as it was until the next rebuild.
      db.execSQL("alter table executableTask add column supervisorComment text");

      db.execSQL("drop view if exists manualWithExecutableTasksView");
      db.execSQL("CREATE VIEW IF NOT EXISTS manualWithExecutableTasksView AS SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount, count(cta.path) as queuedAttsCount, et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, mt.status as aggregateStatus, sum(et.overdue) as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName FROM manualTask mt LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId WHERE lower(mt.role) is not 'executor' GROUP BY mt.serverId  UNION SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount,  (select count(path) from childTaskAtts where childId = et.serverId) as queuedAttsCount, et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, CASE WHEN (cts.type = 1) THEN 'CLOSED' WHEN (cts.type = 0) THEN 'IN_PROGRESS' WHEN (cts.type is null) THEN et.status ELSE mt.status END as aggregateStatus, et.overdue as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName FROM manualTask mt LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId WHERE lower(mt.role) is 'executor' ");
    } catch (SQLException e) {
      Logger.l("column supervisorComment in executableTaskTable already existed");
    }
    upgrade20(db);
  }

  private void upgrade20(SQLiteDatabase db) {
    try {
      // When templatesInstanceFormTable came from upgrade8 it already has these columns, so the
      // first ALTER fails and the queue table create in this block is skipped too. upgrade22
      // creates that table in its own try.
      db.execSQL("alter table templatesInstanceFormTable add column lastChangeIntegrationFileDate integer");
      db.execSQL("alter table templatesInstanceFormTable add column checkIntegrationFileDate integer");
      db.execSQL("alter table templatesInstanceFormTable add column isActual integer default 1");
      db.execSQL("create table templatesInstanceFormQueue(_id integer primary key, taskId integer, state integer default 0)");
    } catch (SQLException e) {
      Logger.l("column lastChangeIntegrationFileDate in templatesInstanceFormTable has already existed");
    }

    try {
      // In its own try, so a missing templatesInstanceFormTable above does not stop this column.
      db.execSQL("alter table executableTask add column shopId integer");
    } catch (SQLException e) {
      Logger.l("column shopId in executableTaskTable was already existed");
    }
    upgrade21(db);
  }

  private void upgrade21(SQLiteDatabase db) {
    try {
      db.execSQL("alter table executableTask add column shopName text");
    } catch (SQLException e) {
      Logger.l("column shopName in executableTaskTable was already existed");
    }
    upgrade22(db);
  }

  private void upgrade22(SQLiteDatabase db) {
    try {
      // The exception itself is logged here rather than a message.
      db.execSQL("alter table manualTask add column urgent integer");
    } catch (SQLException e) {
      Logger.l(e);
    }

    try {
      // Separate try, so the queue table is created even when the urgent column already existed.
      db.execSQL("create table templatesInstanceFormQueue(_id integer primary key, taskId integer, state integer default 0)");
    } catch (SQLException e) {
      Logger.l("table templatesInstanceFormQueue was already existed");
    }
    upgrade23(db);
  }

  private void upgrade23(SQLiteDatabase db) {
    try {
      // Default 0, so existing rows read as not closed by the system in taskWasClosedBySystem.
      db.execSQL("alter table manualTask add column wasClosedBySystem integer default 0");
    } catch (SQLException e) {
      Logger.l("an error occurred while adding column wasClosedBySystem in manualTask table");
    }
    try {
      db.execSQL("alter table manualTask add column templateInstanceId integer");
    } catch (SQLException e) {
      Logger.l("column templateInstanceId in manualTaskTable already existed");
    }
    upgrade24(db);
  }

  private void upgrade24(SQLiteDatabase db) {

    try {
      // Added without a default, unlike createAll's default 0, so rows migrated through this step
      // hold null. getInt reads null as 0, and the readers compare with > 0, giving false.
      db.execSQL("alter table manualTask add column isGalleryProhibited integer");
    } catch (SQLException e) {
      Logger.l(e);
    }

    upgrade25(db);
  }

  private void upgrade25(SQLiteDatabase db) {
    try {
      // Adds state with default 0 to queue tables created before the column existed. 0 is the
      // state that isFormInstanceInUpdatingQueue and clearFormTemplatesInstanceQueue select.
      db.execSQL("alter table templatesInstanceFormQueue add column state integer default 0");
    } catch (SQLException e) {
      Logger.l(e);
    }
    upgrade26(db);
  }

  private void upgrade26(SQLiteDatabase db) {
    try {
      // Declared type long gets NUMERIC affinity in SQLite, which still stores whole millisecond
      // values as integers.
      db.execSQL("alter table executableTask add column startDate long");
    } catch (SQLException e) {
      Logger.l(e);
    }
    try {
      db.execSQL("alter table executableTask add column shopName text");
    } catch (SQLException e) {
      Logger.l(e);
    }
    upgrade27(db);
  }

    private void upgrade27(SQLiteDatabase db) {
        try {
            // The ALTER comes first in the try, so the delete and the view rebuild run only when
            // the level column was actually added here.
            String QUERY_ALTER_MANUAL_TABLE_LEVEL_COLUMN = "alter table manualTask add column level String";
            db.execSQL(QUERY_ALTER_MANUAL_TABLE_LEVEL_COLUMN);
            Log.d("DBUPD", "Table altered");
            final String QUERY_DELETE_MANUAL_TABLE = "delete from manualTask";
            // Removes every manualTask row. executableTask rows are kept and link to serverIds
            // that no longer exist until manual tasks are written again.
            db.execSQL(QUERY_DELETE_MANUAL_TABLE);
            Log.d("DBUPD", "Table cleared");
            final String QUERY_DROP_VIEW = "drop view if exists manualWithExecutableTasksView";
            db.execSQL(QUERY_DROP_VIEW);
            db.execSQL("CREATE VIEW IF NOT EXISTS manualWithExecutableTasksView AS SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount, count(cta.path) as queuedAttsCount, et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, mt.status as aggregateStatus, sum(et.overdue) as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName FROM manualTask mt LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId WHERE lower(mt.role) is not 'executor' GROUP BY mt.serverId  UNION SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount,  (select count(path) from childTaskAtts where childId = et.serverId) as queuedAttsCount, et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, CASE WHEN (cts.type = 1) THEN 'CLOSED' WHEN (cts.type = 0) THEN 'IN_PROGRESS' WHEN (cts.type is null) THEN et.status ELSE mt.status END as aggregateStatus, et.overdue as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName FROM manualTask mt LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId WHERE lower(mt.role) is 'executor' ");
            Log.d("DBUPD", "View recreated");
        } catch (SQLException e) {
            Logger.l(e);
        }
        upgrade28(db);
    }

    private void upgrade28(SQLiteDatabase db) {
        try {
            // Creates the goods table from the core module's DDL. If it exists, the logged error
            // is the only effect.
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
        try {
            // One try for all five columns. Where manualTask already has deadlineByLocalTime, for
            // example from upgrade3, none of the executableTask columns in this block are added.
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
        // Rebuilds the view, so mt.* picks up the columns added by upgrade29.
        try {
            final String QUERY_DROP_VIEW = "drop view if exists manualWithExecutableTasksView";
            db.execSQL(QUERY_DROP_VIEW);
            db.execSQL("CREATE VIEW IF NOT EXISTS manualWithExecutableTasksView AS SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount, count(cta.path) as queuedAttsCount, et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, mt.status as aggregateStatus, sum(et.overdue) as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName FROM manualTask mt LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId WHERE lower(mt.role) is not 'executor' GROUP BY mt.serverId  UNION SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount,  (select count(path) from childTaskAtts where childId = et.serverId) as queuedAttsCount, et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, CASE WHEN (cts.type = 1) THEN 'CLOSED' WHEN (cts.type = 0) THEN 'IN_PROGRESS' WHEN (cts.type is null) THEN et.status ELSE mt.status END as aggregateStatus, et.overdue as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName FROM manualTask mt LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId WHERE lower(mt.role) is 'executor' ");

        } catch (SQLException e) {
            Logger.l(e);
        }
        upgrade31(db);
    }

    private void upgrade31(SQLiteDatabase db) {
        try {
            // The deletes run before the ALTERs in the same try, so the rows are gone even when a
            // column already exists and the rest of the block is skipped.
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
     * Like the earlier steps, this one and upgrade33 log the SQLException of a column that already
     * exists (upgrade3 makes the task tables with every column) and go on.
     */
    private void upgrade32(SQLiteDatabase db) {
        try {
            // SQLite only accepts ADD COLUMN with NOT NULL when a non-null default is given, which
            // is why DEFAULT 0 is here.
            db.execSQL("ALTER TABLE executableTask ADD COLUMN startedOffline INTEGER NOT NULL DEFAULT 0");
        } catch (SQLException e) {
            Logger.l(e);
        }
        upgrade33(db);
    }

    private void upgrade33(SQLiteDatabase db) {
        try {
            // Default 0, so existing manual tasks read as not finished offline.
            db.execSQL("ALTER TABLE manualTask ADD COLUMN isFinishedOffline INTEGER DEFAULT 0");
        } catch (SQLException e) {
            Logger.l(e);
        }

        // Outside any try, so an error here leaves onUpgrade with an exception instead of being
        // logged. As the last step, it ends every upgrade path by replacing the view with the
        // current definition.
        db.execSQL("drop view if exists manualWithExecutableTasksView");
        db.execSQL("CREATE VIEW IF NOT EXISTS manualWithExecutableTasksView AS SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount, count(cta.path) as queuedAttsCount, et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, mt.status as aggregateStatus, sum(et.overdue) as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName FROM manualTask mt LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId WHERE lower(mt.role) is not 'executor' GROUP BY mt.serverId  UNION SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount,  (select count(path) from childTaskAtts where childId = et.serverId) as queuedAttsCount, et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, CASE WHEN (cts.type = 1) THEN 'CLOSED' WHEN (cts.type = 0) THEN 'IN_PROGRESS' WHEN (cts.type is null) THEN et.status ELSE mt.status END as aggregateStatus, et.overdue as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName FROM manualTask mt LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId WHERE lower(mt.role) is 'executor' ");
    }

    /**
     * Skips values already stored for the task, so repeated syncs do not duplicate attachments.
     * localPath stays null here; insertTaskAttachmentFull sets it. updateTask calls this inside
     * its transaction, and getWritableDatabase returns the same cached connection, so the insert
     * joins that transaction.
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
     * True when any row has this taskId and value. A null value cannot be bound as a selection
     * argument, so it makes the query throw instead of returning false.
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
        // Same duplicate rule as insertTaskAttachment: an existing (taskId, value) pair is left
        // unchanged, so a later call cannot add localPath to a row that was first stored without
        // one.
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
     * Filters on the row's _id with the given number. It returns an open cursor already on its
     * first row, or null when nothing matches; the caller must close a non-null cursor.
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
     * Deletes one attachment by its local _id, not by task.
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
     * Upserts a plain task by serverId and refreshes its linked objects, coordinates and
     * attachments in one transaction. It returns true only when an existing row was updated. A
     * first sync inserts the row and returns false, while a later sync of the same id returns
     * true.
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
            // No row had this serverId, so the task is inserted. res stays 0 and the method
            // reports false.
            if (res == 0) {
                db.insert("task", null, values);
            }

            //add linkedObjects
            if (task.getLinkedObjects() != null) {//delete old entries
                // Only a non-null list replaces the stored links. null leaves the old rows
                // untouched, and an empty list deletes them all.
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
                // Same rule as the links: null keeps the stored coordinates, while an empty list
                // clears them.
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
                // Attachments are only ever added here. Stored attachments missing from the server
                // list stay, and values already stored are skipped.
                for (Attachments a : task.getAttachments()) {
                    insertTaskAttachment(a, task.getId());
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        return res > 0;

    }

    /**
     * The task row is deleted in its own transaction. Its queued comment and status are removed
     * after that commit, each in a further transaction, so a failure in between leaves queued rows
     * for a task that is gone.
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
        deleteChangeStatusFromQueueByTaskId(taskId);
    }

    /**
     * Returns the first CHECKLIST link's object id, or -1 when the task has none. The loop always
     * returns on its first pass, so only one row is read.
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
     * Same lookup as the checklist one, for the QUESTION link. -1 means none.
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

    /**
     * Returns the name of the first TEMPLATE link, or an empty string, not null, when none exists.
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
     * Changes only the stored status of the plain task; nothing is queued for sending.
     */
    public void updateTaskStatus(long id, String status) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("status", status);

            db.update("task", values, "serverId =?", new String[]{String.valueOf(id)});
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
                // The task counts as having queued updates when either a status or a comment is
                // queued. A queued comment also replaces the stored executor comment shown to the
                // user.
                boolean isStatusQueueExists = haveTaskQueuedUpdates(id) || haveTaskQueuedCommentUpdates(id);
                boolean hasQueue = haveTaskQueuedCommentUpdates(id);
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
     * Inserts a new row on every call, so one task can hold several queued statuses. Each is
     * removed by _id or all of them by taskId.
     */
    public void putTaskStatusToQueue(long id, int version, String status) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();

            ContentValues values = new ContentValues();
            values.put("taskId", Long.valueOf(id));
            values.put("version", Integer.valueOf(version));
            values.put("value", status);

            db.insert("status_queue", null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns null when nothing is queued. There is no ORDER BY, so with several queued rows the
     * one returned is whichever the query yields first.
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

    /**
     * null is the not-found signal, so a queued row whose value is itself null also reads as no
     * queued update.
     */
    public boolean haveTaskQueuedUpdates(long id) {
        return getStatusFromQueue(id) != null;
    }

    /**
     * Removes every queued status for the task, whatever its version.
     */
    public void deleteChangeStatusFromQueueByTaskId(long id) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        db.delete("status_queue", "taskId=?", new String[]{String.valueOf(id)});
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Removes a single queued status by its own _id, leaving other queued rows for the same task.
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
     * Keeps at most one queued comment per task: when one exists its version and text are
     * overwritten, otherwise a row is inserted. For example, queueing "a" at version 3 and then
     * "b" at version 4 leaves one row holding "b" and 4.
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
                db.insert("comments_queue", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns null both when no row exists and when the stored comment is null.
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
     * Called with the server's status and version. If the queued status already equals the
     * server's, the queue for the task is cleared. Otherwise the queued rows keep their value and
     * take the new version. For example, with CLOSED queued, a server CLOSED removes it, while a
     * server IN_PROGRESS at version 7 leaves CLOSED queued at version 7.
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
     * Skips a path already queued for the task. The number argument is stored in the version
     * column and exemplarId in ownerId.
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
     * Returns local paths in query order, or an empty list when none are queued.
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
     * Returns every column of the task's attachments. The cursor may be empty, is never
     * null-checked here, and must be closed by the caller.
     */
    public Cursor getAllAttachedPhotos(long taskId) {
        return getReadableDatabase().query("attachments", null, "taskId=?", new String[]{String.valueOf(taskId)}, null, null, null);
    }

    /**
     * Single update without a transaction. A serverId with no row changes nothing.
     */
    public void updateChildLinkManualTask(long taskId, long childTaskId) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("childLinkedTaskId", Long.valueOf(childTaskId));
        db.update("manualTask", values, "serverId = ?", new String[]{String.valueOf(taskId)});
    }

    /**
     * Wraps one item in a list so it goes through the same routing and upsert as a batch; null is
     * ignored.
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
     * Writes the status straight to manualTask without queueing anything.
     */
    public void updateManualTaskStatus(long id, String status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        getWritableDatabase().update("manualTask", values, "serverId=?", new String[]{String.valueOf(id)});
    }

    /**
     * Items with an exemplar template id are routed to manualTaskExemplars unless they are
     * cleaning tasks or the role is exactly "executor". TextUtils.equals is case-sensitive, unlike
     * the view's lower(role), so a role of "EXECUTOR" is routed to exemplars. Every other item is
     * upserted into manualTask by serverId in its own transaction, so one failure keeps the
     * earlier items.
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
                    // Link ids are only written when present, so an update without them keeps the
                    // stored links.
                    if (task.getParentTaskId() != null) {
                        contentValues.put("parentLinkedTaskId", task.getParentTaskId());
                    }
                    if (task.getChildTaskId() != null) {
                        contentValues.put("childLinkedTaskId", task.getChildTaskId());
                    }
                    if (task.getWasClosedBySystem() != null) {
                        if (task.getWasClosedBySystem()) {
                            // deleteInstanceByTaskId returns early when the stored row already has
                            // wasClosedBySystem set. Form data is therefore removed only the first
                            // time a task arrives closed by the system, before the flag is written
                            // just below. intValue keeps only the low 32 bits of the id.
                            deleteInstanceByTaskId(task.getId().intValue());
                        }
                        contentValues.put("wasClosedBySystem", task.getWasClosedBySystem());
                    }

                    // The schedule is parsed and serialized again, so malformed text throws from
                    // the JSONObject constructor. A non-periodic item leaves periodicTaskSchedule
                    // as stored.
                    if (task.getPeriodic() != null && task.getPeriodic() && task.getPeriodicTaskSchedule() != null) {
                        JSONObject schedule = new JSONObject(task.getPeriodicTaskSchedule());
                        contentValues.put("periodicTaskSchedule", schedule.toString());
                        if (task.getCloseDate() != null) {
                            contentValues.put("closeDate", task.getCloseDate());
                        }
                    }

                    // Upsert: update by serverId, insert when no row matched.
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
     * true marks the task finished offline and sets its status to the CLOSED text. false clears
     * only the flag and leaves the status as it is.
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
     * Collects serverIds of arbitrary photo report tasks closed offline. Any error is recorded,
     * and the ids read before it are returned.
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
     * Reads from the view. For a non-executor task, the grouped row carries one child's id. With
     * no row at all it returns 1, not a sentinel such as -1.
     */
    public long getChildTaskIdByServerId(long serverId) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = null;
        try {
            String sql = "SELECT childTaskId FROM manualWithExecutableTasksView WHERE serverId = ?";
            cursor = db.rawQuery(sql, new String[]{String.valueOf(serverId)});
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(cursor.getColumnIndexOrThrow("childTaskId"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 1L;
    }

    /**
     * Overwrites the stored count with mCount, unlike updateExecutableTaskAttachmentsCount, which
     * adds to it.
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

    /**
     * Counts result rows, not tasks. The join to executableTask applies only to executor tasks, so
     * a non-executor task yields one row, while an executor task yields one row per child. For
     * example, an executor task with three open children counts 3. aggregateStatus is an alias
     * that SQLite accepts in WHERE, and IS NOT keeps rows whose status is null.
     */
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
        // Stays 0 when the query returns no rows.
        int count = 0;
        try (Cursor cursor = db.rawQuery(query, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getCount();

            }
        }

        return count;

    }

    /**
     * != drops rows whose status is null, because comparing null yields null. Only executor tasks
     * are returned, in any letter case.
     */
    @NonNull
    public List<Long> getNotClosedManualTaskServerIds() {
        SQLiteDatabase db = getReadableDatabase();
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

    /**
     * Looks up the view row for this task and child. shopId null becomes 0, the other numeric
     * columns become null when empty, and any exception, including a missing column, returns null
     * instead of failing.
     */
    @Nullable
    public TaskUpdateInfoDBO getTaskUpdateInfo(long taskId, long childId) {
        String tableName = "manualWithExecutableTasksView";
        String whereClause = "serverId = ? and childTaskId = ?";
        String[] whereArgs = new String[2];
        whereArgs[0] = String.valueOf(taskId);
        whereArgs[1] = String.valueOf(childId);

        SQLiteDatabase readableDatabase = getReadableDatabase();
        try (Cursor cursor = readableDatabase.query(tableName, null, whereClause, whereArgs, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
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
                // Checks whether the child's form instance waits in the queue with state 0.
                boolean collectedLogs = isFormInstanceInUpdatingQueue(childTemplateInstanceId);
                return new TaskUpdateInfoDBO(taskName, childVersion, shopName, exCommentRequired, videoMonitoringAnswerName, childCommentRequired, childAttsCount, queuedAttsCount, minAttsCount, videoMonitoringAnswerId, childTemplateName, templateId, childTemplateId, collectedLogs);
            }

            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Needs a view row whose childTaskId equals childId. For non-executor tasks that is only the
     * single child the grouped row carries. getLong and getInt read null columns as 0.
     */
    public ManualWithExecutableTasksViewInfo getManualWithExecutableTasksViewInfo(Long id, Long childId) {
        String tableName = "manualWithExecutableTasksView";
        String whereClause = "serverId = ? and childTaskId = ?";
        String[] whereArgs = new String[2];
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
     * Same lookup as above, building a full view model. Fields not in the view are passed as null,
     * 0, empty strings or false.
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
                task.setTemplateId(cursor.getInt(cursor.getColumnIndexOrThrow("templateInstanceId")));
                task.setChildTemplateId(cursor.getInt(cursor.getColumnIndexOrThrow("childTemplateInstanceId")));
                task.setQueuedAttsCount(cursor.getInt(cursor.getColumnIndexOrThrow("queuedAttsCount")));
                task.setTaskTypeE(cursor.getString(cursor.getColumnIndexOrThrow("taskType")));
                task.setShopName(cursor.getString(cursor.getColumnIndexOrThrow("shopName")));
                task.setShopId(cursor.getLong(cursor.getColumnIndexOrThrow("shopId")));
                // Prefers the child's form instance and falls back to the manual task's. For
                // example, child 0 (null read as 0) with manual 15 loads form 15, while child 22
                // loads 22.
                int formId = task.getChildTemplateId() != 0 ? task.getChildTemplateId() : task.getTemplateId();
                task.setTemplateForm(this.getTemplateForm(formId));
                // The task counts as a child when a parent link is stored, whatever that id is.
                task.setChildTask(!cursor.isNull(cursor.getColumnIndexOrThrow("parentLinkedTaskId")));
                return task;
            }

            return null;
        }
    }

    /**
     * Reads manualTask only, so every child-task field is null or 0 in the result.
     */
    public ManualTaskViewModel getManualTaskById(Long id) {
        String tableName = "manualTask";
        String whereClause = "serverId=?";
        String[] whereArgs = new String[]{String.valueOf(id)};

        try (Cursor cursor = getReadableDatabase().query(tableName, null, whereClause, whereArgs, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                ManualTaskViewModel task = new ManualTaskViewModel(cursor.getLong(cursor.getColumnIndexOrThrow("_id")), cursor.getInt(cursor.getColumnIndexOrThrow("serverId")), cursor.getInt(cursor.getColumnIndexOrThrow("version")), cursor.getInt(cursor.getColumnIndexOrThrow("grouped")) > Integer.valueOf(0), cursor.getString(cursor.getColumnIndexOrThrow("name")), cursor.getString(cursor.getColumnIndexOrThrow("status")), cursor.getString(cursor.getColumnIndexOrThrow("description")), cursor.getInt(cursor.getColumnIndexOrThrow("authorId")), cursor.getString(cursor.getColumnIndexOrThrow("authorName")), cursor.getString(cursor.getColumnIndexOrThrow("executorName")), cursor.getString(cursor.getColumnIndexOrThrow("observerName")), cursor.getString(cursor.getColumnIndexOrThrow("escalation")), cursor.getLong(cursor.getColumnIndexOrThrow("createDate")), cursor.getLong(cursor.getColumnIndexOrThrow("closeDate")), null, cursor.getLong(cursor.getColumnIndexOrThrow("deadlineDate")), cursor.getInt(cursor.getColumnIndexOrThrow("totalCount")), cursor.getInt(cursor.getColumnIndexOrThrow("closedCount")), cursor.getInt(cursor.getColumnIndexOrThrow("attachmentsRequired")) > Integer.valueOf(0), cursor.getString(cursor.getColumnIndexOrThrow("role")), null, null, null, null, null, null, null, null, cursor.getInt(cursor.getColumnIndexOrThrow("attachmentsCount")), "", "", cursor.getString(cursor.getColumnIndexOrThrow("taskType")), Boolean.FALSE, 0, Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("periodic"))) > Integer.valueOf(0), Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("urgent"))) > Integer.valueOf(0), false, false, false, Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("isGalleryProhibited"))) > Integer.valueOf(0), cursor.getInt(cursor.getColumnIndexOrThrow("deadlineByLocalTime")) > Integer.valueOf(0), cursor.getInt(cursor.getColumnIndexOrThrow("overdue")) > Integer.valueOf(0), cursor.getInt(cursor.getColumnIndexOrThrow("overdueResponseCount")), cursor.getString(cursor.getColumnIndexOrThrow("level")), cursor.getLong(cursor.getColumnIndexOrThrow("childLinkedTaskId")), cursor.getInt(cursor.getColumnIndexOrThrow("isFinishedOffline")) > Integer.valueOf(0));
                // The schedule and close date are copied only for periodic tasks, and only when
                // non-empty and greater than 0.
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
     * Returns null when the task is not stored. The stored text is converted by
     * TaskTypeE.fromString.
     */
    public TaskTypeE getManualTaskType(Long id) {
        String tableName = "manualTask";
        String[] columns = new String[]{"serverId", "taskType"};
        String whereClause = "serverId=?";
        String[] whereArgs = new String[]{String.valueOf(id)};

        try (Cursor cursor = getReadableDatabase().query(tableName, columns, whereClause, whereArgs, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return TaskTypeE.fromString(cursor.getString(1));
            } else {
                return null;
            }
        }
    }

    /**
     * Lists id, version and overdue for every manual task. On an error the cursor is closed, any
     * failure of that close is attached as suppressed, and the original error is rethrown.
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

    /**
     * Same listing for every executable task, with the same close-on-error handling.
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

    /**
     * Version of one manual task, or null when it is not stored.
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
     * The children's form instances are deleted first, because deleteTemplateInstance finds them
     * through the executableTask rows removed next. Reversing the order would leave their forms
     * behind. All three steps share one transaction.
     */
    public void deleteFromManualTaskCascade(long taskId) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();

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
     * Deletes the child and also its parent manual task. It expects the child row to exist: with
     * no match, reading the cursor throws and the transaction ends without committing. The
     * TaskDbSyncCounts event is posted before endTransaction commits.
     */
    public void deleteFromExecutableTaskCascade(long id) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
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
     * Deletes the form instance of each executableTask row with this serverId. Zero (null) ids are
     * skipped. moveToNext from before the first row works like moveToFirst here.
     */
    private void deleteExecutableTemplateInstance(long id, SQLiteDatabase db) {
        try (Cursor executableTaskCursor = db.query("executableTask", new String[]{"templateInstanceId"}, "serverId = ?", new String[]{String.valueOf(id)}, null, null, null)) {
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
     * Same cleanup, for all children of one manual task.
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
     * Ignores null items and items without an exemplar template id.
     */
    public void updateSingleManualTaskExemplar(TaskListItem taskData) {
        if (taskData != null && taskData.getExemplarTaskTemplateId() != null) {
            List<TaskListItem> items = new ArrayList<>();
            items.add(taskData);
            updateManualTaskExemplars(items);
        }
    }

    /**
     * For each item, the manualTask row with the same id, its children and their forms are deleted
     * before the upsert into manualTaskExemplars, so a task that becomes an exemplar no longer
     * appears in the view. The delete commits on its own, before the upsert's transaction.
     */
    public void updateManualTaskExemplars(List<TaskListItem> manualTaskExemplars) {
        SQLiteDatabase db = getWritableDatabase();

        if (manualTaskExemplars != null) {
            if (!manualTaskExemplars.isEmpty()) {
                for (TaskListItem item : manualTaskExemplars) {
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
     * Lists id and version of every exemplar; overdue is not stored for exemplars.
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
     * Builds a view model from the exemplar row. Child, form and flag fields get null, 0 or false,
     * and templateTaskId is set afterwards.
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
                        false,
                        false,
                        false,
                        false,
                        false,
                        false,
                        false,
                        0,
                        null,
                        null,
                        false
                );
                taskData.setTemplateTaskId(cursor.getLong(cursor.getColumnIndexOrThrow("templateTaskId")));
                return taskData;
            }
            return null;
        }
    }

    /**
     * Removes one exemplar by serverId only; no form data is touched.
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
     * Synchronized, so two batches on this instance do not interleave. updateExecutableTaskSingle
     * itself is not synchronized.
     */
    public synchronized void updateExecutableTask(List<ExecutableTask> executableTasks, long parentTaskId, boolean isLast) {
        if (executableTasks != null && !executableTasks.isEmpty()) {
            for (ExecutableTask executableTask : executableTasks) {
                updateExecutableTaskSingle(executableTask, parentTaskId, isLast);
            }
        }
    }

    /**
     * Converts the goods for this parent id and passes them to the core module's goods DAO.
     */
    public void updateGoods(long parentTaskId, List<GoodWithLeftoverResponse> goods) {
        getGoodDao().insertAndUpdateAll(GoodWithLeftoverResponse.getGoodEntityList(parentTaskId, goods));
    }

    /**
     * Upserts one child from the domain model. Only the first observer is stored, and both
     * permissions default to false when none are given. Dates are written only when present, so an
     * update keeps stored dates the server omits.
     */
    public void updateTask(long parentTaskId, ru.privitro.wrs.manualTasks.domain.model.Task task) {
        int observerId = 0;
        String observerName = null;
        if (!task.getObservers().isEmpty()) {
            observerId = task.getObservers().get(0).getObserverId();
            observerName = task.getObservers().get(0).getObserverName();
        }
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
            // The count is left as stored while the parent is a closed arbitrary photo report.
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
            // Always true here, unlike updateExecutableTaskSingle, which takes isLast from its
            // caller.
            values.put("isLast", true);
            values.put("supervisorComment", task.getSupervisorComment());
            values.put("videoMonitoringAnswerId", task.getVideoMonitoringAnswerId());
            values.put("videoMonitoringAnswerName", task.getVideoMonitoringAnswerName());
            // The result is stored as text with a percent sign, for example 85 becomes "85%"; a
            // null result keeps the stored text.
            if (task.getFormResult() != null) {
                values.put("result", task.getFormResult() + "%");
            }

            int updatedRow = db.update("executableTask", values, "serverId=?", new String[]{String.valueOf(task.getId())});
            if (updatedRow == 0) {
                db.insert("executableTask", null, values);

                // Goods are written only when the child is new. Updates to an existing child leave
                // its goods unchanged.
                if (!task.getGoods().isEmpty()) {
                    updateTaskGoods(task.getGoods());
                }
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Maps domain goods to storage rows and hands them to the goods DAO.
     */
    private void updateTaskGoods(List<TaskGoods> goods) {
        getGoodDao().insertAndUpdateAll(MappersKt.toGoodsDBO(goods));
    }

    /**
     * Same upsert for the network model. overdue and the dates are written only when present,
     * while deadlineDate is always written, null included. Goods are saved only for a newly
     * inserted child.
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
            values.put("deadlineDate", executableTask.getDeadlineDate());
            values.put("videoMonitoringAnswerId", executableTask.getVideoMonitoringAnswerId());
            values.put("videoMonitoringAnswerName", executableTask.getVideoMonitoringAnswerName());
            if (executableTask.getFormResult() != null) {
                values.put("result", executableTask.getFormResult() + "%");
            }

            int updatedRow = db.update("executableTask", values, "serverId=?", new String[]{String.valueOf(executableTask.getId())});
            if (updatedRow == 0) {
                db.insert("executableTask", null, values);

                if (executableTask.getGoods() != null) {
                    // The goods are keyed by the child id cut to int, not by the parent id passed
                    // in.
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
        // A missing parent row leaves both values null, which allows the update.
        return !(Objects.equals(taskType, TaskTypeE.PHOTO_ARBITRARY_REPORT.toString())
                && Objects.equals(status, TaskState.CLOSED.getText()));
    }

    /**
     * Direct update without a transaction; an unknown id changes nothing.
     */
    public void updateExecutableTaskStartDate(long id, long dateMilliseconds) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("startDate", dateMilliseconds);
        sqLiteDatabase.update("executableTask", values, "serverId = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Stored as 1 or 0, the two values isTaskStartedOffline reads.
     */
    public void updateExecutableTaskStartedOffline(long id, boolean startedOffline) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("startedOffline", startedOffline);
        sqLiteDatabase.update("executableTask", values, "serverId = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Only a stored 1 counts as started offline. A missing row returns false.
     */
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
                isStartedOffline = cursor.getInt(0) == 1;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return isStartedOffline;
    }

    /**
     * Falls back to the current time when the child is missing or has no start date, so callers
     * always get a timestamp.
     */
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
                return cursor.isNull(0) ? systemTime : cursor.getLong(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return systemTime;
    }

    public void updateExecutableTaskStopDate(long id, long dateMilliseconds) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("closeDate", dateMilliseconds);
        sqLiteDatabase.update("executableTask", values, "serverId = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Writes only the dates given. With both null the values are empty, and SQLiteDatabase.update
     * rejects an empty set with an exception, so at least one date must be passed.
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

    /**
     * Data access for executable and manual tasks on top of CoreTaskDB, including the filtered listing
     * read from manualWithExecutableTasksView.
     */
    // Работа с execut task снимками для представления

    public void updateChildTaskStatus(long id, String status) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            ContentValues childValues = new ContentValues();
            childValues.put("status", status);
            db.update("executableTask", childValues, "serverId=?", new String[]
                    {String.valueOf(id)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Stores the chosen video monitoring answer on the child in one transaction.
     */
    public void updateExecutableTaskInfoVideoMonitoring(long videoMonitoringAnswerId, String videoMonitoringAnswerName, long serverId) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            ContentValues childValues = new ContentValues();
            childValues.put("videoMonitoringAnswerId", videoMonitoringAnswerId);
            childValues.put("videoMonitoringAnswerName", videoMonitoringAnswerName);
            db.update("executableTask", childValues, "serverId=?", new String[]
                    {String.valueOf(serverId)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * attsCount 0 resets the stored count to 0. Any other value is added to it: stored 3 plus 2
     * gives 5. The read and the write are separate steps.
     */
    public void updateExecutableTaskAttachmentsCount(long serverId, int attsCount) {
        int updatedAttCount = attsCount == 0 ? 0 : attsCount + getExecutableTaskAttachmentsCount(serverId);
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            ContentValues childValues = new ContentValues();
            childValues.put("attachmentsCount", updatedAttCount);
            db.update("executableTask", childValues, "serverId=?", new String[]
                    {String.valueOf(serverId)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Overwrites the result text as given; nothing is added to it here.
     */
    public void updateFormResult(long serverId, String addedFormResult) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("result", addedFormResult);
        db.update("executableTask", values, "serverId = ?", new String[]
                {String.valueOf(serverId)});
    }

    /**
     * Clears the form data of every child of a manual task, unless the task was already closed by
     * the system. It resets the children's result text to an empty string, then deletes each
     * instance's answered questions, its answers and its instance row.
     */
    public void deleteInstanceByTaskId(long manualTaskId) {
        SQLiteDatabase db = getWritableDatabase();
        if (taskWasClosedBySystem(manualTaskId)) {
            return;
        }
        resetFormResult(db, manualTaskId);
        List<Long> instanceIdList = getInstancesByTaskId(manualTaskId);
        for (long instanceId : instanceIdList) {
            // Questions are deleted first because deleteQuestionsForm selects them through
            // answersForm. Once the answers are gone, that subquery finds nothing.
            deleteQuestionsForm(db, instanceId);
            deleteAnswersByInstance(instanceId);
            deleteTemplateInstanceForm(db, instanceId);
        }
    }

    /**
     * Form instance ids of the task's children that have one.
     */
    private List<Long> getInstancesByTaskId(long manualTaskId) {
        List<Long> instanceIdList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        try (Cursor instancesCur = sqLiteDatabase.query("executableTask",
                new String[]{"templateInstanceId"}, "parentTaskId = ? and templateInstanceId is not null",
                new String[]{String.valueOf(manualTaskId)}, null, null, null)) {
            if (instancesCur != null) {
                if (instancesCur.moveToFirst()) {
                    while (!instancesCur.isAfterLast()) {
                        long instanceId = instancesCur.getLong(instancesCur.getColumnIndexOrThrow("templateInstanceId"));
                        instanceIdList.add(instanceId);
                        instancesCur.moveToNext();
                    }
                }
            }
        }
        return instanceIdList;
    }

    /**
     * False also when the manual task is not stored.
     */
    private boolean taskWasClosedBySystem(long manualTaskId) {
        boolean wasClosedBySystem = false;
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        try (Cursor manualTaskCur = sqLiteDatabase.query("manualTask",
                new String[]{"wasClosedBySystem"}, "serverId = ?",
                new String[]{String.valueOf(manualTaskId)}, null, null, null)) {
            if (manualTaskCur != null) {
                if (manualTaskCur.moveToFirst()) {
                    wasClosedBySystem = manualTaskCur.getInt(manualTaskCur.getColumnIndexOrThrow("wasClosedBySystem")) > 0;
                }
            }
        }
        return wasClosedBySystem;
    }

    /**
     * Empties result on all children of the task, not only those with a form.
     */
    private void resetFormResult(SQLiteDatabase db, long manualTaskId) {
        ContentValues values = new ContentValues();
        values.put("result", "");
        db.update("executableTask", values, "parentTaskId = ?", new String[]{String.valueOf(manualTaskId)});
    }

    private void deleteQuestionsForm(SQLiteDatabase db, long instanceId) {
        db.delete("questionsForm", "_id in (select questionFormId from answersForm where templateInstanceId = ?)", new String[]{String.valueOf(instanceId)});
    }

    private void deleteTemplateInstanceForm(SQLiteDatabase db, long instanceId) {
        db.delete("templatesInstanceFormTable", "_id = ?", new String[]{String.valueOf(instanceId)});
    }

    /**
     * Substring test, so any status containing CLOSED counts. A missing row or a null status
     * returns false.
     */
    public boolean getIsExecutableTaskClosedById(Long id) {
        SQLiteDatabase db = getReadableDatabase();
        try (Cursor cursor = db.query("executableTask", null, "serverId=?", new String[]{String.valueOf(id)}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String status = cursor.getString(cursor.getColumnIndexOrThrow("status"));
                return status != null && status.contains("CLOSED");
            }
        }
        return false;
    }

    /**
     * Returns 0 when the child is missing, and also when its count is null.
     */
    public int getExecutableTaskAttachmentsCount(Long id) {
        SQLiteDatabase db = getReadableDatabase();
        try (Cursor cursor = db.query("executableTask", null, "serverId=?", new String[]{String.valueOf(id)}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndexOrThrow("attachmentsCount"));
            }
        }
        return 0;
    }

    /**
     * The query uses an inner join, so without a queued status row for the child it returns false.
     * A queued type other than 0 or 1 makes the CASE null, which also gives false.
     */
    public boolean getIsExecutableTaskClosedLocallyById(Long id) {
        SQLiteDatabase db = getReadableDatabase();
        String query = getIsExecutableTaskClosedLocallyQuery(id);

        try (Cursor cursor = db.rawQuery(query, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String aggregateStatus = cursor.getString(cursor.getColumnIndexOrThrow("aggregatedStatus"));
                return aggregateStatus != null && aggregateStatus.contains("CLOSED");
            }
        }
        return false;
    }

    @NonNull
    private static String getIsExecutableTaskClosedLocallyQuery(Long id) {
        return "SELECT CASE " +
                "WHEN (cts.type = 1) THEN 'CLOSED' " +
                "WHEN (cts.type = 0) THEN 'IN_PROGRESS' " +
                "WHEN (cts.type is null) THEN et.status " +
                "END as aggregatedStatus " +
                "FROM executableTask et " +
                "JOIN childTaskStatuses cts " +
                "on cts.childId = et.serverId " +
                "where et.serverId = " + id;
    }

    /**
     * The ? inside the join's ON clause is bound by the selection arguments, because the selection
     * itself is null. The role text is upper-cased and passed to RoleE.valueOf, which throws for a
     * name it does not know. An empty role or no match returns null.
     */
    public RoleE getRoleByFormId(int formId) {
        String[] rows = new String[1];
        rows[0] = "role";
        String whereArgs = "et.templateInstanceId = ?";
        SQLiteDatabase db = getReadableDatabase();
        try (Cursor cursor = db.query("manualTask mt join executableTask et on (et.parentTaskId = mt.serverId and " + whereArgs + ")", rows, null, new String[]{String.valueOf(formId)}, "mt.serverId", null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String rulesString = cursor.getString(cursor.getColumnIndexOrThrow("role"));
                if (!TextUtils.isEmpty(rulesString)) {
                    return RoleE.valueOf(rulesString.toUpperCase());
                }
            } else return null;
        }
        return null;
    }

    /**
     * Вывод всех "Поручений" включая связанные с ними "Задания"
     *
     * @param roles              роль задания в учётной записи
     * @param statuses           статусы заданий
     * @param taskTypes          типы заданий
     * @param overdueTaskAligner статус просрочки
     * @param searchString       текст поиска
     * @param level              уровень поручения
     * @param filterHelper       фильтр
     * @param isRouted           признак перенаправляемого поручения
     * @param searchById         искать по ID поручения?
     * @param isPeriodic         признак периодического поручения
     * @param isUrgent           признак срочного поручения
     * @param executorName       ФИО ответственных
     * @param authorName         ФИО постановщика
     * @param observerName       ФИО наблюдателей
     * @param limit              количество записей
     * @param offset             смещение выборки
     * @param sortType           тип сортировки
     * @return список поручений
     */
    public ArrayList<ManualTaskViewModel> getAllManualWithExecutableTasks(
            @NonNull String roles,
            @NonNull String statuses,
            @NonNull String taskTypes,
            Boolean overdueTaskAligner,
            @NonNull String searchString,
            List<String> level,
            TaskFilterHelper filterHelper,
            Boolean isRouted,
            boolean searchById,
            boolean isPeriodic,
            boolean isUrgent,
            String executorName,
            String authorName,
            String observerName,
            Integer limit, Integer offset, Integer sortType) {
        // roles, statuses and taskTypes are inserted into the SQL as given, so callers pass ready
        // quoted lists such as 'executor','author'. Every filter present is joined to the others
        // with AND.
        try {
            ArrayList<ManualTaskViewModel> taskList = new ArrayList<>();
            StringBuilder likeQuery = new StringBuilder();
            // Значения для параметров "?" в условиях поиска, в порядке их появления в запросе
            List<String> queryArgs = new ArrayList<>();

            // Формирование фильтров для выборки
            likeQuery.append(roles.isEmpty() ? "" : "lower(role) in (" + roles + ") ");

            // The status and overdue filters share one pair of parentheses. Overdue alone produces
            // "(overdue = 1)".
            if (!statuses.isEmpty() || (overdueTaskAligner != null && overdueTaskAligner.booleanValue())) {
                likeQuery.append(likeQuery.length() > 0 ? " AND " : "");
                likeQuery.append("(");
                if (!statuses.isEmpty()) {
                    likeQuery.append("aggregateStatus in ("); //Наложение фильтра по статусам сводной карты
                    likeQuery.append(statuses);
                    likeQuery.append(") ");
                }
                if (overdueTaskAligner != null && overdueTaskAligner.booleanValue()) {
                    likeQuery.append(!statuses.isEmpty() ? " AND " : "");
                    likeQuery.append("overdue = ");
                    likeQuery.append("1");
                }
                likeQuery.append(")");
            }

            // The code quotes each level itself, and rows with no level always pass. For example,
            // ["A","B"] produces "(level in ('A','B') or level is null)".
            if (level != null && !level.isEmpty()) {
                likeQuery.append(likeQuery.length() > 0 ? " AND " : "");
                StringBuilder levelQuery = new StringBuilder();
                for (int i = 0; i < level.size(); i++) {
                    levelQuery.append("'");
                    levelQuery.append(level.get(i));
                    levelQuery.append("'");
                    if (i != level.size() - 1) {
                        levelQuery.append(",");
                    }
                }
                likeQuery.append("(level in (");
                likeQuery.append(levelQuery);
                likeQuery.append(") or level is null) ");
            }
            if (!taskTypes.isEmpty()) {
                likeQuery.append(likeQuery.length() > 0 ? " AND " : "");
                likeQuery.append("taskType IN (");
                likeQuery.append(taskTypes);
                likeQuery.append(") ");
            }
            // null applies no routed filter. true keeps only ROUTED tasks, and false keeps every
            // other type.
            if (isRouted != null) {
                if (isRouted.booleanValue()) {
                    likeQuery.append(likeQuery.length() > 0 ? " AND " : "");
                    likeQuery.append("taskType is 'ROUTED' ");
                } else {
                    likeQuery.append(likeQuery.length() > 0 ? " AND " : "");
                    likeQuery.append("taskType is not 'ROUTED' ");
                }
            }
            if (isPeriodic) {
                likeQuery.append(likeQuery.length() > 0 ? " AND " : "");
                likeQuery.append("periodic is not null ");
                likeQuery.append("and periodic = ").append("1");
            }
            if (isUrgent) {
                likeQuery.append(likeQuery.length() > 0 ? " AND " : "");
                likeQuery.append("urgent is not null ");
                likeQuery.append("and urgent = ").append("1");
            }

            // Применение фильтра / поиска
            if (!searchString.isEmpty() && !searchById) {
                // The search column exists only when searchString is non-empty, which the query
                // builder below checks the same way. A null name in the concatenation makes the
                // whole value null, and that row never matches.
                likeQuery.append(likeQuery.length() > 0 ? " AND " : "");
                likeQuery.append("search like '%' || ? || '%' ");
                queryArgs.add(searchString);
            }

            // Применение дополнительного фильтра
            if (filterHelper != null) {
                // The helper's bounds are numbers written into the SQL and compared with the
                // stored createDate and deadlineDate values.
                if (filterHelper.createdFrom != null) {
                    likeQuery.append(likeQuery.length() > 0 ? " AND " : "");
                    likeQuery.append("createDate >= ");
                    likeQuery.append(String.valueOf(filterHelper.createdFrom));
                }
                if (filterHelper.createdTo != null) {
                    likeQuery.append(likeQuery.length() > 0 ? " AND " : "");
                    likeQuery.append("createDate <= ");
                    likeQuery.append(String.valueOf(filterHelper.createdTo));
                }
                if (filterHelper.deadlineFrom != null) {
                    likeQuery.append(likeQuery.length() > 0 ? " AND " : "");
                    likeQuery.append("deadlineDate >= ");
                    likeQuery.append(String.valueOf(filterHelper.deadlineFrom));
                }
                if (filterHelper.deadlineTo != null) {
                    likeQuery.append(likeQuery.length() > 0 ? " AND " : "");
                    likeQuery.append("deadlineDate <= ");
                    likeQuery.append(String.valueOf(filterHelper.deadlineTo));
                }
                if (filterHelper.grouped != null) {
                    likeQuery.append(likeQuery.length() > 0 ? " AND " : "");
                    likeQuery.append("grouped = ");
                    likeQuery.append(filterHelper.grouped ? "1" : "0");
                }
            }

            // Поиск по номеру
            if (searchById && !TextUtils.isEmpty(searchString)) {
                likeQuery.append(likeQuery.length() > 0 ? " AND " : "");
                // The text is cast in SQL, and text that is not a number casts to 0, matching no
                // serverId. Text search is skipped when searching by id.
                likeQuery.append("serverId = CAST(? AS INTEGER)");
                queryArgs.add(searchString);
            }

            // Поиск по ФИО ответственному
            if (executorName != null && !executorName.isEmpty()) {
                likeQuery.append(likeQuery.length() > 0 ? " AND " : "");
                likeQuery.append("executorName LIKE ('%' || ? || '%')");
                // The values in queryArgs follow the order of their ? marks: search text, id,
                // executor, author, observer. A new bound filter must be added in the same order.
                queryArgs.add(executorName);
            }

            // Поиск по ФИО постановщика
            if (authorName != null && !authorName.isEmpty()) {
                likeQuery.append(likeQuery.length() > 0 ? " AND " : "");
                likeQuery.append("authorName LIKE ('%' || ? || '%')");
                queryArgs.add(authorName);
            }

            // Поиск по ФИО наблюдателей
            if (observerName != null && !observerName.isEmpty()) {
                likeQuery.append(likeQuery.length() > 0 ? " AND " : "");
                likeQuery.append("observerName LIKE ('%' || ? || '%')");
                queryArgs.add(observerName);
            }

            // The order comes from sortType alone; see getSortOrderBy.
            String SORT_ORDER = getSortOrderBy(sortType);
            SQLiteDatabase db = getReadableDatabase();

            // Сборка итогового запроса
            StringBuilder query = new StringBuilder();
            query.append("SELECT *, ");
            // Executor rows are searched by the child's id and the others by the manual task's id.
            // For example, id 42 named "Audit" by "Ivanova" for "Petrov" gives
            // "42AuditIvanovaPetrov".
            query.append(!searchString.isEmpty() ? "(case when (lower(role) = 'executor') then childTaskId else serverId end || name || authorName || executorName) as search, " : "");
            query.append("CASE");
            query.append("   WHEN aggregateStatus = 'OPEN' or aggregateStatus = 'IN_PROGRESS' THEN 0");
            query.append("   ELSE 1 ");
            query.append("END as sortOrder ");
            query.append("FROM ");
            query.append("manualWithExecutableTasksView");
            query.append(likeQuery.length() > 0 ? " WHERE " : "");
            query.append(likeQuery.toString());
            query.append(SORT_ORDER);
            // SQLite reads "limit offset,count"; paging applies only when both values are given.
            if (limit != null && offset != null) {
                query.append(" limit ").append(offset).append(",").append(limit);
            }
            Log.d("Valo", query.toString());

            try (Cursor manualTaskCur = db.rawQuery(query.toString(), queryArgs.toArray(new String[0]))) {
                if (manualTaskCur != null && manualTaskCur.moveToFirst()) {
                    while (!manualTaskCur.isAfterLast()) {
                        // Set from the manual task's overdue column, the same value passed a few
                        // arguments later.
                        boolean overdueTask = manualTaskCur.getLong(manualTaskCur.getColumnIndexOrThrow("overdue")) > 0L;
                        ManualTaskViewModel taskModel = new ManualTaskViewModel(
                                manualTaskCur.getLong(manualTaskCur.getColumnIndexOrThrow("_id")),
                                manualTaskCur.getInt(manualTaskCur.getColumnIndexOrThrow("serverId")),
                                manualTaskCur.getInt(manualTaskCur.getColumnIndexOrThrow("version")),
                                manualTaskCur.getInt(manualTaskCur.getColumnIndexOrThrow("grouped")) > 0,
                                manualTaskCur.getString(manualTaskCur.getColumnIndexOrThrow("name")),
                                manualTaskCur.getString(manualTaskCur.getColumnIndexOrThrow("status")),
                                manualTaskCur.getString(manualTaskCur.getColumnIndexOrThrow("description")),
                                manualTaskCur.getInt(manualTaskCur.getColumnIndexOrThrow("authorId")),
                                manualTaskCur.getString(manualTaskCur.getColumnIndexOrThrow("authorName")),
                                manualTaskCur.getString(manualTaskCur.getColumnIndexOrThrow("executorName")),
                                manualTaskCur.getString(manualTaskCur.getColumnIndexOrThrow("observerName")),
                                manualTaskCur.getString(manualTaskCur.getColumnIndexOrThrow("escalation")),
                                manualTaskCur.getLong(manualTaskCur.getColumnIndexOrThrow("createDate")),
                                manualTaskCur.getLong(manualTaskCur.getColumnIndexOrThrow("closeDate")),
                                manualTaskCur.getLong(manualTaskCur.getColumnIndexOrThrow("childCloseDate")),
                                manualTaskCur.getLong(manualTaskCur.getColumnIndexOrThrow("deadlineDate")),
                                manualTaskCur.getInt(manualTaskCur.getColumnIndexOrThrow("totalCount")),
                                manualTaskCur.getInt(manualTaskCur.getColumnIndexOrThrow("closedCount")),
                                manualTaskCur.getInt(manualTaskCur.getColumnIndexOrThrow("attachmentsRequired")) > 0,
                                manualTaskCur.getString(manualTaskCur.getColumnIndexOrThrow("role")),
                                manualTaskCur.getLong(manualTaskCur.getColumnIndexOrThrow("childTaskId")),
                                manualTaskCur.getInt(manualTaskCur.getColumnIndexOrThrow("childVersion")),
                                manualTaskCur.getString(manualTaskCur.getColumnIndexOrThrow("childComment")),
                                manualTaskCur.getString(manualTaskCur.getColumnIndexOrThrow("childStatus")),
                                manualTaskCur.getInt(manualTaskCur.getColumnIndexOrThrow("childOverdue")) > 0,
                                manualTaskCur.getLong(manualTaskCur.getColumnIndexOrThrow("childDeadlineDate")),
                                manualTaskCur.getString(manualTaskCur.getColumnIndexOrThrow("aggregateStatus")),
                                manualTaskCur.getString(manualTaskCur.getColumnIndexOrThrow("qComment")),
                                manualTaskCur.getInt(manualTaskCur.getColumnIndexOrThrow("attachmentsCount")),
                                manualTaskCur.getString(manualTaskCur.getColumnIndexOrThrow("region")),
                                manualTaskCur.getString(manualTaskCur.getColumnIndexOrThrow("division")),
                                manualTaskCur.getString(manualTaskCur.getColumnIndexOrThrow("taskType")),
                                manualTaskCur.getInt(manualTaskCur.getColumnIndexOrThrow("exCommentRequired")) > 0,
                                manualTaskCur.getInt(manualTaskCur.getColumnIndexOrThrow("minAttsCount")),
                                manualTaskCur.getInt(manualTaskCur.getColumnIndexOrThrow("periodic")) > 0,
                                manualTaskCur.getInt(manualTaskCur.getColumnIndexOrThrow("urgent")) > 0,
                                overdueTask,
                                manualTaskCur.getInt(manualTaskCur.getColumnIndexOrThrow("canClose")) > 0,
                                manualTaskCur.getInt(manualTaskCur.getColumnIndexOrThrow("canReturnToExecution")) > 0,
                                manualTaskCur.getInt(manualTaskCur.getColumnIndexOrThrow("isGalleryProhibited")) > 0,
                                manualTaskCur.getInt(manualTaskCur.getColumnIndexOrThrow("deadlineByLocalTime")) > 0,
                                manualTaskCur.getInt(manualTaskCur.getColumnIndexOrThrow("overdue")) > 0,
                                manualTaskCur.getInt(manualTaskCur.getColumnIndexOrThrow("overdueResponseCount")),
                                manualTaskCur.getString(manualTaskCur.getColumnIndexOrThrow("level")),
                                manualTaskCur.getLong(manualTaskCur.getColumnIndexOrThrow("childLinkedTaskId")),
                                manualTaskCur.getInt(manualTaskCur.getColumnIndexOrThrow("isFinishedOffline")) > 0
                        );

                        // Any queued comment or queued status on the child marks the row as having
                        // changes waiting.
                        taskModel.setHasQueuedChanges(!manualTaskCur.isNull(manualTaskCur.getColumnIndexOrThrow("qComment")) || !manualTaskCur.isNull(manualTaskCur.getColumnIndexOrThrow("statusType")));
                        // Sent plus queued attachments. For example, 2 already counted on the
                        // child and 1 waiting in childTaskAtts shows 3.
                        taskModel.setExecutorAttachmentsCounter(manualTaskCur.getInt(manualTaskCur.getColumnIndexOrThrow("childAttsCount")) + manualTaskCur.getInt(manualTaskCur.getColumnIndexOrThrow("queuedAttsCount")));
                        taskModel.setTemplateId(manualTaskCur.getInt(manualTaskCur.getColumnIndexOrThrow("templateInstanceId")));
                        taskModel.setChildTemplateId(manualTaskCur.getInt(manualTaskCur.getColumnIndexOrThrow("childTemplateInstanceId")));
                        taskModel.setQueuedAttsCount(manualTaskCur.getInt(manualTaskCur.getColumnIndexOrThrow("queuedAttsCount")));
                        taskModel.setShopName(manualTaskCur.getString(manualTaskCur.getColumnIndexOrThrow("shopName")));
                        taskModel.setShopId(manualTaskCur.getLong(manualTaskCur.getColumnIndexOrThrow("shopId")));

                        // Executors see the child's form and everyone else the manual task's. The
                        // result also feeds setIntegrationFileDate below.
                        int currentTemplateId = (RoleE.EXECUTOR.getRoleText(context).equals(taskModel.getRoleText(context))) ?
                                taskModel.getChildTemplateId() : taskModel.getTemplateId();

                        TemplateForm templateInstanceForm = getTemplateForm(currentTemplateId);
                        taskModel.setTemplateForm(templateInstanceForm);
                        taskModel.setResult(manualTaskCur.getString(manualTaskCur.getColumnIndexOrThrow("result")));
                        taskModel.setSupervisorComment(manualTaskCur.getString(manualTaskCur.getColumnIndexOrThrow("supervisorComment")));

                        // Both checks use the child's form instance even for non-executor rows. A
                        // missing instance reads as not queued and as actual.
                        taskModel.setFormInQueue(isFormInstanceInUpdatingQueue(taskModel.getChildTemplateId()));
                        taskModel.setActualFileDate(isActualTemplateInstance(taskModel.getChildTemplateId()));
                        taskModel.setWasClosedBySystem(manualTaskCur.getInt(manualTaskCur.getColumnIndexOrThrow("wasClosedBySystem")) > 0);
                        if (templateInstanceForm != null) {
                            taskModel.setIntegrationFileDate(templateInstanceForm.getLastChangeIntegrationFileDate());
                        }

                        // Search by id skips the extra lookups of linked task names.
                        if ((!searchById)) {
                            addLinkedTask(manualTaskCur, taskModel);
                        }

                        taskList.add(taskModel);
                        manualTaskCur.moveToNext();
                    }
                }
            }
            return taskList;
        } catch (Throwable thrown) {
            // Rethrows the original error unchanged, checked or not, through rethrow$.
            throw rethrow$(thrown);
        }
    }

    /**
     * null gives deadline descending; 0 to 4 pick the orders below, and any other number sorts by
     * closeDate descending.
     */
    @NonNull
    private static String getSortOrderBy(Integer sort) {
        String orderString = " ORDER BY deadlineDate DESC";

        if (sort != null) {
            if (sort == 0) {
                orderString = " ORDER BY deadlineDate ASC";

            } else if (sort == 1) {
                orderString = " ORDER BY deadlineDate DESC";

            } else if (sort == 2) {
                orderString = " ORDER BY createDate ASC";

            } else if (sort == 3) {
                orderString = " ORDER BY createDate DESC";

            } else if (sort == 4) {
                orderString = " ORDER BY closeDate ASC";

            } else {
                orderString = " ORDER BY closeDate DESC";
            }
        }

        return orderString;
    }

    /**
     * Sets the parent and child link ids and a display name. When both links exist, the child's
     * name wins. If the child link is set but that task is not stored, the name is cleared even
     * when the parent was found.
     */
    private void addLinkedTask(Cursor c, ManualTaskViewModel taskViewModel) {
        String linkedTaskName = null;

        long parentId;
        ManualTaskViewModel parentManualTaskViewModel;

        if (!c.isNull(c.getColumnIndexOrThrow("parentLinkedTaskId"))) {
            parentId = c.getLong(c.getColumnIndexOrThrow("parentLinkedTaskId"));
            taskViewModel.setParentManualTaskId(parentId);
            parentManualTaskViewModel = getManualTaskById(parentId);

            if (parentManualTaskViewModel != null) {
                linkedTaskName = parentManualTaskViewModel.getName();
            }
        }

        if (!c.isNull(c.getColumnIndexOrThrow("childLinkedTaskId"))) {
            parentId = c.getLong(c.getColumnIndexOrThrow("childLinkedTaskId"));
            taskViewModel.setChildManualTaskId(parentId);
            parentManualTaskViewModel = getManualTaskById(parentId);

            if (parentManualTaskViewModel != null) {
                linkedTaskName = parentManualTaskViewModel.getName();
            } else {
                linkedTaskName = null;
            }
        }

        if (!TextUtils.isEmpty(linkedTaskName)) {
            taskViewModel.setLinkedTaskName(linkedTaskName);
        }
    }

    /**
     * Uses its own query rather than the view. The aggregate count() without GROUP BY makes SQLite
     * return one row even when nothing matches, with the task columns null, so a lookup that finds
     * nothing yields a model of zeros and nulls rather than null.
     */
    public ManualTaskViewModel getManualWithExecutableTask(long manualId, long childId) {
        final String sql = getManualWithExecutableTaskQuery(manualId, childId);

        try (Cursor cursor = getReadableDatabase().rawQuery(sql, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                ManualTaskViewModel taskViewModel = new ManualTaskViewModel(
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
                        cursor.getLong(cursor.getColumnIndexOrThrow("childCloseDate")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("deadlineDate")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("totalCount")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("closedCount")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("attachmentsRequired")) > 0,
                        cursor.getString(cursor.getColumnIndexOrThrow("role")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("childTaskId")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("childVersion")),
                        cursor.getString(cursor.getColumnIndexOrThrow("childComment")),
                        cursor.getString(cursor.getColumnIndexOrThrow("childStatus")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("childOverdue")) > 0,
                        cursor.getLong(cursor.getColumnIndexOrThrow("childDeadlineDate")),
                        cursor.getString(cursor.getColumnIndexOrThrow("aggregateStatus")),
                        cursor.getString(cursor.getColumnIndexOrThrow("qComment")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("attachmentsCount")),
                        cursor.getString(cursor.getColumnIndexOrThrow("region")),
                        cursor.getString(cursor.getColumnIndexOrThrow("division")),
                        cursor.getString(cursor.getColumnIndexOrThrow("taskType")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("exCommentRequired")) > 0,
                        cursor.getInt(cursor.getColumnIndexOrThrow("minAttsCount")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("periodic")) > 0,
                        cursor.getInt(cursor.getColumnIndexOrThrow("urgent")) > 0,
                        false,
                        cursor.getInt(cursor.getColumnIndexOrThrow("canClose")) > 0,
                        cursor.getInt(cursor.getColumnIndexOrThrow("canReturnToExecution")) > 0,
                        cursor.getInt(cursor.getColumnIndexOrThrow("isGalleryProhibited")) > 0,
                        cursor.getInt(cursor.getColumnIndexOrThrow("deadlineByLocalTime")) > 0,
                        cursor.getInt(cursor.getColumnIndexOrThrow("overdue")) > 0,
                        cursor.getInt(cursor.getColumnIndexOrThrow("overdueResponseCount")),
                        cursor.getString(cursor.getColumnIndexOrThrow("level")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("childLinkedTaskId")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("isFinishedOffline")) > 0
                );

                // Queued comment or queued status marks the task as having unsent changes.
                if (!cursor.isNull(cursor.getColumnIndexOrThrow("qComment")) || !cursor.isNull(cursor.getColumnIndexOrThrow("statusType"))) {
                    taskViewModel.setHasQueuedChanges(true);
                } else {
                    taskViewModel.setHasQueuedChanges(false);
                }

                int queuedDocs = cursor.getInt(cursor.getColumnIndexOrThrow("queuedAttsCount"));
                int attachmentsCount = cursor.getInt(cursor.getColumnIndexOrThrow("childAttsCount"));
                taskViewModel.setExecutorAttachmentsCounter(queuedDocs + attachmentsCount);

                taskViewModel.setTemplateId(cursor.getInt(cursor.getColumnIndexOrThrow("templateInstanceId")));
                taskViewModel.setChildTemplateId(cursor.getInt(cursor.getColumnIndexOrThrow("childTemplateInstanceId")));
                taskViewModel.setQueuedAttsCount(cursor.getInt(cursor.getColumnIndexOrThrow("queuedAttsCount")));
                taskViewModel.setShopName(cursor.getString(cursor.getColumnIndexOrThrow("shopName")));
                taskViewModel.setShopId(cursor.getLong(cursor.getColumnIndexOrThrow("shopId")));
                // Same choice as getManualWithExecutableTaskById: the child's form when non-zero,
                // else the manual task's.
                int templateFormId = taskViewModel.getChildTemplateId() != 0 ? taskViewModel.getChildTemplateId() : taskViewModel.getTemplateId();
                final TemplateForm templateForm = getTemplateForm(templateFormId);
                taskViewModel.setTemplateForm(templateForm);
                taskViewModel.setResult(cursor.getString(cursor.getColumnIndexOrThrow("result")));
                taskViewModel.setSupervisorComment(cursor.getString(cursor.getColumnIndexOrThrow("supervisorComment")));
                taskViewModel.setFormInQueue(isFormInstanceInUpdatingQueue(taskViewModel.getChildTemplateId()));
                taskViewModel.setActualFileDate(isActualTemplateInstance(taskViewModel.getChildTemplateId()));

                if (templateForm != null) {
                    taskViewModel.setIntegrationFileDate(templateForm.getLastChangeIntegrationFileDate());
                }

                addLinkedTask(cursor, taskViewModel);

                return taskViewModel;
            } else {
                return null;
            }
        }
    }

    /**
     * The ids are concatenated, not bound. The executableTask join applies only to executor tasks,
     * so other tasks cannot meet the et.serverId condition.
     */
    @NonNull
    private static String getManualWithExecutableTaskQuery(long manualId, long childId) {
        return "SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, "
                + "et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, "
                + "et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount, count(cta.path) as queuedAttsCount, "
                + "et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, "
                + "et.canClose canClose, et.executorsCommentRequired as exCommentRequired, "
                + "et.minAttachmentsCount as minAttsCount, et.result, "
                + "CASE WHEN (lower(mt.role) = 'executor' AND cts.type = 1) THEN 'CLOSED' "
                + "WHEN (lower(mt.role) = 'executor' AND cts.type = 0) THEN 'IN_PROGRESS' "
                + "WHEN (lower(mt.role) = 'executor' AND cts.type is null) THEN et.status "
                + "ELSE mt.status END as aggregateStatus, et.closeDate as childCloseDate, "
                + "et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.supervisorComment "
                + "FROM manualTask mt "
                + "LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId AND lower(mt.role) = 'executor' "
                + "LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId "
                + "LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId "
                + "LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId "
                + "WHERE mt.serverId  = " + manualId
                + " AND et.serverId = " + childId;
    }

    /**
     * Lists the children of one manual task. The status shown is aggregatedStatus, which prefers a
     * queued status type over the stored status. childStatusStr is passed unchanged to every row.
     */
    public ArrayList<ChildTaskViewModel> getChildTasksByParentIdFiltered(long parentId, String nameFilter,
                                                                         ChildFilterHelper filter,
                                                                         String searchString,
                                                                         boolean overdue,
                                                                         String childStatusStr) {

        ArrayList<ChildTaskViewModel> resultList = new ArrayList<>();

        StringBuilder sqlQuery = new StringBuilder();

        sqlQuery.append("SELECT ");
        sqlQuery.append(searchString.isEmpty() ? "" : "(serverId || division || region || executorName) as search, ");
        sqlQuery.append("et._id, ");
        sqlQuery.append("et.parentTaskId, ");
        sqlQuery.append("et.serverId, ");
        sqlQuery.append("et.version, ");
        sqlQuery.append("et.executorId, ");
        sqlQuery.append("et.executorName, ");
        sqlQuery.append("et.region, ");
        sqlQuery.append("et.division, ");
        sqlQuery.append("et.observerId, ");
        sqlQuery.append("et.observerName, ");
        sqlQuery.append("et.startDate, ");
        sqlQuery.append("et.closeDate, ");
        sqlQuery.append("et.comment, ");
        sqlQuery.append("et.overdue, ");
        sqlQuery.append("et.attachmentsCount, ");
        sqlQuery.append("et.minAttachmentsCount, ");
        sqlQuery.append("et.executorsCommentRequired, ");
        sqlQuery.append("et.canReturnToExecution, ");
        sqlQuery.append("et.canClose, ");
        sqlQuery.append("et.result, ");
        sqlQuery.append("et.shopId, ");
        sqlQuery.append("et.shopName, ");
        sqlQuery.append("et.deadlineDate, ");
        sqlQuery.append("cts.type, ");
        sqlQuery.append("cts.originallyEdited, ");
        sqlQuery.append("case ");
        // AND binds tighter than OR, so this reads as (type not null AND type = 2) OR type = 0.
        // Types 0 and 2 show IN_PROGRESS, 1 shows CLOSED, and anything else shows the stored
        // status.
        sqlQuery.append("when cts.type is not null AND cts.type = 2 OR cts.type = 0 then 'IN_PROGRESS' ");
        sqlQuery.append("when cts.type is not null AND cts.type = 1 then 'CLOSED' ");
        sqlQuery.append("else et.status ");
        sqlQuery.append("end ");
        sqlQuery.append("as aggregatedStatus, ");
        sqlQuery.append("case ");
        sqlQuery.append("when cts.type is not null then 1 ");
        sqlQuery.append("else 0 ");
        sqlQuery.append("end ");
        sqlQuery.append("as hasQueued, ");
        sqlQuery.append("et.templateInstanceId, ");
        sqlQuery.append("et.isLast, ");
        sqlQuery.append("et.supervisorComment ");
        sqlQuery.append("from executableTask et ");
        sqlQuery.append("LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId ");
        // parentId is a long written into the SQL text.
        sqlQuery.append(" WHERE parentTaskId = " + parentId);
        // nameFilter is inserted as given and must already be a quoted list; it is compared with
        // the alias aggregatedStatus.
        sqlQuery.append(nameFilter.isEmpty() ? "" : " AND aggregatedStatus in (" + nameFilter + ") ");
        sqlQuery.append(overdue ? " AND overdue = 1" : "");
        // The concatenated search column is matched against the bound pattern, so the text is
        // never written into the SQL.
        sqlQuery.append(searchString.isEmpty() ? "" : " AND search like ?");
        // The bounds are strict, so a closeDate equal to closedFrom or closedTo is excluded.
        sqlQuery.append(filter != null && filter.closedFrom != null ? " AND closeDate > " + filter.closedFrom.toString() : "");
        sqlQuery.append(filter != null && filter.closedTo != null ? " AND closeDate < " + filter.closedTo.toString() : "");
        Logger.l("childTasks -> " + sqlQuery);

        // строка поиска передаётся параметром запроса
        String[] queryArgs = searchString.isEmpty() ? null : new String[]{"%" + searchString + "%"};

        try (Cursor cursor = getReadableDatabase().rawQuery(sqlQuery.toString(), queryArgs)) {

            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    ChildTaskViewModel childTaskViewModel = new ChildTaskViewModel(
                            cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("parentTaskId")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("serverId")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("version")),
                            cursor.getString(cursor.getColumnIndexOrThrow("aggregatedStatus")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("executorId")),
                            cursor.getString(cursor.getColumnIndexOrThrow("executorName")),
                            cursor.getString(cursor.getColumnIndexOrThrow("region")),
                            cursor.getString(cursor.getColumnIndexOrThrow("division")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("observerId")),
                            cursor.getString(cursor.getColumnIndexOrThrow("observerName")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("startDate")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("closeDate")),
                            cursor.getString(cursor.getColumnIndexOrThrow("comment")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("overdue")) > 0,
                            cursor.getInt(cursor.getColumnIndexOrThrow("attachmentsCount")),
                            childStatusStr,
                            cursor.getInt(cursor.getColumnIndexOrThrow("hasQueued")) > 0,
                            cursor.getInt(cursor.getColumnIndexOrThrow("minAttachmentsCount")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("executorsCommentRequired")) > 0,
                            cursor.getInt(cursor.getColumnIndexOrThrow("canReturnToExecution")) > 0,
                            cursor.getInt(cursor.getColumnIndexOrThrow("canClose")) > 0,
                            cursor.getInt(cursor.getColumnIndexOrThrow("shopId")),
                            cursor.getString(cursor.getColumnIndexOrThrow("shopName")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("deadlineDate"))
                    );

                    childTaskViewModel.setTemplateId(cursor.getInt(cursor.getColumnIndexOrThrow("templateInstanceId")));
                    childTaskViewModel.setLast(cursor.getInt(cursor.getColumnIndexOrThrow("isLast")) == 1);
                    childTaskViewModel.setResult(cursor.getString(cursor.getColumnIndexOrThrow("result")));
                    childTaskViewModel.setSupervisorComment(cursor.getString(cursor.getColumnIndexOrThrow("supervisorComment")));

                    // Runs one more query per row to give each child its parent's task type.
                    childTaskViewModel.setTaskTypeE(getManualTaskType(cursor.getLong(cursor.getColumnIndexOrThrow("parentTaskId"))));
                    resultList.add(childTaskViewModel);


                    cursor.moveToNext();
                }
            }
        }

        return resultList;
    }

    /**
     * id, version and overdue for every child of one parent.
     */
    public ArrayList<Version> getChildTaskVersionsByParentId(Long parentTaskId) {
        SQLiteDatabase db = getReadableDatabase();
        ArrayList<Version> versions = new ArrayList<>();
        try (Cursor cursor = db.query("executableTask",
                new String[]{
                        "serverId",
                        "version",
                        "overdue"
                },
                "parentTaskId =? ",
                new String[]{String.valueOf(parentTaskId)},
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    Version version = new Version();
                    version.setId(cursor.getLong(0));
                    version.setVersion(cursor.getInt(1));
                    version.setOverdue(cursor.getInt(2) > 0);

                    versions.add(version);
                    cursor.moveToNext();
                }
            }
        }
        return versions;
    }

    /**
     * If several rows share the child id, the last one read wins. No row returns null.
     */
    public Long getParentIdByChildId(long childId) {
        SQLiteDatabase db = getReadableDatabase();
        Long result = null;
        try (Cursor cursor = db.query("executableTask",
                new String[]{"parentTaskId"},
                "serverId=? ",
                new String[]{String.valueOf(childId)},
                null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    result = cursor.getLong(0);
                    cursor.moveToNext();
                }
            }
        }
        return result;
    }

    /**
     * Sets enabled to 0 for every template not in the list. An empty array produces "_id not in
     * ()", which SQLite accepts as matching every row, so all templates are disabled.
     */
    public void disableTemplates(int[] templateIds) {
        final StringBuilder sb = new StringBuilder();

        for (int i = 0; i < templateIds.length; i++) {
            sb.append(templateIds[i]);

            if (i + 1 < templateIds.length) {
                sb.append(", ");
            }
        }

        final SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("enabled", false);
        sqLiteDatabase.update("templatesForm", values, "_id not in (" + sb.toString() + ")", null);
    }

    /**
     * First removes questions with no answer in any instance, then points with no questions left.
     * If any questionFormId in answersForm is null, NOT IN yields null for every row and no
     * question is deleted.
     */
    private void clearPointsWithoutQuestions() {
        SQLiteDatabase writeableDb = getWritableDatabase();
        // удаляем все вопросы, по которым пользователи не дали ответов
        writeableDb.delete("questionsForm", "_id not in (select questionFormId from answersForm)", null);

        // удаляем все клаузулы, в которых не осталось вопросов
        try {
            writeableDb.delete("pointsForm", "_id not in (select pointFormId from questionsForm)", null);
        } catch (SQLException e) {
            Logger.l(e);
        }
    }

    /**
     * Deletes one instance's answers, then prunes questions and points that no longer have any
     * answers.
     */
    private void deleteAnswersByInstance(long templateInstanceId) {
        SQLiteDatabase writableDb = getWritableDatabase();
        // удаляем все ответы по текущей чек-листу
        writableDb.delete("answersForm", "templateInstanceId = ?",
                new String[]{String.valueOf(templateInstanceId)});
        // удаляем все клаузулы без вопросов, по которым пользователи не дали ответов
        clearPointsWithoutQuestions();
    }

    /**
     * Upserts the template by its id, then its groups, points and questions. It returns the local
     * id, which equals the template id on update and the new row id on insert.
     */
    public int insertTemplateForm(TemplateForm templateForm) {
        int localDbTemplateFormId = 0;

        if (templateForm != null) {
            SQLiteDatabase writeableDb = getWritableDatabase();
            ContentValues values = TemplateFormMapper.getContentValues(templateForm);
            try {
                String templateFormIdSearchQuery = "select _id from templatesForm where _id = ?";
                // longForQuery throws when no row matches. The id then stays 0 and the template is
                // inserted.
                localDbTemplateFormId = (int) DatabaseUtils.longForQuery(writeableDb, templateFormIdSearchQuery, new String[]{String.valueOf(templateForm.getId())});
            } catch (SQLException e) {
                Logger.l("template not found");
            }

            if (localDbTemplateFormId != 0) {
                writeableDb.update("templatesForm", values, "_id = ?", new String[]{String.valueOf(localDbTemplateFormId)});
            } else {
                localDbTemplateFormId = (int) writeableDb.insert("templatesForm", null, values);
            }

            insertGroupsForm(templateForm.getGroups(), localDbTemplateFormId);
        }

        return localDbTemplateFormId;
    }

    /**
     * The first query only tests whether the instance exists: a found row leads to the update, and
     * a missing row throws, which leads to the insert. An error raised by the update also ends in
     * the insert.
     */
    public void insertTemplateInstance(int templateId, long templateInstanceId, Date startDate, Date closeDate) {
        final SQLiteDatabase sqLiteDatabase = getWritableDatabase();

        try {
            String templateInstanceFormIdQuery = "select _id from templatesInstanceFormTable where _id = ?";
            DatabaseUtils.longForQuery(sqLiteDatabase, templateInstanceFormIdQuery, new String[]{String.valueOf(templateInstanceId)});

            sqLiteDatabase.update("templatesInstanceFormTable",
                    TemplateInstanceFormMapper.getContentValues(templateId, templateInstanceId, startDate, closeDate, true),
                    "_id = ?", new String[]{String.valueOf(templateInstanceId)});
        } catch (SQLException e) {
            sqLiteDatabase.insert("templatesInstanceFormTable", null,
                    TemplateInstanceFormMapper.getContentValues(templateId, templateInstanceId, startDate, closeDate, true));
        }
    }

    /**
     * Deletes the instance row, then its answers, which prunes unanswered questions and points;
     * the final prune runs again. Any SQLException is logged, not thrown.
     */
    public void deleteFormInstance(int formInstanceId) {
        try {
            SQLiteDatabase writeableDb = getWritableDatabase();
            writeableDb.delete("templatesInstanceFormTable", "_id = ?", new String[]{String.valueOf(formInstanceId)});
            deleteAnswersByInstance(formInstanceId);
            clearPointsWithoutQuestions();
        } catch (SQLException e) {
            Logger.l(e);
        }
    }

    //TODO The class is too big and confusing, needs to be replaced with a modern library
    public void addFormInstanceToQueue(final long instanceId, final Long taskId, final FormState state) {
        if (taskId == null)
            return;

        final SQLiteDatabase db = getReadableDatabase();

        final ContentValues values = new ContentValues();
        values.put("_id", instanceId);
        values.put("taskId", taskId);
        if (state != null)
            values.put("state", state.getState());

        try {
            DatabaseUtils.longForQuery(db, "select _id from templatesInstanceFormQueue where _id = ?",
                    new String[]{String.valueOf(instanceId)});
        } catch (SQLException e) {
            // the instance is not queued yet
            db.insert("templatesInstanceFormQueue", null, values);
        }
    }

    /**
     * Changes only rows already queued; an absent instance is left unqueued.
     */
    public void updateStateFormInstance(final long instanceId, final FormState state) {
        final ContentValues values = new ContentValues();
        values.put("state", state.getState());

        getWritableDatabase().update("templatesInstanceFormQueue", values, "_id = ?", new String[]{String.valueOf(instanceId)});
    }

    /**
     * Returns the first queue entry for the task, or null when none exists or the query fails.
     */
    public TemplateInstanceFormQueue getTemplateInstanceFormQueue(final long taskId) {
        TemplateInstanceFormQueue queue = null;

        try (
                Cursor cursor = getReadableDatabase().query("templatesInstanceFormQueue", null, "taskId = ?",
                        new String[]{String.valueOf(taskId)}, null, null, null)
        ) {
            if (cursor != null && cursor.moveToFirst())
                queue = TemplateInstanceFormQueueMapper.getTemplateInstanceFormQueue(cursor);
        } catch (SQLiteException e) {
            Logger.l(e);
        }

        return queue;
    }

    /**
     * Only entries in state 0 count as waiting.
     */
    public boolean isFormInstanceInUpdatingQueue(final long instanceId) {
        try (
                Cursor cursor = getReadableDatabase().query("templatesInstanceFormQueue", new String[]{"_id"}, "_id = ? and state = 0",
                        new String[]{String.valueOf(instanceId)}, null, null, null)
        ) {
            return cursor.getCount() > 0;
        }
    }

    /**
     * Deletes by instance id, whatever its state.
     */
    public void removeFormInstanceFromQueue(final long instanceId) {
        final SQLiteDatabase db = getWritableDatabase();

        db.delete("templatesInstanceFormQueue", "_id = ?", new String[]{String.valueOf(instanceId)});
    }

    /**
     * Drops only entries still in state 0 and keeps those in any other state.
     */
    public void clearFormTemplatesInstanceQueue() {
        final SQLiteDatabase db = getWritableDatabase();

        db.delete("templatesInstanceFormQueue", "state = 0", null);
    }

    /**
     * Groups are matched by id within the template. Null groups are skipped, and each group's
     * points are stored under the group id that was found or inserted.
     */
    private void insertGroupsForm(final List<PointForm> groups, final int templateId) {
        if (groups == null)
            return;

        final SQLiteDatabase db = getWritableDatabase();

        for (PointForm group : groups) {
            if (group == null)
                continue;

            int groupId = 0;
            try {
                groupId = (int) DatabaseUtils.longForQuery(db, "select _id from groupsFormTable where _id = ? and templateFormId = ?",
                        new String[]{String.valueOf(group.getId()), String.valueOf(templateId)});
            } catch (SQLException e) {
                Logger.l("point not found");
            }

            final ContentValues groupsCV = GroupFormMapper.getContentValues(group, templateId);

            if (groupId != 0) {
                db.update("groupsFormTable", groupsCV, "_id = ? and templateFormId = ?", new String[]{String.valueOf(groupId), String.valueOf(templateId)});
            } else {
                // groupsFormTable's _id is its integer primary key, so the returned rowid is the
                // group id.
                groupId = (int) db.insert("groupsFormTable", null, groupsCV);
            }

            if (group.getPoints() != null)
                insertPointsForm(group.getPoints(), groupId, templateId);
        }
    }

    private void insertPointsForm(final List<PointForm> points, final Integer groupId, final int templateId) {
        if (points == null)
            return;

        final SQLiteDatabase db = getWritableDatabase();

        for (PointForm point : points) {
            if (point == null)
                continue;

            long pointId = 0;
            try {
                pointId = DatabaseUtils.longForQuery(db, "select _id from pointsForm where _id = ? and templateFormId = ?",
                        new String[]{String.valueOf(point.getId()), String.valueOf(templateId)});
            } catch (SQLException e) {
                Logger.l("point not found");
            }

            final ContentValues pointsCV = PointFormMapper.getContentValues(point, groupId, templateId);

            if (pointId != 0) {
                db.update("pointsForm", pointsCV, "_id = ? and templateFormId = ?", new String[]{String.valueOf(pointId), String.valueOf(templateId)});
            } else {
                // pointsForm's composite key keeps a separate rowid, so the point's _id is read
                // back through that rowid. If the lookup fails the id stays 0 and the point's
                // questions are not stored.
                final long rowId = db.insert("pointsForm", null, pointsCV);
                try {
                    pointId = DatabaseUtils.longForQuery(db, "select _id from pointsForm where rowid = ?", new String[]{String.valueOf(rowId)});
                } catch (SQLException ignored) {
                }
            }

            if (pointId != 0)
                insertQuestionsForm(point.getQuestions(), pointId);
        }
    }

    /**
     * Questions are matched by id alone, across templates, and stored under the given point.
     */
    private void insertQuestionsForm(final List<QuestionForm> questions, final long pointId) {
        if (questions == null)
            return;

        final SQLiteDatabase db = getWritableDatabase();

        for (QuestionForm question : questions) {
            if (question == null)
                continue;

            long questionId = 0;
            try {
                questionId = DatabaseUtils.longForQuery(db, "select _id from questionsForm where _id = ?",
                        new String[]{String.valueOf(question.getId())});
            } catch (SQLException e) {
                Logger.l("question not found");
            }

            final ContentValues questionsCV = QuestionFormMapper.getContentValues(question, pointId);

            if (questionId != 0) {
                db.update("questionsForm", questionsCV, "_id = ?", new String[]{String.valueOf(questionId)});
            } else {
                db.insert("questionsForm", null, questionsCV);
            }
        }
    }

    /**
     * A null list stores nothing. Otherwise each answer is upserted on its own.
     */
    public void insertAnswersForm(final List<AnswerForm> answers) {
        if (answers == null)
            return;

        for (final AnswerForm answer : answers)
            insertAnswerForm(answer);
    }

    /**
     * Upserts by question and instance, so one question holds at most one answer per instance.
     */
    public void insertAnswerForm(final AnswerForm answer) {
        final SQLiteDatabase db = getWritableDatabase();

        long answerId = 0;
        try {
            answerId = DatabaseUtils.longForQuery(db, "select _id from answersForm where questionFormId = ? and templateInstanceId = ?",
                    new String[]{String.valueOf(answer.getQuestionId()), String.valueOf(answer.getTemplateInstanceId())});
        } catch (SQLException e) {
            Logger.l("answer not found");
        }

        final ContentValues answersCV = AnswerFormMapper.getContentValues(answer);

        if (answerId != 0) {
            db.update("answersForm", answersCV, "_id = ?", new String[]{String.valueOf(answerId)});
        } else {
            db.insert("answersForm", null, answersCV);
        }
    }

    /**
     * Returns null, not an empty list, when no template is enabled.
     */
    public List<TemplateForm> getActiveTemplatesForm() {
        final SQLiteDatabase db = getReadableDatabase();

        List<TemplateForm> list = null;

        Cursor cursor = null;
        try {
            cursor = db.query("templatesForm", null, "enabled = 1", null, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                list = new ArrayList<>();

                while (!cursor.isAfterLast()) {
                    list.add(TemplateFormMapper.getTemplateForm(cursor));
                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return list;
    }

    /**
     * Returns 0 when the instance is missing or its templateId is null.
     */
    private int getTemplateIdByInstance(final SQLiteDatabase db, final long instanceId) {
        int templateId = 0;

        try {
            templateId = (int) DatabaseUtils.longForQuery(db, "select templateId from templatesInstanceFormTable where _id = ?",
                    new String[]{String.valueOf(instanceId)});
        } catch (SQLException e) {
            Logger.l("couldn't found template by instance");
        }

        return templateId;
    }

    /**
     * Returns null when the instance is missing or its stored date is 0 or null.
     */
    public Date getLastChangeIntegrationFileDate(final long instanceId) {
        Date date = null;

        try {
            final SQLiteDatabase db = getReadableDatabase();

            final long dateFile = DatabaseUtils.longForQuery(db, "select lastChangeIntegrationFileDate from templatesInstanceFormTable where _id = ?",
                    new String[]{String.valueOf(instanceId)});

            if (dateFile != 0)
                date = new Date(dateFile);
        } catch (SQLException e) {
            Logger.l("couldn't found instance");
        }

        return date;
    }

    /**
     * With no date given, the check uses the moment one day before now. The instance stays actual
     * when it has no stored date or its stored date is not older; for example, stored 1000 against
     * given 2000 is not actual, and isActual is written as false. It returns the verdict and the
     * stored date.
     */
    public Pair<Boolean, Date> updateIsActualTemplateInstance(final long instanceId, Date dateFile) {
        final SQLiteDatabase db = getReadableDatabase();

        final Date lastDateFile = getLastChangeIntegrationFileDate(instanceId);

        if (dateFile == null) {
            final Calendar date = Calendar.getInstance();
            date.add(Calendar.DAY_OF_MONTH, -1);
            dateFile = date.getTime();
        }

        final boolean isActual = lastDateFile == null || lastDateFile.getTime() >= dateFile.getTime();

        if (!isActual) {
            db.update("templatesInstanceFormTable", TemplateInstanceFormMapper.getContentValues(null, instanceId, lastDateFile, null, false),
                    "_id = ?", new String[]{String.valueOf(instanceId)});
        }

        return new Pair<>(isActual, lastDateFile);
    }

    /**
     * A missing instance reads as actual. A stored value other than exactly 1, null included,
     * reads as not actual.
     */
    public boolean isActualTemplateInstance(final long instanceId) {
        boolean isActual = true;

        try {
            final SQLiteDatabase db = getReadableDatabase();

            final long isActualLong = DatabaseUtils.longForQuery(db, "select isActual from templatesInstanceFormTable where _id = ?",
                    new String[]{String.valueOf(instanceId)});
            isActual = isActualLong == 1;
        } catch (SQLException e) {
            Logger.l("template instance " + instanceId + " hasn't existed");
        }

        return isActual;
    }

    /**
     * Takes a form instance id, finds its template, and returns the template with that instance's
     * two file dates. It returns null when the instance has no template. The while loop reads a
     * single row and then breaks.
     */
    public TemplateForm getTemplateForm(final int instanceId) {
        final SQLiteDatabase db = getReadableDatabase();

        TemplateForm templateForm = null;

        final int templateId = getTemplateIdByInstance(db, instanceId);

        if (templateId == 0) {
            return null;
        }

        try (
                Cursor cursor = db.query("templatesForm t left join templatesInstanceFormTable ti on (ti.templateId = t._id)",
                        new String[]{"t.*", "ti.lastChangeIntegrationFileDate", "ti.checkIntegrationFileDate"},
                        "t._id = ? and ti._id = ?",
                        new String[]{String.valueOf(templateId), String.valueOf(instanceId)}, null, null, null)
        ) {
            while (cursor != null && cursor.moveToFirst()) {
                templateForm = TemplateFormMapper.getTemplateForm(cursor);
                final int indexLastChange = cursor.getColumnIndexOrThrow("lastChangeIntegrationFileDate");
                final int indexCheck = cursor.getColumnIndexOrThrow("checkIntegrationFileDate");

                if (!cursor.isNull(indexLastChange))
                    templateForm.setLastChangeIntegrationFileDate(new Date(cursor.getLong(indexLastChange)));
                if (!cursor.isNull(indexCheck))
                    templateForm.setCheckIntegrationFileDate(new Date(cursor.getLong(indexCheck)));

                break;
            }
        } catch (SQLException e) {
            Logger.l(e);
        }

        return templateForm;
    }

    /**
     * Returns every group of the template, each holding only the points answered in the given
     * instance. It returns null when the template has no groups.
     */
    public List<PointForm> getGroupsFormWithAllPoints(final int templateId, final int instanceId) {
        final SQLiteDatabase db = getReadableDatabase();

        List<PointForm> list = null;

        Cursor cursor = null;
        try {
            cursor = db.query("groupsFormTable", null, "templateFormId = ?",
                    new String[]{String.valueOf(templateId)}, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                list = new ArrayList<>();

                while (!cursor.isAfterLast()) {
                    final PointForm group = GroupFormMapper.getGroup(cursor);

                    final List<PointForm> points = getPointsForm(group.getId(), templateId, instanceId);
                    group.setPoints(points);
                    list.add(group);

                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return list;
    }

    /**
     * Same as getGroupsFormWithAllPoints, except that groups with no answered point are left out.
     * The list may exist but be empty.
     */
    public List<PointForm> getGroupsForm(final int templateId, final int instanceId) {
        final SQLiteDatabase db = getReadableDatabase();

        List<PointForm> list = null;

        Cursor cursor = null;
        try {
            cursor = db.query("groupsFormTable", null, "templateFormId = ?",
                    new String[]{String.valueOf(templateId)}, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                list = new ArrayList<>();

                while (!cursor.isAfterLast()) {
                    final PointForm group = GroupFormMapper.getGroup(cursor);

                    final List<PointForm> points = getPointsForm(group.getId(), templateId, instanceId);
                    group.setPoints(points);

                    if (points != null && !points.isEmpty()) {
                        list.add(group);
                    }

                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return list;
    }

    /**
     * Returns only points with at least one answered question in the instance, each with its
     * resolution. It returns null when none qualify.
     */
    private List<PointForm> getPointsForm(final int groupId, final int templateId, final int instanceId) {
        final SQLiteDatabase db = getReadableDatabase();

        List<PointForm> list = null;
        Cursor cursor = null;

        try {
            cursor = db.query("pointsForm", null,
                    "templateFormId = ? and parentId = ? and _id in (select pointFormId from answersForm a join questionsForm q on (q._id = a.questionFormId)  where a.templateInstanceId = ? group by pointFormId )",
                    new String[]{String.valueOf(templateId), String.valueOf(groupId), String.valueOf(instanceId)}, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                list = new ArrayList<>();

                while (!cursor.isAfterLast()) {
                    final PointForm point = PointFormMapper.getPointForm(cursor);

                    point.setResolution(getResolution(point.getId(), instanceId));

                    list.add(point);

                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return list;
    }

    /**
     * Walks the point's answered questions in orderNum order and returns the first non-empty
     * resolution. The walk also stops at the first answer with a null value. For example,
     * resolutions "", "fix", "x" return "fix". With no rows the result is an empty string.
     */
    public String getResolution(final int pointId, final int instanceId) {
        final SQLiteDatabase db = getReadableDatabase();

        String resolution = "";

        Cursor cursor = null;
        try {
            cursor = db.query("questionsForm q join answersForm a on (questionFormId = q._id and templateInstanceId = ?)",
                    new String[]{"a.value", "a.resolution"}, "pointFormId = ?",
                    new String[]{String.valueOf(instanceId), String.valueOf(pointId)},
                    null, null, "orderNum");

            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast() && cursor.getString(cursor.getColumnIndexOrThrow("value")) != null) {

                    resolution = cursor.getString(cursor.getColumnIndexOrThrow("resolution"));
                    if (!StringsUtil.isEmpty(resolution)) {
                        break;
                    }

                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return resolution;
    }

    /**
     * Returns the point's questions in orderNum order, each with its answer for the instance.
     * Questions without an answer are left out. It returns null when the point has no questions.
     */
    public List<QuestionForm> getQuestionsForm(final int pointId, final int instanceId) {
        final SQLiteDatabase db = getReadableDatabase();

        List<QuestionForm> list = null;

        Cursor cursor = null;
        try {
            cursor = db.query("questionsForm", null, "pointFormId = ?", new String[]{String.valueOf(pointId)},
                    null, null, "orderNum");

            if (cursor != null && cursor.moveToFirst()) {
                list = new ArrayList<>();

                while (!cursor.isAfterLast()) {
                    final QuestionForm question = QuestionFormMapper.getQuestionForm(cursor);

                    final AnswerForm answer = getAnswerForm(question.getId(), instanceId);

                    question.setAnswer(answer);

                    if (answer != null)
                        list.add(question);

                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return list;
    }

    /**
     * The stored answer for one question in one instance, or null.
     */
    public AnswerForm getAnswerForm(final int questionId, final int instanceId) {
        final SQLiteDatabase db = getReadableDatabase();

        AnswerForm answer = null;

        Cursor cursor = null;
        try {
            cursor = db.query("answersForm", null,
                    "questionFormId = ? and templateInstanceId = ?",
                    new String[]{String.valueOf(questionId), String.valueOf(instanceId)}, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                answer = AnswerFormMapper.getAnswerForm(cursor);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return answer;
    }

    /**
     * Every answer of one instance, or null when there are none.
     */
    public List<AnswerForm> getAnswerForms(final int instanceId) {
        final SQLiteDatabase db = getReadableDatabase();

        List<AnswerForm> list = null;

        Cursor cursor = null;
        try {
            cursor = db.query("answersForm", null, "templateInstanceId = ?", new String[]{String.valueOf(instanceId)},
                    null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                list = new ArrayList<>();

                while (!cursor.isAfterLast()) {
                    list.add(AnswerFormMapper.getAnswerForm(cursor));
                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return list;
    }

    /**
     * An empty list clears the whole table. A non-empty one only upserts, so stored templates
     * missing from the list remain.
     */
    public void insertTaskTemplatesDBO(List<TaskTemplateDBO> taskTemplates) {
        if (taskTemplates.isEmpty()) {
            final SQLiteDatabase db = getWritableDatabase();
            try {
                db.execSQL("delete from taskTemplate");
            } catch (Exception e) {
                CommonUtilsKt.recordException(e);
            }
        } else {
            for (TaskTemplateDBO task : taskTemplates) {
                insertTaskTemplateDBO(task);
            }
        }
    }

    /**
     * An id of 0 looks like a missing row and always leads to an insert.
     */
    private void insertTaskTemplateDBO(TaskTemplateDBO templateDBO) {
        final SQLiteDatabase db = getWritableDatabase();

        long idTemp = 0;
        try {
            idTemp = DatabaseUtils.longForQuery(db, "select id from taskTemplate where id = ? ",
                    new String[]{String.valueOf(templateDBO.getId())});
        } catch (SQLException e) {
            CommonUtilsKt.recordException(e);
        }

        final ContentValues valuesCV = getContentValuesForTaskTemplateDBO(templateDBO);

        if (idTemp != 0) {
            db.update("taskTemplate", valuesCV, "id = ?",
                    new String[]{String.valueOf(idTemp)});
        } else {
            db.insert("taskTemplate", null, valuesCV);
        }
    }

    /**
     * Maps the DBO fields onto the taskTemplate columns, with id as the key.
     */
    private ContentValues getContentValuesForTaskTemplateDBO(TaskTemplateDBO taskTemplate) {
        final ContentValues values = new ContentValues();
        values.put("id", taskTemplate.getId());
        values.put("name", taskTemplate.getName());
        values.put("description", taskTemplate.getDescription());
        values.put("type", taskTemplate.getType());
        values.put("minAttachCount", taskTemplate.getMinAttachCount());
        values.put("commentRequired", taskTemplate.getCommentRequired());
        values.put("notificationType", taskTemplate.getNotificationType());
        values.put("active", taskTemplate.isActive());

        return values;
    }

    /**
     * Same empty-clears and else-upserts rule as insertTaskTemplatesDBO, for network models.
     */
    public void insertTaskTemplates(List<TaskTemplate> taskTemplates) {
        if (taskTemplates.isEmpty()) {
            final SQLiteDatabase db = getWritableDatabase();
            try {
                db.execSQL("delete from taskTemplate");
            } catch (Exception e) {
                CommonUtilsKt.recordException(e);
            }
        } else {
            for (TaskTemplate task : taskTemplates) {
                insertTaskTemplate(task);
            }
        }
    }

    /**
     * Column names and DDL for status_queue, matching the statement in createAll.
     */
    private static class StatusQueueT {
        public static final String _id = BaseFormsFields._ID;
        public static final String statusQueueTable = "status_queue";
        public static final String taskId = "taskId";
        public static final String version = "version";
        public static final String value = "value";
        public static final String sqlCreateStatusQueue = "create table " + statusQueueTable
                + " (" + _id + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + taskId + " integer, " + version + " integer, " + value + " string )";
        public static final String sqlDropStatusQueue = "drop table if exists " + statusQueueTable;
    }

    /**
     * Column names and DDL for comments_queue, matching createAll.
     */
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

    /**
     * Column names and DDL for the plain task table, matching createAll.
     */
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
     * Column names and DDL for attachments. The missing space after "ownerId integer," matches
     * createAll's literal.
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

    /**
     * Column names and DDL for coordinates.
     */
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

    /**
     * Column names and DDL for linkedObjects. linkobjId holds the linked object's own id.
     */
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
     * Adds name and orderNum to BaseColumns' _ID ("_id") and _COUNT for the form field classes
     * below.
     */
    interface BaseFormsFields extends BaseColumns {
        String name = "name";
        String orderNum = "orderNum";
    }

    /**
     * Column names for pointsForm rows.
     */
    public static final class PointsFormsFields implements BaseFormsFields {
        public static final String visibility = "visibility";
        public static final String templateFormId = "templateFormId";
        public static final String parentId = "parentId";
    }

    /**
     * Column names for questionsForm rows.
     */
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

    /**
     * Column names for answersForm rows.
     */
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

    /**
     * Column names for templatesInstanceFormTable, including the two file dates the actuality
     * check compares.
     */
    public static final class TemplatesInstanceFormFields implements BaseFormsFields {
        public static final String templateId = "templateId";
        public static final String isActual = "isActual";
        public static final String lastChangeIntegrationFileDate = "lastChangeIntegrationFileDate";
        public static final String checkIntegrationFileDate = "checkIntegrationFileDate";
    }

    /**
     * Column names for templatesInstanceFormQueue; state 0 marks an entry still waiting.
     */
    public static final class TemplatesInstanceFormQueueFields implements BaseColumns {
        public static final String taskId = "taskId";
        public static final String state = "state";
    }

    /**
     * Upserts one template by id. A missing row makes the lookup throw, which leaves templateId at
     * 0 and leads to the insert.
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
     * Only templates with active = 1 are returned. The list is empty, not null, when none are.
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
     * An empty path returns false without writing. The result is true when the insert returns a
     * row id; every call adds a row, even for a path already queued.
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
     * Returns all queued attachments, or null when none are queued. A non-null cursor is already
     * on its first row and the caller must close it.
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
     * Queued attachments of one child, with the same null-or-positioned cursor contract.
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
     * One queued attachment by its local _id, or null.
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
     * Removes one queued attachment by its _id.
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
     * Keeps one queued comment per child: the row is updated in place when it exists, otherwise
     * inserted. It returns true when a row was updated or inserted.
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
     * Returning inside the try still closes the cursor. An empty queue gives an empty list.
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
     * Joins the queued comments to the children of one parent; children without a queued comment
     * are skipped by the inner join. The parent id is written into the SQL.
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
     * Deletes by childId, so the argument is the child task's serverId.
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
     * For a ROUTED parent, the status is queued for every child of the parent with each child's
     * own version, the version argument is ignored, and the result is always true. Otherwise one
     * row per child is upserted, and the result is true when a row was written.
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
     * Finds the child that owns the form instance, upserts its queued status, and stamps its start
     * date with the current time. Nothing happens when no child has this form. These writes run
     * without a transaction.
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
     * Returns the first child with this form instance as a pair of its parent id and a partial
     * task holding id and version, or null.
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
     * Returns a partial task with status, version, comment and attachment fields, or null when the
     * child is not stored.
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
     * Queues the same status for every child of the parent, each in its own transaction and with
     * its stored version. A parent with no stored children queues nothing.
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
     * Joins each queued status to its child for the comment and dates. Statuses whose child row is
     * gone are left out. It returns null when nothing remains; a non-null cursor is on its first
     * row and the caller closes it.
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
     * Same join limited to one parent, without the dates. It uses the same null-or-positioned
     * cursor contract.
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
     * Returns true when at least one queued status for the child was removed.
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
     * Updates the version of every queued status for the child.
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
     * Writes the comment, null included, straight to the child row; nothing is queued.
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

    /**
     * Column names and DDL for queuedPhotos, matching createAll's statement.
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

        public final static String sqlDropQueuedPhotosTable =
                "drop table if exists " + queuedPhotosTable;
    }

    /**
     * Column names and DDL for childTaskStatuses. type carries the queued status and
     * originallyEdited marks the child edited first.
     */
    public final static class QueuedChildTaskStatusesT {
        public final static String queuedChildTaskStatuses = "childTaskStatuses",
                _id = "_id",
                childId = "childId",
                version = "version",
                parentId = "parentId",
                originallyEdited = "originallyEdited",
                type = "type";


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

    /**
     * Column names and DDL for childTaskComments.
     */
    public final static class QueuedChildTaskCommentsT {
        public final static String queuedChildTaskComments = "childTaskComments",
                _id = "_id",
                childId = "childId",
                version = "version",
                comment = "comment";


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

    /**
     * Column names and DDL for childTaskAtts. isTempFile is stored as 1 or 0.
     */
    public final static class QueuedChildTaskAttsT {
        public final static String queuedChildTaskAttachments = "childTaskAtts",
                _id = "_id",
                childId = "childId",
                path = "path",
                type = "type",
                isTempFile = "isTempFile";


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
     * Column names and DDL for taskTemplate. The table name stays private while the column names
     * are public.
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
     * Column names and DDL for manualTaskExemplars, matching createAll's statement.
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
     * Column names and DDL for executableTask. The Java constant isStartedOfflineNeedStartFirst
     * names the column startedOffline.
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
     * Column names and DDL for manualTask, which must stay equal to the statements in createAll
     * and upgrade3.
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


    /** Rethrows a caught throwable unchanged, checked or not, for the methods that catch all. */
    private static RuntimeException rethrow$(Throwable thrown) {
        // The explicit type argument makes T RuntimeException, so callers need no throws clause.
        return TaskDb.<RuntimeException>sneakyThrow(thrown);
    }

    /**
     * The cast to T is erased at runtime, so throw sends the original throwable, checked or not,
     * up unchanged, and the method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
