package ru.privitro.wrs.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.goodsordering.GoodOrderActivity;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;

/** Goods ordering: store, supplier, box counts, the order sent to SAP. */
@RunWith(AppTestRunner.class)
public class GoodsOrderingTest {

    @After
    public void tearDown() {
        // Stopping the app after each test keeps one test's session and screens out of the next.
        AppRun.stop();
    }

    @Test
    public void aDirectorOrdersBoxesFromASupplier() throws Exception {
        Activity activity = GoodsRun.openTile("director", "director123", R.string.fpa_group_name_products,
                R.string.fpa_goods_ordering, GoodOrderActivity.class);
        View root = GoodsRun.root(activity);

        GoodsRun.awaitText(activity, "Москва, Тверская", 20000);
        AppRun.click(root, "Москва, Тверская");
        GoodsRun.awaitText(activity, "Бакалея-Опт", 20000);
        AppRun.click(root, "Бакалея-Опт");

        // The good's row may appear only after scrolling; awaitRow scrolls the list half a height
        // per poll.
        GoodsRun.awaitRow(root, ru.privitro.wrs.goodsordering.R.id.recyclerView, "Макароны рожки 400 г", 20000);
        View row = GoodsRun.row(root, "Макароны рожки 400 г");
        AppRun.tap(row.findViewById(ru.privitro.wrs.goodsordering.R.id.btnPlus));
        // The row is looked up again on each poll because the list can rebind its rows after a
        // change, leaving a held view with stale text.
        AppRun.await(() -> "1".contentEquals(((android.widget.TextView) GoodsRun.row(root, "Макароны рожки 400 г")
                .findViewById(ru.privitro.wrs.goodsordering.R.id.etCount)).getText()), 10000);
        AppRun.tap(GoodsRun.row(root, "Макароны рожки 400 г").findViewById(ru.privitro.wrs.goodsordering.R.id.btnPlus));
        AppRun.await(() -> "2".contentEquals(((android.widget.TextView) GoodsRun.row(root, "Макароны рожки 400 г")
                .findViewById(ru.privitro.wrs.goodsordering.R.id.etCount)).getText()), 10000);

        androidx.appcompat.widget.Toolbar toolbar = activity.findViewById(ru.privitro.wrs.goodsordering.R.id.materialToolbar);
        // The order action is a custom view in the toolbar menu, so that view is tapped rather
        // than the menu item.
        AppRun.tap(toolbar.getMenu().findItem(ru.privitro.wrs.goodsordering.R.id.actionOrder).getActionView());

        GoodsRun.clickId(root, ru.privitro.wrs.goodsordering.R.id.btnCreateOrder, 20000);

        String message = GoodsRun.awaitDialogText("создан", 20000);
        assertTrue(message, message.matches("Заказ 45\\d+ создан: позиций 1, коробок 2"));
        JsonArray orders = JsonParser.parseString(GoodsRun.stored("orders")).getAsJsonArray();
        // The newest order is the last one stored.
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("S001", order.get("sap").getAsString());
        assertEquals("T100", order.get("template").getAsString());
        JsonObject line = order.getAsJsonArray("goods").get(0).getAsJsonObject();
        assertEquals("000000000000100201", line.get("localcode").getAsString());
        // An exact comparison holds since 2 is represented exactly as a double.
        assertTrue(line.get("boxCount").getAsDouble() == 2.0);
    }

    @Test
    public void aStoreWithOneSupplierOpensItsGoodsAndSapRefusesMoreThanTheMaximum() throws Exception {
        // Taken before the screen opens, so a refused order can be shown to have stored nothing.
        String ordersBefore = GoodsRun.stored("orders");
        Activity activity = GoodsRun.openTile("director", "director123", R.string.fpa_group_name_products,
                R.string.fpa_goods_ordering, GoodOrderActivity.class);
        View root = GoodsRun.root(activity);
        GoodsRun.awaitText(activity, "Москва, Арбат", 20000);
        AppRun.click(root, "Москва, Арбат");

        // The store's only supplier is skipped over: its goods open at once.
        GoodsRun.awaitText(activity, "Гречка ядрица 800 г", 20000);
        android.widget.EditText count = GoodsRun.row(root, "Гречка ядрица 800 г")
                .findViewById(ru.privitro.wrs.goodsordering.R.id.etCount);
        count.requestFocus();
        count.setText("9");
        // The row's total appears only once the typed count is taken in; after nine boxes it must
        // contain 90.
        AppRun.await(() -> GoodsRun.row(root, "Гречка ядрица 800 г").findViewById(
                ru.privitro.wrs.goodsordering.R.id.tvItemCount) != null
                && ((android.widget.TextView) GoodsRun.row(root, "Гречка ядрица 800 г").findViewById(
                ru.privitro.wrs.goodsordering.R.id.tvItemCount)).getText().toString().contains("90"), 10000);

        androidx.appcompat.widget.Toolbar toolbar = activity.findViewById(ru.privitro.wrs.goodsordering.R.id.materialToolbar);
        AppRun.tap(toolbar.getMenu().findItem(ru.privitro.wrs.goodsordering.R.id.actionOrder).getActionView());
        GoodsRun.clickId(root, ru.privitro.wrs.goodsordering.R.id.btnCreateOrder, 20000);

        // The order is refused: the dialog names the good's code and a limit of 8 boxes, below the
        // 9 entered.
        GoodsRun.awaitDialogText("Товар 000000000000100105: больше 8 коробок", 20000);
        // Stored orders equal to the earlier snapshot prove the refused order was not kept.
        assertEquals(ordersBefore, GoodsRun.stored("orders"));
        // The selection stays for another try.
        GoodsRun.shown(root, ru.privitro.wrs.goodsordering.R.id.btnCreateOrder, 10000);
    }

    @Test
    @Config(instrumentedPackages = "androidx.work")
    public void aSelectionLeftUnsentIsClearedAtTheComingMidnight() throws Exception {
        // One clock for the device, as on a phone: WorkManager (instrumented above) reads Robolectric's
        // clock, which can be moved on through the night; it is set to the wall clock, which
        // java.util.Calendar (the cleanup's scheduling) reads.
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        Activity activity = GoodsRun.openTile("director", "director123", R.string.fpa_group_name_products,
                R.string.fpa_goods_ordering, GoodOrderActivity.class);
        View root = GoodsRun.root(activity);
        GoodsRun.awaitText(activity, "Москва, Тверская", 20000);
        AppRun.click(root, "Москва, Тверская");
        GoodsRun.awaitText(activity, "Бакалея-Опт", 20000);
        AppRun.click(root, "Бакалея-Опт");
        GoodsRun.awaitRow(root, ru.privitro.wrs.goodsordering.R.id.recyclerView, "Макароны рожки 400 г", 20000);
        AppRun.tap(GoodsRun.row(root, "Макароны рожки 400 г").findViewById(ru.privitro.wrs.goodsordering.R.id.btnPlus));
        AppRun.await(() -> "1".contentEquals(boxCount(root, "Макароны рожки 400 г")), 10000);

        // Midnight opening the next day in the default time zone: from, say, 14:30 today, adding a
        // day and zeroing the time gives 00:00 tomorrow.
        Calendar midnight = Calendar.getInstance();
        midnight.add(Calendar.DATE, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        // Ten minutes before midnight the selection is still kept (unless the run began later than that).
        if (SystemClock.setCurrentTimeMillis(midnight.getTimeInMillis() - 600000)) {
            // Idling the main looper runs anything due by 23:50, so a cleanup firing early would
            // show here as a count other than 1.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("1", boxCount(root, "Макароны рожки 400 г").toString());
        }
        // The night passes: the cleanup scheduled when the screen first opened empties the selection,
        // and the open list shows no boxes.
        SystemClock.setCurrentTimeMillis(midnight.getTimeInMillis() + 60000);
        // At one minute past midnight the cleanup is due; up to 30 seconds are allowed for it to
        // run and the list to redraw.
        AppRun.await(() -> "0".contentEquals(boxCount(root, "Макароны рожки 400 г")), 30000);
    }

    /** An ISO 8601 time, read by the ISO8601 pattern, is its instant; written back, it reads the same. */
    @Test
    public void anIso8601TimeReadsAsItsInstant() {
        java.util.Date read = ru.privitro.wrs.goodsordering.util.DateExtKt.parseDate(
                "2026-12-16T12:00:00.250+03:00", ru.privitro.wrs.goodsordering.util.DateFormat.ISO8601);
        // At +03:00, 12:00:00.250 is 09:00:00.250 UTC, and the milliseconds must survive the
        // parse.
        assertEquals(Instant.parse("2026-12-16T09:00:00.250Z").toEpochMilli(), read.getTime());
        String written = ru.privitro.wrs.goodsordering.util.DateExtKt.format(
                read, ru.privitro.wrs.goodsordering.util.DateFormat.ISO8601);
        // The written text is compared as an instant, so whatever offset it carries passes as long
        // as it names the same moment.
        assertEquals(read, java.util.Date.from(java.time.OffsetDateTime.parse(written).toInstant()));
    }

    /**
     * Reads the count field of the good's current row, found afresh on each call.
     */
    private static CharSequence boxCount(View root, String good) {
        return ((android.widget.TextView) GoodsRun.row(root, good)
                .findViewById(ru.privitro.wrs.goodsordering.R.id.etCount)).getText();
    }
}
