/*
 * Password input field with a show/hide toggle: the constructor masks the text and puts the
 * crossed-eye icon on the right, and each touch released over that icon flips between masked and
 * plain text and swaps the icon to match.
 */
package ru.privitro.wrs.util;

import android.content.Context;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import ru.privitro.wrs.lib.R;

public class PasswordEditText extends EditText {
    public PasswordEditText(Context context, AttributeSet attr) {
        super(context, attr);

        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setTransformationMethod(new PasswordTransformationMethod());
        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_visibility_off_black_24dp, 0);
    }

    static final int DRAWABLE_LEFT = 0;
    static final int DRAWABLE_TOP = 1;
    static final int DRAWABLE_RIGHT = 2;
    static final int DRAWABLE_BOTTOM = 3;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The hit area is the rightmost strip as wide as the right icon's bounds: with a 400
            // px view and a 48 px icon, releases at x ≥ 352 toggle.
            if (event.getX() >= (getWidth() - getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                // A null transformation means the text is shown plainly, so masking is restored;
                // otherwise masking is removed.
                if (getTransformationMethod() == null) {
                    setTransformationMethod(new PasswordTransformationMethod());
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_visibility_off_black_24dp, 0);
                } else {
                    setTransformationMethod(null);
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_visibility_black_24dp, 0);
                }
            }
        }

        // Always passed on, so normal focus, cursor and keyboard handling still happen on toggle
        // taps too.
        return super.onTouchEvent(event);
    }
}
