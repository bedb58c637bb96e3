/*
 * Wraps one Checklist record in a data-binding observable that list item layouts read. The
 * constructor copies the record's fields, puts "NULL" in place of missing template and shop names,
 * reads the grade map and grade processor from the repositories, and resolves two colors. Bindable
 * getters then work out status text, grade text, colors and visibility flags from status, state,
 * the grade map, gradeProcessor and the current user's AppSettings. Click handlers post events on
 * the default EventBus. isDeletable also reads groupState, which stays null until setGroupState is
 * called.
 */
package ru.privitro.wrs.ui.list;

import static ru.privitro.wrs.data.ConstsKt.checklistTemplateIdSsb;
import static ru.privitro.wrs.data.ConstsKt.syncChanged;
import static ru.privitro.wrs.data.ConstsKt.valueAcceptedInt;
import static ru.privitro.wrs.data.ConstsKt.valueChangedInt;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Locale;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.WrsApp;
import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.core.model.Checklist;
import ru.privitro.wrs.core.model.UserRole;
import ru.privitro.wrs.core.net.State;
import ru.privitro.wrs.core.net.model.GeoCheck;
import ru.privitro.wrs.core.net.model.UserLevel;
import ru.privitro.wrs.data.QuestionRepo;
import ru.privitro.wrs.data.TemplateRepo;
import ru.privitro.wrs.event.ChecklistSelected;
import ru.privitro.wrs.event.DeleteChecklist;
import ru.privitro.wrs.event.DownloadPdf;
import ru.privitro.wrs.net.NetError;
import ru.privitro.wrs.util.DateUtil;
import ru.privitro.wrs.util.PackageUtil;

/**
 * Checklist DTO for filling data for adapters
 *
 * @deprecated for legacy support only
 */
@Deprecated(forRemoval = true, since = "For legacy support only")
public class ChecklistModel extends BaseObservable {

    /**
     * Business direction id compared with AppSettings in isDeletable; when it matches, a non-admin
     * author must also have a SHOP, COMPANY or DIVISION level to delete.
     */
    private static final long REVISORS_BUSINESS_DIR_ID = 1006L;

    private static final String ROLE_ADMIN = "ROLE_ADMIN";
    private static final String ROLE_INSPECTOR = "ROLE_INSPECTOR";

    /**
     * Null until setGroupState is called; isDeletable only refuses inspectors when this equals
     * State.FINISHED, so a null value never blocks them.
     */
    @Nullable
    private State groupState;

    public long id;
    public long serverId;
    public Long resolverId;
    /**
     * The core State parsed from the raw status string; grade, finish and accepted logic use this
     * rather than the display enum in status.
     */
    public State state;
    public Status status;
    public int day;
    public int month;
    public int year;
    public Long templateId;
    public String templateName;
    public String shopName;

    /**
     * Computed once in the constructor from state, so changing state afterwards leaves this flag
     * as it was.
     */
    public boolean accepted;

    /**
     * Only itemClick checks this flag; deleteClick and pdfClick post their events regardless.
     */
    public boolean onClickEnabled = true;
    /**
     * Holds the numeric "grade" entry, and a "template_is_null" key whose presence alone marks a
     * checklist without a template.
     */
    public HashMap<String, Float> mapGrade;
    public String errorCode;
    public String errorMessage;
    public Double shopLatitude;
    public Double shopLongitude;
    public long shopId;
    public String comment;
    /**
     * Compared with syncChanged in getStatusString to show the waiting-for-sync text for REVIEW
     * checklists.
     */
    private int syncStatus = 0;
    private Boolean isOffline = false;
    /**
     * Never null after construction; grade formatting and thresholds depend on whether it contains
     * "raw" or "sum".
     */
    private String gradeProcessor;
    private Long finishDate;
    private String packageName;
    /**
     * Both colors are resolved once in the constructor through WrsApp.appContext, so the getters
     * need no Context.
     */
    private final int successColor;
    private final int middleColor;
    private GeoCheck geoCheckStart;
    private GeoCheck geoCheckFinish;
    private Boolean approvedByDir;
    private Long createdBy;

    public ChecklistModel(Checklist checklist) {
        this.id = checklist.getId();
        // Gets the same getId() value as id; deleteClick sends both, and getServerId prints it
        // with a "№" prefix.
        this.serverId = checklist.getId();
        this.syncStatus = checklist.getSyncStatus();
        this.resolverId = checklist.getResolverId();
        this.status = Status.get(checklist.getStatusName());
        // State parses this checklist's raw status string, even when status fell back to UNKNOWN.
        this.state = State.fromString(checklist.getStatusName());
        this.templateId = checklist.getTemplateId();
        this.templateName = checklist.getTemplateName();
        // The "NULL" placeholder keeps getShopName, toString and the DeleteChecklist event free of
        // null names.
        if (templateName == null) templateName = "NULL";
        this.shopName = checklist.getShopName();
        if (shopName == null) shopName = "NULL";
        this.day = checklist.getResolveDay();
        this.month = checklist.getResolveMon();
        this.year = checklist.getResolveYear();

        packageName = WrsApp.appContext.getPackageName();

        QuestionRepo questionRepo = QuestionRepo.INSTANCE;
        // The grade map and grade processor are fetched here once and kept in fields for all later
        // grade getters.
        mapGrade = questionRepo.getChecklistGrade(this.id, this.templateId);
        gradeProcessor = TemplateRepo.INSTANCE.getGradeProcessor(this.templateId);
        if (gradeProcessor == null) gradeProcessor = "";
        this.finishDate = checklist.getFinishDate();

        successColor = ContextCompat.getColor(WrsApp.appContext, R.color.question_positive);
        middleColor = ContextCompat.getColor(WrsApp.appContext, R.color.status_send);

        this.accepted = state == State.ACCEPTED;
        this.errorCode = checklist.getErrorCode();
        this.errorMessage = checklist.getErrorMessage();
        this.shopLatitude = checklist.getShopLatitude();
        this.shopLongitude = checklist.getShopLongitude();
        // A missing shop id becomes 0.
        this.shopId = checklist.getShopId() != null ? checklist.getShopId() : 0;
        this.comment = checklist.getComment();
        this.geoCheckStart = checklist.getGeoCheckStart();
        this.geoCheckFinish = checklist.getGeoCheckFinish();
        this.approvedByDir = checklist.getApprovedByDir();
        this.createdBy = checklist.getCreatedBy();
        this.isOffline = checklist.isOffline();
    }


    public void setGroupState(@NonNull State groupState) {
        this.groupState = groupState;
    }

    /**
     * Blocked only when a resolver is assigned and it is not the current user; for example,
     * resolverId 42 with user id 7 gives true, and a null resolverId always gives false.
     */
    public boolean isBlockedCheckList() {
        int userId = AppSettings.getInstance().getUserId();
        if (resolverId != null) {
            return userId != resolverId;
        } else {
            return false;
        }
    }

    public String getComment() {
        return comment;
    }

    public boolean isComment() {
        return !TextUtils.isEmpty(comment);
    }

    @Bindable
    public boolean isAccepted() {
        return accepted;
    }

    @Bindable
    public String getDay() {
        // Month is stored zero-based, hence the +1; day 5, month 11 prints "05.12." followed by
        // the year padded to four digits.
        return String.format(Locale.getDefault(), "%02d.%02d.%04d", day, month + 1, year);
    }

    @NonNull
    public String getStatusString(Context context) {
        // The checks run in this order: a finished offline checklist wins, then REVIEW with a
        // pending sync, else the status's own string resource.
        if (isOffline && isFinished()) {
            return context.getString(R.string.fpa_checklist_finished_offline);
        } else if (status == Status.REVIEW && syncStatus == syncChanged) {
            return context.getString(R.string.fpa_waiting_for_sync);
        } else {
            return context.getString(status.stringId);
        }

    }

    @Bindable
    public int getStatusTextColor() {
        return getColor(status.colorId);
    }

    @Bindable
    public String getFinishDate() {
        String str = "";
        // A finish date shows only in a finished state; otherwise, or when finishDate is null, the
        // result is an empty string.
        if (isFinished()) {
            if (finishDate != null) {
                str = DateUtil.getStringDate(finishDate, ".");
            }
        }
        return str;
    }


    @Bindable
    public int getStatusStrokeColor() {
        return getColor(R.color.caldroid_transparent);
    }

    @Bindable
    public String getGrade() {
        // No grade text for planned checklists or those without a template.
        if (state == State.PLANNING || isTemplateNull()) {
            return "";
        }
        final Float grade = mapGrade.get("grade");
        // A missing or NaN grade counts as 0.
        final float nonNullGrade = grade == null || Float.isNaN(grade) ? 0f : grade;
        // Inspectors with a zero grade always see "100.00%", ahead of the processor checks;
        // otherwise "sum" grades are fractions, so 0.8 shows as "80.00%" (the separator follows
        // the default locale).
        if (UserRole.isInspector(AppSettings.getInstance()) && nonNullGrade == 0) {
            return String.format(Locale.getDefault(), "%1.2f", 100f) + '%';
        } else if (gradeProcessor.contains("raw")) {
            return String.format(Locale.getDefault(), "%1.2f", nonNullGrade);
        } else if (gradeProcessor.contains("sum")) {
            return String.format(Locale.getDefault(), "%1.2f", nonNullGrade * 100f) + "%";
        }
        return String.format(Locale.getDefault(), "%1.2f", nonNullGrade);
    }

    @NonNull
    public String getGradeString(Context context) {
        if (isTemplateNull()) {
            return "";
        } else if (isFinished()) {
            return context.getString(R.string.fpa_text_grade);
        } else {
            return context.getString(R.string.fpa_text_current_grade);
        }
    }

    @Bindable
    public boolean isHasGrade() {
        // && binds tighter than ||, so this is true when finished, when editing, or when a
        // template exists and the state is not PLANNING.
        return state.isFinished() || state == State.EDITING || !isTemplateNull() && state != State.PLANNING;
    }


    @Bindable
    public boolean isFinished() {
        return state.isFinished();
    }

    @Bindable
    public String getShopName() {
        return shopName;
    }

    @Override
    public String toString() {
        return id + " " + serverId + " " + status + " " + templateName;
    }


    public void itemClick(View view) {
        if (onClickEnabled) {
            EventBus.getDefault()
                    .post(new ChecklistSelected(id));
        }
    }

    public void deleteClick(View view) {
        EventBus.getDefault()
                .post(new DeleteChecklist(serverId, id, shopName, getDay()));
    }

    public void pdfClick(View view) {
        EventBus.getDefault()
                .post(new DownloadPdf(id));
    }

    @Bindable
    public String getAnswerStat() {
        // Keys missing from the returned map are passed as null, which String.format prints as
        // "null".
        HashMap<Integer, Integer> mapCount = QuestionRepo.INSTANCE.getChecklistFixedStat(id);
        // 400 - positive answers count, 300 - total count
        return String.format(Locale.getDefault(), "%d/%d", mapCount.get(valueAcceptedInt), mapCount.get(valueChangedInt));
    }

    @Bindable
    public boolean isTemplateNull() {
        return mapGrade.containsKey("template_is_null");
    }

    @Bindable
    public boolean isHighGrade() {
        // "sum" grades are fractions compared with 0.49, other grades with 2.5; a missing grade
        // counts as 0 and NaN fails every comparison, so both give false.
        boolean highGrade = false;
        if (!isTemplateNull()) {
            Float storedGrade = mapGrade.get("grade");
            float grade = storedGrade == null ? 0f : storedGrade;

            if (gradeProcessor.contains("sum")) {
                if (grade > 0.49) {
                    highGrade = true;
                }
            } else {
                if (grade > 2.5) {
                    highGrade = true;
                }
            }
        }
        return highGrade;
    }

    @Bindable
    public boolean isSuperHighGrade() {
        // Checked separately from isHighGrade, so a "sum" grade of 0.8 makes both true, while 0.6
        // passes only the high threshold.
        boolean superHighGrade = false;
        if (!isTemplateNull()) {
            Float storedGrade = mapGrade.get("grade");
            float grade = storedGrade == null ? 0f : storedGrade;

            if (gradeProcessor.contains("sum")) {
                if (grade > 0.74) {
                    superHighGrade = true;
                }
            } else {
                if (grade > 5.2) {
                    superHighGrade = true;
                }
            }
        }
        return superHighGrade;
    }

    @Bindable
    public boolean isSumAndMdAudit() {
        Float grade = mapGrade.get("grade");
        float nonNullgrade = grade == null || Float.isNaN(grade) ? 0f : grade;
        // True in the same cases where getGrade prints without the "sum" percent scaling: a "raw"
        // processor, or an inspector with a zero grade.
        return gradeProcessor.contains("raw") || UserRole.isInspector(AppSettings.getInstance()) && nonNullgrade == 0;
    }

    @Bindable
    public int getGradeColor() {
        // "sum" processors use the middle color and every other processor the success color,
        // whatever the grade value.
        if (gradeProcessor.contains("sum")) {
            return middleColor;
        } else {
            return successColor;
        }
    }

    @Bindable
    public boolean isHasSyncError() {
        return errorCode != null && !errorCode.isEmpty();
    }

    @Bindable
    public String getErrorDescription() {
        // No description without an error code, even if errorMessage is set.
        if (!isHasSyncError()) return "";

        final NetError error;
        // An empty message builds NetError from the code alone; the common server error string is
        // the fallback text.
        if (errorMessage == null || errorMessage.isEmpty()) {
            error = new NetError(errorCode);
        } else {
            error = new NetError(errorCode, errorMessage);
        }
        return error.getErrorMessage(WrsApp.appContext, R.string.fpa_message_common_server_error);
    }

    @Bindable
    public boolean isNeedShowPdf() {
        // Decided only by the package name captured in the constructor.
        return PackageUtil.isCarousel(packageName);
    }


    public Status getStatus() {
        return status;
    }

    public View.OnClickListener getItemClick() {
        // Gives layouts a listener that goes through itemClick, so onClickEnabled is still
        // checked.
        return v -> itemClick(v);
    }

    public String getServerId() {
        return "№" + String.valueOf(serverId);
    }

    public boolean isDeletable() {
        //NOTE: can be deleted - если User.level=="COMPANY" && bd_id = 1006 && ch.template_id = 623,

        final AppSettings appSettings = AppSettings.getInstance();
        final UserLevel level = appSettings.getLevel();
        //bd_id (условие: bd_id = 1006 )
        final long bDirId = appSettings.getBusinessDirectionId();
        // The rules below run in a fixed order, and the first rule that returns decides the
        // result.
        final boolean isaRevisors = bDirId == REVISORS_BUSINESS_DIR_ID;

        // если User.level=="COMPANY"
        final boolean deleteOne = level == UserLevel.COMPANY && isaRevisors;

        // ch.template_id = 623,
        final boolean deleteSecond = templateId == checklistTemplateIdSsb;
        // COMPANY or DIVISION; deleteThird adds SHOP to these.
        final boolean deleteConditions = level == UserLevel.COMPANY || level == UserLevel.DIVISION;

        // условие: User.LEVEL = SHOP, COMPANY или DIVISION
        final boolean deleteThird = level == UserLevel.SHOP || deleteConditions;
        final boolean inspector = UserRole.isInspector(appSettings);

        // Compares the checklist's creator with the current user id.
        final boolean deletionByAuthor = createdBy == appSettings.getUserId();

        // COMPANY level in the revisors direction with the matching template allows deletion
        // regardless of role or authorship.
        if (deleteOne && deleteSecond) {
            return true;
        }

        // A FINISHED group refuses inspectors before the admin check runs, so an inspector who is
        // also an admin is refused here too.
        if (inspector) {
            if (groupState == State.FINISHED) {
                return false;
            } else if (deleteSecond && deleteThird && deletionByAuthor)
                return true;
        }

        final boolean isAdmin = UserRole.isAdmin(appSettings);

        // For example, level SHOP outside the revisors direction, not an admin, with createdBy
        // equal to the user id, returns true through the author rule.
        if (isaRevisors) {
            return isAdmin || (deletionByAuthor && deleteThird);
        } else {
            return isAdmin || deletionByAuthor;
        }
    }
    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    private int getColor(int color){
        return ContextCompat.getColor(WrsApp.appContext, color);
    }
    public GeoCheck getGeoCheckStart() {
        return geoCheckStart;
    }

    public GeoCheck getGeoCheckFinish() {
        return geoCheckFinish;
    }

    public Boolean getApprovedByDir() {
        return approvedByDir;
    }

    public boolean showApproveByDir() {
        // The approval mark needs a value from the record and is hidden for planned checklists.
        return approvedByDir != null && status!=Status.PLANNING;
    }

    /**
     * Display status with a string and a color resource; every constant shares the same color
     * resource.
     */
    public enum Status {
        EDITING(R.string.fpa_checklist_status_editing, R.color.wrs_status_without_comments),
        REVIEW(R.string.fpa_checklist_status_review, R.color.wrs_status_without_comments),
        ACCEPTED_BY_SYSTEM(R.string.fpa_checklist_status_accepted, R.color.wrs_status_without_comments),
        MISSED(R.string.fpa_checklist_status_missed, R.color.wrs_status_without_comments),
        FIXED(R.string.fpa_checklist_status_fixed, R.color.wrs_status_without_comments),
        PLANNING(R.string.fpa_checklist_status_planned, R.color.wrs_status_without_comments),
        UNKNOWN(R.string.fpa_checklist_status_default, R.color.wrs_status_without_comments);

        int stringId;
        int colorId;
        public String name;

        Status(int stringId, int colorId) {
            this.stringId = stringId;
            this.colorId = colorId;
        }

        /**
         * Null and any unmatched string map to UNKNOWN; the raw string passed in is then stored in
         * the returned constant's name field.
         */
        public static Status get(@Nullable String name) {
            if (name == null) {
                return UNKNOWN;
            }
            final Status status;
            switch (name) {
                case "REVIEW":
                    status = REVIEW;
                    break;
                case "ACCEPTED_BY_SYSTEM":
                    status = ACCEPTED_BY_SYSTEM;
                    break;
                case "MISSED":
                    status = MISSED;
                    break;
                case "FIXED":
                    status = FIXED;
                    break;
                case "PLANNING":
                    status = PLANNING;
                    break;
                case "EDITING":
                    status = EDITING;
                    break;
                default:
                    status = UNKNOWN;
                    break;
            }
            status.name = name;
            return status;
        }
    }
}
