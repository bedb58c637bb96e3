/*
 * Event carrying a TemplateForm with its group and subgroup positions, an editable flag, a
 * template instance id and a task position, all read through getters.
 */
package ru.privitro.wrs.tasks.event;

import ru.privitro.wrs.core.net.model.forms.TemplateForm;

public class StartQuestionForm {
    private TemplateForm templateForm;
    private int groupPosition;
    private int subgroupPosition;
    private boolean isEditable;
    private int templateInstanceId;
    private int positionTask;

    public StartQuestionForm(TemplateForm templateForm, int groupPosition, int subgroupPosition, boolean isEditable, int templateInstanceId, int positionTask) {
        this.templateForm = templateForm;
        this.groupPosition = groupPosition;
        this.subgroupPosition = subgroupPosition;
        this.isEditable = isEditable;
        this.templateInstanceId = templateInstanceId;
        this.positionTask = positionTask;
    }

    public TemplateForm getTemplateForm() {
        return templateForm;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public int getSubgroupPosition() {
        return subgroupPosition;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public int getTemplateInstanceId() {
        return templateInstanceId;
    }

    public int getPositionTask() {
        return positionTask;
    }

    /**
     * positionTask is the only field with a setter, so a receiver can rewrite the task position on
     * the same event object while every other value stays as constructed.
     */
    public void setPositionTask(int positionTask) {
        this.positionTask = positionTask;
    }
}
