/*
 * Reads the checklist interval switch from system properties and tests whether the current moment
 * falls outside a daily hours:minutes window. The property repository is resolved lazily through
 * Koin on first use.
 */
package ru.privitro.wrs.uc;

import android.text.TextUtils;
import android.util.Log;

import java.util.Calendar;
import java.util.Date;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository;
import ru.privitro.wrs.util.Logger;

public class ChecklistRules {
    private final Lazy<SystemPropertyRepository> systemPropertyRepository = KoinJavaComponent.inject(SystemPropertyRepository.class);

    private final String delimiter = ":";

    public boolean getChecklistIntervalConsideringMode() {
        Boolean checklistIntervalMode = systemPropertyRepository.getValue().getBooleanProperty("checklist.check.interval");
        // A missing property counts as off.
        return checklistIntervalMode != null ? checklistIntervalMode : false;
    }

    /**
     * Empty or null bounds mean no window, so the result is false; otherwise each bound must be
     * hours:minutes, and a string without a colon or with non-numeric parts throws.
     */
    public boolean isOutOfInterval(String checklistBeginTime, String checklistEndTime) {
        if (TextUtils.isEmpty(checklistBeginTime)) {
            Logger.l("intervalStart is Empty. Won't consider time interval");
            return false;
        }
        if (TextUtils.isEmpty(checklistEndTime)) {
            Logger.l("intervalEnd is Empty. Won't consider time interval");
            return false;
        }
        String[] split = checklistBeginTime.split(delimiter);
        Calendar checklistDate = Calendar.getInstance();
        long nowDate = checklistDate.getTimeInMillis();
        Log.d("Valo", "nowDate -> " + checklistDate.getTime());
        checklistDate.set(Calendar.HOUR_OF_DAY, Integer.parseInt(split[0]));
        checklistDate.set(Calendar.MINUTE, Integer.parseInt(split[1]));
        checklistDate.set(Calendar.SECOND, 0);
        long startDate = checklistDate.getTimeInMillis();
        Date startTime = checklistDate.getTime();

        split = checklistEndTime.split(delimiter);
        checklistDate = Calendar.getInstance();
        checklistDate.set(Calendar.HOUR_OF_DAY, Integer.parseInt(split[0]));
        checklistDate.set(Calendar.MINUTE, Integer.parseInt(split[1]));
        checklistDate.set(Calendar.SECOND, 0);
        long endDate = checklistDate.getTimeInMillis();
        Date endTime = checklistDate.getTime();

        Log.d("Valo", "startDate -> " + startTime);
        Log.d("Valo", "endDate -> " + endTime);

        // Overnight window such as 22:00 to 06:00: today's end precedes today's begin, so only the
        // daytime gap counts as out; 12:00 returns true, 23:00 and 03:00 return false.
        if (endDate < startDate)
            return (nowDate >= endDate) && (nowDate <= startDate);

        // Same-day window such as 08:00 to 18:00: 12:00 returns false, while times at or beyond
        // either bound fall through to true.
        if ((nowDate > startDate) && (nowDate < endDate))
            return false;

        return true;
    }

}
