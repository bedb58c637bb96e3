/*
 * Shows ChildTaskViewModel items in a RecyclerView through data binding, one fpa_item_child_task
 * row per item. setData swaps in a new list and uses DiffUtil to send only the changed positions
 * to the view. onBindViewHolder then sets each row's binding variable and flushes the binding at
 * once.
 */
package ru.privitro.wrs.manualTasks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import j$.util.Objects;

import java.util.ArrayList;

import ru.fixprice.fpa.android.R;

public class ChildTaskAdapter extends RecyclerView.Adapter<ChildTaskAdapter.BindingHolder> {

    private ArrayList<ChildTaskViewModel> models;

    public ChildTaskAdapter(ArrayList<ChildTaskViewModel> models) {
        // Stores the caller's list itself, so later outside changes to it are not reported to the
        // RecyclerView.
        this.models = models;
    }

    public void setData(ArrayList<ChildTaskViewModel> data) {
        // The diff is computed synchronously on the calling thread, comparing the current models
        // with data before the swap.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return models.size();
            }

            @Override
            public int getNewListSize() {
                return data.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Identity is the serverId; Objects.equals treats two null serverIds as the same
                // item.
                return Objects.equals(models.get(oldItemPosition).serverId, data.get(newItemPosition).serverId);
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                // Content equality depends on ChildTaskViewModel.equals; a false result makes the
                // row rebind.
                return models.get(oldItemPosition).equals(data.get(newItemPosition));
            }
        });
        // The swap must happen before dispatch, so that rebinds triggered by the dispatched
        // updates read from the new list.
        models = data;
        diffResult.dispatchUpdatesTo(this);
    }

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fpa_item_child_task, parent, false);
        return new BindingHolder(view);
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        ChildTaskViewModel itemAny = models.get(position);
        // 98 is the generated data binding id of the item variable
        holder.getBinding().setVariable(98, itemAny);
        // Applies the variable now instead of on the next frame, so a recycled row never shows a
        // previous item's values.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public static class BindingHolder extends RecyclerView.ViewHolder {

        private final ViewDataBinding binding;

        public BindingHolder(View view) {
            super(view);
            // Attaches a data binding to the inflated row view; onBindViewHolder reads it through
            // getBinding.
            binding = DataBindingUtil.bind(view);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

}
