/*
 * Lists every day of the current month as a tappable number in a RecyclerView and keeps exactly
 * one of them selected. The constructor builds one Day per date with day 1 preselected.
 * onBindViewHolder shows each day's number and selection state. A click moves the checked flag and
 * selectedPosition to the tapped item, and getSelectedItemValue reads that item back as a day
 * number.
 */
package ru.privitro.wrs.manualTasks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ru.fixprice.fpa.android.R;

public class DaysAdapter extends RecyclerView.Adapter {

    private List<Day> data;
    /**
     * Index into data of the one checked Day; it starts at 0 to match the constructor marking day
     * 1 as checked.
     */
    private int selectedPosition = 0;

    DaysAdapter(){
        data = new ArrayList<>();
        boolean isMagnified = true;
        // Runs from 1 to the month's last day inclusive, e.g. 30 items for a 30-day month; only
        // the first pass sees isMagnified true.
        for (int i = 1; i < Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH)+1;i++) {
            data.add(new Day(i, isMagnified));
            isMagnified = false;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_day, parent, false);
        return new DayHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final TextView tv = (TextView) holder.itemView;
        tv.setText(String.valueOf(data.get(position).dayCount));
        tv.setSelected(data.get(position).isChecked);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already checked day does nothing. Otherwise the old item is
                // unchecked and rebound through notifyItemChanged, while the tapped view is
                // highlighted directly.
                if (!data.get(position).isChecked) {
                    tv.setSelected(true);
                    data.get(selectedPosition).isChecked = false;
                    notifyItemChanged(selectedPosition);
                    data.get(position).isChecked = true;
                    selectedPosition = position;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public int getSelectedItemValue() {
        return data.get(selectedPosition).dayCount;
    }

    class DayHolder extends RecyclerView.ViewHolder {

        DayHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    class Day {
        int dayCount;
        boolean isChecked;

        public Day(int dayCount, boolean isChecked) {
            this.dayCount = dayCount;
            this.isChecked = isChecked;
        }
    }
}
