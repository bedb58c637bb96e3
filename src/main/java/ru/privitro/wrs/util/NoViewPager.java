/*
 * ViewPager that keeps no state across save and restore.
 */
package ru.privitro.wrs.util;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager, который не сохраняет и не восстанавливает своё состояние
 */
public class NoViewPager extends ViewPager {
    public NoViewPager(@NonNull Context context) {
        super(context);
    }

    public NoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The super call still runs, but returning null means no pager state is saved.
        super.onSaveInstanceState();
        return null;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Null replaces whatever state arrives, so nothing saved is applied.
        super.onRestoreInstanceState(null);
    }
}
