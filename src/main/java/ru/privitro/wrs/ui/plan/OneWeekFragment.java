/*
 * Renders one week as seven rows, counted from a week-start timestamp passed in the fragment
 * arguments. Each row shows the date and the weekday name, adding a "today" suffix for the current
 * day. Text colour and click behaviour depend on whether PlanningRules allows planning that day
 * for the current role. Tapping an available day stores it in CreateFragment.DateHolder and posts
 * DaySelected; tapping any other day posts a snack message. Below the date, each row lists that
 * day's checklists from ChecklistRepo. The fragment listens on EventBus only while resumed, and a
 * DaySelected event rebinds every row.
 */
package ru.privitro.wrs.ui.plan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.core.model.Checklist;
import ru.privitro.wrs.core.model.UserRole;
import ru.privitro.wrs.data.ChecklistRepo;
import ru.privitro.wrs.event.DaySelected;
import ru.privitro.wrs.event.ShowSnack;
import ru.privitro.wrs.lib.databinding.FragmentOneWeekBinding;
import ru.privitro.wrs.lib.databinding.ItemDayOfWeekBinding;
import ru.privitro.wrs.uc.PlanningRules;

public class OneWeekFragment extends Fragment {

    private static final String LABEL = "label";
    private static final String FIRST_WEEK_DAY = "firstWeekDay";
    private static final String FIRST_DAY = "firstDay";
    private static final String LAST_DAY = "lastDay";

    private WholeWeekAdapter adapter;
    private FragmentOneWeekBinding binding;

    private final Lazy<AppSettings> appSettings = KoinJavaComponent.inject(AppSettings.class);

    private PlanningRules planningRules;

    private Calendar today;
    private Calendar firstDay;
    private Calendar lastDay;

    private SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");

    /**
     * Compares calendars by their formatted year-month-day strings, so the time of day is ignored.
     * Two calendars at 08:00 and 23:00 of the same day format identically and give 0. The
     * fixed-width pattern keeps string order equal to date order.
     */
    public int compareDays(Calendar one, Calendar another) {
        return fmt.format(one.getTime()).compareTo(fmt.format(another.getTime()));
    }

    /**
     * The boundaries travel as millisecond timestamps in the argument Bundle, so they are restored
     * when the fragment is recreated.
     */
    public static OneWeekFragment getInstance(String label, long firstDayOfTheWeek, long firstDay, long lastDay) {
        OneWeekFragment fragment = new OneWeekFragment();
        Bundle args = new Bundle();
        args.putString(LABEL, label);
        args.putLong(FIRST_WEEK_DAY, firstDayOfTheWeek);
        args.putLong(FIRST_DAY, firstDay);
        args.putLong(LAST_DAY, lastDay);

        fragment.setArguments(args);

        return fragment;
    }

    private String getLabel() {
        return getArguments().getString(LABEL);
    }

    private long getFirstWeekDay() {
        return getArguments().getLong(FIRST_WEEK_DAY);
    }

    private long getFirstDay() {
        return getArguments().getLong(FIRST_DAY);
    }

    private long getLastDay() {
        return getArguments().getLong(LAST_DAY);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Правила планирования.
        planningRules = new PlanningRules();

        // "Today" is captured once, in onCreate. The row suffix compares against this instant, not
        // against the clock at bind time.
        today = Calendar.getInstance();

        firstDay = Calendar.getInstance();
        firstDay.setTimeInMillis(getFirstDay());

        lastDay = Calendar.getInstance();
        lastDay.setTimeInMillis(getLastDay());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_one_week, container, false);

        adapter = new WholeWeekAdapter();

        binding.wholeWeek.setAdapter(adapter);
        binding.wholeWeek.setLayoutManager(new LinearLayoutManager(container.getContext()));

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.wholeWeek.setAdapter(null);
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Registering in onResume and unregistering in onPause means only the resumed week
            // page receives DaySelected. A repeated register or unregister throws
            // EventBusException, which is swallowed here.
            EventBus.getDefault().register(this);

        } catch (EventBusException ex) {
            // Already registered
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            EventBus.getDefault().unregister(this);

        } catch (EventBusException ex) {
            // Already unregistered
        }
    }

    public void onEvent(DaySelected e) {
        // Rebinding every row re-reads the checklists and recomputes availability for all seven
        // days.
        adapter.notifyDataSetChanged();
    }



    public class WholeWeekAdapter extends RecyclerView.Adapter<WeekAdapterHolder> {

        @Override
        public WeekAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemDayOfWeekBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_day_of_week, parent, false);
            return new WeekAdapterHolder(binding);
        }


        @Override
        public void onBindViewHolder(WeekAdapterHolder holder, int position) {
            // Each row's date is the week start plus its position, from 0 to 6. Calendar.add
            // carries over month and year: starting on the 30th of a 31-day month, position 3
            // gives the 2nd of the next month.
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(getFirstWeekDay());
            day.add(Calendar.DAY_OF_MONTH, position);


            // Calendar.MONTH is zero-based, hence the +1. For example, day 5 of month index 0
            // formats as "05.01".
            String dayNum = String.format("%02d.%02d", day.get(Calendar.DAY_OF_MONTH), day.get(Calendar.MONTH)+1);
            holder.binding.dayNum.setText(dayNum);

            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes a
            // seven-entry array that starts with Sunday. This reads resources through the
            // fragment's binding, which must still be set during binding.
            String dayName = binding.getRoot().getResources().getStringArray(R.array.fpa_days_of_week)[day.get(Calendar.DAY_OF_WEEK)-1];
            if (compareDays(day, today) == 0) {
                dayName = dayName + ", " + getString(R.string.fpa_word_today).toLowerCase();
            }
            holder.binding.dayName.setText(dayName);

            // Назначить (анти)цвет текстовой метке даты и названию дня недели.
            boolean isTrulyAvailable = planningRules.isDayAvailableForPlanning(day, UserRole.isInspector(appSettings.getValue()));
            if (isTrulyAvailable) {
                // ...доступен для планирования очередных посещений в этот день.
                holder.binding.dayNum.setTextColor(getResources().getColor(R.color.wrs_color_primary));
                holder.binding.dayName.setTextColor(getResources().getColor(R.color.wrs_color_primary));
                // Both branches set the same background, so availability shows only in the text
                // colour of the date and the weekday name.
                holder.binding.label.setBackgroundColor(getResources().getColor(R.color.wrs_card_background));
            } else {
                // ...недоступен для планирования посещений в этот день.
                holder.binding.dayNum.setTextColor(getResources().getColor(R.color.wrs_default_text_color));
                holder.binding.dayName.setTextColor(getResources().getColor(R.color.wrs_default_text_color));
                holder.binding.label.setBackgroundColor(getResources().getColor(R.color.wrs_card_background));
            }



            // Назначить действия кнопкам.
            if (planningRules.isDayAvailableForPlanning(day, UserRole.isInspector(appSettings.getValue()))) {
                // Если день доступен для планирования.
                holder.binding.dayGroup.setOnClickListener(view -> {
                    // The lambda captures this row's own Calendar instance and stores it by
                    // reference in the shared holder. CreateFragment reads it when DaySelected
                    // arrives.
                    CreateFragment.DateHolder.instance.selected = day;
                    EventBus.getDefault().post(new DaySelected());
                });
            } else {
                holder.binding.dayGroup.setOnClickListener(view1 -> EventBus.getDefault().post(new ShowSnack(R.string.fpa_message_day_unavailable_for_planning)));
            }

            String allTodayVisits = getString(R.string.fpa_message_empty_day);

            // The repository receives the zero-based month exactly as Calendar returns it.
            List<Checklist> list = ChecklistRepo.INSTANCE.getChecklistsInfoForOneDay(day.get(Calendar.DAY_OF_MONTH), day.get(Calendar.MONTH), day.get(Calendar.YEAR));

            // When the day has checklists, they replace the placeholder text. Each one becomes a
            // "shop - template" line, and lines are separated by newlines with no trailing
            // newline.
            if (! list.isEmpty()) {
                StringBuilder str = new StringBuilder();

                for (Checklist ch : list) {
                    if (str.length() > 0) {
                        str.append("\n");
                    }

                    str.append(ch.getShopName()).append(" - ").append(ch.getTemplateName());
                }

                allTodayVisits = str.toString();
            }

            holder.binding.dayChecklists.setText(allTodayVisits);
        }

        @Override
        public int getItemCount() {
            // A week page always shows exactly seven days, whatever the first and last plannable
            // days are.
            return 7;
        }

    }

    /**
     * The holder keeps the item binding so onBindViewHolder can set fields without calling
     * findViewById.
     */
    public class WeekAdapterHolder extends RecyclerView.ViewHolder {
        ItemDayOfWeekBinding binding;

        public WeekAdapterHolder(ItemDayOfWeekBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

}
