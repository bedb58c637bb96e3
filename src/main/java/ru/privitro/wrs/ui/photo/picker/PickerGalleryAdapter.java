/*
 * Backs the picker grid: each cell shows one image, loaded asynchronously by Coil from its content
 * URI, plus a checkbox. Selection lives in checkedStates, a list of flags kept parallel to data by
 * index. addAll resets both lists together, and getSelected reads the flags in order to return the
 * chosen models. Tapping the image toggles the checkbox, whose listener flips the stored flag, so
 * both gestures update the same state.
 */
package ru.privitro.wrs.ui.photo.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import coil.ImageLoader;
import coil.request.ImageRequest;

import java.util.ArrayList;

import ru.fixprice.fpa.android.R;

public class PickerGalleryAdapter extends BaseAdapter {
    private ArrayList<PickerGalleryModel> data = new ArrayList<>();
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Entry i is the checked state of data entry i; addAll keeps the two lists the same length.
     */
    private ArrayList<Boolean> checkedStates = new ArrayList<>();

    public PickerGalleryAdapter(Context context) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public PickerGalleryModel getItem(int i) {
        return data.get(i);
    }

    /**
     * Sets both each model's isSelected and its stored flag, then redraws so visible checkboxes
     * match.
     */
    public void selectAll(boolean selection) {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).isSelected = selection;
            checkedStates.set(i, selection);
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the chosen models in data order, or an empty list if nothing is checked.
     */
    public ArrayList<PickerGalleryModel> getSelected() {
        ArrayList<PickerGalleryModel> selected = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            if (checkedStates.get(i)) {
                selected.add(data.get(i));
            }
        }

        return selected;
    }

    /**
     * Replaces all items and marks every one unchecked; the redraw runs even if copying throws.
     */
    public void addAll(ArrayList<PickerGalleryModel> files) {

        try {
            this.data.clear();
            this.checkedStates.clear();
            this.data.addAll(files);

            for(int i = 0; i < data.size(); i++) {
                checkedStates.add(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        notifyDataSetChanged();
    }

    public class ViewHolder {
        ImageView imgQueue;
        CheckBox imgCheckbox;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.picker_gallery_item, null);
            holder = new ViewHolder();
            holder.imgQueue = convertView.findViewById(R.id.imgQueue);
            holder.imgCheckbox = convertView.findViewById(R.id.imgCheckbox);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.imgQueue.setTag(position);

        PickerGalleryModel cuePoint = data.get(position);

        // A loader is built on each bind, and its request targets this cell's image view with a
        // crossfade.
        ImageLoader imageLoader = new ImageLoader.Builder(mContext).build();

        ImageRequest request = new ImageRequest.Builder(mContext)
                .data(cuePoint.contentUri)
                .crossfade(true)
                .target(holder.imgQueue)
                .build();

        imageLoader.enqueue(request);
        // detach the listener so restoring the recycled checkbox state doesn't toggle it
        holder.imgCheckbox.setOnCheckedChangeListener(null);
        holder.imgCheckbox.setChecked(checkedStates.get(position));
        holder.imgCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener flips the stored flag instead of copying isChecked. It is detached
                // while the saved state is restored, so only user toggles reach it, and it is
                // rebound with the current position on every bind.
                boolean curVal = checkedStates.get(position);
                checkedStates.set(position, !curVal);
            }
        });

        holder.imgQueue.setOnClickListener(null);
        holder.imgQueue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Toggling the checkbox fires its listener, so a tap on the image updates
                // checkedStates the same way a tap on the box does.
                holder.imgCheckbox.setChecked(!holder.imgCheckbox.isChecked());
            }
        });

        return convertView;
    }

    /**
     * Removes every item and redraws the grid as empty.
     */
    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }
}
