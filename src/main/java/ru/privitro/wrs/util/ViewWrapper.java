package ru.privitro.wrs.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder that just holds one view built in code.
 */
public class ViewWrapper<V extends View> extends RecyclerView.ViewHolder {
    private final V view;

    public ViewWrapper(@NonNull V itemView) {
        super(itemView);
        view = itemView;
    }

    public V getView() {
        return view;
    }
}
