/*
 * RecyclerView adapter that binds each TaskGalleryItemModel to an item_gallery layout through data
 * binding.
 */
package ru.privitro.wrs.tasks.gallery;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.lib.databinding.ItemGalleryBinding;

public class PhotosAdapter extends RecyclerView.Adapter<PhotosAdapter.PhotoHolder> {

    private LayoutInflater inflater;
    private ArrayList<TaskGalleryItemModel> items = new ArrayList<>();

    public void setData(ArrayList<TaskGalleryItemModel> data) {
        // Keeps the caller's list itself, so removals the caller makes later are seen after a
        // notify call.
        items = data;
        notifyDataSetChanged();
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created from the first parent's context and reused for every later
        // holder.
        if (inflater == null) inflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_gallery, parent, false);
        return new PhotoHolder(binding);
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        TaskGalleryItemModel item = items.get(position);
        /*position from AdapterPosition*/
        item.position = holder.getAdapterPosition();
        holder.setViewModel(item);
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

        public void setViewModel(TaskGalleryItemModel model) {
            // Only an ItemGalleryBinding gets the model, cast to TaskPhotoViewModel, so items must
            // be of that type, as AttachmentFragment.updateData creates them.
            if (binding instanceof ItemGalleryBinding) {
                ((ItemGalleryBinding) binding).setViewModel((TaskPhotoViewModel) model);
            }
        }


    }
}
