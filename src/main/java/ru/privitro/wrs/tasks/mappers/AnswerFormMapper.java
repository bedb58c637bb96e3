/*
 * Converts an AnswerForm to and from a database row. getContentValues flattens it into column
 * values and stores the answer list as Gson JSON text. getAnswerForm rebuilds it from a Cursor
 * positioned on such a row and parses that text back as a List of PossibleAnswer. Both sides must
 * use the same column names.
 */
package ru.privitro.wrs.tasks.mappers;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import ru.privitro.wrs.core.net.model.forms.AnswerForm;
import ru.privitro.wrs.core.net.model.forms.PossibleAnswer;

public class AnswerFormMapper {
    public static ContentValues getContentValues(AnswerForm answerForm) {
        ContentValues args = new ContentValues();
        args.put("templateInstanceId", answerForm.getTemplateInstanceId());
        args.put("questionFormId", answerForm.getQuestionId());
        // A null value stays null instead of becoming JSON text, so the column holds SQL NULL.
        String value = answerForm.getValue() != null ? new Gson().toJson(answerForm.getValue()) : null;
        args.put("value", value);
        args.put("resolution", answerForm.getResolution());
        return args;
    }

    public static AnswerForm getAnswerForm(Cursor cursor) {
        AnswerForm answerForm = new AnswerForm();
        answerForm.setQuestionId(cursor.getInt(cursor.getColumnIndexOrThrow("questionFormId")));
        answerForm.setTemplateInstanceId(cursor.getInt(cursor.getColumnIndexOrThrow("templateInstanceId")));
        Type ansType = new TypeToken<List<PossibleAnswer>>() {
        }.getType();
        // Gson returns null for a null string, so a NULL column comes back as a null answer list.
        answerForm.setValue(new Gson().fromJson(cursor.getString(cursor.getColumnIndexOrThrow("value")), ansType));
        answerForm.setResolution(cursor.getString(cursor.getColumnIndexOrThrow("resolution")));
        return answerForm;
    }
}
