/*
 * Observable data-binding model for one task. It holds the display fields and parses the status
 * into a TaskState, from which the closable and editable flags follow. editClick moves the task to
 * IN_PROGRESS. closeClick moves it to CLOSED only when the comment is not blank. Both first
 * reconcile the queued comment change against the comment at construction, then write the status
 * to TaskDb, queue the status update and post the current comment in a SendCommentsQueueEvent.
 */
package ru.privitro.wrs.tasks;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.core.net.model.CommentModel;
import ru.privitro.wrs.event.ShowSnack;
import ru.privitro.wrs.tasks.event.SendCommentsQueueEvent;
import ru.privitro.wrs.tasks.event.TaskSelected;

public class TaskViewModel extends BaseObservable {

    /**
     * Set by callers; hasQueuedUpdates is also recomputed by saveCommentBeforeChangeStatus.
     */
    public boolean hasQueuedUpdates = false;
    public boolean hasConflicts = false;
    public boolean hasAttachments = false;
    public boolean urgent = false;

    public long id;
    public int serverId;
    public String status;
    public int version;
    public String name;
    public String description;
    public String authorName;
    public String createdDate;
    public String deadlineDate;
    public String type;
    @Bindable
    public String executorComment;
    public long executorId;

    /**
     * Bound to the comment input. Each edit goes through setCommentAtomic, which updates the field
     * without notifying observers.
     */
    public TextWatcher onCommentChanged = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(String text) {
            setCommentAtomic(text);
        }
    };

    @Nullable
    private TaskState taskState;
    /**
     * Comment as it was at construction, with null turned into "". It is never updated later and
     * serves as the baseline for saveCommentBeforeChangeStatus.
     */
    private String initialComment = "";

    public TaskViewModel(long id, int serverId, String status, int version, String name, String description,
                         String authorName, String createdDate, String deadlineDate, String type, String executorComment,
                         long executorId, boolean urgent) {
        super();

        this.id = id;
        this.serverId = serverId;
        this.status = status;
        this.version = version;
        this.name = name;
        this.description = description;
        this.authorName = authorName;
        this.createdDate = createdDate;
        this.deadlineDate = deadlineDate;
        this.type = type;
        this.executorComment = executorComment;
        this.executorId = executorId;
        this.urgent = urgent;
        // Parsed once here; later changes go through setStatus, which parses again.
        if (status != null) {
            taskState = TaskState.fromString(status);
        }
        this.initialComment = executorComment != null ? executorComment : "";
    }

    @Bindable
    public String getDescription() {
        return description;
    }

    @Bindable
    public String getAuthorName() {
        return authorName;
    }

    @Bindable
    public String getDeadlineDate() {
        return deadlineDate;
    }

    @Bindable
    public String getCreatedDate() {
        return createdDate;
    }

    @Bindable
    public String getStatus() {
        // Returns the normalized state text, not the raw status field: "open" yields "OPEN", and
        // an unknown status yields "".
        return taskState == null ? "" : taskState.toString();
    }

    @NonNull
    public String getStatusString(Context context){
        return taskState == null ? "" : taskState.getStateText(context);
    }

    @Bindable
    public int getVersion() {
        return version;
    }

    @Bindable
    public String getName() {
        return name;
    }

    @Bindable
    public String getType() { return type; }

    /**
     * Looks the name up in TaskDb on every read, keyed by serverId widened to long.
     */
    @Bindable
    public String getTemplateName() { return TaskDb.getInstance().getLinkedObjectsTemplateName((long) serverId); }

    public void setVersion(int version) {
        this.version = version;
        this.notifyPropertyChanged(104);
    }

    public void setName(String name) {
        this.name = name;
        this.notifyPropertyChanged(60);
    }

    public void setDescription(String description) {
        this.description = description;
        this.notifyPropertyChanged(31);
    }

    public void setType(String type) {
        this.type = type;
        this.notifyPropertyChanged(101);
    }

    public void setStatus(String status) {
        this.status = status;
        // Keeps taskState in step with the raw status string.
        taskState = status != null ? TaskState.fromString(status) : null;
        this.notifyPropertyChanged(87);
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
        this.notifyPropertyChanged(8);
    }

    public void setCreatedDate() {
    }

    public void setDeadlineDate() {
    }

    public boolean isClosable() {
        // True for OPEN and IN_PROGRESS; false for CLOSED or an unknown status.
        return taskState == TaskState.OPEN ||
                taskState == TaskState.IN_PROGRESS;
    }

    public boolean isEditable(){
        return taskState == TaskState.OPEN;
    }

    public void infoClick(View view) {
        // Sends the server id, not the local id.
        EventBus.getDefault().post(new TaskSelected(this.getServerId()));
    }

    public void editClick(View view) {
        // The comment queue is reconciled before the status is written, so both updates reach the
        // queue in this order.
        saveCommentBeforeChangeStatus();

        saveStatus(TaskState.IN_PROGRESS.toString());
    }

    public void closeClick(View view) {
        // A comment that is null, empty or only whitespace blocks closing: a snack is shown and
        // nothing is written or queued.
        if (this.executorComment != null && !this.executorComment.trim().isEmpty()) {
            saveCommentBeforeChangeStatus();

            saveStatus(TaskState.CLOSED.toString());
        } else {
            EventBus.getDefault().post(new ShowSnack(R.string.fpa_must_fill_in_comment));
        }
    }

    /**
     * Updates the status locally, queues it with the current version, then posts a one-element
     * list holding the current comment. The version is not changed here.
     */
    private void saveStatus(String status) {

        TaskDb.getInstance().updateTaskStatus(this.serverId, status);

        TaskDb.getInstance().putTaskStatusToQueue(this.serverId, this.version, status);

        ArrayList<CommentModel> updates = new ArrayList<>();
        CommentModel commentModel = new CommentModel();
        commentModel.setId((long) this.serverId);
        commentModel.setVersion(this.version);
        commentModel.setExecutorComment(this.executorComment);
        updates.add(commentModel);

        EventBus.getDefault().post(new SendCommentsQueueEvent(updates));
    }

    public void conflictClick(View view) {
    }

    @Bindable
    public String getExecutorComment() {
        return executorComment;
    }

    /**
     * Does not call notifyPropertyChanged, so the bound input is not refreshed from its own edits.
     */
    private void setCommentAtomic(String comment) {
        this.executorComment = comment;
    }
    /**
     * Unlike setCommentAtomic, this notifies observers.
     */
    public void setExecutorComment(String executorComment) {
        this.executorComment = executorComment;
        this.notifyPropertyChanged(40);
    }

    @Override
    public synchronized void notifyChange() {
        super.notifyChange();
    }

    @Override
    public void notifyPropertyChanged(int fieldId) {
        super.notifyPropertyChanged(fieldId);
    }

    public int getServerId() {
        return serverId;
    }

    public long getExecutorId() {
        return executorId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setHasQueuedUpdates(boolean hasQueuedUpdates) {
        this.hasQueuedUpdates = hasQueuedUpdates;
    }

    public boolean isQueuedUpdates() {
        return this.hasQueuedUpdates;
    }

    public boolean isHasConflicts() {
        return hasConflicts;
    }

    public void setHasConflicts(boolean hasConflicts) {
        this.hasConflicts = hasConflicts;
    }

    public boolean isHasAttachments() {
        return hasAttachments;
    }

    public void setHasAttachments(boolean hasAttachments) {
        this.hasAttachments = hasAttachments;
    }

    /**
     * Changes are allowed only in OPEN or IN_PROGRESS and only while no conflict is flagged.
     */
    public boolean isChangesEnabled() {
        return isClosable() && !isHasConflicts();
    }

    private void saveCommentBeforeChangeStatus() {
        TaskDb taskDb = TaskDb.getInstance();

        // If the comment is back to its value at construction (say "ok" typed again), the queued
        // comment change is removed and the flag is recomputed from the remaining queue. A null
        // comment never equals the baseline, so it is queued as a change.
        if (initialComment.equals(getExecutorComment())) {
            taskDb.deleteChangeCommentFromQueueByTaskId(this.serverId);
            setHasQueuedUpdates(taskDb.hasTaskAnyUpdates(this.serverId));
        } else {
            setHasQueuedUpdates(true);
            taskDb.putTaskCommentToQueue(this.serverId, this.version, this.executorComment);
        }

        // Refreshes every bound property, including those that depend on hasQueuedUpdates.
        this.notifyChange();
    }

}
