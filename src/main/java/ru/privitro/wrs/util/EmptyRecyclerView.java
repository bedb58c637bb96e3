package ru.privitro.wrs.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same list as ui.view.EmptyRecyclerView, under the name some layouts use.
 */
public class EmptyRecyclerView extends ru.privitro.wrs.ui.view.EmptyRecyclerView {

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
