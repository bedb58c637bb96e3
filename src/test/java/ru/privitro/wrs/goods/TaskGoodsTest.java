package ru.privitro.wrs.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.tasks.TaskScreens;
import ru.privitro.wrs.tasks.TaskServer;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;
import ru.privitro.wrs.testing.StandInServer;

/** Goods jobs opened from a manual task's card (Tasks tile, executor tab): expiration dates, their check, writing off. */
@RunWith(AppTestRunner.class)
public class TaskGoodsTest {

    private static final String ADD_DATES = "Внести сроки годности по поставке";
    private static final String CHECK_DATES = "Проверить товары с истекающим сроком";
    private static final String CHECK_SALES = "Проверить продажу товаров со сроком";
    private static final String UNSOLD = "Пересчитать непроданные товары";
    private static final String UNSOLD_PHOTO = "Сфотографировать залежавшийся товар";
    private static final String EQUIPMENT = "Пересчитать торговое оборудование";
    private static final String EQUIPMENT_COMMENTED = "Пересчитать оборудование склада";

    /** The stand-in's mobile.tasks.sync.version before a test switched it on; put back after the test. */
    private String oldSync;
    private boolean syncSwitched;

    @After
    public void tearDown() {
        if (syncSwitched) {
            StandInServer.systemProperty("mobile.tasks.sync.version", oldSync);
        }
        AppRun.stop();
    }

    /**
     * The newer manual-task sync (mobile.tasks.sync.version), the only one that stores a response's
     * unsold goods and equipment, is switched on as the server's admin would; the deputy signs in,
     * and the start's sync, which stores them, ends.
     */
    private Activity deputyAfterTheNewerSync() throws Exception {
        oldSync = StandInServer.systemProperty("mobile.tasks.sync.version", "true");
        syncSwitched = true;
        Activity home = AppRun.start(AppRun.signIn("deputy@app.example", "deputy123")).get();
        AppRun.awaitSynced(home);
        return home;
    }

    /** Opens the task's card from the Tasks tile, starts it and opens its goods screen. */
    private static View openTask(Activity home, String name) {
        View root = TaskScreens.openTile(home, R.string.fpa_tasks);
        TaskScreens.awaitText(root, name, 20000);
        AppRun.tap(TaskScreens.rowView(root, name, R.id.card));
        TaskScreens.awaitText(root, home.getString(R.string.fpa_new_task), 10000);
        AppRun.tap(root.findViewById(R.id.startTask));
        TaskScreens.awaitText(root, home.getString(R.string.fpa_in_progress), 20000);
        // A started goods task shows the button that opens its goods screen.
        View open = AppRun.await(() -> {
            View v = root.findViewById(R.id.fillForm);
            return v != null && v.isShown() ? v : null;
        }, 20000);
        AppRun.tap(open);
        return root;
    }

    /**
     * 8.3: a started EXPIRATION_DATE_ADD task opens its order's goods; a date picked for the good,
     * and a second one added and picked through its line's picker icon, are sent to the server as
     * that good's expiry dates, and the screen closes.
     */
    @Test
    public void anExpiryDateEnteredForTheOrdersGoodIsSent() throws Exception {
        Activity home = AppRun.start(AppRun.signIn("director", "director123")).get();
        View root = openTask(home, ADD_DATES);
        TaskScreens.awaitText(root, "Молоко 3,2% 1 л", 20000);

        AppRun.tap(TaskScreens.rowView(root, "Молоко 3,2% 1 л", ru.privitro.wrs.expirationdates.R.id.dateField));
        DatePickerDialog picker = shownDatePicker();
        picker.updateDate(2027, Calendar.MARCH, 15);
        AppRun.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        AppRun.await(() -> "15.03.2027".contentEquals(((TextView) TaskScreens.rowView(root, "Молоко 3,2% 1 л",
                ru.privitro.wrs.expirationdates.R.id.dateField)).getText()), 20000);

        AppRun.tap(TaskScreens.rowView(root, "Молоко 3,2% 1 л", ru.privitro.wrs.expirationdates.R.id.addMore));
        AppRun.tap(TaskScreens.rowView(root, "Молоко 3,2% 1 л", ru.privitro.wrs.expirationdates.R.id.openPicker));
        picker = shownDatePicker();
        picker.updateDate(2027, Calendar.APRIL, 20);
        AppRun.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        TaskScreens.awaitText(root, "20.04.2027", 20000);

        AppRun.tap(root.findViewById(ru.privitro.wrs.expirationdates.R.id.btnFinish));
        JsonObject good = AppRun.await(() -> {
            JsonObject response = TaskServer.storedResponse(90520L);
            JsonObject g = response.getAsJsonArray("expirationDateGoods").get(0).getAsJsonObject();
            return g.has("sentDates") ? g : null;
        }, 20000);
        JsonArray dates = good.getAsJsonArray("sentDates");
        assertEquals(2, dates.size());
        assertTrue(dates.toString(), dates.get(0).getAsString().startsWith("2027-03-15T00:00:00.000"));
        assertTrue(dates.toString(), dates.get(1).getAsString().startsWith("2027-04-20T00:00:00.000"));
        // Sent, the screen closes back to the task.
        AppRun.await(() -> !AppRun.shownTexts(root).contains("Молоко 3,2% 1 л"), 20000);
    }

    /** The date picker once it shows. */
    private static DatePickerDialog shownDatePicker() {
        return AppRun.await(() -> {
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof DatePickerDialog && d.isShowing() ? (DatePickerDialog) d : null;
        }, 10000);
    }

    /**
     * 8.4 and 8.2: a started EXPIRATION_DATE_CHECK task opens its goods; the good marked unsold goes
     * on to writing off in task mode (reason: expired), whose send reports the check to the server,
     * writes the good off in SAP and closes the task.
     */
    @Test
    public void anUnsoldGoodOfTheCheckIsWrittenOffAndTheCheckCloses() throws Exception {
        Activity home = AppRun.start(AppRun.signIn("deputy@app.example", "deputy123")).get();
        // The stand-in lives as long as the test JVM: write-offs other tests booked stay.
        int bookedBefore = JsonParser.parseString(GoodsRun.stored("writeOffs")).getAsJsonArray().size();
        View root = openTask(home, CHECK_DATES);
        String milk = "Молоко 2,5% 900 мл";
        TaskScreens.awaitText(root, milk, 20000);
        AppRun.tap(TaskScreens.rowView(root, milk, ru.privitro.wrs.expirationdates.R.id.btnUnsold));
        // Once the mark is stored (the list's count of unsold goods reads Room), every good is
        // marked and the finish button turns active.
        TaskScreens.awaitText(root, home.getString(ru.privitro.wrs.expirationdates.R.string.exd_quantity_sold, 1, 1), 20000);
        View finish = root.findViewById(ru.privitro.wrs.expirationdates.R.id.btnFinish);
        AppRun.await(finish::isActivated, 20000);
        AppRun.tap(finish);

        // The confirmation sheet counts the goods left unsold; confirming goes on to writing off.
        View sheet = AppRun.await(() -> {
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            if (d == null || !d.isShowing()) return null;
            TextView unsold = d.getWindow().getDecorView().findViewById(ru.privitro.wrs.expirationdates.R.id.countUnsold);
            return unsold != null && "1 товар".contentEquals(unsold.getText()) ? d.getWindow().getDecorView() : null;
        }, 20000);
        AppRun.tap(sheet.findViewById(ru.privitro.wrs.expirationdates.R.id.btnFinish));

        // Writing off in task mode: the unsold good, one piece, the expiry reason; no goods to add.
        View send = GoodsRun.shown(root, ru.privitro.wrs.writingoffgoods.R.id.btnSendToSap, 20000);
        TaskScreens.awaitText(root, milk, 20000);
        GoodsRun.awaitTextContaining(root, home.getString(R.string.fpa_expires_expiration_date), 20000);
        assertEquals(View.GONE, root.findViewById(ru.privitro.wrs.writingoffgoods.R.id.btnAddGoods).getVisibility());
        AppRun.tap(send);

        // The server got the check (one piece unsold), SAP booked the write-off, the task is closed.
        JsonObject response = AppRun.await(() -> {
            JsonObject r = TaskServer.storedResponse(90540L);
            return "CLOSED".equals(r.get("status").getAsString()) ? r : null;
        }, 30000);
        JsonObject good = response.getAsJsonArray("expirationDateGoods").get(0).getAsJsonObject();
        assertEquals(1, good.get("checkedWriteOff").getAsInt());
        JsonArray booked = JsonParser.parseString(GoodsRun.stored("writeOffs")).getAsJsonArray();
        assertEquals(bookedBefore + 1, booked.size());
        String call = booked.get(bookedBefore).toString();
        assertTrue(call, call.contains("\"IV_USER\":\"DEPUTY\"") && call.contains("2003012"));
        GoodsRun.awaitDialogText("Документ списания", 20000);
    }

    /**
     * 8.4, the other branch: with every good marked sold, nothing goes to writing off; the check is
     * sent with nothing to write off, the sheet's main action leaves and the task closes.
     */
    @Test
    public void aCheckWithEveryGoodSoldClosesWithoutWritingOff() throws Exception {
        Activity home = AppRun.start(AppRun.signIn("director", "director123")).get();
        int bookedBefore = JsonParser.parseString(GoodsRun.stored("writeOffs")).getAsJsonArray().size();
        View root = openTask(home, CHECK_SALES);
        String pasta = "Макароны рожки 400 г";
        TaskScreens.awaitText(root, pasta, 20000);
        // The finish button reads Room's count of unmarked goods: inactive while the good is
        // unmarked, active once its mark is stored.
        View finish = root.findViewById(ru.privitro.wrs.expirationdates.R.id.btnFinish);
        AppRun.await(() -> !finish.isActivated(), 20000);
        AppRun.tap(TaskScreens.rowView(root, pasta, ru.privitro.wrs.expirationdates.R.id.btnSold));
        AppRun.await(finish::isActivated, 20000);
        AppRun.tap(finish);
        View sheet = AppRun.await(() -> {
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            if (d == null || !d.isShowing()) return null;
            TextView sold = d.getWindow().getDecorView().findViewById(ru.privitro.wrs.expirationdates.R.id.countSold);
            return sold != null && "1 товар".contentEquals(sold.getText()) ? d.getWindow().getDecorView() : null;
        }, 20000);
        AppRun.tap(sheet.findViewById(ru.privitro.wrs.expirationdates.R.id.btnFinish));

        // The check reached the server (nothing to write off); the result sheet's main action leaves.
        AppRun.await(() -> {
            JsonObject r = TaskServer.storedResponse(90541L);
            return r.getAsJsonArray("expirationDateGoods").get(0).getAsJsonObject().has("checkedWriteOff");
        }, 30000);
        View result = AppRun.await(() -> {
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppRun.shownTexts(d.getWindow().getDecorView())
                    .contains(home.getString(ru.privitro.wrs.expirationdates.R.string.exd_send_data_success))
                    ? d.getWindow().getDecorView() : null;
        }, 20000);
        AppRun.tap(result.findViewById(ru.privitro.wrs.expirationdates.R.id.btnMainAction));
        JsonObject response = AppRun.await(() -> {
            JsonObject r = TaskServer.storedResponse(90541L);
            return "CLOSED".equals(r.get("status").getAsString()) ? r : null;
        }, 30000);
        assertEquals(0, response.getAsJsonArray("expirationDateGoods").get(0).getAsJsonObject().get("checkedWriteOff").getAsInt());
        assertEquals(bookedBefore, JsonParser.parseString(GoodsRun.stored("writeOffs")).getAsJsonArray().size());
    }

    /**
     * 8.5: an UNSOLD_GOODS task's goods come with the new manual-task sync (system property
     * mobile.tasks.sync.version, the only sync that stores a response's unsold goods for the
     * executor's screen, which opens offline). The good gets a recount and a reason; the recount is
     * short of the quantity, so the confirmation and the write-off sheet come first; the send
     * reaches the server (recount, reason, the shortfall to write off) and the task closes.
     */
    @Test
    public void anUnsoldGoodRecountedWithAReasonIsSentAndTheTaskCloses() throws Exception {
        Activity home = deputyAfterTheNewerSync();
        View root = openTask(home, UNSOLD);
        String pasta = "1002011 - Макароны рожки 400 г";
        TaskScreens.awaitText(root, pasta, 20000);
        // The row itself opens it (counter, reason); the recount typed is stored (the row reads Room).
        View row = TaskScreens.rowView(root, pasta, ru.privitro.wrs.unsoldgoods.R.id.tvGoodName);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        AppRun.tap(row);
        android.widget.EditText count = AppRun.await(() -> {
            View v = TaskScreens.rowView(root, pasta, ru.privitro.wrs.unsoldgoods.R.id.etValue);
            return v != null && v.isShown() ? (android.widget.EditText) v : null;
        }, 20000);
        count.setText("3");
        AppRun.tap(TaskScreens.rowView(root, pasta, ru.privitro.wrs.unsoldgoods.R.id.tvComment));
        View reasons = AppRun.await(() -> {
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppRun.shownTexts(d.getWindow().getDecorView()).contains("Нет спроса")
                    ? d.getWindow().getDecorView() : null;
        }, 20000);
        AppRun.click(reasons, "Нет спроса");
        String filled = home.getResources().getQuantityString(ru.privitro.wrs.unsoldgoods.R.plurals.ug_filled_goods_plural, 1, 1, 1);
        TaskScreens.awaitText(root, filled, 20000);

        AppRun.tap(root.findViewById(ru.privitro.wrs.unsoldgoods.R.id.btnSendToSap));
        // Two pieces short of the quantity: the confirmation, then the sheet of what is written off.
        android.app.Dialog confirm = AppRun.await(() -> {
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof androidx.appcompat.app.AlertDialog && d.isShowing() ? d : null;
        }, 20000);
        AppRun.tap(((androidx.appcompat.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE));
        View sheet = AppRun.await(() -> {
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            if (d == null || !d.isShowing()) return null;
            View send = d.getWindow().getDecorView().findViewById(ru.privitro.wrs.unsoldgoods.R.id.btnSend);
            return send != null && AppRun.shownTexts(d.getWindow().getDecorView()).contains("Макароны рожки 400 г")
                    ? d.getWindow().getDecorView() : null;
        }, 20000);
        AppRun.tap(sheet.findViewById(ru.privitro.wrs.unsoldgoods.R.id.btnSend));

        JsonObject response = AppRun.await(() -> {
            JsonObject r = TaskServer.storedResponse(90542L);
            return "CLOSED".equals(r.get("status").getAsString()) ? r : null;
        }, 30000);
        JsonObject good = response.getAsJsonArray("unsoldGoods").get(0).getAsJsonObject();
        assertEquals(3, good.get("recount").getAsInt());
        assertEquals("Нет спроса", good.get("comment").getAsString());
        assertEquals(2, good.get("quantityWriteOff").getAsInt());
    }

    /**
     * 8.5's rule: a good unsold longer than the days-without-sales threshold (system property, 0
     * when unset) is filled only with a photo; the camera's photo is uploaded to the response in
     * the background and goes to the server with the good. Recounted in full, the good has nothing
     * to write off, so the send goes out without the sheet.
     */
    @Test
    public void aGoodPastTheDaysWithoutSalesGoesWithItsPhotoUploadedInTheBackground() throws Exception {
        Activity home = deputyAfterTheNewerSync();
        // The device: camera allowed, a camera app there to take the picture.
        org.robolectric.Shadows.shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        android.content.pm.ResolveInfo cameraApp = new android.content.pm.ResolveInfo();
        cameraApp.activityInfo = new android.content.pm.ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "Camera";
        org.robolectric.Shadows.shadowOf(home.getPackageManager()).addResolveInfoForIntent(
                new android.content.Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);

        View root = openTask(home, UNSOLD_PHOTO);
        String milk = "2003012 - Молоко 2,5% 900 мл";
        TaskScreens.awaitText(root, milk, 20000);
        // The row itself opens it (counter, reason, photo).
        View row = TaskScreens.rowView(root, milk, ru.privitro.wrs.unsoldgoods.R.id.tvGoodName);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        AppRun.tap(row);
        View addPhoto = AppRun.await(() -> {
            View v = TaskScreens.rowView(root, milk, ru.privitro.wrs.unsoldgoods.R.id.tvAddPhoto);
            return v != null && v.isShown() ? v : null;
        }, 20000);
        AppRun.tap(addPhoto);
        androidx.appcompat.app.AlertDialog sources = AppRun.await(() -> {
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof androidx.appcompat.app.AlertDialog && d.isShowing() ? (androidx.appcompat.app.AlertDialog) d : null;
        }, 20000);
        sources.getListView().performItemClick(null, 0, 0);

        // The camera writes its picture to the file the app gave (FileProvider's files-path) and answers OK.
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(home);
        org.robolectric.shadows.ShadowActivity.IntentForResult request = AppRun.await(() -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
            return next != null && android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(next.intent.getAction()) ? next : null;
        }, 20000);
        android.net.Uri output = request.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        java.io.File file = new java.io.File(home.getFilesDir(), output.getPath().substring("/files/".length()));
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        picture.eraseColor(android.graphics.Color.rgb(90, 160, 220));
        try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new android.content.Intent());

        // Uploaded in the background, before anything is sent.
        String url = AppRun.await(() -> {
            JsonObject r = TaskServer.storedResponse(90543L);
            return r.has("attachments") && r.getAsJsonArray("attachments").size() == 1
                    ? r.getAsJsonArray("attachments").get(0).getAsJsonObject().get("url").getAsString() : null;
        }, 30000);

        android.widget.EditText count = (android.widget.EditText) TaskScreens.rowView(root, milk, ru.privitro.wrs.unsoldgoods.R.id.etValue);
        count.setText("4");
        AppRun.tap(TaskScreens.rowView(root, milk, ru.privitro.wrs.unsoldgoods.R.id.tvComment));
        View reasons = AppRun.await(() -> {
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppRun.shownTexts(d.getWindow().getDecorView()).contains("Неудачная выкладка")
                    ? d.getWindow().getDecorView() : null;
        }, 20000);
        AppRun.click(reasons, "Неудачная выкладка");
        // Filled only with recount, reason and photo.
        String filled = home.getResources().getQuantityString(ru.privitro.wrs.unsoldgoods.R.plurals.ug_filled_goods_plural, 1, 1, 1);
        TaskScreens.awaitText(root, filled, 20000);
        AppRun.tap(root.findViewById(ru.privitro.wrs.unsoldgoods.R.id.btnSendToSap));

        JsonObject response = AppRun.await(() -> {
            JsonObject r = TaskServer.storedResponse(90543L);
            return "CLOSED".equals(r.get("status").getAsString()) ? r : null;
        }, 30000);
        JsonObject good = response.getAsJsonArray("unsoldGoods").get(0).getAsJsonObject();
        assertEquals(4, good.get("recount").getAsInt());
        assertEquals("Неудачная выкладка", good.get("comment").getAsString());
        assertEquals(0, good.get("quantityWriteOff").getAsInt());
        assertEquals(url, good.get("attachment").getAsString());
    }

    /**
     * 5.9: an EQUIPMENT task's equipment comes with the new manual-task sync (system property
     * mobile.tasks.sync.version, the only sync that stores a response's equipment for the executor's
     * screen, which opens offline). Each piece gets a count, one a comment; the send reaches the
     * server (counts and comment) and the task closes.
     */
    @Test
    public void equipmentCountedWithACommentIsSentAndTheTaskCloses() throws Exception {
        Activity home = deputyAfterTheNewerSync();
        View root = openTask(home, EQUIPMENT);
        String shelf = "Стеллаж пристенный";
        String baskets = "Корзина покупательская";
        TaskScreens.awaitText(root, shelf, 20000);
        TaskScreens.awaitText(root, baskets, 20000);

        // The screen's list reads Room: each value typed is stored before the next is typed.
        androidx.recyclerview.widget.RecyclerView list = root.findViewById(ru.privitro.wrs.reporting.R.id.rvEquipments);
        ((android.widget.EditText) TaskScreens.rowView(root, shelf, ru.privitro.wrs.reporting.R.id.etValue)).setText("3");
        awaitStored(list, shelf, 3L, null);
        ((android.widget.EditText) TaskScreens.rowView(root, baskets, ru.privitro.wrs.reporting.R.id.etValue)).setText("12");
        awaitStored(list, baskets, 12L, null);
        ((android.widget.EditText) TaskScreens.rowView(root, shelf, ru.privitro.wrs.reporting.R.id.etComment)).setText("Одна секция сломана");
        awaitStored(list, shelf, 3L, "Одна секция сломана");
        TaskScreens.awaitText(root, home.getString(ru.privitro.wrs.reporting.R.string.rep_filled, 2, 2), 20000);

        View send = root.findViewById(ru.privitro.wrs.reporting.R.id.btnSendToSap);
        AppRun.await(send::isEnabled, 20000);
        AppRun.tap(send);

        JsonObject response = AppRun.await(() -> {
            JsonObject r = TaskServer.storedResponse(90560L);
            return "CLOSED".equals(r.get("status").getAsString()) ? r : null;
        }, 30000);
        assertTrue(response.get("equipmentSentToSap").getAsBoolean());
        JsonArray equipments = response.getAsJsonArray("equipments");
        assertEquals(3, equipments.get(0).getAsJsonObject().get("value").getAsInt());
        assertEquals("Одна секция сломана", equipments.get(0).getAsJsonObject().get("comment").getAsString());
        assertEquals(12, equipments.get(1).getAsJsonObject().get("value").getAsInt());
        assertTrue(equipments.get(1).getAsJsonObject().get("comment").isJsonNull());
    }

    /**
     * 5.9's rule: where the task requires the executor's comment, equipment counted in full is not
     * sent while the response has none; the screen says so and the server gets nothing.
     */
    @Test
    public void equipmentIsNotSentWhileTheRequiredExecutorCommentIsMissing() throws Exception {
        Activity home = deputyAfterTheNewerSync();
        View root = openTask(home, EQUIPMENT_COMMENTED);
        String trolley = "Тележка гидравлическая";
        TaskScreens.awaitText(root, trolley, 20000);
        androidx.recyclerview.widget.RecyclerView list = root.findViewById(ru.privitro.wrs.reporting.R.id.rvEquipments);
        ((android.widget.EditText) TaskScreens.rowView(root, trolley, ru.privitro.wrs.reporting.R.id.etValue)).setText("2");
        awaitStored(list, trolley, 2L, null);
        View send = root.findViewById(ru.privitro.wrs.reporting.R.id.btnSendToSap);
        AppRun.await(send::isEnabled, 20000);
        AppRun.tap(send);

        // The check comes before the call: once the alert shows, nothing was sent.
        String fill = home.getString(ru.privitro.wrs.reporting.R.string.rep_task_fill_comment);
        GoodsRun.awaitDialogText(fill, 20000);
        JsonObject response = TaskServer.storedResponse(90561L);
        assertTrue(!response.has("equipmentSentToSap"));
        assertTrue(response.getAsJsonArray("equipments").get(0).getAsJsonObject().get("value").isJsonNull());
        assertEquals("IN_PROGRESS", response.get("status").getAsString());
    }

    /**
     * 5.9, creating the task: the EQUIPMENT type loads SAP's equipment list (RFC ZMM_FM_REP_EQUIP)
     * into the form; the new task goes to the server with that list, each response gets it to count,
     * and the app stores the new response's equipment for its executor (here the author himself).
     */
    @Test
    public void aNewEquipmentTaskTakesSapsEquipmentListToItsExecutor() throws Exception {
        Activity home = AppRun.start(AppRun.signIn("director", "director123")).get();
        View root = TaskScreens.openTile(home, R.string.fpa_tasks);
        TaskScreens.awaitText(root, "Проверить ценники на акционном стеллаже", 20000);
        // While a sync runs, the create button only asks to wait for it.
        AppRun.awaitNoSyncInProgress();
        AppRun.tap(root.findViewById(R.id.fabCreateTask));
        AppRun.await(() -> root.findViewById(R.id.taskCreateBT) != null, 20000);

        AppRun.tap(root.findViewById(R.id.rbEquipment));
        String list = GoodsRun.awaitTextContaining(root, "Тележка покупательская", 20000);
        assertEquals("Тележка покупательская\nВесы электронные\nХолодильный ларь", list);
        AppRun.tap(root.findViewById(R.id.toMyselfBtn));
        AppRun.tap(root.findViewById(R.id.selectedDateBT));
        DatePickerDialog date = (DatePickerDialog) AppRun.await(ShadowDialog::getLatestDialog, 5000);
        AppRun.tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        AppRun.tap(root.findViewById(R.id.taskCreateBT));

        String name = home.getString(R.string.fpa_equipment_default_name);
        JsonObject task = AppRun.await(() -> {
            for (com.google.gson.JsonElement t : JsonParser.parseString(TaskServer.call("storedTasks", name)).getAsJsonArray()) {
                if ("EQUIPMENT".equals(t.getAsJsonObject().get("taskType").getAsString())) return t.getAsJsonObject();
            }
            return null;
        }, 20000);
        JsonObject response = task.getAsJsonArray("responses").get(0).getAsJsonObject();
        assertEquals(101, response.get("executorId").getAsLong());
        JsonArray sent = response.getAsJsonArray("equipments");
        assertEquals(3, sent.size());
        assertEquals(561002, sent.get(1).getAsJsonObject().get("code").getAsLong());
        assertEquals("Весы электронные", sent.get(1).getAsJsonObject().get("name").getAsString());

        // The app reads the new task's responses back and stores their equipment for the executor's screen.
        long responseId = response.get("id").getAsLong();
        ru.privitro.wrs.reporting.di.ReportingDb reporting = org.koin.java.KoinJavaComponent.get(ru.privitro.wrs.reporting.di.ReportingDb.class);
        androidx.sqlite.db.SupportSQLiteDatabase db = reporting.getOpenHelper().getReadableDatabase();
        String stored = AppRun.await(() -> {
            StringBuilder names = new StringBuilder();
            try (android.database.Cursor c = db.query("SELECT name FROM equipment WHERE taskId = ? AND manualTaskId = ? ORDER BY code",
                    new Object[]{responseId, task.get("id").getAsLong()})) {
                while (c.moveToNext()) names.append(names.length() > 0 ? ", " : "").append(c.getString(0));
            }
            return names.length() > 0 ? names.toString() : null;
        }, 20000);
        assertEquals("Тележка покупательская, Весы электронные, Холодильный ларь", stored);
    }

    /** Waits until the equipment screen's list (read from Room) holds that piece with that count and comment. */
    private static void awaitStored(androidx.recyclerview.widget.RecyclerView list, String name, Long value, String comment) {
        AppRun.await(() -> {
            for (Object o : ((androidx.recyclerview.widget.ListAdapter<?, ?>) list.getAdapter()).getCurrentList()) {
                ru.privitro.wrs.reporting.domain.model.Equipment e = (ru.privitro.wrs.reporting.domain.model.Equipment) o;
                if (name.equals(e.getName()) && value.equals(e.getValue())
                        && (comment == null ? e.getComment() == null || e.getComment().isEmpty() : comment.equals(e.getComment()))) {
                    return true;
                }
            }
            return false;
        }, 20000);
    }
}
