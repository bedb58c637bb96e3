/*
 * Builds column values for a template instance row from separate arguments. Dates are stored as
 * epoch milliseconds, and each nullable argument that is null is skipped.
 */
package ru.privitro.wrs.tasks.mappers;

import android.content.ContentValues;

import java.util.Date;

public class TemplateInstanceFormMapper {

    public static ContentValues getContentValues(Integer templateId, long templateInstanceId, Date lastChangeIntegrationFileDate,
                                                 Date checkIntegrationFileDate, boolean actual) {
        ContentValues args = new ContentValues();
        // Leaving null arguments out means an update keeps the current column value instead of
        // overwriting it with NULL.
        if (templateId != null) {
            args.put("templateId", templateId);
        }
        args.put("_id", templateInstanceId);

        if (lastChangeIntegrationFileDate != null) {
            args.put("lastChangeIntegrationFileDate", lastChangeIntegrationFileDate.getTime());
        }

        if (checkIntegrationFileDate != null) {
            args.put("checkIntegrationFileDate", checkIntegrationFileDate.getTime());
        }

        args.put("isActual", actual);

        return args;
    }

}
