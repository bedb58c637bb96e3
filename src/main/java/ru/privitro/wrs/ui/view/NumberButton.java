/*
 * A button-like row that shows a number in a text view from an inflated layout and toggles between
 * two text colors as its selected state flips. XML attributes set the initial number and color;
 * the color defaults to the wrs_color_primary resource. changeColor flips the selection and then
 * colors the text by the new state, while resetState always forces the unselected color.
 */
package ru.privitro.wrs.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import ru.fixprice.fpa.android.R;

public class NumberButton extends LinearLayout {

    /**
     * Found in init, which every constructor calls, so the accessors below can rely on it being
     * set.
     */
    private TextView mNumText;

    public NumberButton(Context context) {
        super(context);
        init(null, context);
    }

    public NumberButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs, context);
    }

    public NumberButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, context);
    }

    @TargetApi(21)
    public NumberButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, context);
    }

    private void init(AttributeSet attrs, Context context) {
        // Inflation must come before the lookup, because numText exists only once the layout is
        // attached with this view as its root.
        inflate(context, R.layout.number_btn_layout, this);

        mNumText = findViewById(R.id.numText);

        // When the button is built in code there are no attributes, so the text stays as the
        // layout defines it and no color is applied here.
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, ru.privitro.wrs.lib.R.styleable.NumberButton);

            // index 0: number text, index 1: text color
            mNumText.setText(a.getString(0));
            // A missing color attribute falls back to the wrs_color_primary resource.
            mNumText.setTextColor(a.getColor(1, ContextCompat.getColor(context, R.color.wrs_color_primary)));
            a.recycle();
        }
    }

    public void setNumText(String text) {
        mNumText.setText(text);
    }

    public String getNumText() {
        return mNumText.getText().toString();
    }

    /**
     * Both arguments are color resource ids resolved through the context. An unselected button
     * becomes selected and gets the selected color. A second call unselects it and applies the
     * gone color.
     */
    public void changeColor(@ColorRes final int gone, @ColorRes final int selected) {
        if (!isSelected()) {
            setSelected(true);
        } else {
            setSelected(false);
        }
        mNumText.setTextColor(isSelected() ? ContextCompat.getColor(getContext(), selected) : ContextCompat.getColor(getContext(), gone));
    }

    /**
     * Clears the selection no matter what the prior state was.
     */
    public void resetState(@ColorRes final int gone) {
        setSelected(false);
        mNumText.setTextColor(ContextCompat.getColor(getContext(), gone));
    }
}
