/*
 * Screen for choosing filters for the top-level manual task list: a created-date range, a deadline
 * range and a three-way grouped choice. All of these live in the TaskFilterHelper stored under
 * ManualTaskFilters.MT_FILTER. Four date buttons share one listener that opens a date picker
 * seeded from the matching helper field, and each picked date or radio choice is written straight
 * into the helper. Apply checks both ranges and leaves the screen. onDetach then copies into the
 * helper's isApplied flag whether apply got past its checks.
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
import ru.privitro.wrs.lib.databinding.FragmentParentTasksFilterBinding;
import ru.privitro.wrs.ui.ACommonFragment;
import ru.privitro.wrs.util.DateUtil;
import ru.privitro.wrs.util.DialogUtilKt;

public class FilterParentTaskFragment extends ACommonFragment {

    /**
     * Argument key under which getInstance stores its boolean flag.
     */
    public static final String exemplarsModeExtra = "exemplarsModeExtra";

    FragmentParentTasksFilterBinding binding;
    TaskFilterHelper pfh;
    Button clickedButton;
    private boolean shouldApply = false;

    /**
     * The flag travels in the fragment arguments, which Android restores along with the fragment.
     */
    public static FilterParentTaskFragment getInstance(boolean useExemplarsMode){
        FilterParentTaskFragment fpf = new FilterParentTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(exemplarsModeExtra, useExemplarsMode);
        fpf.setArguments(bundle);
        return fpf;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps shouldApply and clickedButton across configuration changes.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_parent_tasks_filter, container, false);
        Context context = getActivity();
        if(context == null) return null;
        // Always the MT_FILTER helper, whatever flag getInstance received.
        pfh = ManualTaskFilters.getFilterHelper(ManualTaskFilters.MT_FILTER);

        clickedButton = binding.createdFromBT;
        if(pfh.createdFrom != null) binding.createdFromBT.setText(DateUtil.getStringDate(pfh.createdFrom, "."));
        if(pfh.createdTo != null) binding.createdToBT.setText(DateUtil.getStringDate(pfh.createdTo, "."));

        if(pfh.deadlineFrom != null) binding.deadlineFromBT.setText(DateUtil.getStringDate(pfh.deadlineFrom, "."));
        if(pfh.deadlineTo != null) binding.deadlineToBT.setText(DateUtil.getStringDate(pfh.deadlineTo, "."));

        // grouped is tri-state: true and false check the matching option, while null leaves the
        // radio group as laid out.
        if(pfh.grouped != null){
            if(pfh.grouped){
                binding.groupedYes.setChecked(true);
            } else {
                binding.groupedNo.setChecked(true);
            }
        }

        // clickedButton is reassigned on each date click, so setSelectedDate writes the field and
        // text of the button that opened the picker.
        View.OnClickListener listener = view -> {
            clickedButton = (Button) view;
            Calendar c = Calendar.getInstance();
            if (getSelectedDate(clickedButton) != null){
                c.setTimeInMillis(getSelectedDate(clickedButton));
            }
            DatePickerDialog datePickerDialog = new DatePickerDialog(requireContext(), (datePicker, i, i1, i2) -> {
                setSelectedDate(clickedButton, i, i1, i2);
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        };

        binding.createdFromBT.setOnClickListener(listener);
        binding.createdToBT.setOnClickListener(listener);
        binding.deadlineFromBT.setOnClickListener(listener);
        binding.deadlineToBT.setOnClickListener(listener);

        // Any checked id other than yes or no, such as the no-matter option, stores null.
        binding.groupedRG.setOnCheckedChangeListener((radioGroup, id) -> {
            if(id == R.id.groupedYes){
                pfh.grouped = true;
            } else if (id == R.id.groupedNo){
                pfh.grouped = false;
            } else {
                pfh.grouped = null;
            }
        });

        binding.applyFilterToParenBT.setOnClickListener(view -> {       //Applies changes and returns to Task List
            // The created range is checked before the deadline range. The first inverted range
            // shows its own message and stops the apply; ranges with an open end pass.
            if (pfh.createdFrom != null && pfh.createdTo != null &&
                    pfh.createdTo < pfh.createdFrom) {
                DialogUtilKt.getSimpleNotificationDialogBuilder(context, getString(R.string.fpa_wrong_filters_date_created)).build().show();
                return;
            }
            if (pfh.deadlineFrom != null && pfh.deadlineTo != null &&
                    pfh.deadlineTo < pfh.deadlineFrom) {
                DialogUtilKt.getSimpleNotificationDialogBuilder(context, getString(R.string.fpa_wrong_filters_date_deadline)).build().show();
                return;
            }
            shouldApply = true;
            goBack();
        });

        // Checking groupedNoMatter fires the group listener, which sets grouped to null before
        // clearValues runs.
        binding.eraseFiltersBT.setOnClickListener(view -> {     //Resets values in FilterHelper and UI controls to defaults
            binding.createdFromBT.setLocText(R.string.fpa_choose);
            binding.createdToBT.setLocText(R.string.fpa_choose);
            binding.deadlineFromBT.setLocText(R.string.fpa_choose);
            binding.deadlineToBT.setLocText(R.string.fpa_choose);
            binding.groupedNoMatter.setChecked(true);
            pfh.clearValues();
        });

        return binding.getRoot();
    }

    /**
     * Falls through to deadlineTo for any view that is not one of the other three buttons.
     */
    private Long getSelectedDate(@NonNull View view){
        if(view.getId() == R.id.createdFromBT){
            return pfh.createdFrom;
        } else if(view.getId() == R.id.createdToBT){
            return pfh.createdTo;
        } else if(view.getId() == R.id.deadlineFromBT){
            return pfh.deadlineFrom;
        } else {
            return pfh.deadlineTo;
        }
    }

    private void setSelectedDate(@NonNull View view, int year, int month, int dayOfMonth){
        Calendar c = Calendar.getInstance();
        DateUtil dateUtil = new DateUtil();
        if(view.getId() == R.id.createdFromBT){
            // Start dates take their hour from DateUtil.getTimeShift() plus one second, and end
            // dates end at 23:59:59 local time. Picking the 10th as an end date, for example,
            // stores the 10th at 23:59:59, so the whole day is included.
            c.set(year, month, dayOfMonth, dateUtil.getTimeShift().intValue(), 0, 1);
            pfh.createdFrom = c.getTimeInMillis();
        } else if (view.getId() == R.id.createdToBT){
            c.set(year, month, dayOfMonth, 23, 59, 59);
            pfh.createdTo = c.getTimeInMillis();
        } else if(view.getId() == R.id.deadlineFromBT){
            c.set(year, month, dayOfMonth, dateUtil.getTimeShift().intValue(), 0, 1);
            pfh.deadlineFrom = c.getTimeInMillis();
        } else if(view.getId() == R.id.deadlineToBT){
            c.set(year, month, dayOfMonth, 23, 59, 59);
            pfh.deadlineTo = c.getTimeInMillis();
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
        // Stays false unless apply passed its checks, so leaving by back marks the filter as not
        // applied while keeping the edited values.
        pfh.isApplied = shouldApply;
    }
}
