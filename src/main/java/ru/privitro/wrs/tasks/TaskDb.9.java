package ru.privitro.wrs.tasks;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Date;

import ru.privitro.wrs.core.data.CoreTaskDB;
import ru.privitro.wrs.core.net.model.Version;
import ru.privitro.wrs.core.net.model.forms.TemplateForm;
import ru.privitro.wrs.manualTasks.ChildFilterHelper;
import ru.privitro.wrs.manualTasks.ChildTaskViewModel;
import ru.privitro.wrs.manualTasks.ManualTaskViewModel;
import ru.privitro.wrs.tasks.mappers.TemplateFormMapper;
import ru.privitro.wrs.tasks.mappers.TemplateInstanceFormMapper;
import ru.privitro.wrs.util.Logger;

/**
 * Read and write helpers for manual tasks, their executable child tasks and checklist templates,
 * on top of CoreTaskDB.
 */
@kotlin.Deprecated(message = "The class is too big and confusing, needs to be replaced with a modern library")
public class TaskDb extends CoreTaskDB {

    /**
     * A null sort keeps deadlineDate DESC. Codes 0..4 map to deadline/create/close date in
     * ASC/DESC pairs. Any other value, including negatives, falls through to closeDate DESC.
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
     * Both link columns must exist in the cursor, otherwise getColumnIndexOrThrow throws. When
     * both links are set, the child link decides the name. If the child task is not found locally,
     * no name is set even if the parent was found. An empty name never overwrites the model's
     * value.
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

                // A queued comment or a queued status for the child marks the task as having
                // unsent changes.
                if (!cursor.isNull(cursor.getColumnIndexOrThrow("qComment")) || !cursor.isNull(cursor.getColumnIndexOrThrow("statusType"))) {
                    taskViewModel.setHasQueuedChanges(true);
                } else {
                    taskViewModel.setHasQueuedChanges(false);
                }

                int queuedDocs = cursor.getInt(cursor.getColumnIndexOrThrow("queuedAttsCount"));
                int attachmentsCount = cursor.getInt(cursor.getColumnIndexOrThrow("childAttsCount"));
                // Shown count is locally queued attachments plus the child's server count, e.g. 2
                // queued + 3 already on the server = 5.
                taskViewModel.setExecutorAttachmentsCounter(queuedDocs + attachmentsCount);

                taskViewModel.setTemplateId(cursor.getInt(cursor.getColumnIndexOrThrow("templateInstanceId")));
                taskViewModel.setChildTemplateId(cursor.getInt(cursor.getColumnIndexOrThrow("childTemplateInstanceId")));
                taskViewModel.setQueuedAttsCount(cursor.getInt(cursor.getColumnIndexOrThrow("queuedAttsCount")));
                taskViewModel.setShopName(cursor.getString(cursor.getColumnIndexOrThrow("shopName")));
                taskViewModel.setShopId(cursor.getLong(cursor.getColumnIndexOrThrow("shopId")));
                // The child's template instance wins. A NULL or 0 child id falls back to the
                // manual task's template.
                int templateFormId = taskViewModel.getChildTemplateId() != 0 ? taskViewModel.getChildTemplateId() : taskViewModel.getTemplateId();
                final TemplateForm templateForm = getTemplateForm(templateFormId);
                taskViewModel.setTemplateForm(templateForm);
                taskViewModel.setResult(cursor.getString(cursor.getColumnIndexOrThrow("result")));
                taskViewModel.setSupervisorComment(cursor.getString(cursor.getColumnIndexOrThrow("supervisorComment")));
                taskViewModel.setFormInQueue(isFormInstanceInUpdatingQueue(taskViewModel.getChildTemplateId()));
                taskViewModel.setActualFileDate(isActualTemplateInstance(taskViewModel.getChildTemplateId()));

                // The integration file date is only copied when a template form was found for the
                // chosen id.
                if (templateForm != null) {
                    taskViewModel.setIntegrationFileDate(templateForm.getLastChangeIntegrationFileDate());
                }

                // Runs after all other fields are set and does its own lookups for the linked
                // tasks.
                addLinkedTask(cursor, taskViewModel);

                return taskViewModel;
            } else {
                return null;
            }
        }
    }

    @NonNull
    private static String getManualWithExecutableTaskQuery(long manualId, long childId) {
        // The executableTask join applies only when the manual task role is "executor", compared
        // case-insensitively. The "et.serverId = childId" condition drops rows without a matching
        // child. aggregateStatus prefers a queued local status: type 1 gives CLOSED, type 0 gives
        // IN_PROGRESS, and no queued status falls back to the child's server status. Non-executor
        // roles keep the manual task status. count(cta.path) is an aggregate with no GROUP BY, so
        // all joined rows collapse into one.
        final String sql = "SELECT mt.*, et.serverId as childTaskId, ctc.comment as qComment, et.version as childVersion, "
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
        return sql;
    }

    public ArrayList<ChildTaskViewModel> getChildTasksByParentIdFiltered(long parentId, String nameFilter,
                                                                         ChildFilterHelper filter,
                                                                         String searchString,
                                                                         boolean overdue,
                                                                         String childStatusStr) {

        ArrayList<ChildTaskViewModel> resultList = new ArrayList<>();

        StringBuilder sqlQuery = new StringBuilder();

        sqlQuery.append("SELECT ");
        // SQLite lets WHERE refer to a result alias, so the "search" column is selected only when
        // searchString is non-empty, exactly when the "search like ?" clause below is appended.
        // Both searchString and nameFilter must be non-null, since isEmpty() is called on them.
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
        // Queued status types 2 and 0 show as IN_PROGRESS and 1 as CLOSED. Any other type, or no
        // queued status, keeps the child's server status.
        sqlQuery.append("when cts.type is not null AND cts.type = 2 OR cts.type = 0 then 'IN_PROGRESS' ");
        sqlQuery.append("when cts.type is not null AND cts.type = 1 then 'CLOSED' ");
        sqlQuery.append("else et.status ");
        sqlQuery.append("end ");
        sqlQuery.append("as aggregatedStatus, ");
        sqlQuery.append("case ");
        // Any queued status row, whatever its type, marks the child as having queued changes.
        sqlQuery.append("when cts.type is not null then 1 ");
        sqlQuery.append("else 0 ");
        sqlQuery.append("end ");
        sqlQuery.append("as hasQueued, ");
        sqlQuery.append("et.templateInstanceId, ");
        sqlQuery.append("et.isLast, ");
        sqlQuery.append("et.supervisorComment ");
        sqlQuery.append("from executableTask et ");
        sqlQuery.append("LEFT OUTER JOIN childTaskStatuses cts on cts.childId = et.serverId ");
        sqlQuery.append(" WHERE parentTaskId = " + parentId);
        // nameFilter goes into IN (...) verbatim, so it must already be a comma-separated list of
        // quoted SQL literals, e.g. "'CLOSED','IN_PROGRESS'". It filters on the aggregatedStatus
        // alias, so queued local statuses count, not only the server status.
        sqlQuery.append(nameFilter.isEmpty() ? "" : " AND aggregatedStatus in (" + nameFilter + ") ");
        sqlQuery.append(overdue ? " AND overdue = 1" : "");
        sqlQuery.append(searchString.isEmpty() ? "" : " AND search like ?");
        // Both date bounds are exclusive and each is applied only when set; a null filter adds
        // neither.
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
                    // Only the exact value 1 counts as last; NULL reads as 0.
                    childTaskViewModel.setLast(cursor.getInt(cursor.getColumnIndexOrThrow("isLast")) == 1);
                    childTaskViewModel.setResult(cursor.getString(cursor.getColumnIndexOrThrow("result")));
                    childTaskViewModel.setSupervisorComment(cursor.getString(cursor.getColumnIndexOrThrow("supervisorComment")));

                    // One extra lookup per row, keyed on the row's parent id.
                    childTaskViewModel.setTaskTypeE(getManualTaskType(cursor.getLong(cursor.getColumnIndexOrThrow("parentTaskId"))));
                    resultList.add(childTaskViewModel);


                    cursor.moveToNext();
                }
            }
        }

        return resultList;
    }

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
                    // Indexes follow the projection order: 0 serverId, 1 version, 2 overdue.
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
     * Returns null when no row matches. If several rows share the serverId, the last one read
     * wins.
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
     * Disables every template whose _id is NOT in templateIds; listed ones are left as they are.
     * For example, {3, 7} gives "_id not in (3, 7)". An empty array gives "not in ()", which
     * SQLite accepts and treats as true for every row, so all templates are disabled.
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
        // Boolean false is stored as 0.
        values.put("enabled", false);
        sqLiteDatabase.update("templatesForm", values, "_id not in (" + sb.toString() + ")", null);
    }

    /**
     * Order matters: questions without answers go first, so points left empty by that delete are
     * removed by the second one. Only the second delete has its SQLException caught and logged.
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
     * Answers are deleted before the cleanup, so questions answered only in this instance become
     * orphaned and are removed with their points.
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
     * Upsert keyed on the form's own id. When no row matches, longForQuery throws an SQLException
     * subclass, the id stays 0 and a new row is inserted. A null form returns 0 and writes
     * nothing. The local id is cast to int before it is used for the groups.
     */
    public int insertTemplateForm(TemplateForm templateForm) {
        int localDbTemplateFormId = 0;

        if (templateForm != null) {
            SQLiteDatabase writeableDb = getWritableDatabase();
            ContentValues values = TemplateFormMapper.getContentValues(templateForm);
            try {
                String templateFormIdSearchQuery = "select _id from templatesForm where _id = ?";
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
     * Row existence is detected by the exception. longForQuery throws when no row matches, which
     * skips the update and inserts instead. The update runs only for an existing row, and both
     * paths write the same values.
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
     * Deletes the instance row, then its answers, then orphaned questions and points. Any
     * SQLException is logged and swallowed, so steps done before it stay deleted.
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
}
