/*
 * A radio button that a second tap can uncheck. It recolors its text by checked state once both
 * colors are set, and setCheckedSilent changes the state without firing the change listener. A
 * copy of the listener is kept so it can be reattached after a silent change.
 */
package ru.privitro.wrs.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import ru.privitro.wrs.ui.view.localization.LocalizedRadioButton;

public class ToggleableRadioButton extends LocalizedRadioButton{
    /**
     * The superclass keeps its own reference. This copy is what setCheckedSilent reattaches.
     */
    private OnCheckedChangeListener listener = null;
    /**
     * Color resource ids, where -1 means unset. Until both are set, updateTextColor leaves the
     * text color alone.
     */
    private int checkedColor, uncheckedColor;

    public ToggleableRadioButton(Context context) {
        super(context);
        checkedColor = -1;
        uncheckedColor = -1;
    }

    public ToggleableRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        checkedColor = -1;
        uncheckedColor = -1;
    }

    public ToggleableRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        checkedColor = -1;
        uncheckedColor = -1;
    }

    @Override
    public void toggle() {
        // RadioButton's own toggle only ever checks. Flipping the state here is what lets a second
        // tap uncheck.
        setChecked(!isChecked());
        // The text color follows the state only here, in setColors and in updateTextColor().
        // setChecked and setCheckedSilent do not recolor.
        updateTextColor(isChecked());
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener);
        this.listener = listener;
    }

    public void setCheckedSilent(boolean checked) {
        // With the listener detached, setChecked fires no callback. The stored listener is then
        // put back.
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(listener);
    }

    /**
     * Takes resource ids, not color ints, and applies them at once to the current state.
     */
    public void setColors(int checkedColor, int uncheckedColor) {
        this.checkedColor = checkedColor;
        this.uncheckedColor = uncheckedColor;
        updateTextColor(isChecked());
    }

    public void updateTextColor() {
        updateTextColor(isChecked());
    }

    private void updateTextColor(boolean checked) {
        if (this.checkedColor != -1 && this.uncheckedColor != -1) {
            int colorToSet = (checked ? this.checkedColor : this.uncheckedColor);
            setTextColor(ContextCompat.getColor(getContext(), colorToSet));
        }
    }
}
