/*
 * Holds one manual task as a data-bound card model for Android views, turning raw server fields
 * into display text, colors and visibility flags, and turning clicks into EventBus events that
 * other screens handle. The full constructor derives the task state, role, task type and
 * attachment rules once; most bindable getters then read those derived fields, so later calls to
 * setStatus or setRole do not change what they report. Closing starts in closeClick, which checks
 * the comment, attachments and form queue before branching to the recount flow or to closeTask.
 * For form tasks, closeTask checks the answers and computes the result on the io scheduler before
 * posting. The close button is disabled at the start of a close attempt, and the shown exit paths
 * turn it back on.
 */
package ru.privitro.wrs.manualTasks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.afollestad.materialdialogs.MaterialDialog;

import de.greenrobot.event.EventBus;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

import retrofit2.HttpException;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.WrsApp;
import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository;
import ru.privitro.wrs.core.model.task.GoodsFilled;
import ru.privitro.wrs.core.net.State;
import ru.privitro.wrs.core.net.model.StartManualFormTask;
import ru.privitro.wrs.core.net.model.TaskUpdateBody;
import ru.privitro.wrs.core.net.model.forms.AnswerForm;
import ru.privitro.wrs.core.net.model.forms.PointForm;
import ru.privitro.wrs.core.net.model.forms.ResolutionBody;
import ru.privitro.wrs.core.net.model.forms.TemplateForm;
import ru.privitro.wrs.event.AttachmentsGalleryEvent;
import ru.privitro.wrs.event.GoToGroup;
import ru.privitro.wrs.event.ShowAlert;
import ru.privitro.wrs.event.ShowSnack;
import ru.privitro.wrs.event.WarningSapNotAcceptDataEvent;
import ru.privitro.wrs.expirationdates.data.remote.models.CountItems;
import ru.privitro.wrs.manualTasks.event.AddExecutorAttachEvent;
import ru.privitro.wrs.manualTasks.event.CloseManualTask;
import ru.privitro.wrs.manualTasks.event.DeadlineEditManualTask;
import ru.privitro.wrs.manualTasks.event.DeleteTaskEvent;
import ru.privitro.wrs.manualTasks.event.ExportToExcel;
import ru.privitro.wrs.manualTasks.event.FormInQueueEvent;
import ru.privitro.wrs.manualTasks.event.GoToAttachmentsGallery;
import ru.privitro.wrs.manualTasks.event.GoToChildList;
import ru.privitro.wrs.manualTasks.event.GoToExemplarsList;
import ru.privitro.wrs.manualTasks.event.ManualTaskSelected;
import ru.privitro.wrs.manualTasks.event.ShowAddExpirationDates;
import ru.privitro.wrs.manualTasks.event.ShowCheckExpirationDates;
import ru.privitro.wrs.manualTasks.event.ShowEquipments;
import ru.privitro.wrs.manualTasks.event.ShowMetersDataEvent;
import ru.privitro.wrs.manualTasks.event.ShowProgress;
import ru.privitro.wrs.manualTasks.event.ShowRecountGoods;
import ru.privitro.wrs.manualTasks.event.ShowSendRecountGoodsConfirmDialog;
import ru.privitro.wrs.manualTasks.event.ShowUnsoldGoods;
import ru.privitro.wrs.manualTasks.event.StartManualTask;
import ru.privitro.wrs.manualTasks.event.StopTaskEvent;
import ru.privitro.wrs.manualTasks.event.UpdateManualTaskComment;
import ru.privitro.wrs.manualTasks.tasks.UpdateFormsDataWorker;
import ru.privitro.wrs.recountgoods.domain.exceptions.GoodsEmptyListException;
import ru.privitro.wrs.recountgoods.domain.exceptions.RecountResponseClosedException;
import ru.privitro.wrs.recountgoods.domain.exceptions.SapNotAcceptDataException;
import ru.privitro.wrs.recountgoods.domain.model.GoodWithLeftover;
import ru.privitro.wrs.recountgoods.domain.repository.GoodsRepo;
import ru.privitro.wrs.tasks.TaskDb;
import ru.privitro.wrs.tasks.TaskState;
import ru.privitro.wrs.tasks.event.SendAnswersFormEvent;
import ru.privitro.wrs.tasks.event.StartTemplateForm;
import ru.privitro.wrs.util.DateUtil;
import ru.privitro.wrs.util.DialogUtilKt;
import ru.privitro.wrs.util.Logger;
import ru.privitro.wrs.util.StringsUtil;
import ru.privitro.wrs.writingoffgoods.repository.WritingOffGoodsRepository;

/**
 * Extends BaseObservable so bound layouts can observe it. Only setName, disableCloseButton,
 * enableCloseButton and validateAttachments raise change notifications here; every other setter
 * changes its field without notifying observers.
 */
public class ManualTaskViewModel extends BaseObservable {
    /**
     * JSON keys read from periodicTaskSchedule by getScheduleMessage; a missing key throws
     * JSONException there, which ends the message early.
     */
    private final static String DAYS_TO_COMPLETE_EXEMPLAR_JSON_KEY = "daysToCompleteExemplar";
    private final static String CREATION_START_DATE_JSON_KEY = "creationStartDate";
    private final static String CREATION_END_DATE_JSON_KEY = "creationEndDate";

    /**
     * Set to true by validateAttachments when the executor has too few attachments, right before
     * notifyChange, so bound views can react to the failed close attempt.
     */
    public boolean wasAttemptToCLose;
    /**
     * Local row id, null until the full constructor or set_id supplies one.
     */
    public Long _id = null;

    public TaskTypeE taskTypeE;

    /**
     * List position of this card; it is passed unchanged into the start, close, form-queue,
     * attachment and template-form events, and stays null until setPosition is called.
     */
    private Integer position;

    private long shopId;
    private String shopName;

    /**
     * Parent task version; getVersion unboxes it for binding.
     */
    private Integer version = null;
    /**
     * Server id of the parent task; getShowId falls back to it when there is no executor copy, and
     * equals compares it.
     */
    public Integer serverId = null;
    private String name = "";
    private String status = "";
    private String description = "";
    private Integer authorId = null;
    private String authorName = "";
    private String executorName = "";
    private String observerName = "";
    private String escalation = "";
    /**
     * Epoch-millisecond timestamps formatted through DateUtil; updateOverdue compares deadlineDate
     * directly with the current time in milliseconds.
     */
    private Long createDate;
    private Long closeDate;
    private Long childCloseDate;
    private Long deadlineDate;
    /**
     * Number of task copies and how many are closed; getClosedCount joins them as "closed/total",
     * and several checks need totalCount above 1.
     */
    private Integer totalCount;
    private Integer closedCount;
    private String role = "";
    private int attachmentsCount;
    /**
     * Comment from the question source; the full constructor prefers it over the child comment
     * when it is non-null.
     */
    public String qComment = "";
    private String region = "";
    private String division = "";
    private Boolean grouped;
    public String level = "";
    private Long templateTaskCloseDate = null;
    private boolean isExemplar = false;

    private boolean executorAttachments;
    /**
     * Executor attachment total used by validateAttachments and the "added / required" message; it
     * is filled by the setters, not counted here.
     */
    public int executorTotalAttachmentsCounter = 0;

    /**
     * Id of the executor's own copy of the task; start, close and the executor attachment actions
     * need it, and getShowId prefers it for executors.
     */
    public Long childTaskId = null;
    private Integer childVersion = null;
    public String childComment = "";
    private String childStatus = null;
    private Boolean childOverdue = null;

    /**
     * Defaults to true, and the constructor also maps a null flag to true, so the executor must
     * write a comment unless the server explicitly says otherwise.
     */
    private boolean executorCommentRequired = true;
    /**
     * Minimum executor attachments needed to close; the constructor raises 0 to 1 when attachments
     * are required.
     */
    private Integer minExAttachmentsCount = null;

    /**
     * Parsed periodic schedule, read only by getScheduleMessage and only when periodic is true.
     */
    private JSONObject periodicTaskSchedule = null;

    /**
     * Parsed form of role; stays null when no role string was given, and many getters treat null
     * as "not executor" and "not author".
     */
    @Nullable
    private RoleE roleE;
    /**
     * When non-empty, this status wins over the plain status when the constructor derives
     * taskState.
     */
    private String aggregateStatus = "";
    @Nullable
    private TaskState taskState;
    @Nullable
    private TaskState childTaskState;

    /**
     * Two separate overdue flags: isOverdue drives the status stroke color and updateOverdue,
     * while overdue drives the deadline color and the overdue-response count.
     */
    private boolean isOverdue;
    private String initialComment = "";

    /**
     * Exposed through getQueued for binding; only set from outside.
     */
    private boolean hasQueuedChanges = false;
    private boolean canClose;

    private boolean canReturnToExecution;

    private int templateId;
    private int childTemplateId;

    /**
     * Cached answer check; isAnsweredAllRequiredQuestions() computes a fresh answer only while
     * this field is null.
     */
    private Boolean isAnsweredAllRequiredQuestions;
    /**
     * Loaded lazily from TaskDb by getResolutions and isAnsweredAllRequiredQuestions when null;
     * closeTask also replaces it on the main thread after recomputing the result.
     */
    private TemplateForm templateForm;
    /**
     * Computed form result shown for finished form tasks; setResult maps null to an empty string.
     */
    private String result = "";

    private int queuedAttsCount;

    /**
     * True while a form download is queued; startClick, closeClick and onQuestionsClick refuse to
     * go on and show a snack while it is set.
     */
    private boolean isFormInQueue = false;

    private boolean wasClosedBySystem = false;
    private boolean attachmentsRequired;
    private boolean isGalleryProhibited = false;

    private boolean periodic = false;
    private boolean urgent = false;

    /**
     * Defaults to true; when false, starting or opening a form first shows a dialog about the
     * out-of-date form collection.
     */
    private boolean actualFileDate = true;
    /**
     * Integration file date of the form; refreshed from templateForm by setTemplateForm and
     * isShowIntegrationDate, and read from TaskDb in closeTask when still null.
     */
    private Date integrationFileDate;

    /**
     * When set, executors see their own deadline (childDeadlineDate) in local time instead of the
     * parent deadline in Moscow time.
     */
    private boolean deadlineByLocalTime = false;
    private Long childDeadlineDate;
    private boolean overdue = false;
    private int overdueResponseCount = 0;
    private Long childLinkedTaskId = null;
    /**
     * Backs the bound close button; flipped off during a close attempt so repeated taps do not
     * start a second one.
     */
    private boolean closeButtonEnabled = true;
    private boolean isFinishedOffline = false;

    /**
     * Links to a related manual task; the parent link wins over the child link in both the label
     * and the click target.
     */
    private Long parentManualTaskId;
    private Long childManualTaskId;
    private String linkedTaskName;
    private boolean isChildTask;

    private String supervisorComment;

    /**
     * Koin lazy injections; each repository is resolved on the first getValue() call, not when the
     * model is created.
     */
    private final Lazy<GoodsRepo> goodsRepo = KoinJavaComponent.inject(GoodsRepo.class);
    private final Lazy<WritingOffGoodsRepository> writingOffGoodsRepository = KoinJavaComponent.inject(WritingOffGoodsRepository.class);
    private final Lazy<SystemPropertyRepository> systemPropertyRepository = KoinJavaComponent.inject(SystemPropertyRepository.class);



    /**
     * Leaves taskState, roleE and taskTypeE null until setters fill them, so state-based getters
     * report "not closed" and empty text.
     */
    public ManualTaskViewModel() {
    }

    public ManualTaskViewModel(
            Long _id,
            Integer serverId,
            Integer version,
            Boolean grouped,
            String name,
            String status,
            String description,
            Integer authorId,
            String authorName,
            String executorName,
            String observerName,
            String escalation,
            Long createDate,
            Long closeDate,
            Long childtaskCloseDate,
            Long deadlineDate,
            Integer totalCount,
            Integer closedCount,
            boolean attachmentsRequired,
            String role,
            Long childTaskId,
            Integer childVersion,
            String childComment,
            String childStatus,
            Boolean childOverdue,
            Long childDeadlineDate,
            String aggregateStatus,
            String qComment,
            int attachmentsCount,
            String region,
            String division,
            String taskType,
            Boolean executorCommentRequired,
            Integer minExAttachmentsCount,
            Boolean periodic,
            Boolean urgent,
            boolean isOverdue,
            boolean canClose,
            boolean canReturnToExecution,
            boolean isGalleryProhibited,
            boolean deadlineByLocalTime,
            boolean overdue,
            int overdueResponseCount,
            String level,
            Long childLinkedTaskId,
            boolean isFinishedOffline) {
        this._id = _id;
        this.level = level;
        this.serverId = serverId;
        this.version = version;
        this.grouped = grouped;
        this.name = name;
        this.status = status;
        this.description = description;
        this.authorId = authorId;
        this.authorName = authorName;
        this.executorName = executorName;
        this.observerName = observerName;
        this.escalation = escalation;
        this.createDate = createDate;
        this.closeDate = closeDate;
        this.childCloseDate = childtaskCloseDate;
        this.deadlineDate = deadlineDate;
        this.totalCount = totalCount;
        this.closedCount = closedCount;
        this.role = role;
        this.attachmentsCount = attachmentsCount;
        this.region = region == null ? "" : region;
        this.division = division == null ? "" : division;
        this.childTaskId = childTaskId;
        this.childVersion = childVersion;
        // A non-null qComment replaces the child comment, and initialComment below copies the
        // result so later edits can be detected by comparison.
        this.childComment = qComment != null ? qComment : childComment;
        this.childStatus = childStatus;
        this.childOverdue = childOverdue;
        this.aggregateStatus = aggregateStatus;

        // The state follows aggregateStatus when it is non-empty, otherwise status; with both
        // missing, taskState stays null.
        if (!TextUtils.isEmpty(aggregateStatus)) {
            taskState = TaskState.fromString(aggregateStatus);
        } else {
            if (status != null) {
                taskState = TaskState.fromString(status);
            }
        }
        if (childStatus != null) {
            childTaskState = TaskState.fromString(childStatus);
        }

        if (role != null) {
            roleE = RoleE.fromString(role);
        }

        // A null flag counts as required, so the comment can be skipped only when the server sends
        // false.
        this.executorCommentRequired = executorCommentRequired == null || executorCommentRequired;

        this.taskTypeE = TaskTypeE.fromString(taskType);

        // For example, with attachmentsRequired true and a count of 0 the minimum becomes 1, while
        // a count of 3 stays 3 whatever the flag.
        if (minExAttachmentsCount == 0 && attachmentsRequired) {
            this.minExAttachmentsCount = 1;
        } else
            this.minExAttachmentsCount = minExAttachmentsCount;
        this.periodic = periodic != null && periodic;
        this.urgent = urgent != null && urgent;
        // Required is recomputed from the final minimum: a false flag with a minimum of 2 still
        // yields true.
        this.attachmentsRequired = attachmentsRequired || this.minExAttachmentsCount > 0;
        this.initialComment = this.childComment != null ? this.childComment : "";
        this.isOverdue = isOverdue;

        this.canClose = canClose;
        this.canReturnToExecution = canReturnToExecution;
        this.isGalleryProhibited = isGalleryProhibited;

        this.deadlineByLocalTime = deadlineByLocalTime;
        this.childDeadlineDate = childDeadlineDate;
        this.overdue = overdue;
        this.overdueResponseCount = overdueResponseCount;
        this.childLinkedTaskId = childLinkedTaskId;
        this.isFinishedOffline = isFinishedOffline;
    }

    /**
     * Two models match only when both server ids are non-null and equal and both child task ids
     * are non-null and equal; a model lacking either id matches nothing, not even itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ManualTaskViewModel)) return false;
        ManualTaskViewModel mtm = (ManualTaskViewModel) obj;
        if (serverId != null && mtm.serverId != null) {
            if (serverId.intValue() != mtm.serverId.intValue()) return false;
            if (childTaskId != null && mtm.childTaskId != null && childTaskId.equals(mtm.childTaskId))
                return true;
            return false;
        }
        return false;
    }

    @Bindable
    public String getAuthorName() {
        return authorName;
    }

    @Bindable
    public boolean isPeriodic() {
        return periodic;
    }

    @Bindable
    public boolean isUrgent() {
        return urgent;
    }

    /**
     * Executors with local-time deadlines see childDeadlineDate in local time; everyone else sees
     * deadlineDate in Moscow time. A null or zero timestamp gives an empty string.
     */
    @Bindable
    public String getDeadlineDate() {
        if (!deadlineByLocalTime || roleE != RoleE.EXECUTOR)
            return deadlineDate == null || deadlineDate == 0 ? "" : DateUtil.getStringDateTimeByMoscowTimezone(deadlineDate);
        else {
            return childDeadlineDate == null || childDeadlineDate == 0 ? "" : DateUtil.getLocalStringDateTime(childDeadlineDate);
        }
    }

    public String getRole() {
        return roleE.getText();
    }

    @Bindable
    public String getStatus() {
        return taskState == null ? "" : taskState.getText();
    }

    /**
     * Cleaning tasks are checked first, so a periodic cleaning task shows the quiz label; periodic
     * tasks show a fixed label; all others use the same date rule as getDeadlineDate.
     */
    @NonNull
    public String getDeadlineDateText(Context context) {
        if (isCleaning()) {
            return context.getString(R.string.fpa_quiz);
        } else if (periodic) {
            return context.getString(R.string.fpa_periodic_task);
        } else {
            if (!deadlineByLocalTime || roleE != RoleE.EXECUTOR)
                return deadlineDate == null || deadlineDate == 0 ? "" : DateUtil.getStringDateTimeByMoscowTimezone(deadlineDate);
            else {
                return childDeadlineDate == null || childDeadlineDate == 0 ? "" : DateUtil.getLocalStringDateTime(childDeadlineDate);
            }
        }
    }

    public Long getDeadline() {
        return deadlineDate;
    }

    /**
     * Red only when the task is overdue and either the viewer is not the executor or the
     * executor's own copy is overdue. For example, an overdue task seen by its author is red,
     * while an executor whose childOverdue is false sees black.
     */
    @Bindable
    public int getDeadlineDateColor() {
        int colorId;
        if (overdue && (roleE != RoleE.EXECUTOR || childOverdue)) {
            colorId = R.color.error_color;
        } else {
            colorId = R.color.black;
        }
        // Resolves the color through the application context, so no Context has to be passed in by
        // the binding.
        return ContextCompat.getColor(WrsApp.appContext, colorId);
    }

    @Bindable
    public String getOverdueResponseCount() {
        return String.valueOf(overdueResponseCount);
    }

    @Bindable
    @Nullable
    public Long getChildLinkedTaskId() {
        return childLinkedTaskId;
    }

    /**
     * Shown only to non-executors of overdue local-time tasks that have more than one copy,
     * because only then can the overdue-response count differ per copy.
     */
    @Bindable
    public boolean isShowOverdueCount() {
        return overdue && roleE != RoleE.EXECUTOR && deadlineByLocalTime && totalCount > 1;
    }

    /**
     * Uses the periodic template close date set through setPeriodicTaskCloseDate, not closeDate.
     */
    @Bindable
    public String getCloseDate() {
        return templateTaskCloseDate == null ? "" : DateUtil.getStringDate(templateTaskCloseDate, null);
    }

    @Bindable
    public boolean isFinished() {
        return taskState != null && taskState == TaskState.CLOSED;
    }

    /**
     * Empty until the task is closed; executors then see their own copy's close date, and other
     * roles see the parent close date.
     */
    @Bindable
    public String getFinishDate() {
        if (!isFinished()) {
            return "";
        }
        if (roleE == RoleE.EXECUTOR) {
            return childCloseDate == null ? "" : DateUtil.getStringDate(childCloseDate, null);
        }

        return closeDate == null ? "" : DateUtil.getStringDate(closeDate, null);

    }

    @Bindable
    public String getCreatedDate() {
        return createDate == null ? "" : DateUtil.getStringDate(createDate, null);
    }

    @Bindable
    public String getDescription() {
        return description;
    }

    @Bindable
    public int getVersion() {
        return version;
    }

    public String getName() {
        return name;
    }

    @Nullable
    public boolean getUrgent() {
        return urgent;
    }

    public boolean getOverdue() {
        return overdue;
    }

    public boolean getDeadlineByLocalTime() {
        return deadlineByLocalTime;
    }

    /**
     * Unlike most setters, it posts a change notification for the numeric binding id it passes, so
     * bound views re-read the value.
     */
    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(60);
    }

    /**
     * Builds a fixed prefix character, the shown id, two spaces and the name; for example, an
     * executor with child id 42 gets the prefix, then "42  ", then the name.
     */
    @Bindable
    public String getFullName() {
        StringBuilder b = new StringBuilder()
                .append("\u2116").append(getShowId()).append("  ")
                .append(name == null ? "" : name);
        return b.toString();
    }

    /**
     * Only an executor of a task with several copies and an existing own copy gets two lines:
     * region, then division; everyone else gets an empty string.
     */
    @NonNull
    public String getDetailsText(Context context) {
        if (roleE == RoleE.EXECUTOR && totalCount > 1 && childTaskId != null) {
            StringBuilder details = new StringBuilder();
            details.append(context.getString(R.string.fpa_child_tasks_reg));
            details.append(region);
            details.append("\n");
            details.append(context.getString(R.string.fpa_child_tasks_div));
            details.append(division);
            return details.toString();
        } else {
            return "";
        }
    }

    @Bindable
    public String getExecutorName() {
        return executorName;
    }

    public void setExecutorName(String executorName) {
        this.executorName = executorName;
    }

    @Bindable
    public String getObserverName() {
        return observerName;
    }

    @NonNull
    public String getStatus(Context context) {
        return taskState == null ? "" : taskState.getStateText(context);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isStatusVisible(Context context) {
        return !TextUtils.isEmpty(getStatus(context));
    }

    @NonNull
    public String getRoleText(Context context) {
        return roleE == null ? "" : roleE.getRoleText(context);
    }

    public void setRole(String role) {
        this.role = role;
    }

    @Bindable
    public String getClosedCount() {
        // For example, 3 closed out of 10 gives "3/10"; if either count is null the text is empty.
        return closedCount == null || totalCount == null ? "" : closedCount + "/" + totalCount;
    }

    public Integer getClosedCountInt() {
        return closedCount;
    }

    @Bindable
    public boolean isFormTask() {
        return taskTypeE != null && taskTypeE == TaskTypeE.FORMS;
    }

    @Bindable
    public String getShopName() {
        return shopName != null ? shopName : "";
    }

    @Bindable
    public boolean isShowShopName() {
        // Hidden for authors and whenever no shop name is set.
        return roleE != RoleE.AUTHOR && shopName != null && !shopName.isEmpty();
    }

    @Bindable
    public boolean isShowResult() {
        return isFormTask() && isFinished() && !TextUtils.isEmpty(result);
    }

    /**
     * Besides answering, it refreshes integrationFileDate from templateForm, so
     * getIntegrationFileDate shows the date this call last stored.
     */
    @Bindable
    public boolean isShowIntegrationDate() {
        if (templateForm != null) {
            integrationFileDate = templateForm.getLastChangeIntegrationFileDate();
        }
        return integrationFileDate != null;
    }

    /**
     * When the form carries a check date, the color is red if the last change is newer than the
     * check (for example, 2000 ms against 1000 ms) and green otherwise; without one it follows
     * actualFileDate.
     */
    @Bindable
    public int getIntegrationDateColor() {
        if (templateForm != null && templateForm.getCheckIntegrationFileDate() != null)
            return templateForm.getLastChangeIntegrationFileDate().getTime() > templateForm.getCheckIntegrationFileDate().getTime() ? getColor(R.color.error_color) : getColor(R.color.success_color);

        return isActualFileDate() ? getColor(R.color.success_color) : getColor(R.color.error_color);
    }

    @Bindable
    public boolean isActualFileDate() {
        return actualFileDate;
    }

    public void setActualFileDate(boolean actualFileDate) {
        this.actualFileDate = actualFileDate;
    }

    @Bindable
    public String getIntegrationFileDate() {
        return integrationFileDate != null
                ? DateUtil.getStringDate(integrationFileDate.getTime(), null)
                : "";
    }

    public void setIntegrationFileDate(Date integrationFileDate) {
        this.integrationFileDate = integrationFileDate;
    }

    /**
     * Offered only to the executor of an open form task when no form is loaded yet or the loaded
     * one is out of date.
     */
    @Bindable
    public boolean isShowDownloadFormBtn() {
        return isFormTask() && taskState == TaskState.OPEN && isExecutor()
                && (templateForm == null || !isActualFileDate());
    }

    @Bindable
    public String getResult() {
        return result;
    }

    @Bindable
    public boolean isExecutor() {
        return roleE != null && roleE == RoleE.EXECUTOR;
    }

    @Bindable
    public boolean isRouted() {
        return taskTypeE == TaskTypeE.ROUTED;
    }

    @Bindable
    public boolean isAuthor() {
        return roleE != null && roleE == RoleE.AUTHOR;
    }

    /**
     * Each flag covers one task family. Plain tasks can start only while OPEN, but the typed
     * data-entry flows also continue while IN_PROGRESS. For example, a recount task in progress
     * returns true through canRecount, while a plain manual task in progress returns false.
     */
    @Bindable
    public boolean isCanStart() {
        boolean canStart = (taskState != null && taskState == TaskState.OPEN)
                && !isCleaningForm();

        boolean canRecount = (taskTypeE == TaskTypeE.MANUAL_RECOUNT || taskTypeE == TaskTypeE.AUTO_RECOUNT)
                && (taskState == TaskState.OPEN || taskState == TaskState.IN_PROGRESS);

        boolean canUnsold = isUnsoldGoods()
                && (taskState == TaskState.OPEN || taskState == TaskState.IN_PROGRESS);

        boolean canEquipment = isEquipment()
                && (taskState == TaskState.OPEN || taskState == TaskState.IN_PROGRESS);

        boolean canMeter = isMeter()
                && (taskState == TaskState.OPEN || taskState == TaskState.IN_PROGRESS);

        boolean canPrint = isPrintPrice()
                && (taskState == TaskState.OPEN || taskState == TaskState.IN_PROGRESS);

        boolean canAddDates = isAddExpirationDates()
                && (taskState == TaskState.OPEN || taskState == TaskState.IN_PROGRESS);

        boolean canCheckDates = isCheckExpirationDates()
                && (taskState == TaskState.OPEN || taskState == TaskState.IN_PROGRESS);

        if (isCleaningForm() && taskTypeE != null && taskTypeE == TaskTypeE.ROUTED)
            return canStart && canReturnToExecution;
        else
            return canStart || canRecount || canUnsold || canEquipment || canMeter || canPrint || canAddDates || canCheckDates;
    }

    /**
     * Closing is offered for any state other than closed, except for the typed flows excluded
     * here; recount and form tasks are not excluded, so they can still be closed.
     */
    @Bindable
    public boolean isCanClose() {
        return taskState != null
                && taskState != TaskState.CLOSED
                && taskTypeE != TaskTypeE.UNSOLD_GOODS
                && taskTypeE != TaskTypeE.EQUIPMENT
                && !isMeter()
                && !isCleaningForm()
                && !isPrintPrice()
                && !isAddExpirationDates()
                && !isCheckExpirationDates();
    }

    @Bindable
    public boolean isCanAddAttachments() {
        // Attachments may be added in any known state other than closed; a null state blocks them.
        return taskState != null && taskState != TaskState.CLOSED;
    }

    public void setCanClose(boolean canClose) {
        this.canClose = canClose;
    }

    @Bindable
    public boolean isClosed() {
        return taskState != null && taskState == TaskState.CLOSED;
    }

    @Bindable
    public boolean isProgress() {
        return taskState != null && taskState == TaskState.IN_PROGRESS;
    }

    @Bindable
    public boolean isAuthorAttachmentsExist() {
        return attachmentsCount > 0;
    }

    @Bindable
    public boolean isShouldShowRequiredAttsLabel() {
        return isExecutor() && attachmentsRequired;
    }

    @NonNull
    public String getMinimalAttachmentsCountMessage(Context context) {
        String minCountStr = minExAttachmentsCount == null ? "" : String.valueOf(minExAttachmentsCount);
        return context.getString(R.string.fpa_attachments_added, String.valueOf(executorTotalAttachmentsCounter), minCountStr);
    }

    @Bindable
    public boolean isExecutorAttachmentsExist() {
        return executorTotalAttachmentsCounter > 0;
    }

    /**
     * The first matching condition wins: overdue, then closed, then in progress, then urgent, then
     * transparent. For example, a closed overdue task still gets the missed color.
     */
    @Bindable
    public int getStatusStrokeColor() {
        int colorId = isOverdue ? R.color.color_wrs_tag_missed :
                isClosed() ? R.color.color_wrs_tag_closed :
                        isProgress() ? R.color.color_wrs_tag_progress :
                                isUrgent() ? R.color.color_urgent :
                                        R.color.question_transparent;
        return getColor(colorId);
    }

    @Bindable
    public boolean isExemplar() {
        return isExemplar;
    }

    /**
     * Hidden for meter and cleaning tasks. Executors see it unless the task is closed with an
     * empty comment, authors see it only when a comment exists, and any other role never sees it.
     */
    @Bindable
    public boolean isCommentVisible() {
        return !isMeter()
                && !isCleaning()
                && (!isExecutor() || taskState != TaskState.CLOSED || !TextUtils.isEmpty(childComment))
                && (isExecutor() || (roleE == RoleE.AUTHOR && !TextUtils.isEmpty(childComment)));
    }

    /**
     * The data-entry flows show the complete label, price-tag printing shows the print label, and
     * all other types show the execute label.
     */
    public int textStartButton() {
        return taskTypeE == TaskTypeE.MANUAL_RECOUNT
                || taskTypeE == TaskTypeE.AUTO_RECOUNT
                || isUnsoldGoods()
                || isEquipment()
                || isMeter()
                || isAddExpirationDates()
                || isCheckExpirationDates()
                ? R.string.fpa_word_form_complete :
                isPrintPrice() ? R.string.fpa_word_to_print :
                        R.string.fpa_manual_task_execute;
    }

    /**
     * Recount tasks are finished by sending to SAP, so they get their own label.
     */
    public int textFinishButton() {
        return taskTypeE == TaskTypeE.MANUAL_RECOUNT || taskTypeE == TaskTypeE.AUTO_RECOUNT
                ? R.string.fpa_send_to_sap
                : R.string.fpa_word_finish;
    }

    /**
     * Stops silently without the executor copy or its version. checkFormInQueue shows its own
     * snack. A stale form date opens a dialog whose continue button runs the same start.
     */
    public void startClick(View view) {
        if (childTaskId == null || childVersion == null || checkFormInQueue(view.getContext())) {
            return;
        }

        if (!isActualFileDate()) {
            showAlertActualFileDate(view, this::startClick);
            return;
        }

        startClick();
    }

    @Bindable
    public boolean isCloseButtonEnabled() {
        return closeButtonEnabled;
    }

    /**
     * Posts a change notification for the numeric binding id used by both close-button methods, so
     * the button state updates at once.
     */
    public void disableCloseButton() {
        closeButtonEnabled = false;
        notifyPropertyChanged(19);
    }

    /**
     * Returns Void so it can be passed as a Function0, for example as the cancel action of the
     * recount warning dialog.
     */
    public Void enableCloseButton() {
        closeButtonEnabled = true;
        notifyPropertyChanged(19);
        return null;
    }

    /**
     * Runs its checks in order: ids, comment, attachments, then form queue. Each failed check
     * turns the button back on before returning, so a rejected close leaves the button usable.
     */
    public void closeClick(View view) {
        disableCloseButton();
        if (childTaskId == null || childVersion == null) {
            enableCloseButton();
            return;
        }

        if (!validateComment()) {
            enableCloseButton();
            return;
        }

        if (!validateAttachments(view)) {
            enableCloseButton();
            return;
        }

        if (checkFormInQueue(view.getContext())) {
            enableCloseButton();
            return;
        }

        // Recount tasks go through a decision table. Write-off goods without any counted quantity
        // warn, then close. Otherwise, any leftovers lead to the send-confirmation dialog, with a
        // warning first when counting is incomplete. With no leftovers, an incomplete count warns
        // before closing and a complete one closes at once. For example, 8 of 10 counted with no
        // leftovers and no write-offs shows "8/10", and Yes then runs closeRecountTask.
        if (taskTypeE == TaskTypeE.MANUAL_RECOUNT || taskTypeE == TaskTypeE.AUTO_RECOUNT) {
            GoodsFilled goodsFilled = goodsRepo.getValue().getInfoGoodsFilled(this.childTaskId);
            List<GoodWithLeftover> nonZeroWriteOffQuantity = goodsRepo.getValue().getGoodsWithNonZeroWriteOffQuantityForClose(this.childTaskId);
            boolean nonZeroWriteOffQuantityFilled = isFilled(nonZeroWriteOffQuantity);
            boolean anyLeftover;
            try {
                // Blocks the calling thread until the repository future completes; on failure it
                // restores the interrupt flag when needed, shows a generic error and turns the
                // button back on.
                anyLeftover = goodsRepo.getValue().hasGoodsWithNonZeroLeftovers(this.childTaskId).get();
            } catch (InterruptedException | ExecutionException e) {
                if (e instanceof InterruptedException) Thread.currentThread().interrupt();
                e.printStackTrace();
                EventBus.getDefault().post(new ShowSnack(R.string.fpa_unknown_error));
                enableCloseButton();
                return;
            }
            Function0<Void> close = this::closeRecountTask;
            Function0<Void> open = this::openRecountTask;
            Function0<Void> cancel = this::enableCloseButton;

            // The size check is needed because isFilled returns true for an empty list, which
            // would otherwise route every task without write-offs into this branch.
            if (nonZeroWriteOffQuantityFilled && nonZeroWriteOffQuantity.size() != 0)
                showWarningGoodsFilled(view.getContext(), goodsFilled, close, cancel);
            else if (anyLeftover) {
                if (goodsFilled.filled != goodsFilled.total)
                    showWarningGoodsFilled(view.getContext(), goodsFilled, open, cancel);
                else
                    open.invoke();
            } else if (goodsFilled.filled != goodsFilled.total)
                showWarningGoodsFilled(view.getContext(), goodsFilled, close, cancel);
            else
                close.invoke();

        } else {
            closeTask();
        }
    }

    /**
     * Returns true only when no item has an in-shop or in-stock value set; an empty list therefore
     * yields true.
     */
    private boolean isFilled(List<GoodWithLeftover> goods) {
        for (GoodWithLeftover item : goods) {
            if (item.getInShop() != null || item.getInStock() != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the filled and total counts; Yes runs the given action, and Cancel runs the other one,
     * which is usually enableCloseButton.
     */
    private void showWarningGoodsFilled(Context c, GoodsFilled goodsFilled, Function0<Void> positive, Function0<Void> negative) {
        new MaterialDialog.Builder(c)
                .title(R.string.fpa_attention)
                .content(c.getString(R.string.fpa_goods_filled, goodsFilled.filled, goodsFilled.total))
                .positiveText(R.string.fpa_word_yes)
                .onPositive((dialog, which) -> positive.invoke())
                .negativeText(R.string.fpa_cancel_button_label)
                .onNegative((dialog, which) -> negative.invoke())
                .show();

    }

    /**
     * Turns the button back on and leaves the confirmation to whoever handles
     * ShowSendRecountGoodsConfirmDialog; nothing is sent from here.
     */
    private Void openRecountTask() {
        enableCloseButton();
        EventBus.getDefault().post(new ShowSendRecountGoodsConfirmDialog(serverId, childTaskId));
        return null;
    }

    /**
     * Sends the counted goods on the io scheduler and closes the task on the main thread once the
     * send succeeds. A SAP refusal gets its own warning event; other errors map in order to a
     * snack message: the messages carried by the two recount exceptions, a network message for an
     * unknown host, a common error for HTTP failures, and otherwise an unknown-error text.
     */
    @SuppressLint("CheckResult")
    private Void closeRecountTask() {
        EventBus.getDefault().post(new ShowProgress(true));
        disableCloseButton();

        goodsRepo.getValue().sendGoodsRx(childTaskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    EventBus.getDefault().post(new ShowProgress(false));
                    closeTask();
                }, error -> {
                    enableCloseButton();
                    error.printStackTrace();
                    EventBus.getDefault().post(new ShowProgress(false));
                    if (error instanceof SapNotAcceptDataException) {
                        EventBus.getDefault().post(new WarningSapNotAcceptDataEvent());
                    } else {
                        int messageId = error instanceof GoodsEmptyListException
                                ? ((GoodsEmptyListException) error).messageResId :
                                error instanceof RecountResponseClosedException
                                        ? ((RecountResponseClosedException) error).messageResId :
                                        error instanceof UnknownHostException ? R.string.fpa_network_error_msg :
                                                error instanceof HttpException ? ru.privitro.wrs.R.string.core_common_error : R.string.fpa_unknown_error;

                        EventBus.getDefault().post(new ShowSnack(messageId));
                    }
                });
        return null;
    }

    /**
     * Builds the update with the child version, current comment and the current time as finish
     * date. Non-form tasks post CloseManualTask at once. Form tasks first check the required
     * answers and compute the result, and the CloseManualTask then travels inside
     * SendAnswersFormEvent.
     */
    @SuppressLint("CheckResult")
    public Void closeTask() {
        disableCloseButton();
        TaskUpdateBody taskUpdateBody = new TaskUpdateBody();
        taskUpdateBody.setVersion(getChildVersion());
        taskUpdateBody.setComment(getChildComment());
        taskUpdateBody.setFinishDate(new Date());

        CloseManualTask closeManualTask = new CloseManualTask(taskUpdateBody, childTaskId, serverId, position, getShowId(), taskTypeE, name, shopId);

        // Falls back to the date stored in TaskDb for the child template, so the form event
        // carries a date even if no form was loaded.
        if (integrationFileDate == null) {
            integrationFileDate = TaskDb.getInstance().getLastChangeIntegrationFileDate(childTemplateId);
        }

        if (taskTypeE == TaskTypeE.FORMS) {
            EventBus.getDefault().post(new ShowProgress(true));
            // Because of subscribeOn(io), both the answer check and the TaskDb reads inside map
            // run off the main thread.
            Single
                    .create((SingleEmitter<Boolean> emitter) -> emitter.onSuccess(isAnsweredAllRequiredQuestions()))
                    .map((isAllQuestionAnswered) -> {
                        if (!isAllQuestionAnswered) {
                            // An event built with a zero id and null fields marks the "not all
                            // required questions answered" case; the subscriber detects it through
                            // its null event.
                            return new SendAnswersFormEvent(0L, null, null, null, null);
                        } else {
                            // May load templateForm and its groups from TaskDb when they are not
                            // loaded yet.
                            Pair<List<AnswerForm>, List<ResolutionBody>> res = getResolutions();
                            List<AnswerForm> answersForm = res.getFirst();
                            List<ResolutionBody> answersResolutions = res.getSecond();

                            // The form result is recalculated and stored in TaskDb before the
                            // event is posted. The map step runs on the io scheduler and hands
                            // the templateForm and result fields to the main thread.
                            TemplateForm form = TaskDb.getInstance().getTemplateForm(childTemplateId);
                            String formResult = FormTasksUtil.calculateFormResult(form, answersResolutions);
                            TaskDb.getInstance().updateFormResult(childTaskId, formResult);
                            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                                templateForm = form;
                                result = formResult;
                            });

                            return new SendAnswersFormEvent(childTemplateId, integrationFileDate, answersForm, answersResolutions, closeManualTask);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(e -> {
                        // The button is turned back on in both paths. The progress indicator is
                        // hidden here only on failure; after a successful post it stays up.
                        enableCloseButton();
                        if (e.getEvent() != null) {
                            EventBus.getDefault().post(e);
                        } else {
                            EventBus.getDefault().post(new ShowProgress(false));
                            EventBus.getDefault().post(new ShowSnack(R.string.fpa_not_answered_required_questions));
                        }
                    }, error -> {
                        enableCloseButton();
                        EventBus.getDefault().post(new ShowProgress(false));
                        EventBus.getDefault().post(new ShowSnack(R.string.fpa_answers_not_sent));
                    });
        } else {
            EventBus.getDefault().post(closeManualTask);
        }
        return null;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    /**
     * Never returns null, so the comment checks and update bodies always get a string.
     */
    @Bindable
    public String getChildComment() {
        return childComment == null ? "" : childComment;
    }

    public void setChildComment(String qComment) {
        this.childComment = qComment;
    }

    @Bindable
    public boolean isChangesEnabled() {
        // Only the executor may edit, and only while the task is known and not closed.
        return roleE != null && roleE == RoleE.EXECUTOR && taskState != null && taskState != TaskState.CLOSED;
    }

    @Bindable
    public boolean isScheduleNeeded() {
        return roleE != null && roleE == RoleE.AUTHOR && periodic;
    }

    /**
     * Local-time deadlines are labelled only for non-executors, because executors already see a
     * local date; Moscow deadlines get their own label, and a missing deadline (null or 0) shows
     * the empty string resource.
     */
    @Bindable
    public int getByLocalTimeText() {
        if (deadlineByLocalTime) {
            if (roleE == RoleE.EXECUTOR || deadlineDate == null || deadlineDate == 0)
                return R.string.fpa_empty;
            else
                return R.string.fpa_by_local_time;
        } else if (deadlineDate == null || deadlineDate == 0)
            return R.string.fpa_empty;
        else
            return R.string.fpa_by_moscow;
    }

    /**
     * Reads the raw status string again instead of taskState, so setStatus affects this check even
     * though it does not update taskState.
     */
    @Bindable
    public boolean isStopable() {
        return taskTypeE != TaskTypeE.ROUTED &&
                roleE == RoleE.AUTHOR &&
                !TextUtils.isEmpty(status) &&
                TaskState.fromString(status) != TaskState.CLOSED &&
                !isChildTask;
    }

    /**
     * A missing system property disables editing. Otherwise the property must be true, the task
     * must be neither closed nor periodic, and the viewer must be the author.
     */
    @Bindable
    public boolean isDeadlineEditingEnabled() {
        Boolean hasProperty = systemPropertyRepository.getValue().getBooleanProperty("tasks.manual.enableDeadlineDateControl.forAuthor");
        if (hasProperty == null)
            return false;
        if (hasProperty && taskState != TaskState.CLOSED && !periodic)
            return roleE != null && roleE == RoleE.AUTHOR;
        return false;
    }

    /**
     * Periodic authors get the finish label, matching stopClick, which posts StopTaskEvent for
     * periodic tasks and DeleteTaskEvent otherwise.
     */
    public String getRemoveButtonText(Context context) {
        if (isScheduleNeeded()) return context.getString(R.string.fpa_word_finish);
        else return context.getString(R.string.fpa_delete);
    }

    /**
     * Builds lines for the days per exemplar, the creation start and end dates and a schedule
     * heading, then the period text. Any JSONException stops the build, and the text appended so
     * far is still returned.
     */
    @NonNull
    public String getScheduleMessage(Context context) {
        if (periodic && periodicTaskSchedule != null) {
            StringBuilder periodicMessage = new StringBuilder();
            try {
                String daysToCompleteExemplar = periodicTaskSchedule.get(DAYS_TO_COMPLETE_EXEMPLAR_JSON_KEY).toString();
                long creationStartDateMillis = periodicTaskSchedule.getLong(CREATION_START_DATE_JSON_KEY);
                long creationEndDateMillis = periodicTaskSchedule.getLong(CREATION_END_DATE_JSON_KEY);
                periodicMessage.append(context.getString(R.string.fpa_days_for_executing, daysToCompleteExemplar)).append("\n")
                        .append(context.getString(R.string.fpa_start_creating_exemplars, DateUtil.getStringDate(creationStartDateMillis, null))).append("\n")
                        .append(context.getString(R.string.fpa_finish_creating_exemplars, DateUtil.getStringDate(creationEndDateMillis, null))).append("\n")
                        .append(context.getString(R.string.fpa_schedule));
                PeriodE periodE = PeriodE.fromString(periodicTaskSchedule.getJSONObject("period").get("type").toString());
                if (periodE != null) {
                    periodicMessage.append(periodE.getPeriodText(context));
                }
                if (periodE == PeriodE.WEEKLY) {
                    periodicMessage.append(" (");
                    JSONArray daysOfWeeks = periodicTaskSchedule.getJSONObject("period").getJSONArray("daysOfWeek");
                    StringBuilder daysOfWeeksMessage = new StringBuilder();
                    for (int i = 0; i < daysOfWeeks.length(); i++) {
                        String weekDay = daysOfWeeks.getString(i);
                        // Each entry appends every day name it contains, each followed by a comma;
                        // the names come from string resources, so the output is localized.
                        if (weekDay.contains("MONDAY")) {
                            daysOfWeeksMessage.append(context.getString(R.string.fpa_new_task_periodical_monday)).append(",");
                        }
                        if (weekDay.contains("TUESDAY")) {
                            daysOfWeeksMessage.append(context.getString(R.string.fpa_new_task_periodical_tuesday)).append(",");
                        }
                        if (weekDay.contains("WEDNESDAY")) {
                            daysOfWeeksMessage.append(context.getString(R.string.fpa_new_task_periodical_wednesday)).append(",");
                        }
                        if (weekDay.contains("THURSDAY")) {
                            daysOfWeeksMessage.append(context.getString(R.string.fpa_new_task_periodical_thursday)).append(",");
                        }
                        if (weekDay.contains("FRIDAY")) {
                            daysOfWeeksMessage.append(context.getString(R.string.fpa_new_task_periodical_friday)).append(",");
                        }
                        if (weekDay.contains("SATURDAY")) {
                            daysOfWeeksMessage.append(context.getString(R.string.fpa_new_task_periodical_saturday)).append(",");
                        }
                        if (weekDay.contains("SUNDAY")) {
                            daysOfWeeksMessage.append(context.getString(R.string.fpa_new_task_periodical_sunday)).append(",");
                        }
                    }
                    // Drops the trailing comma; for example, MONDAY and FRIDAY give the two day
                    // names separated by a single comma, and an empty array gives "()".
                    if (daysOfWeeksMessage.length() > 0) {
                        daysOfWeeksMessage.setLength(daysOfWeeksMessage.length() - 1);
                    }
                    periodicMessage.append(daysOfWeeksMessage)
                            .append(")");
                } else if (periodE == PeriodE.MONTHLY) {
                    // Monthly schedules append the raw dayOfMonth value after a comma.
                    periodicMessage.append(", ").append(periodicTaskSchedule.getJSONObject("period").get("dayOfMonth"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return periodicMessage.toString();
        } else {
            return "";
        }
    }

    @Bindable
    public boolean getQueued() {
        return hasQueuedChanges;
    }

    @Bindable
    public boolean isCleaning() {
        return taskTypeE != null && taskTypeE == TaskTypeE.CLEANING;
    }

    /**
     * Cleaning tasks always show the form; other tasks show it only while not closed and when some
     * template is known.
     */
    @Bindable
    public boolean isShowForm() {
        return isCleaning()
                || (taskState != TaskState.CLOSED
                && (templateForm != null || templateId != 0 || childTemplateId != 0));
    }

    /**
     * Executors of closed tasks get the read-only view when a template exists or the task is one
     * of the typed data-entry flows.
     */
    @Bindable
    public boolean isShowClosed() {
        return isExecutor()
                && taskState == TaskState.CLOSED
                && (templateForm != null || templateId != 0 || childTemplateId != 0
                || taskTypeE == TaskTypeE.MANUAL_RECOUNT
                || taskTypeE == TaskTypeE.AUTO_RECOUNT
                || isUnsoldGoods()
                || isEquipment()
                || isMeter()
                || isAddExpirationDates()
                || isCheckExpirationDates());
    }

    public Long getDeadlineDateNumber() {
        return deadlineDate;
    }

    /**
     * An executor with an own copy sees the copy id; everyone else sees the parent server id.
     */
    private long getShowId() {
        return roleE == RoleE.EXECUTOR && childTaskId != null ? childTaskId : serverId;
    }

    public boolean isFinishedForm() {
        return isFormTask() && isFinished();
    }

    /**
     * Fills the result only for finished form tasks that have none yet. The null check comes after
     * getResolutions because that call itself tries to load templateForm from TaskDb.
     */
    public void updateResult() {
        if (isFormTask() && isFinished() && getResult().isEmpty()) {
            List<ResolutionBody> listResolutions = getResolutions().getSecond();
            if (templateForm != null) {
                String res = FormTasksUtil.calculateFormResult(templateForm, listResolutions);
                TaskDb.getInstance().updateFormResult(childTaskId, res);
                setResult(res);
            }
        }
    }

    /**
     * If a download is already queued and the worker is still running, it only shows a snack.
     * Otherwise it records the queue entry in TaskDb before posting the event and starting the
     * worker.
     */
    public void onUpdateFormData(View context) {
        if (isFormInQueue && UpdateFormsDataWorker.isWorkInProgress(context.getContext())) {
            String errorMsg = context.getContext().getString(R.string.fpa_download_form_collection_process, String.valueOf(childTaskId));
            EventBus.getDefault().post(new ShowSnack(errorMsg));
            return;
        }
        TaskDb.getInstance().addFormInstanceToQueue(childTemplateId, childTaskId, null);
        EventBus.getDefault().post(new FormInQueueEvent(true, position, null));
        UpdateFormsDataWorker.startWorker(context.getContext(), childTaskId, childTemplateId, position);
    }

    private boolean isCleaningForm() {
        return taskTypeE != null && taskTypeE == TaskTypeE.CLEANING;
    }

    private boolean isUnsoldGoods() {
        return taskTypeE == TaskTypeE.UNSOLD_GOODS;
    }

    private boolean isEquipment() {
        return taskTypeE == TaskTypeE.EQUIPMENT;
    }

    private boolean isMeter() {
        return taskTypeE != null && taskTypeE == TaskTypeE.METER;
    }

    private boolean isPrintPrice() {
        return taskTypeE != null && taskTypeE == TaskTypeE.PRINT_PRICE_TAGS;
    }

    private boolean isAddExpirationDates() {
        return taskTypeE == TaskTypeE.ADD_EXPIRATION_DATE;
    }

    private boolean isCheckExpirationDates() {
        return taskTypeE == TaskTypeE.CHECK_EXPIRATION_DATE;
    }

    /**
     * Compares the deadline with the current epoch milliseconds; it updates the flag behind the
     * stroke color, not the overdue field.
     */
    public void updateOverdue() {
        isOverdue = deadlineDate < new Date().getTime();
    }

    @NonNull
    public String getCommentHint(Context context) {
        return isRouted() && !isExecutor() ?
                context.getString(R.string.fpa_child_tasks_ex_comment) :
                context.getString(R.string.fpa_task_comment);
    }

    /**
     * Periodic tasks open their exemplar list, other non-exemplar tasks open the child list, and a
     * non-periodic exemplar does nothing.
     */
    public void executionStatusClick(View view) {
        if (roleE == null)
            return;

        if (periodic) {
            EventBus.getDefault().post(new GoToExemplarsList(serverId));
        } else if (!isExemplar) {
            EventBus.getDefault().post(new GoToChildList(serverId, name, roleE.toString()));
        }
    }

    public void exportToExcelClick(View view) {
        EventBus.getDefault().post(new ExportToExcel(serverId));
    }

    public void infoClick(View view) {
        EventBus.getDefault().post(new ManualTaskSelected(serverId, childTaskId, isExemplar));
    }

    /**
     * Dispatches by task type to the matching screen, passing whether the task is closed.
     * Remaining form tasks: checkFormInQueue runs first so a queued download shows its snack; an
     * open task with a stale form date asks first; otherwise the form opens unless a download is
     * queued.
     */
    public void onQuestionsClick(View view) {
        if (taskTypeE == TaskTypeE.MANUAL_RECOUNT || taskTypeE == TaskTypeE.AUTO_RECOUNT) {
            EventBus.getDefault().post(new ShowRecountGoods(shopId, childTaskId, taskTypeE == TaskTypeE.MANUAL_RECOUNT, taskState == TaskState.CLOSED));
        } else if (isUnsoldGoods()) {
            EventBus.getDefault().post(new ShowUnsoldGoods(shopId, childTaskId, serverId, taskState == TaskState.CLOSED, false));
        } else if (isEquipment()) {
            EventBus.getDefault().post(new ShowEquipments(shopId, childTaskId, serverId, taskState == TaskState.CLOSED, false));
        } else if (isMeter()) {
            EventBus.getDefault().post(new ShowMetersDataEvent(shopId, serverId, childTaskId, taskState == TaskState.CLOSED));
        } else if (isCleaning()) {
            EventBus.getDefault().post(new StartManualFormTask(serverId, position));
        } else if (isAddExpirationDates()) {
            EventBus.getDefault().post(new ShowAddExpirationDates(childTaskId, serverId, taskState == TaskState.CLOSED));
        } else if (isCheckExpirationDates()) {
            EventBus.getDefault().post(new ShowCheckExpirationDates(childTaskId, serverId, taskState == TaskState.CLOSED, shopId));
        } else if (!checkFormInQueue(view.getContext()) && !isActualFileDate() && taskState == TaskState.OPEN) {
            showAlertActualFileDate(view, this::startTemplateForm);
        } else if (!isFormInQueue) {
            startTemplateForm();
        }
    }

    public void attachmentsClick(View view) {
        EventBus.getDefault().post(new GoToAttachmentsGallery(GoToAttachmentsGallery.MODE_PARENT, serverId));
    }

    public void executorAttsClick(View view) {
        EventBus.getDefault().post(new AttachmentsGalleryEvent(GoToAttachmentsGallery.MODE_MIXED_FOR_EXECUTOR, childTaskId, getPosition(), serverId));
    }

    /**
     * Photo-report tasks pass a flag that limits the picker to the gallery; the gallery-prohibited
     * flag is passed along separately.
     */
    public void executorAttsAddClick(View view) {
        if (childTaskId == null) return;

        boolean showOnlyGallery = taskTypeE != null && taskTypeE == TaskTypeE.PHOTO_REPORT;
        AddExecutorAttachEvent addEvent = new AddExecutorAttachEvent(getClass().getSimpleName(), childTaskId, getPosition(), serverId, showOnlyGallery, isGalleryProhibited);
        EventBus.getDefault().post(addEvent);
    }

    /**
     * Returns the display text (prefix character plus id), not the number; code that needs the
     * number reads the public serverId field.
     */
    public String getServerId() {
        return "\u2116" + serverId;
    }

    public void setServerId(Integer serverId) {
        this.serverId = serverId;
    }

    /**
     * Only authors can stop; periodic tasks are stopped and other tasks are deleted.
     */
    public void stopClick(View view) {
        if (roleE != null && roleE == RoleE.AUTHOR) {
            EventBus.getDefault().post(periodic ? new StopTaskEvent() : new DeleteTaskEvent());
        }
    }

    public void moveDeadlineClick(View view) {
        EventBus.getDefault().post(new DeadlineEditManualTask());
    }

    public Integer getChildVersion() {
        return childVersion;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setExecutorAttachmentsCounter(int counter) {
        executorTotalAttachmentsCounter = counter;
    }

    /**
     * If the string cannot be parsed, the previous schedule is kept and the stack trace is
     * printed.
     */
    public void setPeriodicTaskSchedule(String periodicTaskSchedule) {
        try {
            this.periodicTaskSchedule = new JSONObject(periodicTaskSchedule);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The id itself is not stored; the call marks the model as an exemplar and re-derives
     * taskState from the plain status, ignoring aggregateStatus.
     */
    public void setTemplateTaskId(long templateTaskId) {
        this.isExemplar = true;
        if (status != null) {
            this.taskState = TaskState.fromString(status);
        }
    }

    public void setPeriodicTaskCloseDate(long closeDate) {
        this.templateTaskCloseDate = closeDate;
    }

    public void setTaskDeadline(long deadline) {
        this.deadlineDate = deadline;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public int getQueuedAttsCount() {
        return queuedAttsCount;
    }

    public void setQueuedAttsCount(int queuedAttsCount) {
        this.queuedAttsCount = queuedAttsCount;
    }

    public void setTaskTypeE(String taskType) {
        this.taskTypeE = TaskTypeE.fromString(taskType);
    }

    public int getChildTemplateId() {
        return childTemplateId;
    }

    public void setChildTemplateId(int childTemplateId) {
        this.childTemplateId = childTemplateId;
    }

    public TemplateForm getTemplateForm() {
        return templateForm;
    }

    /**
     * Also copies the form's integration file date, so the date getters reflect the newly set
     * form.
     */
    public void setTemplateForm(TemplateForm templateForm) {
        this.templateForm = templateForm;
        if (templateForm != null) {
            integrationFileDate = templateForm.getLastChangeIntegrationFileDate();
        }
    }

    /**
     * Uses childTemplateId when non-zero, else templateId; for example, child 0 and template 7
     * load template 7. Groups are fetched with all their points only when the form has none, then
     * the resolutions are built from the form.
     */
    private Pair<List<AnswerForm>, List<ResolutionBody>> getResolutions() {
        if (templateForm == null) {
            templateForm = TaskDb.getInstance().getTemplateForm(childTemplateId == 0 ? templateId : childTemplateId);
        }

        if (templateForm != null && (templateForm.getGroups() == null || templateForm.getGroups().size() == 0)) {
            templateForm.setGroups(TaskDb.getInstance().getGroupsFormWithAllPoints(
                    templateForm.getId(), childTemplateId == 0 ? templateId : childTemplateId));
        }
        return FormTasksUtil.getResolutions(templateForm, childTemplateId, templateId);
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Boolean getGrouped() {
        return grouped;
    }

    public void setGrouped(Boolean grouped) {
        this.grouped = grouped;
    }

    public Integer getAuthorId() {
        return authorId;
    }

    public void setAuthorId(Integer authorId) {
        this.authorId = authorId;
    }

    public String getEscalation() {
        return escalation;
    }

    public void setEscalation(String escalation) {
        this.escalation = escalation;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public Long getChildCloseDate() {
        return childCloseDate;
    }

    public void setChildCloseDate(Long childtaskCloseDate) {
        this.childCloseDate = childtaskCloseDate;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public boolean isAttachmentsRequired() {
        return attachmentsRequired;
    }

    public void setAttachmentsRequired(boolean attachmentsRequired) {
        this.attachmentsRequired = attachmentsRequired;
    }

    public String getAggregateStatus() {
        return aggregateStatus;
    }

    public void setAggregateStatus(String aggregateStatus) {
        this.aggregateStatus = aggregateStatus;
    }

    public String getqComment() {
        return qComment;
    }

    public void setqComment(String qComment) {
        this.qComment = qComment;
    }

    public int getAttachmentsCount() {
        return attachmentsCount;
    }

    public void setAttachmentsCount(int attachmentsCount) {
        this.attachmentsCount = attachmentsCount;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public boolean isExecutorAttachments() {
        return executorAttachments;
    }

    public void setExecutorAttachments(boolean executorAttachments) {
        this.executorAttachments = executorAttachments;
    }

    public Long getTemplateTaskCloseDate() {
        return templateTaskCloseDate;
    }

    public void setTemplateTaskCloseDate(Long templateTaskCloseDate) {
        this.templateTaskCloseDate = templateTaskCloseDate;
    }

    public int getExecutorTotalAttachmentsCounter() {
        return executorTotalAttachmentsCounter;
    }

    public void setExecutorTotalAttachmentsCounter(int executorTotalAttachmentsCounter) {
        this.executorTotalAttachmentsCounter = executorTotalAttachmentsCounter;
    }

    public Long getChildTaskId() {
        return childTaskId;
    }

    public void setChildTaskId(Long childTaskId) {
        this.childTaskId = childTaskId;
    }

    public String getChildStatus() {
        return childStatus;
    }


    public void setChildStatus(String childStatus) {
        this.childStatus = childStatus;
    }

    public TaskState getTaskState() {
        return taskState;
    }

    public void setTaskState(TaskState taskState) {
        this.taskState = taskState;
    }

    public TaskState getChildTaskState() {
        return childTaskState;
    }

    public void setChildTaskState(TaskState childTaskState) {
        this.childTaskState = childTaskState;
    }

    public RoleE getRoleE() {
        return roleE;
    }

    public void setRoleE(RoleE roleE) {
        this.roleE = roleE;
    }

    public TaskTypeE getTaskTypeE() {
        return taskTypeE;
    }

    public void setTaskTypeE(TaskTypeE taskTypeE) {
        this.taskTypeE = taskTypeE;
    }

    public boolean isExecutorCommentRequired() {
        return executorCommentRequired;
    }

    public void setExecutorCommentRequired(boolean executorCommentRequired) {
        this.executorCommentRequired = executorCommentRequired;
    }

    public Integer getMinExAttachmentsCount() {
        return minExAttachmentsCount;
    }

    public void setMinExAttachmentsCount(Integer minExAttachmentsCount) {
        this.minExAttachmentsCount = minExAttachmentsCount;
    }

    public JSONObject getPeriodicTaskSchedule() {
        return periodicTaskSchedule;
    }

    public void setPeriodicTaskSchedule(@Nullable JSONObject periodicTaskSchedule) {
        this.periodicTaskSchedule = periodicTaskSchedule;
    }

    public boolean isOverdue() {
        return this.isOverdue;
    }

    public void setOverdue(boolean overdue) {
        isOverdue = overdue;
    }

    public String getInitialComment() {
        return initialComment;
    }

    public void setInitialComment(String initialComment) {
        this.initialComment = initialComment;
    }

    public boolean isHasQueuedChanges() {
        return hasQueuedChanges;
    }

    public void setHasQueuedChanges(boolean hasQueuedChanges) {
        this.hasQueuedChanges = hasQueuedChanges;
    }

    public boolean isWasAttemptToCLose() {
        return wasAttemptToCLose;
    }

    public void setWasAttemptToCLose(boolean wasAttemptToCLose) {
        this.wasAttemptToCLose = wasAttemptToCLose;
    }

    public boolean isCanReturnToExecution() {
        return canReturnToExecution;
    }

    public void setCanReturnToExecution(boolean canReturnToExecution) {
        this.canReturnToExecution = canReturnToExecution;
    }

    public Boolean getAnsweredAllRequiredQuestions() {
        return isAnsweredAllRequiredQuestions;
    }

    public boolean isFormInQueue() {
        return this.isFormInQueue;
    }

    public void setFormInQueue(boolean formInQueue) {
        isFormInQueue = formInQueue;
    }

    public boolean isWasClosedBySystem() {
        return wasClosedBySystem;
    }

    public void setWasClosedBySystem(boolean wasClosedBySystem) {
        this.wasClosedBySystem = wasClosedBySystem;
    }

    /**
     * Stamps the current time as the start date and posts StartManualTask with the current state
     * and type, so the handler can tell a first start from a resumed one.
     */
    private Void startClick() {
        TaskUpdateBody taskUpdateBody = new TaskUpdateBody();
        taskUpdateBody.setVersion(getChildVersion());
        taskUpdateBody.setComment(getChildComment());
        taskUpdateBody.setStartDate(new Date());

        EventBus.getDefault().post(new StartManualTask(taskUpdateBody, childTaskId, serverId, position, getShowId(), taskState, taskTypeE, shopId));
        return null;
    }

    /**
     * The positive button runs the given action anyway; the negative button queues a fresh form
     * download through onUpdateFormData instead.
     */
    private void showAlertActualFileDate(View view, Function0<Void> startClick) {
        DialogUtilKt.getSimpleNotificationDialogBuilder(view.getContext(),
                        view.getContext().getString(R.string.fpa_form_collection_was_out_of_date),
                        view.getContext().getString(R.string.fpa_cont),
                        (dialog, which) -> startClick.invoke())
                .negativeText(R.string.fpa_update_integration_file_date)
                .onNegative((dialog, which) -> onUpdateFormData(view))
                .build()
                .show();
    }

    /**
     * Shows the snack only when a context is available, but returns the queue flag in either case.
     */
    private boolean checkFormInQueue(Context c) {
        if (isFormInQueue && c != null) {
            final String errorMsg = c.getString(R.string.fpa_download_form_collection_process,
                    String.valueOf(childTaskId));
            EventBus.getDefault().post(new ShowSnack(errorMsg));
        }
        return isFormInQueue;
    }

    /**
     * Opens the child template when set, else the parent template, and passes whether the task is
     * still open.
     */
    private Void startTemplateForm() {
        EventBus.getDefault().post(new StartTemplateForm(
                childTemplateId == 0 ? templateId : childTemplateId,
                taskState != TaskState.CLOSED,
                position));
        return null;
    }

    /**
     * Form tasks are exempt. Otherwise a required comment that is null or only whitespace (for
     * example "  ") raises an alert and blocks the close.
     */
    private boolean validateComment() {
       if (taskTypeE != TaskTypeE.FORMS && executorCommentRequired && (childComment == null || childComment.trim().isEmpty())) {
            EventBus.getDefault().post(new ShowAlert(R.string.fpa_must_fill_in_comment));

            return false;
        }
        return true;
    }

    /**
     * For example, 1 attachment against a minimum of 2 shows the alert, sets wasAttemptToCLose and
     * refreshes every binding through notifyChange.
     */
    private boolean validateAttachments(View view) {
        if (executorTotalAttachmentsCounter < minExAttachmentsCount) {
            if (view.getContext() != null) {
                String text = view.getContext().getString(R.string.fpa_new_task_req_n_attachments, minExAttachmentsCount);
                EventBus.getDefault().post(new ShowAlert(text));
            }
            wasAttemptToCLose = true;
            notifyChange();
            return false;
        }
        return true;
    }

    /**
     * Compares the current comment with the snapshot taken in the constructor and posts
     * UpdateManualTaskComment only when they differ.
     */
    private void saveCommentBeforeChangeStatus() {
        if (!initialComment.equals(getChildComment())) {
            TaskUpdateBody taskUpdateBody = new TaskUpdateBody();
            taskUpdateBody.setVersion(getChildVersion());
            taskUpdateBody.setComment(getChildComment());
            Logger.l("updating comment from Model");
            EventBus.getDefault().post(new UpdateManualTaskComment(childTaskId, serverId, getChildComment(), getPosition()));
        }
    }

    private int getColor(int colorId) {
        return ContextCompat.getColor(WrsApp.appContext, colorId);
    }

    /**
     * The check runs only while the cached field is null and a form was found; in every other case
     * the answer is false. It replaces the groups with fully loaded ones and checks the points of
     * the first group.
     */
    private boolean isAnsweredAllRequiredQuestions() {
        if (templateForm == null) {
            templateForm = TaskDb.getInstance().getTemplateForm(childTemplateId == 0 ? templateId : childTemplateId);
        }

        if (isAnsweredAllRequiredQuestions == null && templateForm != null) {
            templateForm.setGroups(TaskDb.getInstance().getGroupsFormWithAllPoints(
                    templateForm.getId(), childTemplateId == 0 ? templateId : childTemplateId));

            List<PointForm> listPoints = templateForm.getGroups();
            PointForm pointForm;
            if (listPoints != null && listPoints.size() != 0 && (pointForm = listPoints.get(0)) != null) {
                return isAnsweredAllRequiredQuestions(pointForm.getPoints());
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Each point must be non-null and carry a non-empty resolution. Questions are loaded for
     * points that have none. An empty or null list fails, and so does a list of 3 points where the
     * second has no resolution; the third is never visited.
     */
    private boolean isAnsweredAllRequiredQuestions(List<PointForm> groups) {
        if (groups != null && groups.size() != 0) {
            for (PointForm points : groups) {
                if (points != null) {
                    if (points.getQuestions() == null || points.getQuestions().size() == 0) {
                        points.setQuestions(TaskDb.getInstance().getQuestionsForm(points.getId(), childTemplateId == 0 ? templateId : childTemplateId));
                    }
                    if (StringsUtil.isEmpty(points.getResolution())) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setResult(String result) {
        this.result = result == null ? "" : result;
    }

    public Long getParentManualTaskId() {
        return parentManualTaskId;
    }

    public void setParentManualTaskId(Long parentManualTaskId) {
        this.parentManualTaskId = parentManualTaskId;
    }

    public Long getChildManualTaskId() {
        return childManualTaskId;
    }

    public void setChildManualTaskId(Long childManualTaskId) {
        this.childManualTaskId = childManualTaskId;
    }

    /**
     * Needs both a link id and a non-empty linked task name.
     */
    @Bindable
    public boolean isLinkedTask() {
        return (parentManualTaskId != null || childManualTaskId != null) && !TextUtils.isEmpty(linkedTaskName);
    }

    @Bindable
    public String getLinkedTaskName() {
        return linkedTaskName;
    }

    public void setLinkedTaskName(String linkedTaskName) {
        this.linkedTaskName = linkedTaskName;
    }

    @NonNull
    public String getLinkedTaskTypeNameText(Context context) {
        return parentManualTaskId != null ?
                context.getString(R.string.fpa_parent_task) :
                childManualTaskId != null ? context.getString(R.string.fpa_child_task) : "";
    }

    /**
     * Opens the parent when one is linked, otherwise the child id, which may be null.
     */
    public void linkedTaskClick(View view) {
        EventBus.getDefault().post(new GoToGroup(State.CREATABLE_TASKS, parentManualTaskId != null ? parentManualTaskId : childManualTaskId));
    }

    public boolean isChildTask() {
        return isChildTask;
    }

    public void setChildTask(boolean childTask) {
        isChildTask = childTask;
    }

    public boolean getIsFinishedOffline() {
        return this.isFinishedOffline;
    }

    public void setIsFinishedOffline(boolean isFinishedOffline) {
        this.isFinishedOffline = isFinishedOffline;
    }

    @Bindable
    public String getSupervisorComment() {
        return supervisorComment;
    }

    public void setSupervisorComment(String supervisorComment) {
        this.supervisorComment = supervisorComment;
    }
    
    @Bindable
    public boolean isSupervisorCommentVisible() {
        // Supervisor comments are shown only to executors and only when non-empty.
        return !TextUtils.isEmpty(supervisorComment) && isExecutor();
    }

    /**
     * Clears every stored write-off row first, then adds one row per counted item with its local
     * code, name and count, a fixed 1, the given username and bloking passed through. Each
     * repository call blocks until it completes.
     */
    public void insertItems(String bloking, List<CountItems> countItems, String username) {
        writingOffGoodsRepository.getValue().deleteAllRunBloking();
        for (int i = 0; i < countItems.size(); i++) {
            writingOffGoodsRepository.getValue().addWriteOffGoodsRunBloking(bloking,
                    countItems.get(i).getItem().getLocalCode(),
                    countItems.get(i).getItem().getName(),
                    countItems.get(i).getCount(),
                    1,
                    username
            );
        }
    }
}
