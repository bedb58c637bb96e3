/*
 * Screen for choosing a closed-date range that filters child tasks. Both date buttons share one
 * listener that opens a date picker seeded with the stored value. The picked date is written
 * straight into the shared ChildFilterHelper and shown on the button. The apply button checks the
 * range and leaves the screen. onDetach then records in the helper whether apply happened, so
 * leaving any other way marks the filter as not applied while keeping the picked dates.
 */
package ru.privitro.wrs.manualTasks;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import java.util.Calendar;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.lib.databinding.FragmentChildTasksFilterBinding;
import ru.privitro.wrs.ui.ACommonFragment;
import ru.privitro.wrs.util.DateUtil;
import ru.privitro.wrs.util.DialogUtilKt;

public class FilterChildTaskFragment extends ACommonFragment {

    FragmentChildTasksFilterBinding binding;
    ChildFilterHelper cfh;
    Button clickedButton;
    /**
     * Set only by a successful apply and copied into cfh.isApplied on detach.
     */
    private boolean shouldApply = false;

    public static FilterChildTaskFragment getInstance(){
        return new FilterChildTaskFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it shouldApply and clickedButton, across configuration
        // changes.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_child_tasks_filter, container, false);
        Context context = getActivity();
        if(context == null) return null;
        cfh = ChildFilterHelper.getInstance(context);

        // Replaced on every date button click before the picker opens; this only gives it a
        // non-null starting value.
        clickedButton = binding.closedFromBT;
        if(cfh.closedFrom != null) binding.closedFromBT.setText(DateUtil.getStringDate(cfh.closedFrom, "."));
        if(cfh.closedTo != null) binding.closedToBT.setText(DateUtil.getStringDate(cfh.closedTo, "."));

        View.OnClickListener listener = view -> {
            clickedButton = (Button) view;
            Calendar c = Calendar.getInstance();
            // A stored millisecond value seeds the picker; otherwise it opens on today. The
            // picker's month is zero-based like Calendar's, so values pass through unchanged.
            if (getSelectedDate(clickedButton) != null){
                c.setTimeInMillis(getSelectedDate(clickedButton));
            }
            DatePickerDialog datePickerDialog = new DatePickerDialog(requireContext(), (datePicker, i, i1, i2) -> {
                setSelectedDate(clickedButton, i, i1, i2);
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        };

        binding.closedFromBT.setOnClickListener(listener);
        binding.closedToBT.setOnClickListener(listener);

        binding.applyFilterToChildrenBT.setOnClickListener(view -> {       //Applies changes and returns to Task List
            // Only a range where both ends are set and the end is before the start is rejected; a
            // range with one open end is allowed.
            if (cfh.closedFrom != null && cfh.closedTo != null
                    && cfh.closedTo < cfh.closedFrom) {
                DialogUtilKt.getSimpleNotificationDialogBuilder(context, getString(R.string.fpa_wrong_filters_date_created)).build().show();
                return;
            }
            shouldApply = true;
            goBack();
        });

        binding.eraseFiltersBT.setOnClickListener(view -> {     //Resets values in FilterHelper and UI controls to defaults
            binding.closedFromBT.setLocText(R.string.fpa_choose);
            binding.closedToBT.setLocText(R.string.fpa_choose);
            cfh.clearValues();
        });

        return binding.getRoot();
    }

    /**
     * Any view other than the closed-from button is treated as the closed-to button.
     */
    private Long getSelectedDate(@NonNull View view){
        return (view.getId() == R.id.closedFromBT)
                ? cfh.closedFrom
                : cfh.closedTo;
    }

    private void setSelectedDate(@NonNull View view, int year, int month, int dayOfMonth){
        Calendar c = Calendar.getInstance();
        if(view.getId() == R.id.closedFromBT){
            // The start is stored as 00:00:01 and the end as 23:59:59 local time. Picking the same
            // day for both, say the 5th, therefore gives a one-day range that passes the apply
            // check.
            c.set(year, month, dayOfMonth, 0, 0, 1);
            cfh.closedFrom = c.getTimeInMillis();
        } else if (view.getId() == R.id.closedToBT){
            c.set(year, month, dayOfMonth, 23, 59, 59);
            cfh.closedTo = c.getTimeInMillis();
        }
        String formattedDate = DateUtil.getStringDate(c.getTimeInMillis(), ".");
        clickedButton.setText(formattedDate);
    }

    @Override
    public void onResume() {
        super.onResume();
        setAppBarTitle(R.string.fpa_choose_filters);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(getActivity() == null) return;
        // Leaving by back or other navigation stores false here because shouldApply was never set.
        cfh.isApplied = shouldApply;
    }
}
