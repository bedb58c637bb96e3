/*
 * Holds one data-binding header row. Each setter stores its value and then notifies the matching
 * BR field, so views bound in the layout refresh. The four properties are independent, and nothing
 * is checked or derived.
 */
package ru.privitro.wrs.ui.checklist;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import ru.privitro.wrs.lib.BR;

/**
 * Header row model of the checklist screen (item_message): the message, the grade text and its
 * colour.
 */
public class MessageViewModel extends BaseObservable {

    private String message;
    private String value;
    private int gradeColor;
    private boolean templateNull;

    @Bindable
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
        notifyPropertyChanged(BR.message);
    }

    @Bindable
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
        notifyPropertyChanged(BR.value);
    }

    @Bindable
    public int getGradeColor() {
        return gradeColor;
    }

    /**
     * Stores the value that getGradeColor returns and notifies BR.gradeColor. The setter's name
     * differs from the property's, so binding expressions read it through gradeColor.
     */
    public void setColor(int color) {
        this.gradeColor = color;
        notifyPropertyChanged(BR.gradeColor);
    }

    /**
     * A boolean bindable getter in "is" form, exposed to the layout as templateNull.
     */
    @Bindable
    public boolean isTemplateNull() {
        return templateNull;
    }

    public void setTemplateNull(boolean templateNull) {
        this.templateNull = templateNull;
        notifyPropertyChanged(BR.templateNull);
    }
}
