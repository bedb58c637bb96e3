/*
 * Decorates another RecyclerView adapter by appending one extra row, inflated from item_gonext,
 * after the source's items. Positions below the source's count keep the source's view type, holder
 * and binding. The position equal to that count reports YESNO, which onCreateViewHolder answers
 * with a YNHolder.
 */
package ru.privitro.wrs.ui.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.lib.databinding.ItemGonextBinding;
import ru.privitro.wrs.util.GHolder;

public class GoNextAdapter extends RecyclerView.Adapter {
    /**
     * The source adapter must not use this value as a view type, or its rows would be built as the
     * extra row.
     */
    public static final int YESNO = 99827384;
    private LayoutInflater inflater;

    private RecyclerView.Adapter src;

    public GoNextAdapter(RecyclerView.Adapter src) {
        this.src = src;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == YESNO) {
            // The inflater is fetched once from the first parent's context and reused afterwards.
            if (inflater == null)
                inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ItemGonextBinding b = DataBindingUtil.inflate(inflater, R.layout.item_gonext, parent, false);
            return new YNHolder(b);
        } else {
            return this.src.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // the trailing "go next" item has nothing to bind
        if (!(holder instanceof YNHolder)) {
            this.src.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a source with 4 items gives a count of 5 here, and position 4 is the extra row.
        if (position == this.src.getItemCount()) {
            return YESNO;
        } else {
            return this.src.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        // Always one more than the source, so an empty source still shows the extra row.
        return this.src.getItemCount() + 1;
    }

    static public class YNHolder extends GHolder<ItemGonextBinding> {
        public YNHolder(@NonNull ItemGonextBinding binding) {
            super(binding);
        }
    }
}
