package ru.privitro.wrs.tasks;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import ru.privitro.wrs.core.data.CoreTaskDB;
import ru.privitro.wrs.util.Logger;

@kotlin.Deprecated(message = "The class is too big and confusing, needs to be replaced with a modern library")
public class TaskDb extends CoreTaskDB {

  /**
   * Each statement has its own try, so an existing table or column is logged and the remaining
   * statements still run. Running this again leaves the schema unchanged and only logs.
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
  }

  /**
   * Makes no schema changes of its own and passes straight on to upgrade7.
   */
  private void upgrade6(SQLiteDatabase db) {
    upgrade7(db);
  }

  private void upgrade7(SQLiteDatabase db) {
    // First half: tasks whose role is not 'executor', including a null role, because IS NOT
    // compares null as a value. These are grouped to one row per manualTask serverId, with the
    // attachment count and overdue sum taken over all children. Other child columns in that row
    // come from one arbitrary row of the group. Second half: 'executor' tasks, one row per child.
    // With no GROUP BY there, the attachment count comes from a correlated subquery. UNION, not
    // UNION ALL, folds the identical rows that the childTaskAtts join produces. For example, a
    // child with 3 queued attachments joins to 3 rows, leaves 1 row, and reports queuedAttsCount
    // 3. Both halves must keep the same column count and order.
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

    // IF NOT EXISTS keeps any existing view with an older definition. Only the later steps that
    // drop the view first replace it.
    try {
      db.execSQL(createManualWithExecutableTasksView);
    } catch (SQLException e) {
      Logger.l("Unnecessary create " + "manualWithExecutableTasksView");
    }

    upgrade8(db);
  }

  private void upgrade8(SQLiteDatabase db) {
    // Same text as the definition in upgrade7. Each step keeps its own copy, so later edits to one
    // step do not change what another step creates.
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

    // One try covers the whole block, and the first failing statement skips everything after it.
    // For example, if templateInstanceId is already on manualTask, the view rebuild and all form
    // tables are skipped, with a single log line.
    try {
      db.execSQL("alter table manualTask add column templateInstanceId integer");
      db.execSQL("alter table executableTask add column templateInstanceId integer");
      db.execSQL("alter table executableTask add column shopName text");

      // The view is dropped first because the IF NOT EXISTS create would otherwise keep the old
      // definition.
      db.execSQL("drop view if exists " + "manualWithExecutableTasksView");
      db.execSQL(createManualWithExecutableTasksView);

      db.execSQL(" create table " + "templatesForm" +
          "(_id integer primary key, name text, enabled integer default 1)");

      // The on delete cascade clauses here and below act only while foreign key enforcement is on
      // for the connection.
      db.execSQL("create table " + "templatesInstanceFormTable" +
          "(_id integer primary key, templateId integer, lastChangeIntegrationFileDate integer, " +
          "checkIntegrationFileDate integer, isActual integer default 1, " +
          "foreign key (templateId) references templatesForm(_id) on delete cascade)");

      db.execSQL("create table " + "groupsFormTable" +
          "(_id integer primary key, templateFormId integer, name text, " +
          "foreign key (templateFormId) references templatesForm(_id) on delete cascade)");

      // With the composite key, the same point _id may repeat across different forms.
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

      // This table is keyed by id, not _id like the other tables.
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

    // If shopId already exists, the alter fails and the view rebuild after it is skipped too.
    try {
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
      // Because of the default, rows already present read isLast as 1 once the column is added.
      db.execSQL("alter table executableTask add column isLast integer default 1");
    } catch (SQLException e) {
      Logger.l("column isLast exists");
    }
    upgrade11(db);
  }

  private void upgrade11(SQLiteDatabase db) {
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

    // No drop comes first, so this changes nothing when the view already exists, as it does after
    // upgrade9 in the chain.
    try {
      db.execSQL(createManualWithExecutableTasksView);
    } catch (SQLException e) {
      Logger.l("table manualWithExecutableTasksView exists");
    }
    upgrade12(db);
  }

  private void upgrade12(SQLiteDatabase db) {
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
      // Unlike the other steps, this catch takes any Exception, so any failure here is logged and
      // the chain still goes on to upgrade13. An existing result column also skips the view
      // rebuild.
      db.execSQL("alter table executableTask add column result text");

      db.execSQL("drop view if exists " + "manualWithExecutableTasksView");
      db.execSQL(createManualWithExecutableTasksView);
    } catch (Exception e) {
      Logger.l("column result exists or error drop or create tasks view");
    }
    upgrade13(db);
  }

}
