/*
 * Data-binding view model for one child task row under a manual task. The constructor stores the
 * raw row fields and derives the task state from the status text and the parent role from its
 * string. The @Bindable getters turn these into display text, colors and visibility flags. Click
 * handlers do not navigate themselves; they post events to the default EventBus for a subscriber
 * to act on. The task type, template id, result and supervisor comment are filled in afterwards
 * through setters, and the flags read them on every call. So those setters must run before the
 * bindings read the flags, or the view must be notified again after they run.
 */
package ru.privitro.wrs.manualTasks;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.afollestad.materialdialogs.MaterialDialog;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.WrsApp;
import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository;
import ru.privitro.wrs.core.net.model.ChildTaskReturnBody;
import ru.privitro.wrs.core.net.model.forms.TemplateForm;
import ru.privitro.wrs.manualTasks.event.GoToAttachmentsGallery;
import ru.privitro.wrs.manualTasks.event.ReturnChildTaskEvent;
import ru.privitro.wrs.manualTasks.event.ShowAddExpirationDates;
import ru.privitro.wrs.manualTasks.event.ShowCheckExpirationDates;
import ru.privitro.wrs.manualTasks.event.ShowEquipments;
import ru.privitro.wrs.manualTasks.event.ShowMetersDataEvent;
import ru.privitro.wrs.manualTasks.event.ShowRecountGoods;
import ru.privitro.wrs.manualTasks.event.ShowUnsoldGoods;
import ru.privitro.wrs.tasks.TaskDb;
import ru.privitro.wrs.tasks.TaskState;
import ru.privitro.wrs.tasks.event.StartTemplateForm;
import ru.privitro.wrs.ui.view.localization.LocalizedEditText;
import ru.privitro.wrs.ui.view.localization.LocalizedTextInputLayout;
import ru.privitro.wrs.util.DateUtil;
import ru.privitro.wrs.util.Logger;

public class ChildTaskViewModel extends BaseObservable {
  private final Integer version;
  private final Long parentTaskId;
  private String status = "";
  private TaskTypeE taskTypeE;
  @Nullable
  private TaskState taskState;
  private final String region, division, executorName;
  private Long closeDate, startDate;
  private final Long deadlineDate;
  private Long _id;
  public Boolean overdue;
  public Integer attachmentsCount;

  @Nullable
  private Integer executorId = null;
  private Integer observerId = null;
  private String observerName = "";
  public String comment = "";
  private boolean hasQueuedUpdates = false;
  /**
   * Declared as nullable, but the constructor stores 0 in place of a null argument.
   */
  private Integer minAttachmentsCount = null;
  private boolean executorsCommentRequired = true;
  private String supervisorComment;
  /**
   * Koin resolves the repository only when getValue is first called, which happens in returnClick.
   */
  private final Lazy<SystemPropertyRepository> systemPropertyRepository = KoinJavaComponent.inject(SystemPropertyRepository.class);
  public Integer serverId;
  @Nullable
  private RoleE parentRoleE = null;
  private final boolean canReturnToExecution;
  private boolean canClose = false;
  private final int shopId;
  private final String shopName;
  /**
   * Zero means the child task has no template form. toTemplate, isReturnable, isShowResult and
   * updateResult all branch on that.
   */
  private int templateId;
  private boolean isLast = true;
  /**
   * Kept non-null by setResult so the emptiness checks in isShowResult and updateResult work
   * without a null guard.
   */
  private String result = "";
  DateUtil dateUtil;

  public ChildTaskViewModel(final Long _id, final Long parentTaskId, final Integer serverId,
                            final Integer version, final String status, final Integer executorId,
                            final String executorName, final String region,
                            final String division, final Integer observerId,
                            final String observerName, final Long startDate, final Long closeDate,
                            final String comment, final Boolean overdue,
                            final Integer attachmentsCount, final String parentRole,
                            final boolean hasQueuedUpdates, final Integer minAttachmentsCount,
                            final boolean executorsCommentRequired,
                            final boolean canReturnToExecution, final boolean canClose,
                            final int shopId, final String shopName, final Long deadlineDate) {
    this._id = _id;
    this.parentTaskId = parentTaskId;
    this.serverId = serverId;
    this.version = version;
    this.status = status;
    this.executorId = executorId;
    this.executorName = executorName;
    this.region = region;
    this.division = division;
    this.observerId = observerId;
    this.observerName = observerName;
    this.startDate = startDate;
    this.closeDate = closeDate;
    this.comment = comment;
    this.overdue = overdue;
    this.attachmentsCount = attachmentsCount;
    this.hasQueuedUpdates = hasQueuedUpdates;
    // A missing minimum is stored as 0 attachments.
    this.minAttachmentsCount = minAttachmentsCount != null ? minAttachmentsCount : 0;
    this.executorsCommentRequired = executorsCommentRequired;
    this.canReturnToExecution = canReturnToExecution;
    this.canClose = canClose;
    this.shopId = shopId;
    this.shopName = shopName;
    this.deadlineDate = deadlineDate;
    if (parentRole != null) {
      this.parentRoleE = RoleE.fromString(parentRole);
    }

    dateUtil = new DateUtil();

    if (status != null) {
      taskState = TaskState.fromString(status);
    }
  }

  @Bindable
  public String getCloseDate() {
    // Logs on every binding read, not only when the value changes.
    Logger.l("closeDate -> " + closeDate);
    // A null or zero timestamp counts as no close date; for example, closeDate 0 gives an empty
    // string instead of a formatted date.
    return closeDate == null || closeDate == 0 ? ""
        : DateUtil.getStringDate(closeDate, null);
  }

  @Bindable
  public String getStringId() {
    // Plain string concatenation, so a null serverId gives the prefix followed by the text null.
    return "\u2116" + serverId;
  }

  @Bindable
  public String getDivision() {
    return (division);
  }

  @Bindable
  public String getRegion() {
     return (region);
  }

  @Bindable
  public String getExecutorName() {
    return executorName;
  }

  @Bindable
  public String getExecutorComment() {
    return comment;
  }

  @Bindable
  public String getExecutorCommentClever() {

    // An empty or null comment is returned unchanged, so no padding is shown on its own.
    if (TextUtils.isEmpty(comment)) {
      return comment;
    }

    // Formatting 0 with "%065d" gives 65 zero digits. Replacing each '0' with a space yields 65
    // spaces, which are put in front of the comment.
    String spaces = String.format("%065d", 0).replace('0', ' ');
    return spaces.concat(comment);
  }

  @NonNull
  public String getStatusText(final Context context) {
    return taskState == null ? "" : taskState.getStateText(context);
  }

  @Bindable
  public boolean isInProgress() {
    return taskState != null && taskState == TaskState.IN_PROGRESS;
  }

  @Bindable
  public boolean isFinished() {
    return taskState != null && taskState == TaskState.CLOSED;
  }

  @Bindable
  public boolean isOverdue() {
    // A null overdue flag is treated as not overdue.
    return overdue != null && overdue == true;
  }

  @Bindable
  public boolean isCommentExists() {
    // A comment made only of whitespace counts as absent.
    return comment != null && !comment.trim().isEmpty();
  }

  @Bindable
  public boolean isAttachments() {
    return attachmentsCount != null && attachmentsCount > 0;
  }

  @Bindable
  public String getSupervisorComment() {
    return supervisorComment;
  }

  @Bindable
  public String getSupervisorCommentWithSpace() {
    return " " + supervisorComment;
  }

  public void setSupervisorComment(final String supervisorComment) {
    this.supervisorComment = supervisorComment;
  }

  public void setTaskTypeE(final TaskTypeE taskTypeE) {
    this.taskTypeE = taskTypeE;
  }

  @Bindable
  public boolean isSupervisorCommentExists() {
    return !TextUtils.isEmpty(supervisorComment);
  }

  @Bindable
  public boolean isReturnable() {
    // Template tasks, recount tasks, meter tasks and rows with no parent role can never be
    // returned, whatever their state.
    if (parentRoleE == null || templateId != 0 || isRecountTaskType() || isMeterTaskType()) {
      return false;
    }

    // An author may return any closed child task. An observer may do so only when
    // canReturnToExecution was granted. For example, an observer row with canReturnToExecution
    // false and state CLOSED gives false.
    if (parentRoleE == RoleE.AUTHOR) {
      return taskState != null && taskState == TaskState.CLOSED;
    } else if (parentRoleE == RoleE.OBSERVER && canReturnToExecution) {
      return taskState != null && taskState == TaskState.CLOSED;
    } else {
      return false;
    }
  }

  @Bindable
  public boolean isQueued() {
    return hasQueuedUpdates;
  }

  @Bindable
  public int getStatusStrokeColor() {
    // Overdue is checked first, so an overdue task that is also closed still gets the negative
    // stroke color.
    if (isOverdue()) {
      return getColor(R.color.question_negative);
    } else if (isFinished()) {
      return getColor(R.color.question_positive);
    } else if (isInProgress()) {
      return getColor(R.color.status_send);
    } else {
      return getColor(R.color.question_transparent);
    }
  }

  @Bindable
  public int getStatusTextColor() {
    // Any state other than closed or in progress, including a null state, falls through to the
    // new-task color.
    if (isFinished()) {
      return getColor(R.color.color_wrs_tag_closed);
    } else if (isInProgress()) {
      return getColor(R.color.color_wrs_tag_progress);
    } else {
      return getColor(R.color.color_wrs_tag_new);
    }
  }

  @Bindable
  public boolean isShowResult() {
    // A result is shown only for a template task that is closed and already has a computed result.
    return templateId != 0 && isFinished() && !TextUtils.isEmpty(result);
  }

  @Bindable
  public boolean isShowOpenButton() {
    // True when any one of the six task-specific open flags holds for this row.
    return isShowOpenUnsoldTask() || isShowOpenRecountTask() ||
            isShowOpenEquipmentTask() || isShowOpenMeterTask() || isShowAddExpirationDatesTask() || isShowCheckExpirationDatesTask();
  }

  @Bindable
  public boolean isShowDeadline() {
    // A null or zero deadline counts as no deadline.
    return deadlineDate != null && deadlineDate != 0;
  }

  @Bindable
  public String getDeadlineDate() {
    return isShowDeadline() ? DateUtil.getLocalStringDateTime(deadlineDate) : "";
  }

  @Bindable
  public int getDeadlineDateColor() {
    final Date now = new Date();

    // isShowDeadline is evaluated first, so a null deadline is never unboxed. The comparison is
    // between the current epoch milliseconds and the deadline.
    final int colorId = isShowDeadline() && now.getTime() > deadlineDate ? R.color.error_color : R.color.black;
    return ContextCompat.getColor(WrsApp.appContext, colorId);
  }

  @Bindable
  public String getShopName() {
    return shopName != null ? shopName : "";
  }

  @Bindable
  public boolean isShowShopName() {
    return shopName != null && !shopName.isEmpty();
  }

  public boolean isShowOpenUnsoldTask() {
    // Requires the current user's relation to the parent task to be author or observer; a null
    // role fails both comparisons.
    return (parentRoleE == RoleE.AUTHOR ||
            parentRoleE == RoleE.OBSERVER) && isUnsoldGoodsTaskType();
  }

  public boolean isShowOpenEquipmentTask() {
    return (parentRoleE == RoleE.AUTHOR ||
            parentRoleE == RoleE.OBSERVER) && taskTypeE == TaskTypeE.EQUIPMENT;
  }

  public boolean isShowOpenRecountTask() {
    return (parentRoleE == RoleE.AUTHOR ||
            parentRoleE == RoleE.OBSERVER) && isRecountTaskType();
  }

  public boolean isShowOpenMeterTask() {
    // Unlike the other open flags, a meter task can be opened only after it is closed.
    final boolean isCompleted = isMeterTaskType() && taskState != null && taskState == TaskState.CLOSED;
    return (parentRoleE == RoleE.AUTHOR ||
            parentRoleE == RoleE.OBSERVER) && isCompleted;
  }

  public boolean isShowAddExpirationDatesTask() {
    return (parentRoleE == RoleE.AUTHOR ||
            parentRoleE == RoleE.OBSERVER) && isAddExpirationDatesTaskType();
  }

  public boolean isShowCheckExpirationDatesTask() {
    return (parentRoleE == RoleE.AUTHOR ||
            parentRoleE == RoleE.OBSERVER) && isCheckExpirationDatesTaskType();
  }

  public void toTemplate(View view) {
    // Tapping does nothing unless this is a closed template task.
    if (templateId != 0 && isFinished()) {
      EventBus.getDefault().post(new StartTemplateForm(templateId, false, 0));
    }
  }

  public void openTaskClicked(final View view) {
    // The task type picks the single handler, checked in this order. A null type matches none of
    // the branches, so nothing is posted.
    if (isRecountTaskType()) {
      openRecountTask();
    } else if (isUnsoldGoodsTaskType()) {
      openUnsoldGoods();
    } else if (isEquipmentTaskType()) {
      openEquipment();
    } else if (isMeterTaskType()) {
      openMeterTask();
    } else if (isAddExpirationDatesTaskType()) {
      openAddExpirationDateGoods();
    } else if (isCheckExpirationDatesTaskType()) {
      openCheckExpirationDateGoods();
    }
  }

  private void openRecountTask() {
    // Each open method checks its own visibility flag again, so a tap with a non-matching role
    // posts nothing.
    if (isShowOpenRecountTask()) {
      // The third argument is true only for MANUAL_RECOUNT and false for AUTO_RECOUNT.
      EventBus.getDefault().post(new ShowRecountGoods(shopId, serverId, taskTypeE == TaskTypeE.MANUAL_RECOUNT, true));
    }
  }

  private void openUnsoldGoods() {
    if (isShowOpenUnsoldTask()) {
      EventBus.getDefault().post(new ShowUnsoldGoods(shopId, serverId, parentTaskId, true, true));
    }
  }

  private void openEquipment() {
    if (isShowOpenEquipmentTask()) {
      EventBus.getDefault().post(new ShowEquipments(shopId, serverId, parentTaskId, true, true));
    }
  }

  private void openMeterTask() {
    if (isShowOpenMeterTask()) {
      EventBus.getDefault().post(new ShowMetersDataEvent(shopId, parentTaskId, serverId, true));
    }
  }

  private void openAddExpirationDateGoods() {
    if (isShowAddExpirationDatesTask()) {
      EventBus.getDefault().post(new ShowAddExpirationDates(serverId, parentTaskId, true));
    }
  }

  private void openCheckExpirationDateGoods() {
    if (isShowCheckExpirationDatesTask()) {
      EventBus.getDefault().post(new ShowCheckExpirationDates(serverId, parentTaskId, true, shopId));
    }
  }

  public void attachmentsClick(final View v) {
    // Opens the gallery in child mode, keyed by the server id rather than the local id.
    EventBus.getDefault().post(new GoToAttachmentsGallery(GoToAttachmentsGallery.MODE_CHILD, serverId));
  }

  public void returnClick(final View view) {
    // The body always carries the row's version. The supervisor comment is added only on the
    // dialog path.
    final ChildTaskReturnBody returnBody = new ChildTaskReturnBody();
    returnBody.setVersion(version);

    // Property lookup through the lazily resolved repository; the result may be null.
    final Boolean isCommentNeeded =
            systemPropertyRepository.getValue()
                    .getBooleanProperty("tasks.manual.supervisor.comment.need");

    // Whether the property is present, not its value, decides whether the dialog is shown. A false
    // value still shows the dialog, but the comment then becomes optional. A missing property
    // posts the return at once with no comment.
    if (isCommentNeeded != null) {
      final LocalizedTextInputLayout commentInputLayout =
              (LocalizedTextInputLayout) LayoutInflater.from(view.getContext()).inflate(R.layout.layout_comment, null);
      final LocalizedEditText commentEditText = (LocalizedEditText) commentInputLayout.findViewById(R.id.userComment);
      // An existing supervisor comment is prefilled and selected on focus, so typing replaces it.
      if (isSupervisorCommentExists()) {
        commentEditText.setHtmlText(supervisorComment);
        commentEditText.setSelectAllOnFocus(true);
      }

      commentEditText.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
          // Clears the "required" error as soon as the user edits the text.
          commentInputLayout.setError(null);
        }
      });

      MaterialDialog commentDialog =
              new MaterialDialog.Builder(view.getContext())
                      .title(view.getContext().getString(R.string.fpa_checklist_comment_dialog_title))
                      .customView(commentInputLayout, false)
                      .positiveText(view.getContext().getString(R.string.fpa_child_tasks_return))
                      .negativeText(view.getContext().getString(R.string.fpa_cancel_button_label))
                      .onNegative((dialog, which) -> dialog.dismiss())
                      .onPositive((dialog, which) -> {
                        // Safe to unbox here because this branch runs only when the property was
                        // non-null. A required but empty comment sets the error instead of posting
                        // the return event.
                        if (isCommentNeeded && TextUtils.isEmpty(commentEditText.getText())) {
                          commentInputLayout.setLocError(R.string.fpa_required_comment);
                        } else {
                          // A null editor text is passed on as a null comment rather than an empty
                          // string.
                          returnBody.setSupervisorComment(
                                  commentEditText.getText() != null ? commentEditText.getText().toString() : null);
                          EventBus.getDefault().post(new ReturnChildTaskEvent(serverId, returnBody));
                          dialog.dismiss();
                        }
                      })
                      .build();

      // Asks for the soft keyboard to be visible when the dialog window appears.
      commentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
      commentDialog.show();
    } else {
      EventBus.getDefault().post(new ReturnChildTaskEvent(serverId, returnBody));
    }
  }

  @Override
  synchronized public void notifyChange() {
    super.notifyChange();
    notifyPropertyChanged(0);
  }

  @Override
  public void notifyPropertyChanged(int fieldId) {
    super.notifyPropertyChanged(fieldId);
  }

  /**
   * Resolves the color through the application context, so the getters need no view or activity
   * context.
   */
  private int getColor(int colorValue) {
    return ContextCompat.getColor(WrsApp.appContext, colorValue);
  }

  public int getTemplateId() {
    return templateId;
  }

  public void setTemplateId(final int templateId) {
    this.templateId = templateId;
  }

  public boolean isLast() {
    return isLast;
  }

  public void setLast(final boolean last) {
    isLast = last;
  }

  @Bindable
  public String getResult() {
    // Hides the stored result unless the template, finished-state and non-empty checks in
    // isShowResult all pass.
    return isShowResult() ? result : "";
  }

  public void setResult(final String result) {
    // Normalizes null to an empty string.
    this.result = result != null ? result : "";
  }

  public void updateResult() {
    // Reads the template form from the local task database. The result is computed only when the
    // form exists and no result is stored yet, so it is worked out once and then kept.
    // getResolutions returns a pair, and its second element is passed to the calculation as a raw
    // List.
    final TemplateForm templateForm = TaskDb.getInstance().getTemplateForm(templateId);
    if (templateForm != null && TextUtils.isEmpty(result)) {
      result = FormTasksUtil.calculateFormResult(templateForm,
              (List) FormTasksUtil.getResolutions(templateForm, templateId, 0).getSecond());
    }
  }

  private boolean isUnsoldGoodsTaskType() {
    return taskTypeE != null && taskTypeE == TaskTypeE.UNSOLD_GOODS;
  }

  private boolean isRecountTaskType() {
    // Both the manual and the automatic recount kinds count as recount tasks.
    return taskTypeE != null &&
            (taskTypeE == TaskTypeE.MANUAL_RECOUNT || taskTypeE == TaskTypeE.AUTO_RECOUNT);
  }

  private boolean isEquipmentTaskType() {
    return taskTypeE != null && taskTypeE ==  TaskTypeE.EQUIPMENT;
  }

  private boolean isMeterTaskType() {
    return taskTypeE != null && taskTypeE == TaskTypeE.METER;
  }

  private boolean isAddExpirationDatesTaskType() {
    return taskTypeE != null && taskTypeE == TaskTypeE.ADD_EXPIRATION_DATE;
  }

  private boolean isCheckExpirationDatesTaskType() {
    return taskTypeE != null && taskTypeE == TaskTypeE.CHECK_EXPIRATION_DATE;
  }
}
