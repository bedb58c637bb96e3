package ru.privitro.wrs.tasks;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;

/** The legacy list's task card on a tablet (its sw600dp layout and binding). */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "sw600dp-w800dp-h1280dp")
public class TabletTaskCardTest {

    @After
    public void tearDown() {
        AppRun.stop();
    }

    /** J28 on a tablet: the executor starts the linked task by the Start of its card in the legacy list. */
    @Test
    public void theCardsStartStartsTheTask() throws Exception {
        Activity home = AppRun.start(AppRun.signIn("director", "director123")).get();
        View root = TaskScreens.openAuthorTab(home);
        TaskScreens.scrollToText(root, "Подготовить отчёт по инвентаризации склада", 20000);
        AppRun.tap(TaskScreens.rowView(root, "Подготовить отчёт по инвентаризации склада", R.id.tvCheckAvailability));
        TaskScreens.awaitScreen(home, ru.privitro.wrs.manualTasks.tasks.ManualTasksFragment.class);
        String row = "\u211690530  Сверить остатки с актом инвентаризации";
        TaskScreens.scrollToText(root, row, 20000);

        View start = TaskScreens.rowView(root, row, R.id.task_open);
        AppRun.await(start::isShown, 20000);
        AppRun.tap(start);
        AppRun.await(() -> "IN_PROGRESS".equals(TaskServer.storedResponse(90530).get("status").getAsString()), 20000);
        TaskScreens.awaitText(root, home.getString(R.string.fpa_in_progress), 20000);
    }
}
