/*
 * Wraps the application context in one shared instance and reads feature switches and a few
 * strings from app resources. getInstance(Context) must run before the no-argument getInstance()
 * or any getter, because until then the shared instance is null. Each getter reads its resource
 * again on every call, so nothing is cached here. isDirectorFullRights combines a resource flag
 * with the director flag held by AppSettings.
 */
package ru.privitro.wrs.properties.app;

import android.content.Context;
import android.content.res.Resources;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.core.data.AppSettings;

@Deprecated(since = "There is no reason in that class")
public class AppDefaults {
    /**
     * Set on the first getInstance(Context) call and never cleared afterwards.
     */
    private static AppDefaults instance;

    private Context context;

    private AppDefaults() {
    }

    private AppDefaults(Context context) {
        // Keeping the application context means a short-lived context passed in is not held by
        // this long-lived instance.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so threads racing on the first call cannot create two instances; later calls
     * ignore their argument and return the first instance.
     */
    public static synchronized AppDefaults getInstance(Context context) {
        if (instance == null) {
            instance = new AppDefaults(context);
        }
        return instance;
    }


    /**
     * Returns null until getInstance(Context) has run, so calling any getter on it before that
     * throws NullPointerException.
     */
    public static AppDefaults getInstance() {
        return instance;
    }

    public Resources getResources() {
        return context.getResources();
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    public String getLoginSuffix(){
        return context.getResources().getString(R.string.login_suffix);
    }

    /**
     * Определяет, нужно ли окрашивать обводку чек-листа по статусу.
     */
    public boolean isColorStrokeByStatus() {
        return getResources().getBoolean(R.bool.is_checklist_stroke_colored_by_status);
    }

    public boolean isPhotoEnabled() {
        return  getResources().getBoolean(R.bool.photo_enabled);
    }

    public boolean isNumberOfIncidentsEnabled() {
        return  getResources().getBoolean(R.bool.number_of_incidents_enabled);
    }

    public boolean isAllowSendMissed() {
        return  getResources().getBoolean(R.bool.allow_send_missed);
    }

    public boolean isAllowPlanningPastDays() {
        return getResources().getBoolean(R.bool.setting_allow_planning_past_days);
    }

    public boolean isUseBeginPlanningPeriodDay() {
        return getResources().getBoolean(R.bool.setting_use_begin_planning_period_day);
    }

    public boolean isDirectorRulesIsFull() {
        return getResources().getBoolean(R.bool.direct_full_rules);
    }

    public boolean isDirectorFullRights() {
        // Short-circuits: when the resource flag is false, AppSettings is not read and the result
        // is false.
        return isDirectorRulesIsFull() && AppSettings.getInstance().getIsDirector();
    }

    public boolean isCurrentMonthPlanningAvailable() {
        return getResources().getBoolean(R.bool.setting_use_current_month_for_planning);
    }

    public boolean isShopDirectorModeEnabled(){
        return getResources().getBoolean(R.bool.setting_shop_director_mode_enabled);
    }

    /**
     * Reads any boolean resource id the caller passes; an id that is not a boolean resource makes
     * Resources throw NotFoundException.
     */
    public boolean isSpecial(int managingSpecialFeatureResId){
        return getResources().getBoolean(managingSpecialFeatureResId);
    }

    public String getIdentifier(){
        return getResources().getString(R.string.base_number);
    }

    public boolean isShowPortfelForAllRoles() {
        return getResources().getBoolean(R.bool.is_show_portfel_for_everyone);
    }

    public boolean isIncidentsEnabled() {
        return getResources().getBoolean(R.bool.is_incidents_enabled);
    }
    public boolean isPushNotificationsEnabled() {
        return getResources().getBoolean(R.bool.is_pushes_needed);
    }

    public boolean isNewCalculateGrade() {
        return getResources().getBoolean(R.bool.is_new_calculate_grade);
    }

    public boolean isSslAutoEnabled() { return getResources().getBoolean(R.bool.is_ssl_auto_enable);
    }
}
