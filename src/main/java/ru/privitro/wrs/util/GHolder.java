/*
 * RecyclerView holder that keeps the data binding, using the binding's root as the item view, so
 * adapters reach views through binding.
 */
package ru.privitro.wrs.util;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Базовый класс для Holder
 */
public class GHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
    public T binding;

    public GHolder(T binding) {
        super(binding.getRoot());

        this.binding = binding;
    }
}
