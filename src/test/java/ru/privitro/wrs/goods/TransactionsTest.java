/*
 * Drives the loyalty-card transactions screen from start to finish. The test signs in as the
 * director and opens the transactions tile. It fills a card number and a start date five days
 * back, then requests the list. It checks the listed transaction ids in order and the last request
 * the server side stored. It then expands the newest row and, after going back, checks that a card
 * without transactions gets the empty-list text. Each wait has a timeout in milliseconds.
 */
package ru.privitro.wrs.goods;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;
import ru.privitro.wrs.transaction.ui.TransactionActivity;

/** Loyalty-card transactions: the filter, then the matching transactions, newest first. */
@RunWith(AppTestRunner.class)
public class TransactionsTest {

    /**
     * Runs after the test whether it passes or throws, so a failed assertion still leaves the app
     * stopped for the next test class.
     */
    @After
    public void tearDown() {
        AppRun.stop();
    }

    @Test
    public void aCardsTransactionsOfAPeriodAreListedNewestFirst() throws Exception {
        Activity activity = GoodsRun.openTile("director", "director123", R.string.fpa_ssb,
                R.string.fpa_kl_transactions, TransactionActivity.class);
        View root = GoodsRun.root(activity);
        EditText card = (EditText) GoodsRun.shown(root, ru.privitro.wrs.transaction.R.id.etCardNumber, 20000);
        card.setText("7000111122223333");

        // Taken in the Europe/Moscow zone rather than the JVM's default zone, so the chosen day
        // does not depend on where the host runs.
        LocalDate from = LocalDate.now(java.time.ZoneId.of("Europe/Moscow")).minusDays(5);
        GoodsRun.clickId(root, ru.privitro.wrs.transaction.R.id.etPeriodFrom, 10000);
        // The lambda yields null until the latest dialog is a showing date picker, so the wait
        // keeps polling for up to 10 s.
        DatePickerDialog picker = (DatePickerDialog) AppRun.await(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d instanceof DatePickerDialog && d.isShowing() ? d : null;
        }, 10000);
        // DatePicker months count from zero while LocalDate's run 1..12, so March (3) is passed as
        // 2.
        picker.updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        AppRun.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // The field shows the day as dd.MM.yyyy, while the stored request checked below carries it
        // with dashes.
        GoodsRun.awaitText(activity, from.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")), 10000);

        GoodsRun.clickId(root, ru.privitro.wrs.transaction.R.id.btnRequestTransaction, 10000);
        // Any text containing TX9000 means the first page has arrived; before that the adapter's
        // snapshot would be empty.
        AppRun.await(() -> AppRun.shownTexts(root).toString().contains("TX9000"), 20000);
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(ru.privitro.wrs.transaction.R.id.rvTransactions);
        List<String> listed = new java.util.ArrayList<>();
        // The snapshot holds every item the paging adapter has loaded, not only the rows on
        // screen, so ids below the fold are listed too.
        for (Object t : ((androidx.paging.PagingDataAdapter<?, ?>) list.getAdapter()).snapshot().getItems()) {
            listed.add(((ru.privitro.wrs.transaction.domain.model.Transaction) t).getTransactionId());
        }
        // The card's transactions of the last five days, newest first; none older, none of another card.
        assertEquals(List.of("TX90001", "TX90002", "TX90003", "TX90004", "TX90005"), listed);

        JsonArray requests = JsonParser.parseString(GoodsRun.stored("transactionRequests")).getAsJsonArray();
        // The last stored request is the one this test just made.
        JsonObject request = requests.get(requests.size() - 1).getAsJsonObject();
        assertEquals("7000111122223333", request.get("cardNum").getAsString());
        assertEquals(from.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), request.get("dateFrom").getAsString());
        // Offset 0 with a limit of 10 is the first page of ten.
        assertEquals(0, request.get("start").getAsInt());
        assertEquals(10, request.get("limit").getAsInt());

        // Brings the first row back into view so that its expand button exists to be tapped.
        list.scrollToPosition(0);
        GoodsRun.awaitText(activity, "TX90001", 10000);
        AppRun.tap(GoodsRun.row(root, "TX90001").findViewById(ru.privitro.wrs.transaction.R.id.btnExpand));
        GoodsRun.awaitText(activity, "CPN-0", 10000);

        // A card with no transactions: the list says so.
        activity.onBackPressed();
        EditText other = (EditText) GoodsRun.shown(root, ru.privitro.wrs.transaction.R.id.etCardNumber, 10000);
        other.setText("7000999999999999");
        GoodsRun.clickId(root, ru.privitro.wrs.transaction.R.id.btnRequestTransaction, 10000);
        GoodsRun.awaitText(activity, activity.getString(R.string.trans_empty_list), 20000);
    }
}
