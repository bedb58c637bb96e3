package ru.privitro.wrs.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.time.Duration;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.manualTasks.tasks.ReturnToWorkDialog;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;

/**
 * The tasks hub ("Tasks" tile): the executor's own tasks synced offline, a task worked
 * from start to close; the author's online list and task card.
 */
@RunWith(AppTestRunner.class)
public class ManualTasksTest {

    private static final String PRICE_TAGS = "Проверить ценники на акционном стеллаже";
    private static final long PRICE_TAGS_RESPONSE = 90502;
    private static final String DISHES = "Выложить новую партию посуды";
    private static final long DISHES_RESPONSE = 90504;
    private static final String BROKEN_SHOWCASE = "Сфотографировать разбитую витрину";
    private static final long BROKEN_SHOWCASE_RESPONSE = 90508;
    private static final String INVENTORY_REPORT = "Подготовить отчёт по инвентаризации склада";
    private static final long INVENTORY_RESPONSE = 90503;
    private static final String VIDEO_EVENT = "Разобрать событие видеонаблюдения у касс";
    private static final long VIDEO_EVENT_RESPONSE = 90580;

    @After
    public void tearDown() {
        AppRun.stop();
    }

    /**
     * The executor expands the task's description and starts the task (the card shows it collapsed again, under
     * its Expand), cannot close it without the required comment, then closes it.
     */
    @Test
    public void theExecutorStartsATaskAndClosesItWithTheRequiredComment() throws Exception {
        Activity home = AppRun.start(AppRun.signIn("director", "director123")).get();
        View root = TaskScreens.openTile(home, R.string.fpa_tasks);
        TaskScreens.awaitText(root, home.getString(R.string.fpa_executor), 20000);
        TaskScreens.scrollToText(root, PRICE_TAGS, 20000);

        AppRun.tap(TaskScreens.rowView(root, PRICE_TAGS, R.id.card));
        TaskScreens.awaitText(root, home.getString(R.string.fpa_new_task), 20000);
        // The task's four-line description shows three lines under Expand; the person expands it.
        TextView expand = root.findViewById(R.id.manualTask).findViewById(R.id.expand_btn);
        AppRun.await(expand::isShown, 20000);
        AppRun.tap(expand);
        View start = root.findViewById(R.id.startTask);
        assertTrue(start.isShown());
        AppRun.tap(start);
        AppRun.await(() -> "IN_PROGRESS".equals(TaskServer.storedResponse(PRICE_TAGS_RESPONSE).get("status").getAsString()), 20000);
        TaskScreens.awaitText(root, home.getString(R.string.fpa_in_progress), 20000);
        // The started task's card sets its description again: collapsed, under its Expand (the moment the
        // new state is drawn, before any later state could set it once more).
        AppRun.await(() -> expand.isShown() && home.getString(R.string.trans_expand).equals(expand.getText().toString()), 200);

        // The task requires the executor's comment: without it the task stays open.
        View finish = root.findViewById(R.id.finishTask);
        AppRun.await(finish::isShown, 20000);
        AppRun.tap(finish);
        TaskScreens.awaitText(root, home.getString(R.string.fpa_must_fill_in_comment), 20000);
        assertEquals("IN_PROGRESS", TaskServer.storedResponse(PRICE_TAGS_RESPONSE).get("status").getAsString());

        EditText comment = root.findViewById(R.id.etResponsibleComment);
        AppRun.tap(comment);
        comment.setText("Ценники развешаны");
        // The screen keeps the comment on the device once typing pauses (half a second).
        AppRun.await(() -> "Ценники развешаны".equals(TaskScreens.keptComment(PRICE_TAGS_RESPONSE)), 20000);
        // Finish ignores a tap within a second of the last one it took (its single-click guard); the tap
        // waits out the refusal's snackbar that lies over it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppRun.tap(finish);
        AppRun.await(() -> "CLOSED".equals(TaskServer.storedResponse(PRICE_TAGS_RESPONSE).get("status").getAsString()), 30000);
        assertEquals("Ценники развешаны", TaskServer.storedResponse(PRICE_TAGS_RESPONSE).get("comment").getAsString());
        TaskScreens.awaitText(root, home.getString(R.string.fpa_closed_task), 20000);
    }

    /** A video-monitoring task is not closed without a closing reason; the answer tapped by its word in the sheet closes it. */
    @Test
    public void aVideoMonitoringTaskClosesWithTheReasonPickedInTheSheet() throws Exception {
        Activity home = AppRun.start(AppRun.signIn("director", "director123")).get();
        View root = TaskScreens.openTile(home, R.string.fpa_tasks);
        TaskScreens.scrollToText(root, VIDEO_EVENT, 20000);
        AppRun.tap(TaskScreens.rowView(root, VIDEO_EVENT, R.id.card));
        TaskScreens.awaitText(root, home.getString(R.string.fpa_new_task), 20000);
        AppRun.tap(root.findViewById(R.id.startTask));
        View finish = root.findViewById(R.id.finishTask);
        AppRun.await(finish::isShown, 20000);

        AppRun.tap(finish);
        TaskScreens.awaitText(root, home.getString(R.string.fpa_must_select_reason_for_closing_task), 20000);
        assertEquals("IN_PROGRESS", TaskServer.storedResponse(VIDEO_EVENT_RESPONSE).get("status").getAsString());

        // The reason's field opens the sheet of the answers of the task's event type (videoMonitoringEvents 1).
        AppRun.tap(root.findViewById(R.id.tvSelectedReason));
        android.app.Dialog sheet = AppRun.await(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? d : null;
        }, 10000);
        AppRun.click(sheet.getWindow().getDecorView(), "Ложное срабатывание");
        TaskScreens.awaitText(root, "Ложное срабатывание", 20000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppRun.tap(finish);
        AppRun.await(() -> "CLOSED".equals(TaskServer.storedResponse(VIDEO_EVENT_RESPONSE).get("status").getAsString()), 30000);
        assertEquals(12, TaskServer.storedResponse(VIDEO_EVENT_RESPONSE).get("videoMonitoringAnswerId").getAsLong());
        assertEquals("Ложное срабатывание", TaskServer.storedResponse(VIDEO_EVENT_RESPONSE).get("videoMonitoringAnswerName").getAsString());
    }

    /**
     * The author finds the own task in the online list, opens its card, filters its responses by status and
     * returns the executor's closed response to work.
     */
    @Test
    public void theAuthorReturnsAClosedResponseToWork() throws Exception {
        Activity home = AppRun.start(AppRun.signIn("director", "director123")).get();
        View root = TaskScreens.openAuthorTab(home);
        TaskScreens.scrollToText(root, INVENTORY_REPORT, 20000);

        AppRun.tap(TaskScreens.rowView(root, INVENTORY_REPORT, R.id.card));
        // The response names its shop (the stand-in sends the shop's code and place), so its number finds it.
        String response = home.getString(R.string.fpa_number_task, String.valueOf(INVENTORY_RESPONSE));
        TaskScreens.scrollToText(root, response, 20000);
        // "New" alone leaves the closed response out; "New" and "Completed" (status=OPEN, CLOSED) list it again.
        AppRun.click(root, home.getString(R.string.fpa_tag_new));
        AppRun.await(() -> !AppRun.shownTexts(root).contains(response), 20000);
        AppRun.click(root, home.getString(R.string.fpa_completed_task));
        TaskScreens.scrollToText(root, response, 20000);
        AppRun.tap(TaskScreens.rowView(root, response, R.id.tvReturnTask));
        // With no comment asked of the author (no tasks.manual.supervisor.comment.need), the return is sent at once.
        AppRun.await(() -> "IN_PROGRESS".equals(TaskServer.storedResponse(INVENTORY_RESPONSE).get("status").getAsString()), 20000);
    }

    /** A task started with no network is shown in progress and queued; the next manual-task sync sends the start. */
    @Test
    public void aStartMadeOfflineIsSentByTheNextSync() throws Exception {
        Activity home = AppRun.start(AppRun.signIn("director", "director123")).get();
        View root = TaskScreens.openTile(home, R.string.fpa_tasks);
        TaskScreens.scrollToText(root, DISHES, 20000);
        AppRun.tap(TaskScreens.rowView(root, DISHES, R.id.card));
        TaskScreens.awaitText(root, home.getString(R.string.fpa_new_task), 20000);

        ConnectivityManager connectivity = home.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AppRun.tap(root.findViewById(R.id.startTask));
        TaskScreens.awaitText(root, home.getString(R.string.fpa_in_progress), 20000);
        assertEquals("OPEN", TaskServer.storedResponse(DISHES_RESPONSE).get("status").getAsString());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The sync icon starts nothing while a sync worker is still enqueued or running (the start's own sync,
        // or the one after sign-in): tap it once both have ended.
        AppRun.await(() -> !AppRun.syncWorkersInProgress(home), 30000);
        shadowOf(home).clickMenuItem(R.id.actionSync);
        AppRun.await(() -> "IN_PROGRESS".equals(TaskServer.storedResponse(DISHES_RESPONSE).get("status").getAsString()), 20000);
    }

    /** A task that needs an attachment is not closed without one; a camera photo is uploaded, listed, and then it closes. */
    @Test
    public void aTaskNeedingAnAttachmentClosesOnceAPhotoIsAttached() throws Exception {
        Activity home = AppRun.start(AppRun.signIn("director", "director123")).get();
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        View root = TaskScreens.openTile(home, R.string.fpa_tasks);
        TaskScreens.scrollToText(root, BROKEN_SHOWCASE, 20000);
        AppRun.tap(TaskScreens.rowView(root, BROKEN_SHOWCASE, R.id.card));
        TaskScreens.awaitText(root, home.getString(R.string.fpa_new_task), 20000);
        // The task is urgent and not periodic; loaded by its id, as its card loads it, it is urgent.
        assertTrue(TaskDb.getInstance().getManualTaskById(508L).isUrgent());
        AppRun.tap(root.findViewById(R.id.startTask));
        View finish = root.findViewById(R.id.finishTask);
        AppRun.await(finish::isShown, 20000);

        AppRun.tap(finish);
        String needed = home.getString(R.string.fpa_new_task_req_attachments) + "1";
        TaskScreens.awaitText(root, needed, 20000);
        assertEquals("IN_PROGRESS", TaskServer.storedResponse(BROKEN_SHOWCASE_RESPONSE).get("status").getAsString());

        AppRun.tap(root.findViewById(R.id.btnAddPhotoFromCamera));
        TaskScreens.camera(home);
        AppRun.await(() -> TaskServer.storedResponse(BROKEN_SHOWCASE_RESPONSE).has("attachments"), 20000);
        assertEquals(1, TaskServer.storedResponse(BROKEN_SHOWCASE_RESPONSE).getAsJsonArray("attachments").size());
        AppRun.await(() -> {
            if ("CLOSED".equals(TaskServer.storedResponse(BROKEN_SHOWCASE_RESPONSE).get("status").getAsString())) return true;
            if (finish.isShown() && finish.isEnabled()) AppRun.tap(finish);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return false;
        }, 20000);
    }

    /**
     * The author's card links an older task; "check availability" loads it and opens the legacy list on it, where the
     * executor starts it. The list keeps its filter, search and sync actions; the started task's comment field is a
     * button that opens the editor: it takes no focus and no long press.
     */
    @Test
    public void theLinkedTaskOpensInTheLegacyListAndStartsFromItsRow() throws Exception {
        Activity home = AppRun.start(AppRun.signIn("director", "director123")).get();
        View root = TaskScreens.startTheLinkedTaskFromItsLegacyRow(home);
        android.view.Menu listMenu = ((androidx.appcompat.widget.Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        AppRun.await(() -> listMenu.findItem(R.id.actionGoFilters) != null && listMenu.findItem(R.id.actionSearchTask) != null
                && listMenu.findItem(R.id.actionSync) != null, 10000);
        View comment = TaskScreens.rowView(root, "\u211690530  Сверить остатки с актом инвентаризации", R.id.editComment);
        assertTrue(comment.isShown());
        assertFalse(comment.isFocusable());
        assertFalse(comment.isLongClickable());

        // Back at home, the older list's menus have ended with it: home's menu keeps Settings and Log out.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        home.onBackPressed();
        TaskScreens.awaitText(root, home.getString(R.string.fpa_checklists_tasks), 20000);
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        AppRun.await(() -> menu.findItem(R.id.main_menu_settings) != null && menu.findItem(R.id.main_menu_ogout) != null, 10000);
    }

    /**
     * A comment kept from a row of the legacy list that was further down before the list was reloaded shorter (a
     * filter, a sync): its update comes with the row's position of then, past the list's end, and still refreshes
     * the task's row where the list now holds it.
     */
    @Test
    public void aCommentKeptBeforeTheListGrewShorterRefreshesTheTasksRow() throws Exception {
        Activity home = AppRun.start(AppRun.signIn("director", "director123")).get();
        View root = TaskScreens.openTheLinkedTaskInProgress(home);
        String row = "\u211690530  Сверить остатки с актом инвентаризации";
        androidx.recyclerview.widget.RecyclerView list = ((androidx.fragment.app.FragmentActivity) home)
                .getSupportFragmentManager().findFragmentById(R.id.nest).requireView().findViewById(R.id.list);
        // What the list posts for a row's comment (ManualTasksPresenter.updateComment): response 90530 of task 530.
        de.greenrobot.event.EventBus.getDefault().post(new ru.privitro.wrs.manualTasks.event.UpdateManualTaskComment(
                90530, 530, "Остатки сверены", list.getAdapter().getItemCount()));
        AppRun.await(() -> ((TextView) TaskScreens.rowView(root, row, R.id.editComment)).getText().toString()
                .contains("Остатки сверены"), 20000);
    }

    /**
     * The person leaves the legacy list before the answer to its Excel export comes: the app goes on, and the file
     * is still written to Downloads (the list that has gone shows no dialog).
     */
    @Test
    public void anExportAnsweredAfterThePersonLeftTheListIsStillWritten() throws Exception {
        Activity home = AppRun.start(AppRun.signIn("director", "director123")).get();
        TaskScreens.openTheLinkedTaskInProgress(home);
        Fragment list = ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.nest);
        java.io.File sheet = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_DOWNLOADS), "ExecutionStatusTask_522.xls");
        sheet.delete();
        // What an author's card's Excel posts (task 522 is the director's own). Back follows at once: the main
        // thread takes the stand-in's answer only after it.
        de.greenrobot.event.EventBus.getDefault().post(new ru.privitro.wrs.manualTasks.event.ExportToExcel(522));
        home.onBackPressed();
        org.junit.Assert.assertNull(list.getContext());
        AppRun.await(sheet::exists, 20000);
    }

    /** The author opens the attachments of the own task from its card in the online list; the gallery lists the task's file from the server. */
    @Test
    public void theAuthorOpensTheTasksAttachmentsFromItsCard() throws Exception {
        Activity home = AppRun.start(AppRun.signIn("director", "director123")).get();
        View root = TaskScreens.openAuthorTab(home);
        TaskScreens.scrollToText(root, INVENTORY_REPORT, 20000);

        AppRun.tap(TaskScreens.rowView(root, INVENTORY_REPORT, R.id.tvAttachments));
        TaskScreens.awaitScreen(home, ru.privitro.wrs.manualTasks.attachments.TaskAttachmentsFragment.class);
        // GET /api/attachmentService/forTask/?taskId=503: the author's file, listed by its name.
        TaskScreens.scrollToText(root, "Акт инвентаризации.pdf", 20000);
        TaskScreens.awaitText(root, home.getString(R.string.fpa_task_attachments, 503L), 20000);
    }

    /**
     * The app's task database kept from an older version, 1 (before the manual tasks) or 4 (the manual tasks' tables
     * of that version), is upgraded through every later step: the last columns, the form tables and the tasks' view.
     */
    @Test
    public void anOlderTaskDatabaseIsUpgradedToTheLastVersion() {
        TaskDb tasks = TaskDb.getInstance(AppRun.app());
        assertUpgraded(tasks, 1, "create table task_conflicts (_id integer primary key)");
        assertUpgraded(tasks, 4,
                "create table manualTask (_id INTEGER PRIMARY KEY AUTOINCREMENT, serverId integer, version integer, grouped integer, name string, status string, description string, authorId integer, authorName string, executorName string, observerName string, escalation string, createDate integer, deadlineDate integer, totalCount integer, closedCount integer, attachmentsRequired integer, role string, attachmentsCount integer)",
                "create table executableTask (_id INTEGER PRIMARY KEY AUTOINCREMENT, parentTaskId integer, serverId integer, version integer, status string, executorId integer, executorName string, region string, division string, observerId integer, observerName string, closeDate integer, comment string, overdue integer, attachmentsCount integer)",
                "create table childTaskAtts (_id INTEGER PRIMARY KEY AUTOINCREMENT, childId integer, path string, type integer, isTempFile integer)",
                "create table childTaskComments (_id INTEGER PRIMARY KEY AUTOINCREMENT, childId integer, version integer, comment string)",
                "create table childTaskStatuses (_id INTEGER PRIMARY KEY AUTOINCREMENT, childId integer, parentId integer, version integer, type integer)");
    }

    /** Leaves the database of the given version and schema where the app keeps it, then opens it as the app does. */
    private static void assertUpgraded(TaskDb tasks, int version, String... schema) {
        Context device = TaskDb.context;
        tasks.close();
        device.deleteDatabase(tasks.getDatabaseName());
        try (SQLiteDatabase old = device.openOrCreateDatabase(tasks.getDatabaseName(), Context.MODE_PRIVATE, null)) {
            for (String statement : schema) old.execSQL(statement);
            old.setVersion(version);
        }
        try (Cursor c = tasks.getWritableDatabase().rawQuery("select group_concat(name, ' ') from (select name from sqlite_master"
                + " where name in ('manualWithExecutableTasksView', 'pointsForm', 'answersForm', 'templatesInstanceFormQueue')"
                + " or name = 'manualTask' and sql like '%isFinishedOffline%' or name = 'executableTask' and sql like '%startedOffline%'"
                + " order by name)", null)) {
            c.moveToFirst();
            assertEquals("upgraded from " + version, "answersForm executableTask manualTask manualWithExecutableTasksView pointsForm"
                    + " templatesInstanceFormQueue", c.getString(0));
        }
        // The next open makes the whole schema afresh.
        tasks.close();
        device.deleteDatabase(tasks.getDatabaseName());
    }

    /** The return-to-work sheet is rebuilt as the fragment manager rebuilds it when the device turns. */
    @Test
    public void theReturnToWorkSheetIsRebuiltAfterTheDeviceTurns() {
        Fragment sheet = new androidx.fragment.app.FragmentFactory().instantiate(
                ReturnToWorkDialog.class.getClassLoader(), ReturnToWorkDialog.class.getName());
        assertTrue(sheet instanceof ReturnToWorkDialog);
    }
}
