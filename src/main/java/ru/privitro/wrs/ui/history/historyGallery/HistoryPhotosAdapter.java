/*
 * RecyclerView adapter that shows gallery item models through the item_history_gallery layout.
 * setData keeps the caller's list reference instead of copying it, so removals the caller makes in
 * that list show after a notify. Each holder keeps its data binding, and a model is set on it at
 * every bind.
 */
package ru.privitro.wrs.ui.history.historyGallery;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.lib.databinding.ItemHistoryGalleryBinding;

public class HistoryPhotosAdapter extends RecyclerView.Adapter<HistoryPhotosAdapter.PhotoHolder> {

    ArrayList<HistoryGalleryItemModel> items = new ArrayList<>();
    private LayoutInflater inflater;

    /**
     * Storing the reference instead of a copy is what lets HistoryAttachmentFragment.onEvent
     * remove from its own list and then only call notifyDataSetChanged.
     */
    public void setData(ArrayList<HistoryGalleryItemModel> data) {
        items = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created from the first parent's context and reused for all later
        // holders.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_history_gallery, parent, false);
        return new PhotoHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
        holder.setViewModel(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class PhotoHolder extends RecyclerView.ViewHolder {
        ViewDataBinding binding;

        public PhotoHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The model is cast to HistoryPhotoViewModel, so any other HistoryGalleryItemModel
         * subclass passed here throws ClassCastException; bindings of other types are left unset.
         */
        public void setViewModel(HistoryGalleryItemModel model) {
            if (binding instanceof ItemHistoryGalleryBinding) {
                ((ItemHistoryGalleryBinding) binding).setViewModel((HistoryPhotoViewModel) model);
            }
        }
    }
}
