package ru.privitro.wrs.tasks;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import ru.privitro.wrs.core.data.CoreTaskDB;
import ru.privitro.wrs.core.net.model.forms.TemplateForm;
import ru.privitro.wrs.manualTasks.ManualTaskViewModel;
import ru.privitro.wrs.manualTasks.RoleE;
import ru.privitro.wrs.manualTasks.TaskFilterHelper;

/**
 * Data access for executable and manual tasks on top of CoreTaskDB, including the filtered listing
 * read from manualWithExecutableTasksView.
 */
@kotlin.Deprecated(message = "The class is too big and confusing, needs to be replaced with a modern library")
public class TaskDb extends CoreTaskDB {

    static Context context;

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

    public void updateExecutableTaskAttachmentsCount(long serverId, int attsCount) {
        // A count of zero resets the stored value to zero instead of adding to it. Otherwise the
        // new count is added to the stored one: stored 3 and attsCount 2 give 5. The stored value
        // comes from a separate query made before the write transaction begins. When no row
        // matches, that query returns 0, so the sum is just attsCount.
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
     * The stored result is overwritten with the given value rather than appended to.
     */
    public void updateFormResult(long serverId, String addedFormResult) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("result", addedFormResult);
        db.update("executableTask", values, "serverId = ?", new String[]
                {String.valueOf(serverId)});
    }

    public void deleteInstanceByTaskId(long manualTaskId) {
        SQLiteDatabase db = getWritableDatabase();
        // A task closed by the system keeps its results and instances untouched. This check reads
        // manualTask before anything is written.
        if (taskWasClosedBySystem(manualTaskId)) {
            return;
        }
        resetFormResult(db, manualTaskId);
        List<Long> instanceIdList = getInstancesByTaskId(manualTaskId);
        // For each instance, question forms go first, then answers, then the instance form itself,
        // because the first delete still needs the answers in place.
        for (long instanceId : instanceIdList) {
            deleteQuestionsForm(db, instanceId);
            deleteAnswersByInstance(instanceId);
            deleteTemplateInstanceForm(db, instanceId);
        }
    }

    /**
     * Rows with a null templateInstanceId are left out, and a task with no rows gives an empty
     * list.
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
     * Returns false when no manualTask row matches. Any positive flag value counts as closed.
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
     * The result is set to an empty string, not NULL, on every executable task under the manual
     * task.
     */
    private void resetFormResult(SQLiteDatabase db, long manualTaskId) {
        ContentValues values = new ContentValues();
        values.put("result", "");
        db.update("executableTask", values, "parentTaskId = ?", new String[]{String.valueOf(manualTaskId)});
    }

    private void deleteQuestionsForm(SQLiteDatabase db, long instanceId) {
        // The subquery finds question forms through the answersForm rows of this instance. It must
        // run before deleteAnswersByInstance removes those rows; in the reverse order nothing
        // would match and the question forms would remain.
        db.delete("questionsForm", "_id in (select questionFormId from answersForm where templateInstanceId = ?)", new String[]{String.valueOf(instanceId)});
    }

    private void deleteTemplateInstanceForm(SQLiteDatabase db, long instanceId) {
        db.delete("templatesInstanceFormTable", "_id = ?", new String[]{String.valueOf(instanceId)});
    }

    public boolean getIsExecutableTaskClosedById(Long id) {
        SQLiteDatabase db = getReadableDatabase();
        try (Cursor cursor = db.query("executableTask", null, "serverId=?", new String[]{String.valueOf(id)}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String status = cursor.getString(cursor.getColumnIndexOrThrow("status"));
                // This is a substring match, so any status containing "CLOSED" counts as closed.
                // No row, or a null status, gives false.
                return status != null && status.contains("CLOSED");
            }
        }
        return false;
    }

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
     * Type 1 maps to CLOSED and 0 to IN_PROGRESS. With the inner join, an executable task that has
     * no childTaskStatuses row yields no row, and the method returns false. The et.status branch
     * applies only when a joined row has a null type.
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

    public RoleE getRoleByFormId(int formId) {
        String[] rows = new String[1];
        rows[0] = "role";
        String whereArgs = "et.templateInstanceId = ?";
        SQLiteDatabase db = getReadableDatabase();
        // Selection is null, so the only "?" is in the join condition inside the table clause, and
        // the single form id binds there. Grouping by mt.serverId gives one row per manual task,
        // and only the first row is read.
        try (Cursor cursor = db.query("manualTask mt join executableTask et on (et.parentTaskId = mt.serverId and " + whereArgs + ")", rows, null, new String[]{String.valueOf(formId)}, "mt.serverId", null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String rulesString = cursor.getString(cursor.getColumnIndexOrThrow("role"));
                if (!TextUtils.isEmpty(rulesString)) {
                    // The stored role is upper-cased before RoleE.valueOf, which throws
                    // IllegalArgumentException for a name the enum does not declare. An empty or
                    // null role returns null, and so does a missing row.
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
        try {
            ArrayList<ManualTaskViewModel> taskList = new ArrayList<>();
            // Each filter below adds its clause with " AND " only when a clause is already
            // present, so the first clause has no leading conjunction. roles, statuses and
            // taskTypes are pasted in unchanged, so they must already be comma-separated quoted
            // lists such as "'executor','author'". Roles are compared against lower(role), so
            // their entries should be lower case.
            StringBuilder likeQuery = new StringBuilder();
            // Значения для параметров "?" в условиях поиска, в порядке их появления в запросе
            List<String> queryArgs = new ArrayList<>();

            // Формирование фильтров для выборки
            likeQuery.append(roles.isEmpty() ? "" : "lower(role) in (" + roles + ") ");

            // Status and overdue filters share one pair of parentheses, and both must hold when
            // both are given. Statuses "'OPEN'" plus overdue yield "(aggregateStatus in ('OPEN')
            // AND overdue = 1)". A null or false overdueTaskAligner adds nothing.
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

            // Each level is wrapped in single quotes, and rows with no level always pass.
            // ["A","B"] becomes "(level in ('A','B') or level is null)".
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
            // Null keeps routed and non-routed tasks alike. True keeps only ROUTED tasks, and
            // false excludes them.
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
                // The "search" column used here exists only because the select list below adds it
                // whenever searchString is non-empty, so the two conditions must stay in step.
                likeQuery.append(likeQuery.length() > 0 ? " AND " : "");
                likeQuery.append("search like '%' || ? || '%' ");
                // Parameters bind by position. Each queryArgs.add must follow its own clause so
                // the values keep the same order as the "?" marks in the query. The select list
                // adds no placeholders.
                queryArgs.add(searchString);
            }

            // Применение дополнительного фильтра
            if (filterHelper != null) {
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
                // The text is bound as a string and converted by SQLite, so a numeric string is
                // compared with serverId as a number.
                likeQuery.append("serverId = CAST(? AS INTEGER)");
                queryArgs.add(searchString);
            }

            // Поиск по ФИО ответственному
            if (executorName != null && !executorName.isEmpty()) {
                likeQuery.append(likeQuery.length() > 0 ? " AND " : "");
                likeQuery.append("executorName LIKE ('%' || ? || '%')");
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

            String SORT_ORDER = getSortOrderBy(sortType);
            SQLiteDatabase db = getReadableDatabase();

            // Сборка итогового запроса
            StringBuilder query = new StringBuilder();
            query.append("SELECT *, ");
            // The search text joins childTaskId for executors, or serverId for other roles, with
            // name, authorName and executorName. In SQLite, || with any NULL operand gives NULL,
            // so a row with a null part never matches the LIKE.
            query.append(!searchString.isEmpty() ? "(case when (lower(role) = 'executor') then childTaskId else serverId end || name || authorName || executorName) as search, " : "");
            // sortOrder is 0 for OPEN and IN_PROGRESS rows and 1 for all others, and the ORDER BY
            // clause can use it.
            query.append("CASE");
            query.append("   WHEN aggregateStatus = 'OPEN' or aggregateStatus = 'IN_PROGRESS' THEN 0");
            query.append("   ELSE 1 ");
            query.append("END as sortOrder ");
            query.append("FROM ");
            query.append("manualWithExecutableTasksView");
            query.append(" WHERE ");
            query.append(likeQuery.toString());
            query.append(SORT_ORDER);
            // SQLite's "LIMIT offset,count" form puts the offset first: offset 20 and limit 10
            // give "limit 20,10", which is rows 21 to 30. Paging applies only when both values are
            // non-null.
            if (limit != null && offset != null) {
                query.append(" limit ").append(offset).append(",").append(limit);
            }
            Log.d("Valo", query.toString());

            try (Cursor manualTaskCur = db.rawQuery(query.toString(), queryArgs.toArray(new String[0]))) {
                if (manualTaskCur != null && manualTaskCur.moveToFirst()) {
                    while (!manualTaskCur.isAfterLast()) {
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

                        // A row has queued changes when either a queued comment or a queued status
                        // type is present.
                        taskModel.setHasQueuedChanges(!manualTaskCur.isNull(manualTaskCur.getColumnIndexOrThrow("qComment")) || !manualTaskCur.isNull(manualTaskCur.getColumnIndexOrThrow("statusType")));
                        // The executor counter is the stored attachments plus the queued ones: 2
                        // stored and 1 queued show 3.
                        taskModel.setExecutorAttachmentsCounter(manualTaskCur.getInt(manualTaskCur.getColumnIndexOrThrow("childAttsCount")) + manualTaskCur.getInt(manualTaskCur.getColumnIndexOrThrow("queuedAttsCount")));
                        taskModel.setTemplateId(manualTaskCur.getInt(manualTaskCur.getColumnIndexOrThrow("templateInstanceId")));
                        taskModel.setChildTemplateId(manualTaskCur.getInt(manualTaskCur.getColumnIndexOrThrow("childTemplateInstanceId")));
                        taskModel.setQueuedAttsCount(manualTaskCur.getInt(manualTaskCur.getColumnIndexOrThrow("queuedAttsCount")));
                        taskModel.setShopName(manualTaskCur.getString(manualTaskCur.getColumnIndexOrThrow("shopName")));
                        taskModel.setShopId(manualTaskCur.getLong(manualTaskCur.getColumnIndexOrThrow("shopId")));

                        // Executors get the child task's template instance; every other role gets
                        // the manual task's own.
                        int currentTemplateId = (RoleE.EXECUTOR.getRoleText(context).equals(taskModel.getRoleText(context))) ?
                                taskModel.getChildTemplateId() : taskModel.getTemplateId();

                        TemplateForm templateInstanceForm = getTemplateForm(currentTemplateId);
                        taskModel.setTemplateForm(templateInstanceForm);
                        taskModel.setResult(manualTaskCur.getString(manualTaskCur.getColumnIndexOrThrow("result")));
                        taskModel.setSupervisorComment(manualTaskCur.getString(manualTaskCur.getColumnIndexOrThrow("supervisorComment")));

                        // The queue check and the freshness check always use the child template
                        // instance, whatever the role.
                        taskModel.setFormInQueue(isFormInstanceInUpdatingQueue(taskModel.getChildTemplateId()));
                        taskModel.setActualFileDate(isActualTemplateInstance(taskModel.getChildTemplateId()));
                        taskModel.setWasClosedBySystem(manualTaskCur.getInt(manualTaskCur.getColumnIndexOrThrow("wasClosedBySystem")) > 0);
                        if (templateInstanceForm != null) {
                            taskModel.setIntegrationFileDate(templateInstanceForm.getLastChangeIntegrationFileDate());
                        }

                        // Linked tasks are attached only in the normal listing, not in a search by
                        // ID.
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
            throw rethrow$(thrown);
        }
    }

}
