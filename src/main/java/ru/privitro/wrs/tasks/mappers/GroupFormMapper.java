/*
 * Writes a PointForm's id and name plus the owning templateFormId into column values, and reads
 * back only id and name from a Cursor row; templateFormId is stored for linking but not restored.
 */
package ru.privitro.wrs.tasks.mappers;

import android.content.ContentValues;
import android.database.Cursor;

import ru.privitro.wrs.core.net.model.forms.PointForm;

public class GroupFormMapper {

    public static ContentValues getContentValues(PointForm pointForm, int templateFormId) {
        ContentValues args = new ContentValues();
        args.put("_id", pointForm.getId());
        args.put("templateFormId", templateFormId);
        args.put("name", pointForm.getName());
        return args;
    }

    public static PointForm getGroup(Cursor cursor) {
        PointForm pointForm = new PointForm();
        pointForm.setId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
        pointForm.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));

        return pointForm;
    }

}
