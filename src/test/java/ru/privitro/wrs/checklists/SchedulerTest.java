/*
 * Drives the scheduler screen through the running app as a supervisor: each test signs in, opens
 * the scheduler tile, then works its list, its calendar or its plus button. The UI is waited on
 * through AppRun.await polls with time limits, and tearDown stops the app so each test starts
 * afresh. tapThePlus serves both tests that go through the plus's dialog.
 */
package ru.privitro.wrs.checklists;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.tasks.TaskDb;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;

/** The scheduler (calendar.enabled): today's checklists by shop; a tap opens (or starts) one; its + creates a task. */
@RunWith(AppTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.location",
        shadows = ShadowFusedLocation.class)
public class SchedulerTest {

    @After
    public void tearDown() {
        AppRun.stop();
    }

    @Test
    public void todaysChecklistsAreListedByShopAndATapOpensOne() throws Exception {
        Activity home = ChecklistsRun.home("supervisor", "supervisor123");
        ChecklistsRun.openTasksTile(home, R.string.fpa_scheduler);
        RecyclerView list = AppRun.await(() -> {
            RecyclerView l = ChecklistsRun.root(home).findViewById(R.id.scheduler_events);
            // The list counts as ready only once it exists, has an adapter and that adapter holds
            // an item; until then the poll gives null and AppRun.await tries again, for up to 15
            // seconds.
            return l != null && l.getAdapter() != null && l.getAdapter().getItemCount() > 0 ? l : null;
        }, 15000);
        // The month's calendar leaves the day's list little room: a swipe up folds it to a week, and
        // then the list scrolls.
        View screen = list;
        // Walks up from the list to the enclosing gesture overlay, the view the swipe is sent to.
        while (!(screen instanceof android.gesture.GestureOverlayView)) {
            screen = (View) screen.getParent();
        }
        ChecklistsRun.swipeUp(screen);
        // Once the layout manager can scroll vertically, the calendar has folded and the list has
        // room of its own to scroll.
        AppRun.await(() -> list.getLayoutManager().canScrollVertically(), 10000);
        List<String> shown = ChecklistsRun.readList(home, list);
        // The failure message is the whole list read, so a missing entry shows what was there
        // instead.
        assertTrue(shown.toString(), shown.containsAll(List.of("S001 Москва, Тверская", "S002 Москва, Арбат",
                "S003 Химки, Ленинградская", "Проверка ССБ")));

        ChecklistsRun.tap(home, "Проверка ССБ");
        // The ССБ check (template 623) at shop 1 is in progress: the tap opens it.
        AppRun.await(() -> ChecklistsRun.texts(home).contains("Безопасность"), 15000);
        // The opened checklist's title joins the shop and the checklist name with " - ".
        assertTrue(ChecklistsRun.texts(home).toString(),
                ChecklistsRun.texts(home).contains("S001 Москва, Тверская - Проверка ССБ"));
    }

    @Test
    public void thePlusOffersATaskWhoseWordOpensTheTaskCreation() throws Exception {
        Activity home = ChecklistsRun.home("supervisor", "supervisor123");
        ChecklistsRun.openTasksTile(home, R.string.fpa_scheduler);
        tapThePlus(home);
        String task = home.getString(R.string.fpa_scheduler_fab_dialog_task);
        // The dialog appears only after the tap is handled, so it is polled; its word comes from
        // the app's resources.
        AppRun.await(() -> ChecklistsRun.dialogTexts().contains(task), 5000);
        AppRun.click(ChecklistsRun.dialog().getWindow().getDecorView(), task);
        AppRun.await(() -> ChecklistsRun.root(home).findViewById(R.id.taskCreateBT) != null, 15000);
    }

    @Test
    public void thePlusOffersATemplateTaskAndThePickedTemplateFillsTheTaskCreation() throws Exception {
        Activity home = ChecklistsRun.home("supervisor", "supervisor123");
        ChecklistsRun.openTasksTile(home, R.string.fpa_scheduler);
        // The scheduler fetches the task templates as it opens, and its + offers them once it loads
        // with them stored: opened again.
        AppRun.await(() -> TaskDb.getInstance().getTaskTemplates().size() == 2, 15000);
        home.onBackPressed();
        ChecklistsRun.tap(home, home.getString(R.string.fpa_scheduler));
        tapThePlus(home);
        String template = home.getString(R.string.fpa_scheduler_fab_dialog_template_task);
        AppRun.await(() -> ChecklistsRun.dialogTexts().contains(template), 5000);
        AppRun.click(ChecklistsRun.dialog().getWindow().getDecorView(), template);
        // The stand-in's two active templates are listed; the second is picked.
        AppRun.await(() -> ChecklistsRun.dialogTexts().containsAll(List.of("Выкладка товара", "Ценники акции")), 5000);
        View dialog = ChecklistsRun.dialog().getWindow().getDecorView();
        AppRun.click(dialog, "Ценники акции");
        AppRun.click(dialog, home.getString(R.string.fpa_ok));
        // The creation screen's button marks that the picked template opened it; the shown texts
        // must then include the template's name and its description.
        AppRun.await(() -> ChecklistsRun.root(home).findViewById(R.id.taskCreateBT) != null, 15000);
        List<String> shown = ChecklistsRun.texts(home);
        assertTrue(shown.toString(), shown.containsAll(List.of("Ценники акции", "Заменить ценники на товары акции недели")));
    }

    private static void tapThePlus(Activity home) {
        View plus = AppRun.await(() -> {
            View v = ChecklistsRun.root(home).findViewById(R.id.scheduler_add_check);
            // Requiring isShown, not mere presence, keeps the tap off a button that exists but is
            // hidden.
            return v != null && v.isShown() ? v : null;
        }, 15000);
        AppRun.tap(plus);
    }
}
