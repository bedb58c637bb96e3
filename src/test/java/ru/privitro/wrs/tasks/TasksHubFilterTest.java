package ru.privitro.wrs.tasks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.manualTasks.TaskTypeE;
import ru.privitro.wrs.manualTasks.tasks.adapters.models.TaskCardUI;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;

/** The tasks hub's filter screen (its filter button): chips tapped by their words, Apply, the list narrowed; the X. */
@RunWith(AppTestRunner.class)
public class TasksHubFilterTest {

    /** The director's only own task that is common and not completed. */
    private static final String OPEN_COMMON = "Еженедельно проверять погрузочные рампы";

    @After
    public void tearDown() {
        AppRun.stop();
    }

    @Test
    public void theAuthorTabsStatusAndTypeFilterNarrowsTheListAndTheXBringsItBack() throws Exception {
        Activity home = AppRun.start(AppRun.signIn("director", "director123")).get();
        View root = TaskScreens.openAuthorTab(home);
        TaskScreens.awaitText(root, OPEN_COMMON, 20000);
        int all = AppRun.await(() -> cards(home, "f1").size() > 1 ? cards(home, "f1").size() : null, 20000);

        AppRun.tap(tab(home, "f1").findViewById(R.id.ibFilter));
        choose(root, home.getString(R.string.tasks_hub_filter_not_completed));
        choose(root, home.getString(R.string.fpa_tag_type_common));
        AppRun.click(root, home.getString(R.string.aa_act_filters_apply));
        TaskScreens.awaitText(root, OPEN_COMMON, 20000);
        AppRun.await(() -> cards(home, "f1").size() == 1, 20000);
        String query = TaskServer.call("lastAllQuery", "AUTHOR");
        assertTrue(query, query.contains("taskStatus=OPEN&taskStatus=IN_PROGRESS") && query.contains("type=COMMON"));

        AppRun.tap(tab(home, "f1").findViewById(R.id.ibDeleteFilter));
        AppRun.await(() -> cards(home, "f1").size() == all, 20000);
        query = TaskServer.call("lastAllQuery", "AUTHOR");
        assertFalse(query, query.contains("type=") || query.contains("taskStatus="));
    }

    /** The executor tab's list is the device's own: its type filter is read there, not by the stand-in. */
    @Test
    public void theExecutorTabsGeneralTypeKeepsOnlyCommonTasks() throws Exception {
        Activity home = AppRun.start(AppRun.signIn("director", "director123")).get();
        View root = TaskScreens.openTile(home, R.string.fpa_tasks);
        AppRun.await(() -> cards(home, "f0").stream().anyMatch(c -> c.getTaskType() != TaskTypeE.COMMON), 20000);

        AppRun.tap(tab(home, "f0").findViewById(R.id.ibFilter));
        choose(root, home.getString(R.string.fpa_tag_type_common));
        AppRun.click(root, home.getString(R.string.aa_act_filters_apply));
        AppRun.await(() -> !cards(home, "f0").isEmpty()
                && cards(home, "f0").stream().allMatch(c -> c.getTaskType() == TaskTypeE.COMMON), 20000);
    }

    /**
     * Taps a filter chip by its word and waits, as a person does, until it shows chosen: the screen stores the
     * choice in the background and only then greys the chip. Apply closes the screen, and a choice not yet stored
     * goes with it (a loaded machine's CI lost the executor tab's Общие that way).
     */
    private static void choose(View root, String word) {
        AppRun.click(root, word);
        int chosen = ContextCompat.getColor(root.getContext(), R.color.aa_select_light_grey);
        AppRun.await(() -> {
            Chip chip = chip(root, word);
            return chip != null && chip.getChipBackgroundColor() != null
                    && chip.getChipBackgroundColor().getDefaultColor() == chosen;
        }, 20000);
    }

    /** The shown chip with that word, or null. */
    private static Chip chip(View view, String word) {
        if (view instanceof Chip && view.isShown() && word.contentEquals(((Chip) view).getText())) {
            return (Chip) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Chip found = chip(((ViewGroup) view).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The tab's page, or null while the hub is not shown. */
    private static View tab(Activity home, String tag) {
        androidx.fragment.app.Fragment page = TaskScreens.fragment(((FragmentActivity) home).getSupportFragmentManager(), tag);
        return page == null ? null : page.getView();
    }

    /** The task cards the tab's list holds. */
    @SuppressWarnings("unchecked")
    private static List<TaskCardUI> cards(Activity home, String tag) {
        View tab = tab(home, tag);
        if (tab == null) return List.of();
        RecyclerView.Adapter<?> adapter = ((RecyclerView) tab.findViewById(R.id.rvTasks)).getAdapter();
        return adapter instanceof PagingDataAdapter ? ((PagingDataAdapter<TaskCardUI, ?>) adapter).snapshot().getItems()
                : ((ListAdapter<TaskCardUI, ?>) adapter).getCurrentList();
    }
}
