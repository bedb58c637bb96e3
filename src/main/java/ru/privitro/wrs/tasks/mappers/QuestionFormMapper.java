/*
 * Stores a QuestionForm as one row and rebuilds it from that row. Its nested Type is flattened
 * into the uiType, expression, value, valueMin and valueMax columns. The lists of possible answers
 * and visibility rules are kept as Gson JSON text. Reading parses that JSON back with TypeTokens
 * for List of PossibleAnswer and List of VisibilityQuestion, and turns the integer required and
 * autocalculated columns back into booleans.
 */
package ru.privitro.wrs.tasks.mappers;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import ru.privitro.wrs.core.net.model.forms.PossibleAnswer;
import ru.privitro.wrs.core.net.model.forms.QuestionForm;
import ru.privitro.wrs.core.net.model.forms.Type;
import ru.privitro.wrs.core.net.model.forms.VisibilityQuestion;

public class QuestionFormMapper {

    public static ContentValues getContentValues(QuestionForm questionForm, long pointFormId) {
        ContentValues args = new ContentValues();
        args.put("_id", questionForm.getId());
        args.put("pointFormId", pointFormId);
        args.put("name", questionForm.getName());
        args.put("required", questionForm.isRequired());
        Type type = questionForm.getType();
        // Without a Type, none of its five columns is put, and an insert leaves them to the column
        // defaults.
        if (type != null) {
            args.put("uiType", type.getUiType());
            args.put("expression", type.getExpression());
            // Unlike visibility below, this is not null-checked; Gson writes a null list as the
            // text null, which fromJson reads back as null.
            String possVals = new Gson().toJson(type.getValues());
            args.put("value", possVals);
            args.put("valueMin", type.getValueMin());
            args.put("valueMax", type.getValueMax());
        }
        if (questionForm.getVisibility() != null) {
            String s = new Gson().toJson(questionForm.getVisibility());
            args.put("visibility", s);
        }
        args.put("autocalculated", questionForm.isAutocalculated());
        args.put("orderNum", questionForm.getOrderNum());
        return args;
    }

    public static QuestionForm getQuestionForm(Cursor cursor) {
        QuestionForm questionForm = new QuestionForm();
        questionForm.setId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
        questionForm.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        // Booleans put into ContentValues are stored by SQLite as 1 or 0, so only 1 means true
        // here.
        questionForm.setRequired(cursor.getInt(cursor.getColumnIndexOrThrow("required")) == 1);

        // A Type is attached to every question read, even for a row written without one; its
        // fields then take whatever the cursor yields for the empty columns.
        Type type = new Type();
        type.setUiType(cursor.getString(cursor.getColumnIndexOrThrow("uiType")));
        type.setExpression(cursor.getString(cursor.getColumnIndexOrThrow("expression")));
        java.lang.reflect.Type ansType = new TypeToken<List<PossibleAnswer>>() {
        }.getType();
        type.setValues(new Gson().fromJson(cursor.getString(cursor.getColumnIndexOrThrow("value")), ansType));
        type.setValueMin(cursor.getDouble(cursor.getColumnIndexOrThrow("valueMin")));
        type.setValueMax(cursor.getDouble(cursor.getColumnIndexOrThrow("valueMax")));
        questionForm.setType(type);

        questionForm.setAutocalculated(cursor.getInt(cursor.getColumnIndexOrThrow("autocalculated")) == 1);

        java.lang.reflect.Type visType = new TypeToken<List<VisibilityQuestion>>() {
        }.getType();
        questionForm.setVisibility(new Gson().fromJson(cursor.getString(cursor.getColumnIndexOrThrow("visibility")), visType));

        return questionForm;
    }

}
