package ru.privitro.wrs.tasks;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Pair;

import ru.privitro.wrs.core.data.CoreTaskDB;
import ru.privitro.wrs.core.net.model.forms.AnswerForm;
import ru.privitro.wrs.core.net.model.forms.PointForm;
import ru.privitro.wrs.core.net.model.forms.QuestionForm;
import ru.privitro.wrs.core.net.model.forms.TemplateForm;
import ru.privitro.wrs.core.net.model.tasks.TaskTemplate;
import ru.privitro.wrs.core.util.CommonUtilsKt;
import ru.privitro.wrs.data.formCollectionData.FormState;
import ru.privitro.wrs.data.forms.TemplateInstanceFormQueue;
import ru.privitro.wrs.data.forms.TemplateInstanceFormQueueMapper;
import ru.privitro.wrs.scheduler.data.local.TaskTemplateDBO;
import ru.privitro.wrs.tasks.mappers.AnswerFormMapper;
import ru.privitro.wrs.tasks.mappers.GroupFormMapper;
import ru.privitro.wrs.tasks.mappers.PointFormMapper;
import ru.privitro.wrs.tasks.mappers.QuestionFormMapper;
import ru.privitro.wrs.tasks.mappers.TemplateFormMapper;
import ru.privitro.wrs.tasks.mappers.TemplateInstanceFormMapper;
import ru.privitro.wrs.util.Logger;
import ru.privitro.wrs.util.StringsUtil;

//TODO The class is too big and confusing, needs to be replaced with a modern library
@kotlin.Deprecated(message = "The class is too big and confusing, needs to be replaced with a modern library")
public class TaskDb extends CoreTaskDB {
    private static TaskDb instance;

    /**
     * Queues an instance at most once. A null taskId makes this do nothing. If the instance is
     * already queued, its row and state are left unchanged rather than overwritten.
     */
    public void addFormInstanceToQueue(final long instanceId, final Long taskId, final FormState state) {
        if (taskId == null)
            return;

        final SQLiteDatabase db = getReadableDatabase();

        final ContentValues values = new ContentValues();
        values.put("_id", instanceId);
        values.put("taskId", taskId);
        // Without a state, the state column is left out of the insert.
        if (state != null)
            values.put("state", state.getState());

        // longForQuery throws when the query returns no row, so the insert happens only in that
        // case.
        try {
            DatabaseUtils.longForQuery(db, "select _id from templatesInstanceFormQueue where _id = ?",
                    new String[]{String.valueOf(instanceId)});
        } catch (SQLException e) {
            // the instance is not queued yet
            db.insert("templatesInstanceFormQueue", null, values);
        }
    }

    public void updateStateFormInstance(final long instanceId, final FormState state) {
        final ContentValues values = new ContentValues();
        values.put("state", state.getState());

        getWritableDatabase().update("templatesInstanceFormQueue", values, "_id = ?", new String[]{String.valueOf(instanceId)});
    }

    /**
     * Returns the first row for the task, or null when none exists or the query fails.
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
     * Only rows with state 0 count; rows queued in any other state give false.
     */
    public boolean isFormInstanceInUpdatingQueue(final long instanceId) {
        try (
                Cursor cursor = getReadableDatabase().query("templatesInstanceFormQueue", new String[]{"_id"}, "_id = ? and state = 0",
                        new String[]{String.valueOf(instanceId)}, null, null, null)
        ) {
            return cursor.getCount() > 0;
        }
    }

    public void removeFormInstanceFromQueue(final long instanceId) {
        final SQLiteDatabase db = getWritableDatabase();

        db.delete("templatesInstanceFormQueue", "_id = ?", new String[]{String.valueOf(instanceId)});
    }

    /**
     * Removes only rows with state 0; rows in other states stay queued.
     */
    public void clearFormTemplatesInstanceQueue() {
        final SQLiteDatabase db = getWritableDatabase();

        db.delete("templatesInstanceFormQueue", "state = 0", null);
    }

    /**
     * Upserts groups keyed by (_id, templateFormId), then their points. groupId stays 0 when the
     * lookup finds nothing, which selects the insert branch.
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
                // The id returned by insert becomes the parent id passed to the group's points.
                groupId = (int) db.insert("groupsFormTable", null, groupsCV);
            }

            if (group.getPoints() != null)
                insertPointsForm(group.getPoints(), groupId, templateId);
        }
    }

    /**
     * Upserts points keyed by (_id, templateFormId), with groupId as their parent. pointId 0 means
     * "not stored yet".
     */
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
                // After an insert, _id is read back through the rowid rather than taken from
                // insert's return value. If that lookup fails, pointId stays 0 and the point's
                // questions are skipped.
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
     * Questions are matched by _id alone, not by point or template. A question with an existing
     * _id is moved to this pointId by the update.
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

    public void insertAnswersForm(final List<AnswerForm> answers) {
        if (answers == null)
            return;

        for (final AnswerForm answer : answers)
            insertAnswerForm(answer);
    }

    /**
     * Keeps at most one answer per (question, template instance) pair, updating it on later calls.
     * answer must not be null.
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
     * Returns 0 when the instance has no row, and callers treat 0 as "no template". The long is
     * narrowed to int.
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
     * Returns null both when the instance row is missing and when the stored value is 0.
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
     * When dateFile is null, the threshold becomes this moment minus one day. For example, a
     * stored date of 10:00 yesterday checked at 11:00 today is older than the 11:00-yesterday
     * threshold, so the instance is not actual. The returned date is always the stored one, never
     * the threshold.
     */
    public Pair<Boolean, Date> updateIsActualTemplateInstance(final long instanceId, Date dateFile) {
        final SQLiteDatabase db = getReadableDatabase();

        final Date lastDateFile = getLastChangeIntegrationFileDate(instanceId);

        if (dateFile == null) {
            final Calendar date = Calendar.getInstance();
            date.add(Calendar.DAY_OF_MONTH, -1);
            dateFile = date.getTime();
        }

        // A missing or zero stored date counts as actual. Equal timestamps also count as actual.
        final boolean isActual = lastDateFile == null || lastDateFile.getTime() >= dateFile.getTime();

        // Only the stale case writes to the row. The mapper gets the stored date and false, so
        // isActualTemplateInstance then reads it as not actual.
        if (!isActual) {
            db.update("templatesInstanceFormTable", TemplateInstanceFormMapper.getContentValues(null, instanceId, lastDateFile, null, false),
                    "_id = ?", new String[]{String.valueOf(instanceId)});
        }

        return new Pair<>(isActual, lastDateFile);
    }

    /**
     * An instance with no row counts as actual. Only a stored value of 1 counts as actual; any
     * other value does not.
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
     * Resolves the template through the instance first; an unknown instance gives null. The where
     * clause on ti._id limits the join to rows for this instance.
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
            // Only the first row is read, because the loop always breaks after one pass.
            while (cursor != null && cursor.moveToFirst()) {
                templateForm = TemplateFormMapper.getTemplateForm(cursor);
                final int indexLastChange = cursor.getColumnIndexOrThrow("lastChangeIntegrationFileDate");
                final int indexCheck = cursor.getColumnIndexOrThrow("checkIntegrationFileDate");

                // The dates are epoch milliseconds. A NULL column leaves the field unset instead
                // of producing a date of 0.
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
     * Every group of the template is kept, even when its points list is null.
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
     * Same as getGroupsFormWithAllPoints, except that groups with no answered points are dropped.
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
     * Only points with at least one answer in this instance are returned, each with its resolution
     * filled in. The result is null, not empty, when nothing matches.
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
     * Walks this instance's answers to the point's questions in orderNum order. The walk stops at
     * the first non-empty resolution, or at the first answer whose value is null, so rows after a
     * null value are never looked at. With no matching rows the result stays the empty string.
     * Otherwise it is the last resolution read.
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
     * Questions without an answer for this instance are left out. The result is null when the
     * point has no questions, but an empty list when it has questions and none is answered.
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
     * If several rows match, only the first is mapped.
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
     * Returns null, not an empty list, when the instance has no answers.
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
     * An empty list deletes every task template. A non-empty list only inserts or updates, so rows
     * missing from the list remain. A failed delete is recorded, not thrown.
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
     * Upserts by id. A template that is not stored yet makes longForQuery throw, so
     * recordException also runs on every first insert. An id of 0 always takes the insert branch.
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

    private ContentValues getContentValuesForTaskTemplateDBO(TaskTemplateDBO taskTemplate) {
        final ContentValues values = new ContentValues();
        values.put("id", taskTemplate.getId());
        values.put("name", taskTemplate.getName());
        values.put("description", taskTemplate.getDescription());
        values.put("type", taskTemplate.getType());
        values.put("minAttachCount", taskTemplate.getMinAttachCount());
        values.put("commentRequired", taskTemplate.getCommentRequired());
        values.put("notificationType", taskTemplate.getNotificationType());
        // The values are copied column by column, so the taskTemplate columns must keep these
        // names.
        values.put("active", taskTemplate.isActive());

        return values;
    }

    /**
     * As with insertTaskTemplatesDBO, an empty list deletes every task template and a failed
     * delete is only recorded.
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

}
