package ru.privitro.wrs.tasks;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;

/** Routed tasks ("Checklists tasks" tile): the offline list of tasks routed to the user, started and closed from its row. */
@RunWith(AppTestRunner.class)
public class RoutedTasksTest {

    /** The row shows the executor's response number before the task's name. */
    private static final String PALLETS = "№90501  Убрать паллеты из прохода";
    private static final long PALLETS_RESPONSE = 90501;

    @After
    public void tearDown() {
        AppRun.stop();
    }

    @Test
    public void theDirectorStartsAndClosesARoutedTaskFromItsRow() throws Exception {
        Activity home = AppRun.start(AppRun.signIn("director", "director123")).get();
        View root = TaskScreens.openTile(home, R.string.fpa_checklists_tasks);
        TaskScreens.scrollToText(root, PALLETS, 20000);
        // The card shows no supervisor's comment box that no code fills.
        org.junit.Assert.assertFalse(TaskScreens.rowView(root, PALLETS, R.id.inputLayoutSupervisorComment).isShown());

        View start = TaskScreens.rowView(root, PALLETS, R.id.task_open);
        assertEquals(home.getString(R.string.fpa_manual_task_execute), ((android.widget.TextView) start).getText().toString());
        AppRun.tap(start);
        AppRun.await(() -> "IN_PROGRESS".equals(TaskServer.storedResponse(PALLETS_RESPONSE).get("status").getAsString()), 20000);

        AppRun.await(() -> TaskScreens.rowView(root, PALLETS, R.id.taskClose).isShown(), 20000);
        AppRun.tap(TaskScreens.rowView(root, PALLETS, R.id.taskClose));
        AppRun.await(() -> "CLOSED".equals(TaskServer.storedResponse(PALLETS_RESPONSE).get("status").getAsString()), 20000);
    }

    /** The author's card of task 501 (the supervisor's; the director executes it) offers no Start or Finish, only the author's controls. */
    @Test
    public void theAuthorsCardShowsNoExecutorsButtons() throws Exception {
        Activity home = AppRun.start(AppRun.signIn("supervisor", "supervisor123")).get();
        AppRun.awaitSynced(home);
        AppRun.closeLocationNotice(home);
        View root = TaskScreens.openTile(home, R.string.fpa_checklists_tasks);
        String row = "\u2116501  Убрать паллеты из прохода";
        TaskScreens.scrollToText(root, row, 20000);

        org.junit.Assert.assertTrue(TaskScreens.rowView(root, row, R.id.task_execute_status).isShown());
        org.junit.Assert.assertFalse(TaskScreens.rowView(root, row, R.id.task_open).isShown());
        org.junit.Assert.assertFalse(TaskScreens.rowView(root, row, R.id.taskClose).isShown());
    }

    @Test
    public void theRowExportsTheTasksResponsesToAnExcelFileInDownloads() throws Exception {
        // FileProvider keeps the storage roots of the first test of this JVM; each test has its own.
        for (java.lang.reflect.Field f : androidx.core.content.FileProvider.class.getDeclaredFields()) {
            if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && java.util.Map.class.isAssignableFrom(f.getType())) {
                f.setAccessible(true);
                ((java.util.Map<?, ?>) f.get(null)).clear();
            }
        }
        // The device's shared storage holds the public Downloads folder.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(android.os.Environment
                .getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        Activity home = AppRun.start(AppRun.signIn("director", "director123")).get();
        View root = TaskScreens.openTile(home, R.string.fpa_checklists_tasks);
        // The author's card exports (task 522 is the director's own); an executor's card has no Excel.
        String row = "\u2116522  Закрыть сезонную витрину";
        TaskScreens.scrollToText(root, row, 20000);

        AppRun.tap(TaskScreens.rowView(root, row, R.id.export_to_excel));
        android.app.Dialog dialog = AppRun.await(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? d : null;
        }, 20000);
        java.util.List<String> texts = AppRun.shownTexts(dialog.getWindow().getDecorView());
        String name = texts.stream().filter(t -> t.contains("ExecutionStatusTask_")).findFirst()
                .orElseThrow(() -> new AssertionError("no export message among " + texts));
        String file = name.substring(name.indexOf("ExecutionStatusTask_"));
        java.io.File sheet = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_DOWNLOADS), file);
        String content = new String(java.nio.file.Files.readAllBytes(sheet.toPath()), java.nio.charset.StandardCharsets.UTF_8);
        org.junit.Assert.assertTrue(content, content.contains("Закрыть сезонную витрину"));

        // Exported again and the list left at once (the main thread takes the answer only after Back): the file
        // is still written, and the list that has gone shows no dialog.
        dialog.dismiss();
        sheet.delete();
        de.greenrobot.event.EventBus.getDefault().post(new ru.privitro.wrs.manualTasks.event.ExportToExcel(522));
        home.onBackPressed();
        AppRun.await(sheet::exists, 20000);
    }

    @Test
    public void theRowsInfoOpensTheLegacyTaskInfoWithTheTaskAndItsDescription() throws Exception {
        Activity home = AppRun.start(AppRun.signIn("director", "director123")).get();
        View root = TaskScreens.openTile(home, R.string.fpa_checklists_tasks);
        TaskScreens.scrollToText(root, PALLETS, 20000);

        AppRun.tap(TaskScreens.rowView(root, PALLETS, R.id.task_info));
        TaskScreens.awaitScreen(home, ru.privitro.wrs.manualTasks.OneManualTaskFragment.class);
        TaskScreens.awaitText(root, "Убрать паллеты из прохода", 20000);
        TaskScreens.awaitText(root, "Замечание по проверке: проход к кассам загорожен", 20000);
    }

    /** The author of a routed task moves its deadline from the task's info (tasks.manual.enableDeadlineDateControl.forAuthor). */
    @Test
    public void theAuthorMovesTheDeadlineFromTheTasksInfo() throws Exception {
        String name = "Закрыть сезонную витрину";
        Activity home = AppRun.start(AppRun.signIn("director", "director123")).get();
        View root = TaskScreens.openTile(home, R.string.fpa_checklists_tasks);
        long before = storedTask(name).get("deadlineDate").getAsLong();
        String row = "\u2116522  " + name;
        TaskScreens.scrollToText(root, row, 20000);

        AppRun.tap(TaskScreens.rowView(root, row, R.id.task_info));
        AppRun.await(() -> root.findViewById(R.id.move_deadline_btn) != null && root.findViewById(R.id.move_deadline_btn).isShown(), 20000);
        android.widget.TextView deadline = root.findViewById(R.id.stopdate_tv);
        String shownBefore = deadline.getText().toString();
        AppRun.tap(root.findViewById(R.id.move_deadline_btn));
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) AppRun.await(org.robolectric.shadows.ShadowDialog::getLatestDialog, 5000);
        java.util.Calendar later = java.util.Calendar.getInstance();
        later.setTimeInMillis(before + 2 * 24 * 3600_000L);
        picker.updateDate(later.get(java.util.Calendar.YEAR), later.get(java.util.Calendar.MONTH), later.get(java.util.Calendar.DAY_OF_MONTH));
        AppRun.tap(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));

        long moved = AppRun.await(() -> {
            long now = storedTask(name).get("deadlineDate").getAsLong();
            return now != before ? now : null;
        }, 20000);
        // Two days on, to the end of that day.
        assertEquals(true, moved > before + 24 * 3600_000L && moved < before + 3 * 24 * 3600_000L);
        AppRun.await(() -> !shownBefore.equals(deadline.getText().toString()), 20000);
    }

    /** The author taps the execution status of a routed task and sees its executors' responses, loaded from the server. */
    @Test
    public void theAuthorOpensTheResponsesOfARoutedTaskFromItsRow() throws Exception {
        Activity home = AppRun.start(AppRun.signIn("director", "director123")).get();
        View root = TaskScreens.openTile(home, R.string.fpa_checklists_tasks);
        String row = "\u2116522  Закрыть сезонную витрину";
        TaskScreens.scrollToText(root, row, 20000);

        AppRun.tap(TaskScreens.rowView(root, row, R.id.task_execute_status));
        TaskScreens.awaitScreen(home, ru.privitro.wrs.manualTasks.ChildTasksFragment.class);
        // The status filters read their own words; "new" keeps the open responses.
        int[][] tags = {{R.id.tagNew, R.string.fpa_tag_new}, {R.id.tagInProgress, R.string.fpa_in_progress},
                {R.id.tagClosed, R.string.fpa_completed_task}, {R.id.tagMissed, R.string.fpa_tag_missed}};
        AppRun.tap(root.findViewById(R.id.tagNew));
        for (int[] tag : tags) {
            assertEquals(home.getString(tag[1]), ((android.widget.TextView) root.findViewById(tag[0])).getText().toString());
        }
        // The list holds the responses the screen loaded (GET /api/tasks-manual/522/responses/): the executor's, open,
        // with no supervisor's comment.
        TaskScreens.scrollToText(root, "\u211690522", 20000);
        TaskScreens.scrollToText(root, "Орлова Наталья", 20000);
        assertEquals(home.getString(R.string.fpa_open), ((android.widget.TextView)
                TaskScreens.rowView(root, "\u211690522", R.id.taskStatus)).getText().toString());
        org.junit.Assert.assertFalse(TaskScreens.rowView(root, "\u211690522", R.id.supervisor_comment).isShown());
        // Each label stands beside its value: the division and the shop (its code and place) of the response's shop.
        assertEquals(home.getString(R.string.fpa_child_tasks_div), ((android.widget.TextView)
                TaskScreens.besideText(root, "Дивизион Центр", R.id.divTV)).getText().toString());
        assertEquals(home.getString(R.string.trans_label_name_shop), ((android.widget.TextView)
                TaskScreens.besideText(root, "S001 Москва, Тверская", R.id.shopTV)).getText().toString());
    }

    /**
     * Stop a periodic task: the execution status of a periodic routed task opens the exemplars list (the
     * legacy list), where the info of the director's own periodic task shows the stop button; it stops the task
     * on the server and is then hidden.
     */
    @Test
    public void theAuthorStopsAPeriodicTaskFromItsInfo() throws Exception {
        String name = "Еженедельно проверять погрузочные рампы";
        Activity home = AppRun.start(AppRun.signIn("director", "director123")).get();
        View root = TaskScreens.openTile(home, R.string.fpa_checklists_tasks);
        String routed = "\u2116550  Еженедельный обход пожарных выходов";
        TaskScreens.scrollToText(root, routed, 20000);

        // A periodic task's execution status opens its exemplars list (GoToExemplarsList).
        AppRun.tap(TaskScreens.rowView(root, routed, R.id.task_execute_status));
        TaskScreens.awaitScreen(home, ru.privitro.wrs.manualTasks.tasks.ManualTasksFragment.class);
        String row = "\u2116551  " + name;
        TaskScreens.scrollToText(root, row, 20000);
        AppRun.tap(TaskScreens.rowView(root, row, R.id.task_info));
        AppRun.await(() -> root.findViewById(R.id.remove_task_btn) != null && root.findViewById(R.id.remove_task_btn).isShown(), 20000);

        // POST /api/tasks-manual/periodic/551/stop/: the task gets its close date; the button goes.
        AppRun.tap(root.findViewById(R.id.remove_task_btn));
        AppRun.await(() -> storedTask(name).has("closeDate"), 20000);
        AppRun.await(() -> !root.findViewById(R.id.remove_task_btn).isShown(), 20000);
    }

    private static JsonObject storedTask(String name) {
        return JsonParser.parseString(TaskServer.call("storedTasks", name)).getAsJsonArray().get(0).getAsJsonObject();
    }
}
