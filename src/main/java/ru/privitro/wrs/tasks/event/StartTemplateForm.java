/*
 * Event carrying a template instance id, an editable flag and a task position; as in
 * StartQuestionForm, only the task position can change after construction.
 */
package ru.privitro.wrs.tasks.event;

public class StartTemplateForm {
    private int templateInstanceId;
    private boolean isEditable;
    private int positionTask;

    public StartTemplateForm(int templateInstanceId, boolean isEditable, int positionTask) {
        this.templateInstanceId = templateInstanceId;
        this.isEditable = isEditable;
        this.positionTask = positionTask;
    }


    public int getTemplateInstanceId() {
        return templateInstanceId;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public int getPositionTask() {
        return positionTask;
    }

    public void setPositionTask(int positionTask) {
        this.positionTask = positionTask;
    }
}
