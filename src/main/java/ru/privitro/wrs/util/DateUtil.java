package ru.privitro.wrs.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import j$.util.DesugarTimeZone;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import ru.privitro.wrs.core.data.AppSettings;

public class DateUtil {

	public static final String SIMPLE_DATE_PATTERN = "dd.MM.yyyy";

    /**
     * Выдаёт строку по полученному времени. Например, '02-05-2018 12:02'
     */
    public static String getLocalStringDateTime(long millisec) {
        // A new SimpleDateFormat on each call, since instances are not thread-safe; the device
        // time zone applies.
        return new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault()).format(millisec);
    }

	/**
	 * Форматирует полученный timestamp.  Например, 19.12.2017 00:00
	 */
	public static String  getFormattedDateString(long timestamp) {
		// Two-digit year, so a 2017 date prints as 19.12.17 00:00.
		return new SimpleDateFormat("dd.MM.yy HH:mm", Locale.getDefault()).format(timestamp);
	}

    /**
     * Форматирует полученный timestamp.
     * Например, 19.12.2017
     */
    public static String getStringDate(long date) {
        return new SimpleDateFormat(SIMPLE_DATE_PATTERN, Locale.getDefault()).format(date);
    }

    /**
     * Выдает строку по дате
     */
    public static String getDateToStringDate(Date date) {
        return new SimpleDateFormat(SIMPLE_DATE_PATTERN, Locale.getDefault()).format(date);
    }

    /**
     * Выдаёт строку полученной дата с учетом смещения по московскому timezone и с указанием времени.
     * Например, '02-05-2018 12:02'
     */
    public static String getStringDateTimeByMoscowTimezone(long dateValue) {
		// Calendar fields are read in Moscow time whatever the device time zone is.
		Calendar calendar = getCalendarWithMoscowTimezone();
		calendar.setTimeInMillis(dateValue);
        DateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());
        // The formatter takes its time zone from this calendar, so the output is Moscow wall-clock
        // time: 09:00 UTC prints as 12:00.
        format.setCalendar(calendar);
        return format.format(calendar.getTime());
    }

    /**
     * Получение строки по дате с разделителем
     */
    public static String getStringDate(long date, String delimiter) {
        return getStringDateWithoutTZ(date, delimiter);
    }

    private static SimpleDateFormat getDateFormatter(String delim) {
        // A null delimiter falls back to "-", giving dd-MM-yyyy; "/" gives dd/MM/yyyy.
        delim = delim == null ? "-" : delim;
        StringBuilder dateFormat = new StringBuilder("dd");
        dateFormat.append(delim);
        dateFormat.append("MM");
        dateFormat.append(delim);
        dateFormat.append("yyyy");
        return new SimpleDateFormat(dateFormat.toString(), Locale.getDefault());
    }

    /**
     * Получение строки по дате. Есть параметр разделителя. Без таймзоны
     */
    public static String getStringDateWithoutTZ(long date, String delimiter) {
        SimpleDateFormat simpleDateFormat = getDateFormatter(delimiter);
        return simpleDateFormat.format(new Date(date));
    }

    /**
     * Перевод строки с датой в миллисекунды
     */
    public static long getLongDate(String date) {
        // Input must be dd-MM-yyyy and is read in the device time zone; the result is local
        // midnight of that day.
        Calendar calendar = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat")
        DateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        try {
            Date parsedDate = format.parse(date);
            calendar.setTime(parsedDate);
            return calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Unparseable input gives 0, which getDate treats as no date, so changeFormatDate returns
        // null for it.
        return 0;
    }

    private static Calendar getCalendarWithMoscowTimezone() {
    	return Calendar.getInstance(DesugarTimeZone.getTimeZone("Europe/Moscow"));
	}

    /**
     * Получение даты+времени по полученным параметрам (timestamp и часы,минуты)
     * с переводом из московской таймзоны со смещением на локальную
     * return Pair<String, String> first - дата, second - время
     */
    public static Pair<String, String> getUtcStringDateToTime(long localDate,
                                                              int hour,
                                                              int min) {
        Log.d("DATE_LOG","getStringDateToTime: localDate = " + localDate);
        Calendar calendar = getCalendarWithMoscowTimezone();
        // Only the day of localDate is kept; hour and minute come from the arguments and are read
        // as Moscow time.
        calendar.setTimeInMillis(localDate); // set variable date
        // set variable hour and minute
        // set other fields to zero
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Log.d("DATE_LOG","calendar after set hour and minute = " + calendar.getTimeInMillis());

        // смещаем часовой пояс
        Date dateTimeUtc = new Date(calendar.getTimeInMillis()
                - Calendar.getInstance().getTimeZone().getOffset(localDate));
        Log.d("DATE_LOG","dateTimeUtc = " + dateTimeUtc.getTime());

        // These formatters use the device time zone, so the device offset is subtracted first to
        // make them print UTC. Example: device at UTC+5, Moscow 10:00 is 07:00 UTC; the device
        // would print 12:00, minus 5 hours prints 07:00.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        String firstPart;
        String secondPart;
        firstPart = dateFormat.format(dateTimeUtc);
        secondPart = timeFormat.format(dateTimeUtc);
        // first is yyyy-MM-dd, second is HH:mm:ss.
        return new Pair<>(firstPart, secondPart);
    }

    /**
     * Получение даты в локальной таймзоне в формате «yyyy-MM-dd»
     */
    public static String getDateString(long timestamp) {
        return getDate(timestamp);
    }

    @Nullable
    private static String getDate(long date) {
        // 0 means no date and gives null instead of a 1970 date.
        if (date != 0) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(date));
        } else {
            return null;
        }
    }

    /**
     * Изменение формата даты с «dd-MM-yyyy», на «yyyy-MM-dd»
     */
    public static String changeFormatDate(String oldDate) {
        return getDate(getLongDate(oldDate));
    }

    /**
     * Переводит строку формата «yyyy-MM-dd» в дату
     */
    public static Date convertDateWithChangeFormat(String date) {
        // Null, empty and unparseable input all give null.
        if (!TextUtils.isEmpty(date)) {
            @SuppressLint("SimpleDateFormat")
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            try {
                return df.parse(date);
            } catch (ParseException pe) {
                pe.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Получение смещения по времени в часах
     */
    public Integer getTimeShift() {
        // Raw offset ignores daylight saving, and integer division drops partial hours: UTC+5:30
        // gives 5.
        return Calendar.getInstance().getTimeZone().getRawOffset() / (60 * 1000 * 60);
    }

    /**
     * Нужно ли отображение ошибки разницы по времени
     */
    public boolean shouldSendTimeDeltaLog() {
        // getTimeShift is never null here, so only the stored shift can block the check; true when
        // the two hour shifts differ.
        return AppSettings.getInstance().getTimeShift() != null
                && getTimeShift() != null
                && getTimeShiftDelta() != 0;
    }

    /**
     * Получение разницы смещения
     */
    public int getTimeShiftDelta() {
        // Example: device 5, stored 3 gives 2. A null stored shift fails on unboxing, so
        // shouldSendTimeDeltaLog is checked first.
        return getTimeShift() - AppSettings.getInstance().getTimeShift();
    }

    /**
     * получение даты, соответствующей концу заданного дня
     * @param year Год
     * @param month Месяц
     * @param dayOfMonth День
     * @return timestamp
     */
    public long getUpperDateBound(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // month is zero-based as in Calendar, 0 is January; the time is 23:59:59 in the device
        // time zone.
        calendar.set(year, month, dayOfMonth, 23, 59, 59);
        return calendar.getTimeInMillis();
    }

    /**
     * Если время без учета таймзоны, то его нужно смещать на часовой пояс
     */
    public static long getShiftedTime(long dateWithoutTZ) {
        // Raw offset, so daylight saving is ignored. At UTC+3 a value that reads 12:00 as UTC
        // becomes 09:00 UTC, which the device shows as 12:00.
        return dateWithoutTZ - Calendar.getInstance().getTimeZone().getRawOffset();
    }

    /**
     * Переводит дату в строку формата ISO с учетом смещения на таймзону. Например,
     * "yyyy-MM-dd'T'HH:mm:ss" -> 2018-01-24T02:00:00
     */
    public static String convertDateToISOWithoutTZ(Long date) {
        String ISO8601WITHOUTTZ = "yyyy-MM-dd'T'HH:mm:ss";
        if(date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(ISO8601WITHOUTTZ, Locale.getDefault());
            // Subtracting the offset at that moment makes the local formatter print UTC: at UTC+3
            // a local 05:00 prints as 02:00. A null date gives null.
            return sdf.format(new Date(date - Calendar.getInstance().getTimeZone().getOffset(date)));
        }
        return null;
    }

    /**
     * Конвертирует полученный timestamp в строку вида "dd.MM". Например, 24.01
     */
    public static String getOnlyDayAndMonth(Long dateValue) {
        // Moscow calendar as in getCalendarWithMoscowTimezone; dateValue must not be null, it is
        // unboxed here.
        Calendar calendar = Calendar.getInstance(DesugarTimeZone.getTimeZone("Europe/Moscow"));
        calendar.setTimeInMillis(dateValue);
        @SuppressWarnings("SimpleDateFormat")
        DateFormat format = new SimpleDateFormat("dd.MM", Locale.getDefault());
        format.setCalendar(calendar);
        return format.format(calendar.getTime());
    }

    /**
     * Возвращает строку по таймстэмпу и паттерну, можно указать паттерн для даты
     * @param timestamp - таймстэмп для даты
     * @param pattern - паттерн для даты
     * @return - возвращает строку по паттерну для даты
     */
    @NonNull
    public static String getDateByPattern(@NonNull Long timestamp, @NonNull String pattern) {
        // The pattern follows SimpleDateFormat rules; an invalid pattern throws
        // IllegalArgumentException.
        return  new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timestamp));
    }
}
