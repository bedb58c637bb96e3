/*
 * Decides which days a checklist may be planned for and whether a planned checklist may be started
 * today, combining fixed backdate limits, system properties resolved lazily through Koin, and
 * AppDefaults flags. Most checks compare against midnight calendars from getToday, which reads
 * timeSource, while the backdate limit in isDayAvailableForPlanning is measured from the now
 * field, fixed when the instance is created.
 */
package ru.privitro.wrs.uc;

import java.util.Calendar;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository;
import ru.privitro.wrs.core.model.UserRole;
import ru.privitro.wrs.properties.app.AppDefaults;
import ru.privitro.wrs.util.DayCompare;
import ru.privitro.wrs.util.TimeSource;

public class PlanningRules {

    /**
     * Seven days in milliseconds, 604,800,000; the fourteen-day limit below is 1,209,600,000.
     */
    private final long BACKDATE_MILLIS = 7 * 24 * 60 * 60 * 1000L;
    private final long BACKDATE_MILLIS_FOR_INSPECTOR = 14 * 24 * 60 * 60 * 1000L;

    private final Lazy<SystemPropertyRepository> systemPropertyRepository = KoinJavaComponent.inject(SystemPropertyRepository.class);
    private final AppDefaults appDefaults = AppDefaults.getInstance();
    private final TimeSource timeSource = new TimeSource();
    /**
     * Captured once at construction, so a long-lived instance measures backdating from its
     * creation time.
     */
    private final Calendar now = Calendar.getInstance();

    /**
     * Today's midnight minus checklist.daysToBegin days, 5 when unset; on the 10th this gives the
     * 5th.
     */
    public Calendar getFirstStartAvailableDay() {

        Integer daysToBegin = systemPropertyRepository.getValue().getIntegerProperty("checklist.daysToBegin");
        if (daysToBegin == null) daysToBegin = 5;

        Calendar firstAvailable = getToday();
        firstAvailable.add(Calendar.DAY_OF_MONTH, -daysToBegin);
        return firstAvailable;
    }

    public Calendar getFirstStartAvailableDayInFuture(Calendar checklistDate) {
        // Cloned so the caller's calendar is not moved; the result is checklistDate minus
        // checklist.daysBeforeBegin days, 0 when unset.
        Calendar firstAvailable = (Calendar) checklistDate.clone();

        Integer daysBeforeBegin = systemPropertyRepository.getValue().getIntegerProperty("checklist.daysBeforeBegin");
        if (daysBeforeBegin == null) daysBeforeBegin = 0;

        firstAvailable.add(Calendar.DAY_OF_MONTH, -daysBeforeBegin);
        return firstAvailable;
    }

    /**
     * Returns -1 too early, 0 allowed, 1 too late; for non-inspectors the too-early test against
     * checklistDate minus daysBeforeBegin runs before the late test.
     */
    public int isStartAvailable(Calendar checklistDate, AppSettings appSettings) {
        if (UserRole.isInspector(appSettings)) {
            // A checklist three days before today's midnight gives a diff of 259,200,000, within
            // fourteen days, so 0; a future date makes diff negative and gives -1.
            long diff = getToday().getTimeInMillis() - checklistDate.getTimeInMillis();
            if (diff >= 0 && diff <= BACKDATE_MILLIS_FOR_INSPECTOR)
                return 0;
            else if (diff < 0) {
                return -1;
            } else {
                return 1;
            }
        }
        // -1 слишком рано
        // 0  всё ок
        // 1  опоздал
        if (DayCompare.compare(getToday(), getFirstStartAvailableDayInFuture(checklistDate)) < 0) return -1;
        // Late when checklistDate comes before today minus daysToBegin; with the default 5, on the
        // 10th a checklist of the 4th returns 1 and one of the 5th returns 0.
        if (DayCompare.compare(checklistDate, getFirstStartAvailableDay()) < 0) return 1;
        return 0;
    }

    public Calendar getFirstAvailableForPlanningDay() {
        if (appDefaults.isAllowPlanningPastDays())
            return getFirstStartAvailableDay();
        else
            return getToday();
    }

    public Calendar getLastAvailableForPlanningDay() {
        if (isTodayIsPlanningPeriod())
            return getLastOfNextMonth();
        else return getToday();
    }

    /**
     * True whenever AppDefaults disables the period start day; false if
     * checklist.BEGIN_PLANING_PERIOD_DAY is unset; otherwise true only once today reaches that day
     * of the month, so a start day of 20 gives false on the 15th and true on the 25th.
     */
    private boolean isTodayIsPlanningPeriod() {
        Calendar today = getToday();
        boolean planningAvailable = true;
        if (!appDefaults.isUseBeginPlanningPeriodDay()) return true;
        if (systemPropertyRepository.getValue().getIntegerProperty("checklist.BEGIN_PLANING_PERIOD_DAY") == null) return false;
        Calendar begin = (Calendar) today.clone();
        Integer periodStartDay = systemPropertyRepository.getValue().getIntegerProperty("checklist.BEGIN_PLANING_PERIOD_DAY");
        if (periodStartDay != null) begin.set(Calendar.DAY_OF_MONTH, periodStartDay);
        if (DayCompare.compare(today, begin) < 0)
            planningAvailable = false;
        return planningAvailable;
    }

    public boolean isDayAvailableForPlanning(Calendar checklistDate, boolean isAdminReq) {
        // дата должна быть не раньше, чем сегодня минус 14 дней (isAdminReq) или минус 7 дней
        Calendar curDate = Calendar.getInstance();
        curDate.setTimeInMillis(now.getTimeInMillis());
        curDate.set(Calendar.HOUR_OF_DAY, 0);
        curDate.set(Calendar.MINUTE, 0);
        curDate.set(Calendar.SECOND, 0);
        curDate.set(Calendar.MILLISECOND, 0);

        // isAdminReq widens the window from seven to fourteen days before midnight of now, and
        // earlier dates are rejected before any property is read.
        long backdateTime;
        if (isAdminReq)
            backdateTime = curDate.getTimeInMillis() - BACKDATE_MILLIS_FOR_INSPECTOR;
        else
            backdateTime = curDate.getTimeInMillis() - BACKDATE_MILLIS;

        if (checklistDate.getTimeInMillis() < backdateTime)
            return false;
        // если контроль дат планирования выключен, подходит любая дата
        Boolean configControlEnable = systemPropertyRepository.getValue().getBooleanProperty("checklist.enablePlanningDateControl");
        // A missing checklist.enablePlanningDateControl counts as enabled; only an explicit false
        // accepts every date inside the backdate window.
        boolean systemControlEnabled = configControlEnable == null || configControlEnable;
        if (!systemControlEnabled) return true;

        // 1. Дата в диапозоне от "сегодня - первый день" до "сегодня".
        if (DayCompare.compare(getFirstAvailableForPlanningDay(), checklistDate) <= 0 &&
                DayCompare.compare(checklistDate, getToday()) <= 0) return true;

        // 2. Будущие даты текущего месяца, если их планирование разрешено
        if (isCurrentMonthPlanningAvailable() &&
                DayCompare.compare(getToday(), checklistDate) < 0 &&
                getToday().get(Calendar.YEAR) == checklistDate.get(Calendar.YEAR) &&
                getToday().get(Calendar.MONTH) == checklistDate.get(Calendar.MONTH)) return true;

        // 3. Дата в следующем месяце, если сегодня период планирования.
        if (isTodayIsPlanningPeriod()) {
            // Any day of the month after today's month is accepted here.
            Calendar lastMonthDay = getLastOfNextMonth();
            if (lastMonthDay.get(Calendar.YEAR) == checklistDate.get(Calendar.YEAR) &&
                    lastMonthDay.get(Calendar.MONTH) == checklistDate.get(Calendar.MONTH))
                return true;
        }
        // иначе - wrong
        return false;
    }

    /**
     * When reached from isDayAvailableForPlanning the control flag is already enabled, so there
     * this reduces to the AppDefaults setting.
     */
    private boolean isCurrentMonthPlanningAvailable() {
        Boolean configControlEnable = systemPropertyRepository.getValue().getBooleanProperty("checklist.enablePlanningDateControl");
        boolean systemControlEnabled = configControlEnable == null || configControlEnable;
        if (!systemControlEnabled) return true;
        return appDefaults.isCurrentMonthPlanningAvailable();
    }

    public Calendar getToday() {
        // A new Calendar on each call, so callers may shift it without affecting others.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeSource.getCurrentTime());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    // последний день следующего месяца
    public Calendar getLastOfNextMonth() {
        // On the 15th of month M this goes to the 15th of M+2, then its 1st, then back one day to
        // the last day of M+1, whatever that month's length.
        Calendar calendar = getToday();
        calendar.add(Calendar.MONTH, 2);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar;
    }
}
