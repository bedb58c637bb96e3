package ru.privitro.wrs.util;

import java.util.Calendar;

/**
 * Утилитный класс для сравнения дат по календарному дню, без учёта времени суток
 */
public class DayCompare {
    /**
     * Compares the calendar days of two dates: year first, then day of the year.
     * @return a negative number if first is an earlier day, 0 for the same day, a positive number
     * if first is a later day
     */
    public static int compare(Calendar first, Calendar second) {
        int byYear = Integer.compare(first.get(Calendar.YEAR), second.get(Calendar.YEAR));
        if (byYear != 0) return byYear;
        return Integer.compare(first.get(Calendar.DAY_OF_YEAR), second.get(Calendar.DAY_OF_YEAR));
    }
}
