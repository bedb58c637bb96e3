package ru.privitro.wrs.tasks;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import ru.privitro.wrs.core.data.CoreTaskDB;
import ru.privitro.wrs.util.Logger;

/*
 * Schema upgrade steps: each step applies its changes, ignoring failures
 * caused by changes that were already applied, and then calls the next one.
 */
@kotlin.Deprecated(message = "The class is too big and confusing, needs to be replaced with a modern library")
public class TaskDb extends CoreTaskDB {

  /**
   * All four statements share one try block, so the first one that fails skips the rest. If isLast
   * already exists, neither result nor the view is handled here; step 14 repeats each of them in
   * its own block.
   */
  private void upgrade13(SQLiteDatabase db) {

    // Any Exception is swallowed here, not only SQLException, so the chain always continues to
    // step 14.
    try {
      // Rows that exist when the column is added read isLast as 1.
      db.execSQL("alter table executableTask add column isLast integer default 1");
      db.execSQL("alter table executableTask add column result text");

      // The view is dropped before it is recreated. If the CREATE below throws, no view is left
      // until a later step recreates it. Steps 14, 15, 17 and 19 hold the same view text, so the
      // last of them that succeeds decides the final view, and an edit to one copy is overwritten
      // by any later step that runs.
      db.execSQL("drop view if exists manualWithExecutableTasksView");
      // The view has two halves. Rows whose role is not 'executor' (a null role included, since IS
      // NOT compares nulls as values) are grouped per manualTask serverId: count(cta.path) gives
      // queued attachments, sum(et.overdue) gives overdueSum, and aggregateStatus is the parent
      // status. Rows whose role is 'executor' are not grouped. They get one row per joined child,
      // their own attachment count from a subquery, and a status from cts.type: 1 gives 'CLOSED',
      // 0 gives 'IN_PROGRESS', null falls back to the child status, and any other value gives the
      // parent status. UNION drops rows that are identical in both halves.
      db.execSQL("CREATE VIEW IF NOT EXISTS manualWithExecutableTasksView AS SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount, count(cta.path) as queuedAttsCount, et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, mt.status as aggregateStatus, sum(et.overdue) as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName FROM manualTask mt LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId WHERE lower(mt.role) is not 'executor' GROUP BY mt.serverId  UNION SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount,  (select count(path) from childTaskAtts where childId = et.serverId) as queuedAttsCount, et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, CASE WHEN (cts.type = 1) THEN 'CLOSED' WHEN (cts.type = 0) THEN 'IN_PROGRESS' WHEN (cts.type is null) THEN et.status ELSE mt.status END as aggregateStatus, et.overdue as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName FROM manualTask mt LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId WHERE lower(mt.role) is 'executor' ");
    } catch (Exception e) {
      Logger.l("data was migrated before");
    }

    // Each step calls the next whatever happened above, so starting at step N runs every later
    // step in order. A new step has to be reached through this chain.
    upgrade14(db);
  }

  private void upgrade14(SQLiteDatabase db) {

    // Unlike step 13, each statement here has its own try block, so an existing column does not
    // stop the next change.
    try {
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
      db.execSQL("drop view if exists manualWithExecutableTasksView");
      db.execSQL("CREATE VIEW IF NOT EXISTS manualWithExecutableTasksView AS SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount, count(cta.path) as queuedAttsCount, et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, mt.status as aggregateStatus, sum(et.overdue) as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName FROM manualTask mt LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId WHERE lower(mt.role) is not 'executor' GROUP BY mt.serverId  UNION SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount,  (select count(path) from childTaskAtts where childId = et.serverId) as queuedAttsCount, et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, CASE WHEN (cts.type = 1) THEN 'CLOSED' WHEN (cts.type = 0) THEN 'IN_PROGRESS' WHEN (cts.type is null) THEN et.status ELSE mt.status END as aggregateStatus, et.overdue as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName FROM manualTask mt LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId WHERE lower(mt.role) is 'executor' ");
    } catch (Exception exc) {
      Logger.l("manualWithExecutableTasksView error migrate");
    }

    upgrade15(db);
  }

  /**
   * From this step on only SQLException is caught. Any other exception leaves the method and stops
   * every later step in the chain.
   */
  private void upgrade15(SQLiteDatabase db) {

    try {
      // If parentLinkedTaskId already exists, childLinkedTaskId and the view recreation below are
      // skipped for this run.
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
      // Plain CREATE TABLE throws when the table exists. If templatesForm is already there,
      // taskTemplate is not created by this step.
      db.execSQL(" create table templatesForm(_id integer primary key, name text, enabled integer default 1)");
      db.execSQL("create table taskTemplate(id integer primary key, name text, description text, type text, minAttachCount integer, commentRequired integer, notificationType text, active integer )");
    } catch (SQLException e) {
      Logger.l("data have already existed");
    }
    upgrade17(db);
  }

  private void upgrade17(SQLiteDatabase db) {

    try {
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
      db.execSQL("drop view if exists manualWithExecutableTasksView");
      db.execSQL("CREATE VIEW IF NOT EXISTS manualWithExecutableTasksView AS SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount, count(cta.path) as queuedAttsCount, et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, mt.status as aggregateStatus, sum(et.overdue) as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName FROM manualTask mt LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId WHERE lower(mt.role) is not 'executor' GROUP BY mt.serverId  UNION SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, et.comment as childComment, et.status as childStatus, et.overdue as childOverdue, cts.type as statusType, et.deadlineDate as childDeadlineDate, et.attachmentsCount as childAttsCount,  (select count(path) from childTaskAtts where childId = et.serverId) as queuedAttsCount, et.region as region, et.division as division, et.canReturnToExecution as canReturnToExecution, et.canClose canClose, et.executorsCommentRequired as exCommentRequired, et.minAttachmentsCount as minAttsCount, CASE WHEN (cts.type = 1) THEN 'CLOSED' WHEN (cts.type = 0) THEN 'IN_PROGRESS' WHEN (cts.type is null) THEN et.status ELSE mt.status END as aggregateStatus, et.overdue as overdueSum, et.closeDate as childCloseDate, et.templateInstanceId as childTemplateInstanceId, et.shopName, et.shopId, et.result as result, et.supervisorComment as supervisorComment, et.videoMonitoringAnswerId as videoMonitoringAnswerId, et.videoMonitoringAnswerName as videoMonitoringAnswerName FROM manualTask mt LEFT OUTER JOIN executableTask et on et.parentTaskId = mt.serverId LEFT OUTER JOIN childTaskComments ctc on ctc.childId = et.serverId LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId LEFT OUTER JOIN childTaskAtts cta on cta.childId = et.serverId WHERE lower(mt.role) is 'executor' ");
    } catch (SQLException e) {
      Logger.l("view already existed");
    }
    upgrade18(db);
  }

  private void upgrade18(SQLiteDatabase db) {
    try {
      // isLast is also added in steps 13 and 14. When it is already present, this fails and only a
      // log line is written.
      db.execSQL("alter table executableTask add column isLast integer default 1");
    } catch (SQLException e) {
      Logger.l("column isLast in table executableTask has already existed");
    }
    upgrade19(db);
  }

  private void upgrade19(SQLiteDatabase db) {

    try {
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
      db.execSQL("alter table templatesInstanceFormTable add column lastChangeIntegrationFileDate integer");
      db.execSQL("alter table templatesInstanceFormTable add column checkIntegrationFileDate integer");
      // Rows that exist when the column is added read isActual as 1.
      db.execSQL("alter table templatesInstanceFormTable add column isActual integer default 1");
      // This table is only created when all three ALTERs above succeed. Step 22 issues the same
      // CREATE on its own, so the table still appears when one of those columns already exists.
      db.execSQL("create table templatesInstanceFormQueue(_id integer primary key, taskId integer, state integer default 0)");
    } catch (SQLException e) {
      Logger.l("column lastChangeIntegrationFileDate in templatesInstanceFormTable has already existed");
    }

    try {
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
      db.execSQL("alter table manualTask add column urgent integer");
    } catch (SQLException e) {
      Logger.l(e);
    }

    try {
      db.execSQL("create table templatesInstanceFormQueue(_id integer primary key, taskId integer, state integer default 0)");
    } catch (SQLException e) {
      Logger.l("table templatesInstanceFormQueue was already existed");
    }
    upgrade23(db);
  }

  private void upgrade23(SQLiteDatabase db) {
    try {
      // Rows that exist when the column is added read wasClosedBySystem as 0.
      db.execSQL("alter table manualTask add column wasClosedBySystem integer default 0");
    } catch (SQLException e) {
      Logger.l("an error occurred while adding column wasClosedBySystem in manualTask table");
    }
    try {
      // This repeats the ALTER from step 17 and fails, with a log line, when the column is already
      // there.
      db.execSQL("alter table manualTask add column templateInstanceId integer");
    } catch (SQLException e) {
      Logger.l("column templateInstanceId in manualTaskTable already existed");
    }
    upgrade24(db);
  }

  private void upgrade24(SQLiteDatabase db) {

    try {
      db.execSQL("alter table manualTask add column isGalleryProhibited integer");
    } catch (SQLException e) {
      Logger.l(e);
    }

    upgrade25(db);
  }

  private void upgrade25(SQLiteDatabase db) {
    try {
      // state is already part of the CREATE statements in steps 20 and 22. When the table came
      // from either of them, this ALTER fails and the error is logged.
      db.execSQL("alter table templatesInstanceFormQueue add column state integer default 0");
    } catch (SQLException e) {
      Logger.l(e);
    }
    upgrade26(db);
  }

  private void upgrade26(SQLiteDatabase db) {
    try {
      // SQLite gives a declared type of long NUMERIC affinity, so whole-number values are stored
      // as integers.
      db.execSQL("alter table executableTask add column startDate long");
    } catch (SQLException e) {
      Logger.l(e);
    }
    try {
      // This repeats the ALTER from step 21 and fails, with a log line, when the column is already
      // there.
      db.execSQL("alter table executableTask add column shopName text");
    } catch (SQLException e) {
      Logger.l(e);
    }
    upgrade27(db);
  }

}
