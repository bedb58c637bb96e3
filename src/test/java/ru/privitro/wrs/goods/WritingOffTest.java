/*
 * Drives the goods write-off flow as a deputy in the Moscow store. The helper addScannedGood signs
 * in, picks the store, scans a good, chooses a reason and a count, and returns the list's root
 * with that good on it. The first test sends the list and checks the success text and the booked
 * request's store, user, material, quantity and reason. The second test asks for more than the
 * store holds and checks the refusal, both before and after the activity is recreated. The third
 * test finds a good by typing part of its name and checks its leftover.
 */
package ru.privitro.wrs.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;
import ru.privitro.wrs.writingoffgoods.WritingOffGoodsMainActivity;

/** Writing off goods: a scanned good, a reason and a quantity, sent to SAP. */
@RunWith(AppTestRunner.class)
public class WritingOffTest {

    /**
     * Stops the app after every test, even a failed one, so the next test signs in afresh.
     */
    @After
    public void tearDown() {
        AppRun.stop();
    }

    /** Signs in, picks the store, scans the good and adds it with the reason and the count; gives the list's root. */
    private static View addScannedGood(String barcode, String name, String reason, int count) throws Exception {
        Activity activity = GoodsRun.openTile("deputy@app.example", "deputy123", R.string.fpa_group_name_products,
                R.string.wog_writing_off_goods, WritingOffGoodsMainActivity.class);
        View root = GoodsRun.root(activity);
        // The store list loads after the screen opens, so the store's text is awaited before it is
        // clicked.
        GoodsRun.awaitText(activity, "Москва, Тверская", 20000);
        AppRun.click(root, "Москва, Тверская");
        // With nothing to write off yet, the list opens the scanner at once.
        GoodsRun.scan(root, barcode, BarcodeFormat.EAN_13);
        GoodsRun.awaitText(activity, name, 20000);
        GoodsRun.clickId(root, ru.privitro.wrs.writingoffgoods.R.id.btnWriteOff, 10000);

        // The reason list fills after the dialog shows, so the wait lasts until the wanted reason
        // is among the dialog's texts.
        View reasons = GoodsRun.dialogRoot(10000);
        AppRun.await(() -> AppRun.shownTexts(reasons).contains(reason), 20000);
        AppRun.click(reasons, reason);
        // Each tap of plus adds one piece: a count of 2 gives two taps and a booked MENGE of 2, as
        // the first test asserts.
        for (int i = 0; i < count; i++) {
            GoodsRun.clickId(reasons, ru.privitro.wrs.writingoffgoods.R.id.btnPlus, 10000);
        }
        GoodsRun.clickId(reasons, ru.privitro.wrs.writingoffgoods.R.id.btnConfirm, 10000);

        // Confirming opens a second dialog; the lambda yields null until the latest dialog root
        // has the go-to-list button.
        View added = AppRun.await(() -> {
            View d = GoodsRun.dialogRoot(10000);
            return d.findViewById(ru.privitro.wrs.writingoffgoods.R.id.btnGoToList) != null ? d : null;
        }, 20000);
        GoodsRun.clickId(added, ru.privitro.wrs.writingoffgoods.R.id.btnGoToList, 10000);
        // Waiting for the good's name again confirms the list is back before the caller taps send.
        GoodsRun.awaitText(activity, name, 20000);
        return root;
    }

    /** The activity that a dialog's view was made for. */
    private static Activity activityOf(View view) {
        // Dialog views can carry wrapped contexts, so base contexts are unwrapped until an
        // Activity is reached; the view must belong to an activity's window.
        android.content.Context context = view.getContext();
        while (!(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    @Test
    public void aScannedGoodIsWrittenOffWithAReasonInSap() throws Exception {
        View root = addScannedGood("4601234567893", "Макароны рожки 400 г", "Брак", 2);
        GoodsRun.clickId(root, ru.privitro.wrs.writingoffgoods.R.id.btnSendToSap, 10000);

        String message = GoodsRun.awaitDialogText("Документ списания", 20000);
        // The pattern requires a document number starting with 49, one position and two pieces;
        // the message itself is the failure text.
        assertTrue(message, message.matches("Документ списания 49\\d+ создан: позиций 1, штук 2"));
        JsonArray writeOffs = JsonParser.parseString(GoodsRun.stored("writeOffs")).getAsJsonArray();
        JsonObject booked = writeOffs.get(writeOffs.size() - 1).getAsJsonObject();
        JsonObject in = booked.getAsJsonObject("inParams");
        assertEquals("S001", in.get("IV_WERKS").getAsString());
        assertEquals("DEPUTY", in.get("IV_USER").getAsString());
        JsonObject position = booked.getAsJsonArray("tableInParams").get(0).getAsJsonObject()
                .getAsJsonArray("values").get(0).getAsJsonObject();
        // The one position carries an 18-character zero-padded material number, quantity 2, and
        // MBGRBEW 2 for the reason Брак.
        assertEquals("000000000001002011", position.get("MATNR").getAsString());
        assertEquals(2, position.get("MENGE").getAsInt());
        assertEquals(2, position.get("MBGRBEW").getAsInt());
    }

    @Test
    public void sapRefusesMoreThanTheLeftoverAndTheListShowsWhy() throws Exception {
        // Counts the bookings before the attempt, so an unchanged count at the end shows that the
        // refused list booked nothing.
        int booked = JsonParser.parseString(GoodsRun.stored("writeOffs")).getAsJsonArray().size();
        View root = addScannedGood("4601234567893", "Макароны рожки 400 г", "Порча", 9);
        GoodsRun.clickId(root, ru.privitro.wrs.writingoffgoods.R.id.btnSendToSap, 10000);

        GoodsRun.awaitDialogText("Списание не проведено: ошибок 1", 20000);
        // The device turns while the sheet shows the refusal: the screen and the sheet are made anew.
        Activity before = activityOf(GoodsRun.dialogRoot(10000));
        before.recreate();
        // Only a sheet owned by a different activity instance counts, so the old sheet cannot
        // satisfy the wait.
        View sheet = AppRun.await(() -> {
            View d = GoodsRun.dialogRoot(10000);
            return activityOf(d) != before ? d : null;
        }, 20000);
        // The refusal text must still show on the rebuilt sheet.
        GoodsRun.awaitDialogText("Списание не проведено: ошибок 1", 20000);
        GoodsRun.clickId(sheet, ru.privitro.wrs.writingoffgoods.R.id.btnMainAction, 10000);
        // The store has fewer than 9 (7 at first; the stand-in lives for the whole test class).
        GoodsRun.awaitTextContaining(GoodsRun.root(activityOf(sheet)), "шт., меньше списываемого", 20000);
        assertEquals(booked, JsonParser.parseString(GoodsRun.stored("writeOffs")).getAsJsonArray().size());
    }

    @Test
    public void aGoodTypedByNameIsFoundAmongTheMatchesWithTheStoresLeftover() throws Exception {
        Activity activity = GoodsRun.openTile("deputy@app.example", "deputy123", R.string.fpa_group_name_products,
                R.string.wog_writing_off_goods, WritingOffGoodsMainActivity.class);
        View root = GoodsRun.root(activity);
        GoodsRun.awaitText(activity, "Москва, Тверская", 20000);
        AppRun.click(root, "Москва, Тверская");
        // Manual entry replaces scanning here.
        GoodsRun.clickId(root, ru.privitro.wrs.writingoffgoods.R.id.btnInputManually, 20000);

        ((android.widget.RadioButton) GoodsRun.shown(root, ru.privitro.wrs.writingoffgoods.R.id.rbLocalCodeOrName, 10000))
                .setChecked(true);
        ((android.widget.EditText) GoodsRun.shown(root, ru.privitro.wrs.writingoffgoods.R.id.etInputCode, 10000))
                .setText("молоко");
        // Searches by local code or name with the lowercase fragment молоко, which finds names
        // that begin with a capital.
        GoodsRun.clickId(root, ru.privitro.wrs.writingoffgoods.R.id.btnGetInformation, 10000);

        GoodsRun.awaitText(activity, "Молоко топлёное 4% 500 мл", 20000);
        // Both milks match the fragment; the baked one is then chosen.
        assertTrue(AppRun.shownTexts(root).contains("Молоко 2,5% 900 мл"));
        AppRun.click(root, "Молоко топлёное 4% 500 мл");
        android.widget.TextView leftover = (android.widget.TextView) GoodsRun.shown(root,
                ru.privitro.wrs.writingoffgoods.R.id.tvCount, 20000);
        // getText returns a CharSequence, hence contentEquals; the leftover shown for this good is
        // 3.
        AppRun.await(() -> "3".contentEquals(leftover.getText()), 10000);
        assertTrue(AppRun.shownTexts(root).contains("3007774"));
    }
}
