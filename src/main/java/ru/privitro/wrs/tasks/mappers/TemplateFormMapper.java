/*
 * Writes a TemplateForm's id and name into column values and reads those two fields back from a
 * Cursor row.
 */
package ru.privitro.wrs.tasks.mappers;

import android.content.ContentValues;
import android.database.Cursor;

import ru.privitro.wrs.core.net.model.forms.TemplateForm;

public class TemplateFormMapper {

    public static ContentValues getContentValues(TemplateForm templateForm) {
        ContentValues args = new ContentValues();
        args.put("_id", templateForm.getId());
        args.put("name", templateForm.getName());
        // Every form written here is marked enabled; the flag is not read back into the
        // TemplateForm.
        args.put("enabled", true);
        return args;
    }

    public static TemplateForm getTemplateForm(Cursor cursor) {
        TemplateForm templateForm = new TemplateForm();
        templateForm.setId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
        templateForm.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));

        return templateForm;
    }

}
