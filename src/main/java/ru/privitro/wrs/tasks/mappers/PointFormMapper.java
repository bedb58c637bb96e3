/*
 * Maps a PointForm to column values with its template form id, optional parent id and order
 * number, and rebuilds one from a Cursor row with only its id and name.
 */
package ru.privitro.wrs.tasks.mappers;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;

import ru.privitro.wrs.core.net.model.forms.PointForm;

public class PointFormMapper implements Serializable {

    public static ContentValues getContentValues(PointForm pointForm, Integer parentId, int templateFormId) {
        ContentValues args = new ContentValues();
        args.put("_id", pointForm.getId());
        args.put("templateFormId", templateFormId);
        // With a null parentId the key is left out, so an insert gets the column's default instead
        // of an explicit value.
        if (parentId != null) {
            args.put("parentId", parentId);
        }
        args.put("name", pointForm.getName());
        args.put("orderNum", pointForm.getOrderNum());
        return args;
    }

    public static PointForm getPointForm(Cursor cursor) {
        PointForm pointForm = new PointForm();
        pointForm.setId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
        pointForm.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        return pointForm;
    }

}
