/*
 * A password field with an eye icon in the right drawable slot. Tapping the icon switches between
 * masked and plain text. The icon is tinted with one color while focused and another while
 * unfocused. Both tints are color resource ids read from attributes, each falling back to
 * auth_icon_color. Every drawable swap loads a fresh icon, so the tint is reapplied after each
 * touch and each focus change.
 */
package ru.privitro.wrs.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.view.localization.LocalizedEditText;

public class PasswordEditText extends LocalizedEditText implements View.OnFocusChangeListener {
    /**
     * A resource id rather than a color int. A 0 from the attributes means it was not set.
     */
    @ColorRes
    private int focusedColor;

    @ColorRes
    private int unfocusedColor;

    /**
     * Index of the right slot in the array from getCompoundDrawables, which is ordered left, top,
     * right, bottom.
     */
    static final int DRAWABLE_RIGHT = 2;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // index 0: focused tint, index 1: unfocused tint
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.PasswordEditText, 0, 0);
        focusedColor = attributes.getResourceId(0, 0);
        if (focusedColor == 0) {
            focusedColor = ru.fixprice.fpa.android.R.color.auth_icon_color;
        }
        unfocusedColor = attributes.getResourceId(1, 0);
        if (unfocusedColor == 0) {
            unfocusedColor = ru.fixprice.fpa.android.R.color.auth_icon_color;
        }
        attributes.recycle();

        // The field starts masked with the off icon. This matches onTouchEvent's test, where a
        // non-null transformation method means the text is masked.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setTransformationMethod(new PasswordTransformationMethod());
        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_visibility_off_black_24dp, 0);
        // The tint has to follow setCompoundDrawables because it is applied to whichever drawable
        // currently sits in the slot.
        setTint(unfocusedColor);

        setOnFocusChangeListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Hit test against the right edge. For example, with a view width of 300 and an icon
            // 24 wide, an up event at x of 276 or more toggles the masking.
            if (event.getX() >= (getWidth() - getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                // A null transformation method means the text is shown plain, so the tap restores
                // masking.
                if (getTransformationMethod() == null) {
                    setTransformationMethod(new PasswordTransformationMethod());
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_visibility_off_black_24dp, 0);
                } else {
                    setTransformationMethod(null);
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_visibility_black_24dp, 0);
                }
            }
        }
        // The drawable swapped in above has no tint yet, so the tint is set again on every touch.
        setTint(isEnabled() ? focusedColor : unfocusedColor);
        // The event is still handed to the base class so its usual touch handling runs.
        return super.onTouchEvent(event);
    }

    private void setTint(@ColorRes int color) {
        // Wrapping through DrawableCompat lets the tint apply on older API levels. The resource id
        // is resolved to a color through the context.
        Drawable wrapDrawable = DrawableCompat.wrap(getCompoundDrawables()[DRAWABLE_RIGHT]);
        DrawableCompat.setTint(wrapDrawable, Color.TRANSPARENT);
        DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(getContext(), color));
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        if (focused) {
            setTint(focusedColor);
        } else {
            setTint(unfocusedColor);
        }
    }
}
