/*
 * Maps a TaskTemplate to and from a row keyed by id. The row covers name, description, type,
 * minimum attachment count, comment requirement, notification type and active flag. The two
 * booleans are stored as integers and read back as true when greater than zero.
 */
package ru.privitro.wrs.tasks.mappers;

import android.content.ContentValues;
import android.database.Cursor;

import ru.privitro.wrs.core.net.model.tasks.TaskTemplate;

public class TaskTemplateMapper {

    public static ContentValues getContentValues(TaskTemplate taskTemplate) {
        ContentValues args = new ContentValues();
        args.put("id", taskTemplate.getId());
        args.put("name", taskTemplate.getName());
        args.put("description", taskTemplate.getDescription());
        args.put("type", taskTemplate.getType());
        args.put("minAttachCount", taskTemplate.getMinAttachCount());
        args.put("commentRequired", taskTemplate.isCommentRequired());
        args.put("notificationType", taskTemplate.getNotificationType());
        args.put("active", taskTemplate.isActive());
        return args;
    }

    public static TaskTemplate getTemplate(Cursor cursor) {
        TaskTemplate template = new TaskTemplate();
        template.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
        template.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        template.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("description")));
        template.setType(cursor.getString(cursor.getColumnIndexOrThrow("type")));
        template.setMinAttachCount(cursor.getInt(cursor.getColumnIndexOrThrow("minAttachCount")));
        // Any positive value counts as true, so the 1 stored for true reads back as true.
        template.setCommentRequired(cursor.getInt(cursor.getColumnIndexOrThrow("commentRequired")) > 0);
        // The value is written from getNotificationType but read back through setNotifTypeE, so
        // both accessors must use the same string form for a round trip to hold.
        template.setNotifTypeE(cursor.getString(cursor.getColumnIndexOrThrow("notificationType")));
        template.setActive(cursor.getInt(cursor.getColumnIndexOrThrow("active")) > 0);
        return template;
    }

}
