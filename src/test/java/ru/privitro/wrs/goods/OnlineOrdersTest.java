/*
 * Tests drive the online-orders pickup screens through AppRun and GoodsRun, asserting on the texts
 * the views show and on the orders JSON that GoodsRun.stored returns. Each test starts from
 * openOrders, which signs in, picks the store and waits until its order list has loaded. The tests
 * then read, hand over or search orders, and check the outcome through order(). Between steps,
 * waits poll with millisecond limits; they do not sleep fixed times.
 */
package ru.privitro.wrs.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.onlineorders.ui.OnlineOrdersActivity;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;

/** Online orders pickup: the store's ready orders, one order, its hand-over by code. */
@RunWith(AppTestRunner.class)
public class OnlineOrdersTest {

    @After
    public void tearDown() {
        // JUnit runs this after every test, pass or fail, so the app a test started is stopped
        // before the next test starts its own.
        AppRun.stop();
    }

    /**
     * Signs in as director, opens the pickup tile, taps the store once its name shows, then waits
     * for order 700123, so callers can read the list without a wait of their own.
     */
    private static Activity openOrders() throws Exception {
        Activity activity = GoodsRun.openTile("director", "director123", R.string.fpa_group_name_online_orders,
                R.string.fpa_pickup, OnlineOrdersActivity.class);
        GoodsRun.awaitText(activity, "Москва, Тверская", 20000);
        AppRun.click(GoodsRun.root(activity), "Москва, Тверская");
        GoodsRun.awaitText(activity, "700123", 20000);
        return activity;
    }

    @Test
    public void theStoresReadyOrdersAreListedAndOneOpens() throws Exception {
        Activity activity = openOrders();
        View root = GoodsRun.root(activity);
        List<String> shown = AppRun.shownTexts(root);
        assertTrue(shown.toString(), shown.contains("700124"));
        assertFalse("an order handed over is not listed: " + shown, shown.contains("700125"));
        assertFalse("another store's order is not listed: " + shown, shown.contains("700200"));
        // Both indexes are real positions: openOrders awaited 700123 and the line above checked
        // 700124, so neither is -1. The check means 700124 is listed above 700123.
        assertTrue(shown.toString(), shown.indexOf("700124") < shown.indexOf("700123"));
        // The toolbar names the store, then the order opened.
        androidx.appcompat.app.ActionBar bar = ((androidx.appcompat.app.AppCompatActivity) activity).getSupportActionBar();
        assertEquals("Москва, Тверская", String.valueOf(bar.getTitle()));
        // Paging asks for the page after the orders, an empty one: a look of two seconds finds no "not found" under them.
        String notFound = activity.getString(R.string.oo_not_found_title);
        // The await stops as soon as the not-found text appears, or once this two-second deadline
        // passes, so its own 10-second limit is never what ends it.
        long until = System.currentTimeMillis() + 2000;
        AppRun.await(() -> AppRun.shownTexts(root).contains(notFound) || System.currentTimeMillis() > until, 10000);
        // Traced: if the text shows at 0.5 s, the await ends early and this fails; if it never
        // shows, the await ends near 2 s and this passes.
        assertFalse(AppRun.shownTexts(root).toString(), AppRun.shownTexts(root).contains(notFound));

        AppRun.click(root, "700123");
        // The customer's name is awaited first, so the order's details have loaded before its
        // phone, item and note are read.
        GoodsRun.awaitText(activity, "Анна Соколова", 20000);
        shown = AppRun.shownTexts(root);
        assertTrue(shown.toString(), shown.contains("+79161234567"));
        assertTrue(shown.toString(), shown.contains("Молоко 2,5% 900 мл"));
        assertTrue(shown.toString(), shown.contains("Позвонить за час"));
        // The order's screen sets its own toolbar as the action bar.
        assertEquals("Заказ № 700123", String.valueOf(((androidx.appcompat.app.AppCompatActivity) activity).getSupportActionBar().getTitle()));
    }

    @Test
    public void anOrderIsHandedOverWithTheResentCodeAndAWrongCodeIsRefused() throws Exception {
        Activity activity = openOrders();
        View root = GoodsRun.root(activity);
        GoodsRun.awaitText(activity, "700126", 20000);
        AppRun.click(root, "700126");
        GoodsRun.clickId(root, ru.privitro.wrs.onlineorders.R.id.btnCompleteOrder, 20000);

        View sheet = GoodsRun.dialogRoot(10000);
        EditText pin = (EditText) GoodsRun.shown(sheet, ru.privitro.wrs.onlineorders.R.id.etPinCode, 10000);
        pin.setText("0000");
        GoodsRun.clickId(sheet, ru.privitro.wrs.onlineorders.R.id.btnNext, 10000);
        TextView error = (TextView) GoodsRun.shown(sheet, ru.privitro.wrs.onlineorders.R.id.tvError, 10000);
        AppRun.await(() -> "Неверный код".contentEquals(error.getText()), 10000);
        // A refused code leaves the stored order READY.
        assertEquals("READY", order("700126").get("status").getAsString());

        // The code is read before the resend, so it can be compared with the one issued
        // afterwards.
        String oldCode = order("700126").get("code").getAsString();
        GoodsRun.clickId(sheet, ru.privitro.wrs.onlineorders.R.id.btnSendCodeAgain, 10000);
        GoodsRun.clickId(sheet, ru.privitro.wrs.onlineorders.R.id.btnSend, 10000);
        // Only once the stored order has codesSent is the new code read; reading earlier could
        // return the old one and fail the next check.
        AppRun.await(() -> order("700126").has("codesSent"), 10000);
        String newCode = order("700126").get("code").getAsString();
        assertFalse(newCode.equals(oldCode));

        EditText pinAgain = (EditText) GoodsRun.shown(sheet, ru.privitro.wrs.onlineorders.R.id.etPinCode, 10000);
        pinAgain.setText(newCode);
        GoodsRun.clickId(sheet, ru.privitro.wrs.onlineorders.R.id.btnNext, 10000);
        GoodsRun.clickId(sheet, ru.privitro.wrs.onlineorders.R.id.btnBack, 10000);
        // The resent code, then next and back, leave the stored order ISSUED.
        assertEquals("ISSUED", order("700126").get("status").getAsString());

        // Back on the list, the issued order is gone while 700124 still shows.
        AppRun.await(() -> AppRun.shownTexts(root).contains("700124") && !AppRun.shownTexts(root).contains("700126"), 20000);
    }

    @Test
    public void theSearchKeepsOnlyLettersDigitsAndSpacesAndFindsByPhone() throws Exception {
        Activity activity = openOrders();
        View root = GoodsRun.root(activity);
        // Returning null keeps the await polling; the toolbar is returned only once its menu holds
        // the search item.
        androidx.appcompat.widget.Toolbar toolbar = AppRun.await(() -> {
            androidx.appcompat.widget.Toolbar t = AppRun.find(root, androidx.appcompat.widget.Toolbar.class);
            return t != null && t.getMenu().findItem(ru.privitro.wrs.onlineorders.R.id.actionSearch) != null ? t : null;
        }, 10000);
        android.view.MenuItem search = toolbar.getMenu().findItem(ru.privitro.wrs.onlineorders.R.id.actionSearch);
        // The search item is expanded before its action view gets a query.
        search.expandActionView();
        ((androidx.appcompat.widget.SearchView) search.getActionView()).setQuery("555-00", false);

        // "555-00" goes out as "55500": the customer whose phone holds those digits.
        AppRun.await(() -> AppRun.shownTexts(root).contains("700124") && !AppRun.shownTexts(root).contains("700123"), 20000);
        // A search that matches no order says so.
        ((androidx.appcompat.widget.SearchView) search.getActionView()).setQuery("Нет такого", false);
        // The not-found title must show and 700124 must be gone from the list.
        AppRun.await(() -> AppRun.shownTexts(root).contains(activity.getString(R.string.oo_not_found_title))
                && !AppRun.shownTexts(root).contains("700124"), 20000);
    }

    /**
     * Parses the stored orders afresh on each call, so polling at 93 sees later changes, and
     * returns the first entry whose id matches.
     */
    private static JsonObject order(String id) {
        for (JsonElement e : JsonParser.parseString(GoodsRun.stored("onlineOrders")).getAsJsonArray()) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        // A missing order fails the test here instead of returning null to the caller.
        throw new AssertionError("no order " + id);
    }
}
