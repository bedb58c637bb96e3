/*
 * Keeps the app's persistent settings in one private SharedPreferences file named after the
 * package, with typed getters and setters that each map to a constant of the Key enum. All reads
 * and writes go through the private set and get helpers. These turn the key into its name and
 * write with apply, so a new value is visible in memory at once while the disk write happens
 * later. Missing values come back as per-method defaults or sentinels such as -1, 0, null, or a
 * fallback country or language. A change listener posts SyncStatusChanged on the EventBus whenever
 * the sync indicator is written, and the last constructed object is kept in a static field for
 * getInstance callers.
 */
package ru.privitro.wrs.core.data;

import static java.util.Objects.nonNull;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.greenrobot.event.EventBus;

import java.util.Objects;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

import ru.privitro.wrs.core.data.model.Country;
import ru.privitro.wrs.core.data.model.KeycloakLogout;
import ru.privitro.wrs.core.data.model.Language;
import ru.privitro.wrs.core.legacy.eventbus.SyncStatusChanged;
import ru.privitro.wrs.core.net.model.GeoCheck;
import ru.privitro.wrs.core.net.model.UserLevel;

public class AppSettings {

    /**
     * Set by every constructor call, not only by getInstance(Context), so it points at the most
     * recently built object.
     */
    private static AppSettings instance;

    /**
     * Order matters here: the listener is registered before the stored sync status is touched, so
     * the downgrade from progress to changed below is itself reported as a SyncStatusChanged
     * event.
     */
    public AppSettings(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

        // Reacts only to writes of the syncIndicator key, which setSyncStatus makes; other keys,
        // including offlineCLSyncIndicator, post nothing.
        OnSharedPreferenceChangeListener listener = (sharedPreferences, key) -> {
            if (Key.syncIndicator.toString().equals(key)) {
                EventBus.getDefault().post(new SyncStatusChanged());
            }
        };

        // Kept in a field because SharedPreferences holds its change listeners only weakly; a
        // listener referenced just by this local could be collected and stop firing.
        this.listener = listener;
        preferences.registerOnSharedPreferenceChangeListener(listener);

        // A progress status found at construction belongs to no sync run by this object, so it
        // becomes changed and isSyncProgress returns false until a sync sets progress again.
        if (getSyncStatus() == SyncStatus.progress)
            setSyncStatus(SyncStatus.changed);

        // Resets the synced checklist to -1, the same value getSyncChecklist reports when nothing
        // is stored.
        setSyncChecklist(-1L);

        instance = this;
    }

    /**
     * @deprecated Don't use! Only for legacy support! Get instance from Koin!
     */
    @Deprecated
    @kotlin.Deprecated(message = "Don't use! Only for legacy support! Get instance from Koin!")
    public static synchronized AppSettings getInstance(Context context) {
        // Builds the object on first use only; the method is synchronized so two threads cannot
        // both build one here. Once any constructor has run, the context argument is ignored.
        if (instance == null) {
            instance = new AppSettings(context);
        }

        return instance;
    }

    /**
     * @deprecated Don't use! Only for legacy support! Get instance from Koin!
     */
    @Deprecated
    @kotlin.Deprecated(message = "Don't use! Only for legacy support! Get instance from Koin!")
    public static AppSettings getInstance() {
        // Returns null if no AppSettings has been constructed yet.
        return instance;
    }

    /**
     * Strong reference to the listener registered in the constructor.
     */
    private OnSharedPreferenceChangeListener listener = null;

    /**
     * Default password pattern returned by getDefaultRegexPass: five or more ASCII letters,
     * digits, underscores or hyphens.
     */
    public final String REGEX_PASSWORD = "^([a-zA-Z0-9_-]{5,})";
    /**
     * Removes every stored key, including the sync status and the resetAuthorization flag, so all
     * getters fall back to their defaults afterwards.
     */
    public void clear() {
        preferences.edit().clear().apply();
    }

    /**
     * Also writes false to resetAuthorization, so once a server has been stored through this
     * method, resetAuthorizarion no longer clears it.
     */
    public void setServer(String string) {
        set(Key.resetAuthorization, false);
        set(Key.server, string);
    }

    public String getServer() {
        return getString(Key.server);
    }

    public String getFullyServer() {
        boolean needSSL = isNeedSSL();
        String scheme = needSSL ? "https://" : "http://";

        return (scheme + getServer()).replaceAll("(?<=/)api(?=/|$)", "");
    }

    public void setOldServer(String string) {
        set(Key.oldserver, string);
    }

    public String getOldServer() {
        return getString(Key.oldserver);
    }

    public void setToken(String string) {
        set(Key.token, string);
    }

    public String getToken() {
        return getString(Key.token);
    }

    /**
     * True only for a non-null, non-empty token; a token of spaces still counts.
     */
    public boolean isAuthorized() {
        String token = getToken();
        return token != null && !token.isEmpty();
    }

    /**
     * Returns true and clears the server only when all three hold: the resetAuthorization flag is
     * true or absent, the server string contains 4443, and the caller passes true. Clearing goes
     * through setServer, which writes false to the flag, so a second call returns false.
     */
    public boolean resetAuthorizarion(boolean disabledOnlyFixPrice) {
        boolean resetAuthorization = getBool(Key.resetAuthorization, true) && getServer() != null
                && getServer().contains("4443") && disabledOnlyFixPrice;

        if (resetAuthorization) {
            setServer(null);
        }

        return resetAuthorization;
    }

    public void setNeedSSL(boolean bool) {
        set(Key.needSSL, bool);
    }

    /**
     * False when never set, which makes getFullyServer use http.
     */
    public boolean isNeedSSL() {
        return getBool(Key.needSSL);
    }

    public void setLogin(String string) {
        set(Key.login, string);
    }

    public String getLogin() {
        return getString(Key.login);
    }

    public void setName(String s) {
        set(Key.name, s);
    }

    public String getName() {
        return getString(Key.name);
    }

    public void setRoles(String s) {
        set(Key.roles, s);
    }

    public String getRoles() {
        return getString(Key.roles);
    }

    public void setGroup(String s) {
        set(Key.group, s);
    }

    public String getGroup() {
        return getString(Key.group);
    }

    public void setChecklist(Long checklistId) {
        set(Key.checklist, checklistId);
    }

    /**
     * -1 means no checklist is stored; getSyncChecklist, getCategory, getQuestion and getTask use
     * the same default.
     */
    public long getChecklist() {
        return getLong(Key.checklist, -1L);
    }

    public void setSyncChecklist(Long checklistId) {
        set(Key.syncChecklist, checklistId);
    }

    public long getSyncChecklist() {
        return getLong(Key.syncChecklist, -1L);
    }

    public void setCategory(Long categoryId) {
        set(Key.category, categoryId);
    }

    public long getCategory() {
        return getLong(Key.category, -1L);
    }

    /**
     * Stores the UUID as two longs under uuid1 and uuid2; uuid must not be null because its bits
     * are read directly.
     */
    public void setUuid(UUID uuid) {
        set(Key.uuid1, uuid.getMostSignificantBits());
        set(Key.uuid2, uuid.getLeastSignificantBits());
    }

    /**
     * Rebuilds the UUID from both halves; if either half reads as -1, the result is null rather
     * than a partial UUID.
     */
    public UUID getUuid() {
        long uuid1 = getLong(Key.uuid1, -1L);
        long uuid2 = getLong(Key.uuid2, -1L);

        if (uuid1 != -1L && uuid2 != -1L) {
            return new UUID(uuid1, uuid2);
        } else return null;
    }

    public void setQuestion(long qid) {
        set(Key.question, qid);
    }

    public long getQuestion() {
        return getLong(Key.question, -1L);
    }

    public void setTask(long taskId) {
        set(Key.task, taskId);
    }

    public long getTask() {
        return getLong(Key.task, -1L);
    }

    public void setUserId(int id) {
        set(Key.userId, id);
    }

    /**
     * SharedPreferences.getInt throws ClassCastException when the key holds a value of another
     * type, so a userId stored as a long is read through getLong and narrowed to int instead; an
     * absent key gives 0.
     */
    public int getUserId() {
        try {
            return getInt(Key.userId, 0);
        } catch (Exception ignored) {}

        return (int) getLong(Key.userId, 0L);
    }

    public void setLevel(UserLevel level) {
        set(Key.level, level.getText());
    }

    /**
     * Empty or absent text gives null; otherwise the stored text must equal a UserLevel constant
     * name, or valueOf throws IllegalArgumentException.
     */
    public UserLevel getLevel() {
        String levelText = getString(Key.level);

        if (!TextUtils.isEmpty(levelText))
            return UserLevel.valueOf(levelText);
        else return null;
    }

    public void setEmployeeId(String employeeId) {
        set(Key.employeeId, employeeId);
    }

    @Nullable
    public String getEmployeeId() {
        return getString(Key.employeeId);
    }

    public void setCountryCode(@NonNull String countryCode) {
        set(Key.countryCode, countryCode);
    }

    /**
     * Falls back to the first country code of Country.RU when nothing is stored, so callers always
     * get a non-null value.
     */
    @NotNull
    public String getCountryCode() {
        String countryCode = getString(Key.countryCode);

        //TODO мы очень надеемся, что всегда будет хотя бы один код, пустота для нас губительна
        if (Objects.isNull(countryCode)) {
            return Country.RU.getCountryCodes()[0];
        }

        return countryCode;
    }

    /**
     * A null argument is ignored and the previously stored value is kept.
     */
    public void setAuthType(Integer authType) {
        if (nonNull(authType))
            set(Key.authType, authType);
    }

    /**
     * Only authType 1 counts; an absent key reads as 0 and gives false.
     */
    public boolean isLdap() {
        return getInt(Key.authType, 0) == 1;
    }

    public boolean getReviewByDirector() {
        return getBool(Key.reviewByDirector);
    }

    public void setReviewByDirector(boolean flag) {
        set(Key.reviewByDirector, flag);
    }

    public boolean getIsDirector() {
        return getBool(Key.isDirector);
    }

    public void setIsDirector(boolean flag) {
        set(Key.isDirector, flag);
    }

    public boolean getOnlyMyObjects() {
        return getBool(Key.onlyMyObjects, false);
    }

    public void setOnlyMyObjects(boolean flag) {
        set(Key.onlyMyObjects, flag);
    }

    /**
     * Stores the ordinal, not the name, so reordering SyncStatus would change the meaning of
     * values already saved. Writing this key triggers the constructor's listener.
     */
    public void setSyncStatus(SyncStatus status) {
        set(Key.syncIndicator, status.ordinal());
    }

    public SyncStatus getSyncStatus() {
        // An absent key reads as ordinal 0, needfirstsync; a stored ordinal outside 0 to 3 makes
        // the array lookup throw.
        return SyncStatus.values()[getInt(Key.syncIndicator, 0)];
    }

    public void setSyncMode(SyncMode mode) {
        set(Key.syncMode, mode.ordinal());
    }

    public SyncMode getSyncMode() {
        // An absent key reads as ordinal 0, full.
        return SyncMode.values()[getInt(Key.syncMode, 0)];
    }

    /**
     * Moves only syncronized to changed; needfirstsync and progress are left as they are, so a
     * pending first sync or a running sync is not overwritten.
     */
    public void setSyncRequired() {
        if (getSyncStatus() == SyncStatus.syncronized)
            setSyncStatus(SyncStatus.changed);
    }

    public boolean isSyncProgress() {
        return getSyncStatus() == SyncStatus.progress;
    }

    /**
     * Kept apart from syncIndicator; writing it posts no SyncStatusChanged event.
     */
    public void setInspectorCLSyncStatus(SyncStatus status) {
        set(Key.offlineCLSyncIndicator, status.ordinal());
    }

    public SyncStatus getInspectorCLSyncStatus() {
        return SyncStatus.values()[getInt(Key.offlineCLSyncIndicator, 0)];
    }

    public boolean isInspectorCLSyncProgress() {
        return getInspectorCLSyncStatus() == SyncStatus.progress;
    }

    /**
     * Private per-package preferences file behind every accessor in this class.
     */
    private SharedPreferences preferences;

    /**
     * Each helper opens its own edit and commits with apply: the in-memory value changes at once
     * and the disk write runs in the background.
     */
    private void set (Key key, boolean value) {
        preferences.edit().putBoolean (key.toString (), value).apply ();
    }

    private void set (Key key, int value) {
        preferences.edit().putInt (key.toString (), value).apply ();
    }

    /**
     * The boxed Long is unboxed when passed to putLong.
     */
    private void set (Key key, Long value) {
        preferences.edit().putLong (key.toString (), value).apply ();
    }

    private void set (Key key, String value) {
        preferences.edit().putString (key.toString (), value).apply ();
    }

    private int getInt (Key key, Integer defaultValue) {
        return preferences.getInt (key.toString (), defaultValue);
    }

    private int getInt (Key key) {
        return getInt (key, 0);
    }

    private long getLong (Key key, long defaultValue) {
        return preferences.getLong (key.toString (), defaultValue);
    }

    private String getString (Key key) {
        return preferences.getString (key.toString (), null);
    }

    /**
     * Absent keys read as false.
     */
    private Boolean getBool (Key key) {
        return preferences.getBoolean (key.toString (), false);
    }

    private Boolean getBool(Key key, boolean _def) {
        return preferences.getBoolean (key.toString (), _def);
    }

    public enum AppMode {
        wrs
    }

    /**
     * The declaration order defines the stored ordinals 0 to 3.
     */
    public enum SyncStatus {
        needfirstsync , changed, syncronized, progress
    }

    public enum SyncMode {
        full, checklists, tasks
    }

    public void setRid(String rid) {
        set(Key.rid, rid);
    }

    /**
     * An absent rid is returned as an empty string, never null.
     */
    public String getRid() {
        String rid = getString(Key.rid);
        return rid == null ? "" : rid;
    }

    public void setTokenWasRegistered(boolean tokenWasRegistered) {
        set(Key.tokenWasRegistered, tokenWasRegistered);
    }

    public boolean tokenWasRegistered() {
        return getBool(Key.tokenWasRegistered, false);
    }

    public void setVersion(int version) {
        set(Key.version, version);
    }

    /**
     * Integer.MIN_VALUE signals that no version was ever stored.
     */
    public int getVersion() {
        return getInt(Key.version, Integer.MIN_VALUE);
    }

    public void setItemIdForGallery(long itemId) {
        set(Key.tabbedGalleryItemId, itemId);
    }

    /**
     * -2 is returned when no gallery item is stored.
     */
    public long getItemIdForGallery() {
        return getLong(Key.tabbedGalleryItemId, -2);
    }

    public void setTabbedGalleryPage(int pageId) {
        set(Key.tabbedGalleryPage, pageId);
    }

    public int getTabbedGalleryPage() {
        return getInt(Key.tabbedGalleryPage, 0);
    }

    /**
     * A null time stores the current clock time in milliseconds.
     */
    public void setShopsSyncTime(Long time) {
        if (time == null) {
            time = System.currentTimeMillis();
        }

        set(Key.lastShopsSyncTime, time);
    }

    /**
     * Sentinel for unset values of businessDirId and lastSynchronization.
     */
    private final int DEFAULT_EMPTY_VALUE = -1;

    /**
     * True once more than 12 hours (43,200,000 ms) have passed since the stored time; a time never
     * stored reads as 0, so the first check is true.
     */
    public boolean needSyncShops() {
        long lastSyncTime = getLong(Key.lastShopsSyncTime, 0L);

        return (System.currentTimeMillis() - lastSyncTime) > (12 * 3600000L);
    }

    public void setTimeShift(Integer timeShift) {
        set(Key.timeShift, timeShift);
    }

    /**
     * 2000 acts as the no-shift sentinel: an absent key or a stored 2000 gives null, and any other
     * value is returned. For example, stored 3 gives 3 and stored 2000 gives null.
     */
    public Integer getTimeShift() {
        return getInt(Key.timeShift, 2000) == 2000 ? null : getInt(Key.timeShift);
    }

    public void setManualTaskSyncTime(long time) {
        set(Key.manualTaskSyncTime, time);
    }

    /**
     * True when more than 30 minutes (1,800,000 ms) have passed since the stored time, or when no
     * time was stored.
     */
    public boolean isTimeToSyncManualTasks() {
        long lastSyncTime = getLong(Key.manualTaskSyncTime, 0L);

        return ((System.currentTimeMillis() - lastSyncTime) > 1800000L) || lastSyncTime == 0L;
    }

    public void setClearCacheTime(long time) {
        set(Key.clearCacheTime, time);
    }

    /**
     * Same rule as isTimeToSyncManualTasks, with a 24-hour window of 86,400,000 ms.
     */
    public boolean isTimeToClearCache() {
        long lastClearTime = getLong(Key.clearCacheTime, 0L);

        return ((System.currentTimeMillis() - lastClearTime) > 86400000L) || lastClearTime == 0L;
    }

    /**
     * null is stored as -1 so that getBusinessDirId can turn it back into null.
     */
    public void setBusinessDirId(Integer id) {
        if (id == null) {
            id = DEFAULT_EMPTY_VALUE;
        }

        set(Key.businessDirId, id);
    }

    /**
     * Reads the key twice; -1 or an absent key maps to null.
     */
    public Integer getBusinessDirId() {
        return getInt(Key.businessDirId, DEFAULT_EMPTY_VALUE) == DEFAULT_EMPTY_VALUE
                ? null
                : getInt(Key.businessDirId);
    }

    /**
     * Unlike getBusinessDirId, returns -1 instead of null when unset, widened to long.
     */
    public long getBusinessDirectionId() {
        return getInt(Key.businessDirId, DEFAULT_EMPTY_VALUE);
    }

    /**
     * A null check leaves the previously stored value in place; the same holds for
     * setFinishGeoCheck.
     */
    public void setStartGeoCheck(GeoCheck check) {
        if (check != null) {
            set(Key.startGeoCheck, check.toString());
        }
    }

    /**
     * The stored text is upper-cased before valueOf, so it must match a GeoCheck constant name
     * ignoring case, or valueOf throws IllegalArgumentException.
     */
    public GeoCheck getStartGeoCheck() {
        String raw = getString(Key.startGeoCheck);
        return raw == null ? null : GeoCheck.valueOf(raw.toUpperCase());
    }

    public void setFinishGeoCheck(GeoCheck check) {
        if (check != null) {
            set(Key.finishGeoCheck, check.toString());
        }
    }

    public GeoCheck getFinishGeoCheck() {
        String raw = getString(Key.finishGeoCheck);
        return raw == null ? null : GeoCheck.valueOf(raw.toUpperCase());
    }

    /**
     * null leaves the stored time unchanged; removeRecoverySendingTime clears it, after which the
     * getter reports 0.
     */
    public void setRecoverySendingTime(Long time) {
        if (time != null) {
            set(Key.recoverySendingTime, time);
        }
    }

    public void removeRecoverySendingTime() {
        preferences.edit().remove(Key.recoverySendingTime.toString()).apply();
    }

    public long getRecoverySendingTime() {
        return getLong(Key.recoverySendingTime, 0L);
    }

    public void setRegexPass(String regexPass) {
        set(Key.regexPass, regexPass);
    }

    public String getRegexPass() {
        return getString(Key.regexPass);
    }

    /**
     * Gives the built-in pattern regardless of any value saved with setRegexPass.
     */
    public String getDefaultRegexPass() {
        return REGEX_PASSWORD;
    }

    public void setRegexPassError(String regexError) {set(Key.regexPassError, regexError);}

    public String getRegexPassError() {return getString(Key.regexPassError); }

    public void setLastSynchronization(long time) {
        set(Key.lastSynchronization, time);
    }

    /**
     * -1 means no synchronization time has been recorded.
     */
    public long getLastSynchronization() {
        return getLong(Key.lastSynchronization, DEFAULT_EMPTY_VALUE);
    }

    @Nullable
    public String getFirebaseToken() {
        return getString(Key.firebaseToken);
    }

    public void setFirebaseToken(@Nullable String token) {
        set(Key.firebaseToken, token);
    }

    public void setNeedUpdateApp(boolean isNeedUpdateApp) {
        set(Key.updateAppRequired, isNeedUpdateApp);
    }

    public boolean isNeedUpdateApp() {
        return getBool(Key.updateAppRequired, false);
    }

    public void setOriginCrmBaseUrl(@NonNull String originCrmBaseUrl) {
        set(Key.crmOriginBaseUrl, originCrmBaseUrl);
    }

    @Nullable
    public String getOriginCrmBaseUrl() {
        return getString(Key.crmOriginBaseUrl);
    }

    @NonNull
    public Language getCurrentLanguage() {
        String textCode = getString(Key.language);

        if (textCode == null || textCode.isBlank()) {
            return Language.RU;
        } else {
            Language language = Language.Companion.fromCode(textCode);
            return language == null ? Language.RU : language;
        }
    }

    public void saveCurrentLanguage(@NonNull Language language) {
        set(Key.language, language.getTextCode());
    }

    public String getManualTasksFilterStatuses() {
        return getString(Key.manualTasksFilterStatus);
    }

    public void saveManualTasksFilterStatuses(@NonNull String statuses) {
        set(Key.manualTasksFilterStatus, statuses);
    }

    public String getManualTasksFilterRoles() {
        return getString(Key.manualTasksFilterRole);
    }

    public void saveManualTasksFilterRoles(@NonNull String roles) {
        set(Key.manualTasksFilterRole, roles);
    }

    public void setPageViewPager(Integer page) {
        set(Key.pageViewPager, page);
    }

    /**
     * An absent page reads as 0.
     */
    public Integer getPageViewPager() {
        return getInt(Key.pageViewPager, 0);
    }

    public void setLastRecordingDate(long date) {
        set(Key.lastRecordingDate, date);
    }

    public long getLastRecordingDate() {
        return getLong(Key.lastRecordingDate, 0L);
    }

    public void setIsFranchise(boolean isFranchise) {
        set(Key.isFranchise, isFranchise);
    }

    public boolean getIsFranchise() {
        return getBool(Key.isFranchise, false);
    }

    public void setCountry(@NonNull String country) {
        set(Key.country, country);
    }

    /**
     * Falls back to the name of Country.RU when nothing is stored.
     */
    @NonNull
    public String getCountry() {
        String country = getString(Key.country);

        if (Objects.isNull(country)) {
            return Country.RU.name();
        }

        return country;
    }

    @Nullable
    public KeycloakLogout getKeycloakLogoutInfo() {
        String logoutEndpoint = getString(Key.keycloakLogoutUrl);
        if (logoutEndpoint == null) return null;

        String keycloakLogoutRedirectUri = getString(Key.keycloakLogoutRedirectUri);
        if (keycloakLogoutRedirectUri == null) return null;

        String keycloakClientId = getString(Key.keycloakClientId);
        if (keycloakClientId == null) return null;

        String keycloakScope = getString(Key.keycloakScope);
        if (keycloakScope == null) return null;

        return new KeycloakLogout(logoutEndpoint, keycloakLogoutRedirectUri, keycloakClientId, keycloakScope);
    }

    /**
     * Writes the four values that getKeycloakLogoutInfo reads back, each with its own apply.
     */
    public void saveKeycloakLogoutInfo(@NonNull KeycloakLogout keycloakLogout) {
        set(Key.keycloakLogoutUrl, keycloakLogout.getLogoutEndpoint());
        set(Key.keycloakLogoutRedirectUri, keycloakLogout.getLogoutRedirectUri());
        set(Key.keycloakClientId, keycloakLogout.getClientId());
        set(Key.keycloakScope, keycloakLogout.getScope());
    }

    public void setIsOldAuthenticationMethod(boolean isOldAuthenticationMethod) {
        set(Key.oldAuthenticationMethod, isOldAuthenticationMethod);
    }

    public boolean isOldAuthenticationMethod() {
        return getBool(Key.oldAuthenticationMethod);
    }

    /**
     * Constant names serve as the preference key strings through toString, so renaming a constant
     * loses the value saved under the old name.
     */
    public enum Key {
        firebaseToken,
        token,
        server,
        oldserver,
        login,
        isDirector,
        name,
        userId,
        roles,
        needSSL,
        group,
        checklist,
        category,
        question,
        task,
        uuid1,
        uuid2,
        reviewByDirector,
        syncIndicator,
        offlineCLSyncIndicator,
        syncMode,
        syncChecklist,
        rid,
        version,
        tabbedGalleryItemId,
        tabbedGalleryPage,
        lastShopsSyncTime,
        timeShift,
        manualTaskSyncTime,
        clearCacheTime,
        businessDirId,
        employeeId,
        startGeoCheck,
        finishGeoCheck,
        level,
        recoverySendingTime,
        regexPass,
        regexPassError,
        resetAuthorization,
        lastSynchronization,
        tokenWasRegistered,
        authType,
        countryCode,
        updateAppRequired,
        language,
        crmOriginBaseUrl,
        manualTasksFilterStatus,
        manualTasksFilterRole,
        pageViewPager,
        lastRecordingDate,
        isFranchise,
        country,
        keycloakLogoutUrl,
        keycloakClientId,
        keycloakScope,
        keycloakLogoutRedirectUri,
        oldAuthenticationMethod,
        onlyMyObjects,
        simpleSignatureAvailable,
        preferredUsername,
        fallbackAuth
    }

    /**
     * An absent key reads as false.
     */
    public Boolean getSimpleSignatureAvailable() {
        return  getBool(Key.simpleSignatureAvailable);
    }

    /**
     * The Boolean is unboxed into set(Key, boolean).
     */
    public void setSimpleSignatureAvailable(Boolean simpleSignatureAvailable) {
        set(Key.simpleSignatureAvailable, simpleSignatureAvailable);
    }

    public String getPreferredUsername() {
        return getString(Key.preferredUsername);
    }

    public void setPreferredUsername(String preferredUsername) {
        set(Key.preferredUsername, preferredUsername);
    }

    public void setFallbackAuthenticationMethod(boolean isFallback) {
        set(Key.fallbackAuth, isFallback);
    }
    /**
     * False when never set.
     */
    public boolean isFallbackAuthenticationMethod() {
        return getBool(Key.fallbackAuth);
    }
}
