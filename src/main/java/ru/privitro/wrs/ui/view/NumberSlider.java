/*
 * A flat spinner that shows one value at a time, with previous and next controls that step the
 * index by one. mSpinnerValues and mSelectedIndex are the shared state. setSelectedIndex is the
 * one place that changes the index and the displayed text, and it ignores out-of-range requests.
 * Values come either from an array or from an inclusive integer range. The click listeners are
 * attached in onFinishInflate, which the framework calls after this view is inflated from XML.
 */
package ru.privitro.wrs.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import ru.fixprice.fpa.android.R;

/**
 * Simple spinner view with values displayed in flat style
 */
public class NumberSlider extends LinearLayout {
    private TextView nextBtn;
    private TextView previousBtn;
    /**
     * Null until a setValues call.
     */
    private CharSequence[] mSpinnerValues = null;
    /**
     * -1 means nothing is selected.
     */
    private int mSelectedIndex = -1;

    public NumberSlider(Context context) {
        super(context);
        initializeViews(context);
    }

    public NumberSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    public NumberSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeViews(context);
    }

    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.fpa_numberslider_view, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        previousBtn = findViewById(R.id.sidespinner_view_previous);
        previousBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // At index 0 the click does nothing, so the index never drops below 0.
                if (mSelectedIndex > 0) {
                    int newSelectedIndex = mSelectedIndex - 1;
                    setSelectedIndex(newSelectedIndex);
                }
            }
        });

        nextBtn = findViewById(R.id.sidespinner_view_next);
        nextBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next control stops at the last index. With three values, a click at index 2
                // is ignored.
                if (mSpinnerValues != null && mSelectedIndex < mSpinnerValues.length - 1) {
                    int newSelectedIndex = mSelectedIndex + 1;
                    setSelectedIndex(newSelectedIndex);
                }
            }
        });

        // There are no values yet at this point, so this returns early unless values are already
        // present, and the index stays -1.
        setSelectedIndex(0);
    }

    public void setValues(CharSequence[] values) {
        mSpinnerValues = values;
        // The index is reset first because, for a null or empty array, the setSelectedIndex(0)
        // call below returns early. That leaves no selection and the cleared text.
        mSelectedIndex = -1;
        if (values == null || values.length == 0) {
            TextView currentValueTextView = findViewById(R.id.sidespinner_view_current_value);
            if (currentValueTextView != null) currentValueTextView.setText("");
        }
        setSelectedIndex(0);
    }

    /**
     * Builds the inclusive range as strings and selects its first entry. For example, (3, 5) gives
     * "3", "4" and "5" with "3" shown. If the bounds are reversed, the current values stay as they
     * are.
     */
    public void setValues(int minValue, int maxValue) {
        if (minValue > maxValue) return;
        ArrayList<String> values = new ArrayList<>();
        int currentVal = minValue;
        while (currentVal <= maxValue) {
            values.add(String.valueOf(currentVal));
            currentVal++;
        }
        mSpinnerValues = values.toArray(new CharSequence[0]);
        setSelectedIndex(0);
    }


    public void setSelectedIndex(int selectedIndex) {
        // A request outside [0, length) leaves both the index and the shown text unchanged.
        if (mSpinnerValues == null || mSpinnerValues.length == 0) return;
        if (selectedIndex < 0 || selectedIndex >= mSpinnerValues.length) return;

        mSelectedIndex = selectedIndex;
        TextView currentValueTextView = findViewById(R.id.sidespinner_view_current_value);
        currentValueTextView.setText(mSpinnerValues[mSelectedIndex]);

    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    /**
     * Returns null when there is no valid selection. Otherwise it parses the shown text, so a
     * value that is not a decimal integer throws NumberFormatException.
     */
    public Integer getSelectedIntValue() {
        if (mSpinnerValues == null || mSpinnerValues.length == 0) return null;
        if (mSelectedIndex < 0 || mSelectedIndex >= mSpinnerValues.length) return null;
        return Integer.valueOf(mSpinnerValues[mSelectedIndex].toString());
    }
}
