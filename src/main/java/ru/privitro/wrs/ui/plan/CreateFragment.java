/*
 * Shows a swipeable pager of weeks covering the days that PlanningRules allows for planning, with
 * one tab per week. When a day is picked, the page writes it into the shared DateHolder and a
 * DaySelected event follows. The handler here reads that calendar back and posts GoToCreateStepTwo
 * with its day, month and year. While a sync is in progress, the fragment sends the user home and
 * builds no view at all.
 */
package ru.privitro.wrs.ui.plan;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MenuProvider;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.tabs.TabLayoutMediator;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.core.model.Template;
import ru.privitro.wrs.data.TemplateRepo;
import ru.privitro.wrs.event.DaySelected;
import ru.privitro.wrs.event.GoToCreateStepTwo;
import ru.privitro.wrs.event.GoToHome;
import ru.privitro.wrs.lib.databinding.FragmentCreateBinding;
import ru.privitro.wrs.uc.PlanningRules;
import ru.privitro.wrs.ui.ACommonFragment;
import ru.privitro.wrs.ui.plan.adapters.WeekAdapter;
import ru.privitro.wrs.util.Logger;

public class CreateFragment extends ACommonFragment {

    private final Lazy<AppSettings> appSettings = KoinJavaComponent.inject(AppSettings.class);

    private PlanningRules planningRules;

    FragmentCreateBinding binding;


    public static CreateFragment getInstance() {
        Logger.l("getInstance CreateFragment!");
        return new CreateFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Because the instance is retained, the PlanningRules object created below survives
        // rotation along with the fragment.
        super.onCreate(savedInstanceState);

        // Фрагмент сохраняется при смене конфигурации.
        setRetainInstance(true);

        // Правила планирования.
        planningRules = new PlanningRules();

    }


    /**
     * Templates with a missing name sort before named ones. The try block turns any
     * comparison exception into equality. An empty or null repo result leaves nothing to sort.
     */
    private void newData() {
        Logger.l("newData");
        List<Template> templates = TemplateRepo.INSTANCE.getTemplatesForPlanning();
        if (templates == null) {
            return;
        }

        Collections.sort(templates, (o1, o2) -> {
            int result = 0;

            try {
                if (o1.getName()!=null && o2.getName()!=null) {
                    result = o1.getName().compareTo(o2.getName());
                } else if (o1.getName() != null) {
                    result = 1;
                } else if (o2.getName() != null) {
                    result = -1;
                }

            } catch (Exception e)  {
            }

            return result;
        });

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning null here leaves binding unset, which is why onDestroyView checks it for null
        // before touching the pager.
        if (appSettings.getValue().isSyncProgress()) {
            EventBus.getDefault().post(new GoToHome());
            return null;
        }

        setAppBarTitle(R.string.fpa_message_select_day);


        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create, container, false);

        binding.setView(this);

        // The pager's range runs from the first to the last plannable day. It opens on the
        // adapter's first week rather than on position 0.
        WeekAdapter adapter = new WeekAdapter(this, planningRules.getFirstAvailableForPlanningDay(), planningRules.getLastAvailableForPlanningDay());
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(adapter.getFirstWeek());

        new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                (tab, position) -> {
                    // Each tab gets its own custom view, inflated without a parent. Its text is
                    // the label the adapter holds for that same position.
                    View view = LayoutInflater.from(requireContext()).inflate(R.layout.custom_tab_layout, null);
                    TextView textView = view.findViewById(R.id.tab_title);
                    textView.setText(adapter.getLabels().get(position).getLabel());
                    tab.setCustomView(view);
                }
        ).attach();

        // A Handler built with no arguments uses the current thread's looper, so newData runs on
        // this thread after onCreateView has returned.
        new Handler().post(this::newData);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tying the provider to the view lifecycle owner removes the empty menu when the view is
        // destroyed. Returning false leaves every item unhandled.
        requireActivity().addMenuProvider(
                new MenuProvider() {
                    @Override
                    public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                        menuInflater.inflate(R.menu.menu_empty, menu);
                    }

                    @Override
                    public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                        return false;
                    }
                },
                getViewLifecycleOwner()
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            // The adapter is detached from the pager before the binding is dropped, so the pager
            // stops referring to this fragment's adapter.
            binding.viewPager.setAdapter(null);
        }
        binding = null;
    }

    public void onEvent(DaySelected e) {
      // The calendar was stored by the clicked week row. Calendar.MONTH is zero-based and is
      // passed on unchanged.
      Calendar selected = DateHolder.instance.selected;

      final int day_of_month = selected.get(Calendar.DAY_OF_MONTH);
      final int month = selected.get(Calendar.MONTH);
      final int year = selected.get(Calendar.YEAR);
      EventBus.getDefault().post(new GoToCreateStepTwo(day_of_month, month, year, false));
    }

    public static class DateHolder {

        /**
         * A single static holder is shared by every week page and by CreateFragment. It starts at
         * the moment the class is loaded and is replaced by reference on each click.
         */
        public static DateHolder instance = new DateHolder();

        public Calendar selected;

        private DateHolder() {
            selected = Calendar.getInstance();
        }
    }

}
