/*
 * Holds the state of a point form screen, namely a template instance id, the template form, one
 * boolean flag per group and a task position, and carries it between components as a Parcelable.
 * Only the id, the flags, the editable flag and the task position go through the parcel;
 * templateForm does not, so a restored model has it null until setTemplateForm is called.
 */
package ru.privitro.wrs.ui.form.point;

import android.os.Parcel;
import android.os.Parcelable;

import ru.privitro.wrs.core.net.model.forms.TemplateForm;

public class PointFormModel implements Parcelable {

    public static final String POINT_FORM_MODEL = "POINT_FORM_MODEL";

    private int templateInstanceId;
    private TemplateForm templateForm;
    /**
     * Sized by initGroupPositions to the template's group count; null until then, and a null array
     * comes back from the parcel as null.
     */
    private boolean [] groupPositions;
    private boolean isEditable;
    private int positionTask = 0;

    public PointFormModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later field.
     */
    protected PointFormModel(Parcel in) {
        templateInstanceId = in.readInt();
        groupPositions = in.createBooleanArray();
        isEditable = in.readByte() != 0;
        positionTask = in.readInt();
    }

    public static final Creator<PointFormModel> CREATOR = new Creator<PointFormModel>() {
        @Override
        public PointFormModel createFromParcel(Parcel in) {
            return new PointFormModel(in);
        }

        @Override
        public PointFormModel[] newArray(int size) {
            return new PointFormModel[size];
        }
    };

    public int getTemplateInstanceId() {
        return templateInstanceId;
    }

    public void setTemplateInstanceId(int templateInstanceId) {
        this.templateInstanceId = templateInstanceId;
    }

    public TemplateForm getTemplateForm() {
        return templateForm;
    }

    public void setTemplateForm(TemplateForm templateForm) {
        this.templateForm = templateForm;
    }

    public boolean[] getGroupPositions() {
        return groupPositions;
    }

    /**
     * Out-of-range positions and a missing array read as false instead of throwing.
     */
    public boolean getGroupPosition(int position){
        return groupPositions != null && groupPositions.length > position ? groupPositions[position] : false;
    }

    /**
     * Needs initGroupPositions first and a position below the group count; otherwise the array
     * access throws.
     */
    public void setGroupPosition(boolean b, int position){
        groupPositions[position] = b;
    }

    /**
     * Requires templateForm to be set; calling it again discards all earlier flags.
     */
    public void initGroupPositions() {
        groupPositions = new boolean[templateForm.getGroups().size()];
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public int getPositionTask() {
        return positionTask;
    }

    public void setPositionTask(int positionTask) {
        this.positionTask = positionTask;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(templateInstanceId);
        dest.writeBooleanArray(groupPositions);
        dest.writeByte((byte) (isEditable ? 1 : 0));
        dest.writeInt(positionTask);
    }
}
