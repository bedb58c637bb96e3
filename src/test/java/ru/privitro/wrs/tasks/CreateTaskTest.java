package ru.privitro.wrs.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;

/**
 * Create a manual task from the tasks hub: to myself, with a deadline; the server creates it with the author's
 * response. Choose its executors in the shop hierarchy: a cluster's tick takes the directors of its shops,
 * and the task's card names each response's shop.
 */
@RunWith(AppTestRunner.class)
public class CreateTaskTest {

    private static final String NAME = "Пересчитать кассовую ленту";

    @After
    public void tearDown() {
        AppRun.stop();
    }

    /** Names and describes the task, takes the date picker's date as the deadline, taps Create, and waits until the stand-in holds the task. */
    private static JsonArray createAndAwaitStored(View root, String name, String description) {
        ((TextView) root.findViewById(R.id.newTaskNameET)).setText(name);
        ((TextView) root.findViewById(R.id.newTasDescriptionET)).setText(description);
        AppRun.tap(root.findViewById(R.id.selectedDateBT));
        DatePickerDialog date = (DatePickerDialog) AppRun.await(ShadowDialog::getLatestDialog, 5000);
        AppRun.tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        AppRun.tap(root.findViewById(R.id.taskCreateBT));
        return AppRun.await(() -> {
            JsonArray found = JsonParser.parseString(TaskServer.call("storedTasks", name)).getAsJsonArray();
            return found.size() > 0 ? found : null;
        }, 20000);
    }

    /** Taps the create button once no sync runs: while one runs, the app only asks to wait for it. */
    private static void tapCreate(View root) {
        AppRun.awaitNoSyncInProgress();
        AppRun.tap(root.findViewById(R.id.fabCreateTask));
    }

    @Test
    public void theDirectorCreatesATaskForHimself() throws Exception {
        Activity home = AppRun.start(AppRun.signIn("director", "director123")).get();
        View root = TaskScreens.openTile(home, R.string.fpa_tasks);
        TaskScreens.scrollToText(root, "Проверить ценники на акционном стеллаже", 20000);
        tapCreate(root);
        AppRun.await(() -> root.findViewById(R.id.taskCreateBT) != null, 20000);

        ((TextView) root.findViewById(R.id.newTaskNameET)).setText(NAME);
        ((TextView) root.findViewById(R.id.newTasDescriptionET)).setText("Сверить ленту с отчётом за смену");
        ((CompoundButton) root.findViewById(R.id.toMyselfBtn)).setChecked(true);
        AppRun.tap(root.findViewById(R.id.selectedDateBT));
        DatePickerDialog date = (DatePickerDialog) AppRun.await(ShadowDialog::getLatestDialog, 5000);
        AppRun.tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        AppRun.tap(root.findViewById(R.id.taskCreateBT));

        JsonArray created = AppRun.await(() -> {
            JsonArray found = JsonParser.parseString(TaskServer.call("storedTasks", NAME)).getAsJsonArray();
            return found.size() > 0 ? found : null;
        }, 20000);
        JsonObject task = created.get(0).getAsJsonObject();
        assertEquals(101, task.get("authorId").getAsLong());
        JsonArray responses = task.getAsJsonArray("responses");
        assertEquals(1, responses.size());
        assertEquals(101, responses.get(0).getAsJsonObject().get("executorId").getAsLong());
        // Once the server has it, the app reports the created task.
        String done = home.getResources().getQuantityString(R.plurals.fpa_new_tasks_created, 1)
                .replace("%s", String.valueOf(task.get("id").getAsLong()));
        assertTrue(done, done.contains(String.valueOf(task.get("id").getAsLong())));
        AppRun.await(() -> {
            android.app.Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && shown.isShowing() && AppRun.shownTexts(shown.getWindow().getDecorView()).contains(done);
        }, 20000);
    }

    @Test
    public void theDirectorChoosesTheShopDirectorsOfADivisionAsExecutors() throws Exception {
        Activity home = AppRun.start(AppRun.signIn("director", "director123")).get();
        View root = TaskScreens.openTile(home, R.string.fpa_tasks);
        TaskScreens.scrollToText(root, "Проверить ценники на акционном стеллаже", 20000);
        tapCreate(root);
        AppRun.await(() -> root.findViewById(R.id.executorsSummaryBt) != null, 20000);

        // The executors' button opens the hierarchy of the shops (loaded from the server); a division's name
        // opens its clusters, and a cluster's tick ticks its shops and their directors.
        AppRun.tap(root.findViewById(R.id.executorsSummaryBt));
        TaskScreens.awaitText(root, "Дивизион Центр", 20000);
        // A node not opened yet shows its closed arrow.
        assertTrue(TaskScreens.besideText(root, "Дивизион Центр", R.id.arrow_icon).getWidth() > 0);
        AppRun.tap(TaskScreens.besideText(root, "Дивизион Центр", R.id.node_value));
        TaskScreens.awaitText(root, "Москва", 20000);
        AppRun.tap(TaskScreens.besideText(root, "Москва", R.id.node_selector));
        AppRun.tap(root.findViewById(R.id.selectBt));
        String two = home.getResources().getQuantityString(R.plurals.fpa_executors_selected, 2, 2);
        AppRun.await(() -> root.findViewById(R.id.taskCreateBT) != null && AppRun.shownTexts(root).contains(two), 20000);

        String name = "Подготовить магазины к инвентаризации";
        JsonArray created = createAndAwaitStored(root, name, "Освободить проходы в торговом зале");
        // One response for each director of the cluster's shops (S001: the director, S002: the deputy).
        java.util.Set<Long> executors = new java.util.TreeSet<>();
        for (com.google.gson.JsonElement r : created.get(0).getAsJsonObject().getAsJsonArray("responses")) {
            executors.add(r.getAsJsonObject().get("executorId").getAsLong());
        }
        assertEquals(new java.util.TreeSet<>(java.util.Arrays.asList(101L, 104L)), executors);

        // The report's Yes leads back to the hub; the task's card (Author tab) lists its responses: the deputy's
        // names the shop the hierarchy gives him (its code and place), with the shop's division and region.
        long deputy = 0;
        for (com.google.gson.JsonElement r : created.get(0).getAsJsonObject().getAsJsonArray("responses")) {
            if (r.getAsJsonObject().get("executorId").getAsLong() == 104) deputy = r.getAsJsonObject().get("id").getAsLong();
        }
        MaterialDialog done = (MaterialDialog) AppRun.await(() -> {
            android.app.Dialog shown = ShadowDialog.getLatestDialog();
            return shown instanceof MaterialDialog && shown.isShowing() ? shown : null;
        }, 20000);
        AppRun.tap(done.getActionButton(DialogAction.POSITIVE));
        TaskScreens.awaitText(root, home.getString(R.string.fpa_author), 20000);
        AppRun.click(root, home.getString(R.string.fpa_author));
        TaskScreens.scrollToText(root, name, 20000);
        AppRun.tap(TaskScreens.rowView(root, name, R.id.card));
        String response = home.getString(R.string.fpa_number_task, String.valueOf(deputy));
        TaskScreens.scrollToText(root, response, 20000);
        assertEquals("S002 Москва, Арбат", ((TextView) TaskScreens.rowView(root, response, R.id.tvShop)).getText().toString());
        assertEquals("Дивизион Центр", ((TextView) TaskScreens.rowView(root, response, R.id.tvShopGroup)).getText().toString());
        assertEquals("Москва", ((TextView) TaskScreens.rowView(root, response, R.id.tvSalesDepartment)).getText().toString());
    }

    /**
     * Executors picked first (the Moscow cluster: the director and the deputy) show the Shops button; its list
     * (POST /api/orgstruct/shops/dependent) holds their shops with their directors, and S002 ticked there gives
     * the task its response at S002 for S002's director, the deputy.
     */
    @Test
    public void theDirectorSetsATaskForAShopOfTheExecutorsShops() throws Exception {
        Activity home = AppRun.start(AppRun.signIn("director", "director123")).get();
        View root = TaskScreens.openTile(home, R.string.fpa_tasks);
        TaskScreens.scrollToText(root, "Проверить ценники на акционном стеллаже", 20000);
        tapCreate(root);
        AppRun.tap(AppRun.await(() -> root.findViewById(R.id.executorsSummaryBt), 20000));
        TaskScreens.awaitText(root, "Дивизион Центр", 20000);
        AppRun.tap(TaskScreens.besideText(root, "Дивизион Центр", R.id.node_value));
        TaskScreens.awaitText(root, "Москва", 20000);
        AppRun.tap(TaskScreens.besideText(root, "Москва", R.id.node_selector));
        AppRun.tap(root.findViewById(R.id.selectBt));
        AppRun.tap(AppRun.await(() -> root.findViewById(R.id.responsibleSummaryBT), 20000));
        TaskScreens.awaitText(root, "S002, Москва, Арбат", 20000);
        AppRun.tap(TaskScreens.besideText(root, "S002, Москва, Арбат", R.id.node_selector));
        AppRun.tap(root.findViewById(R.id.selectBt));
        AppRun.await(() -> root.findViewById(R.id.taskCreateBT) != null, 20000);

        String name = "Выставить акционный товар";
        JsonArray created = createAndAwaitStored(root, name, "Стеллаж у входа");
        boolean atS002 = false;
        for (com.google.gson.JsonElement r : created.get(0).getAsJsonObject().getAsJsonArray("responses")) {
            JsonObject response = r.getAsJsonObject();
            if (response.has("shopId") && response.get("shopId").getAsLong() == 2) {
                assertEquals(104, response.get("executorId").getAsLong());
                atS002 = true;
            }
        }
        assertTrue(created.toString(), atS002);
        // The app then reports the created task.
        String done = home.getResources().getQuantityString(R.plurals.fpa_new_tasks_created, 1)
                .replace("%s", String.valueOf(created.get(0).getAsJsonObject().get("id").getAsLong()));
        AppRun.await(() -> {
            android.app.Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && shown.isShowing() && AppRun.shownTexts(shown.getWindow().getDecorView()).contains(done);
        }, 20000);
    }
}
