package ru.privitro.wrs.supplies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.zxing.BarcodeFormat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.supplies.ui.SuppliesViewModel;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;

/** Supplies registration, from the home menu's Products -> Supplies tile. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SuppliesTest {

    @After
    public void tearDown() {
        AppRun.stop();
    }

    /** Job 1: the shop's waiting supplies (SAP), a CODE_128 scan searches them, the picked one is kept. */
    @Test
    public void selectAScannedSupplyForTheShop() throws Exception {
        Activity supplies = openSuppliesOfShop("Москва, Тверская");
        View root = supplies.getWindow().getDecorView();
        awaitScrolled(root, "INV-1001");
        awaitScrolled(root, "INV-1002");

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(supplies).clickMenuItem(R.id.actionScanner);
        AppRun.await(() -> AppRun.find(root, com.journeyapps.barcodescanner.BarcodeView.class), 10000);
        Scanner.scan(root, "INV-1002", BarcodeFormat.CODE_128);
        AppRun.await(() -> shows(root, "INV-1002") && !shows(root, "INV-1001"), 20000);

        // the row's box is tapped: it selects the supply, as a tap elsewhere on the row does
        AppRun.tap(box(root, "INV-1002"));
        AppRun.await(() -> box(root, "INV-1002").isChecked(), 10000);
        AppRun.tap(supplies.findViewById(R.id.btnSave));
        // The car step shows the picked supply's car and driver from SAP.
        List<String> car = AppRun.await(() -> {
            List<String> texts = AppRun.shownTexts(root);
            return texts.stream().anyMatch(t -> t.contains("А123ВС77")) ? texts : null;
        }, 20000);
        assertTrue(car.toString(), car.stream().anyMatch(t -> t.contains("Петров Пётр")));
        assertFalse(car.toString(), car.stream().anyMatch(t -> t.contains("INV-1001")));
    }

    /** Job 3: a registration left after its first step is kept and listed; tapping it resumes at the car step. */
    @Test
    public void aKeptRegistrationIsResumed() throws Exception {
        Activity supplies = openSuppliesOfShop("Москва, Тверская");
        View root = supplies.getWindow().getDecorView();
        awaitScrolled(root, "INV-1001");
        clickRow(root, "INV-1001");
        AppRun.tap(supplies.findViewById(R.id.btnSave));
        AppRun.await(() -> shows(root, "А123ВС77"), 20000);

        // Back leaves the registration unfinished: the shop's registrations list holds it.
        supplies.onBackPressed();
        AppRun.await(() -> shows(root, "0080001001") && AppRun.find(root, androidx.recyclerview.widget.RecyclerView.class) != null, 20000);
        clickRow(root, "0080001001");
        List<String> car = AppRun.await(() -> {
            List<String> texts = AppRun.shownTexts(root);
            return texts.stream().anyMatch(t -> t.contains("Петров Пётр")) && shows(root, "INV-1001") ? texts : null;
        }, 20000);
        assertTrue(car.toString(), car.stream().anyMatch(t -> t.contains("А123ВС77")));

        // A new registration: the kept registration's supply shows its car line, a free one none;
        // a row's labels stand beside their values, with their words.
        supplies.onBackPressed();
        AppRun.await(() -> shows(root, "0080001001"), 20000);
        AppRun.tap(supplies.findViewById(R.id.btnNewRegistration));
        awaitScrolled(root, "INV-1001");
        android.widget.TextView carLine = row(root, "INV-1001").findViewById(R.id.tvAttachedToCar);
        assertTrue(carLine.isShown() && carLine.getText().toString().contains("А123ВС77"));
        awaitScrolled(root, "INV-1002");
        View free = row(root, "INV-1002");
        assertFalse(free.findViewById(R.id.tvAttachedToCar).isShown());
        android.widget.TextView label = free.findViewById(R.id.tvInvoiceNumberLabel);
        View value = free.findViewById(R.id.tvInvoiceNumber);
        assertEquals(supplies.getString(R.string.ag_invoice_number_title), label.getText().toString());
        assertTrue(label.getRight() <= value.getLeft() && label.getTop() == value.getTop());
    }

    /**
     * Job 3: a supply that needs the electronic signature, picked by a user without it, opens the
     * web login; a signer's login there (the stand-in's page) lets the registration go on.
     */
    @Test
    public void aSupplyNeedingTheSignatureAsksForTheWebLogin() throws Exception {
        Activity supplies = openSuppliesOfShop("Москва, Тверская");
        View root = supplies.getWindow().getDecorView();
        awaitScrolled(root, "INV-1003");
        clickRow(root, "INV-1003");
        AppRun.tap(supplies.findViewById(R.id.btnSave));

        android.webkit.WebView web = AppRun.await(() -> {
            android.webkit.WebView view = AppRun.find(root, android.webkit.WebView.class);
            return view != null && shadowOf(view).getLastLoadedUrl() != null ? view : null;
        }, 20000);
        String callback = ru.privitro.wrs.testing.Browser.signIn(
                shadowOf(web).getLastLoadedUrl(), "supervisor", "supervisor123");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, callback);

        AppRun.await(() -> shows(root, "В456ОР99") && shows(root, "Сидоров Иван"), 20000);
        assertFalse(shows(root, "INV-1001"));
    }

    /**
     * Job 2: a supply's car and driver confirmed, the four times entered, pallets and a comment,
     * then completed: SAP's acceptance gets them and the supply leaves the shop's waiting list.
     */
    @Test
    public void registerTheCarAndCompleteIt() throws Exception {
        Activity supplies = openSuppliesOfShop("Москва, Тверская");
        android.widget.EditText got = enterTheTimesOfINV1005(supplies);
        got.setText("3");
        ((android.widget.EditText) supplies.findViewById(R.id.etComment)).setText("Без замечаний");
        AppRun.tap(supplies.findViewById(R.id.btnFinish));

        String accepted = AppRun.await(() -> {
            String all = Server.call("acceptances");
            return all.contains("0080001005") ? all : null;
        }, 20000);
        assertTrue(accepted, accepted.contains("Без замечаний"));
        assertTrue(accepted, accepted.contains("\"IV_PALLETS_COUNT_IN\":\"3\"") || accepted.contains("\"IV_PALLETS_COUNT_IN\":3"));
    }

    /** A number of pallets typed over the selected count takes its place. */
    @Test
    public void aCountTypedOverTheSelectedCountReplacesIt() throws Exception {
        Activity supplies = openSuppliesOfShop("Москва, Тверская");
        android.widget.EditText got = enterTheTimesOfINV1005(supplies);
        got.setText("12");
        got.getText().replace(0, got.length(), "5");
        assertEquals("5", got.getText().toString());
    }

    /** Confirms INV-1005's car and driver, enters the four times and returns the pallets-got field. */
    private android.widget.EditText enterTheTimesOfINV1005(Activity supplies) throws Exception {
        View root = supplies.getWindow().getDecorView();
        awaitScrolled(root, "INV-1001");
        awaitScrolled(root, "INV-1005");
        clickRow(root, "INV-1005");
        AppRun.tap(supplies.findViewById(R.id.btnSave));
        AppRun.await(() -> shows(root, "М555ММ55") && shows(root, "Фёдоров Фёдор"), 20000);
        AppRun.tap(supplies.findViewById(R.id.btnSave));

        // The times, a minute apart, within the last hour (departure must be earlier than now).
        // Soon after midnight the first of them are yesterday's: a person sets that date too.
        java.time.LocalDateTime start = java.time.LocalDateTime.now().minusMinutes(30);
        int[] rows = {R.id.vDateTimeArrive, R.id.vDateTimeStartUnloading, R.id.vDateTimeEndUnloading, R.id.vDateTimeDeparture};
        for (int i = 0; i < rows.length; i++) {
            int row = rows[i];
            java.time.LocalDateTime at = start.plusMinutes(i);
            View time = AppRun.await(() -> {
                View r = supplies.findViewById(row);
                return r != null && r.isShown() ? r.findViewById(R.id.tvTime) : null;
            }, 20000);
            // The list scrolls down to a row when it shows; a person taps once that scroll has ended.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            AppRun.tap(time);
            android.app.TimePickerDialog dialog = AppRun.await(() -> {
                android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                return d instanceof android.app.TimePickerDialog && d.isShowing() ? (android.app.TimePickerDialog) d : null;
            }, 10000);
            dialog.updateTime(at.getHour(), at.getMinute());
            AppRun.tap(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
            String shown = String.format("%02d:%02d", at.getHour(), at.getMinute());
            AppRun.await(() -> shown.contentEquals(((android.widget.TextView) time).getText()), 10000);
            android.widget.TextView date = supplies.findViewById(row).findViewById(R.id.tvDate);
            String day = at.format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy"));
            if (!day.contentEquals(date.getText())) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                AppRun.tap(date);
                android.app.DatePickerDialog picker = AppRun.await(() -> {
                    android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                    return d instanceof android.app.DatePickerDialog && d.isShowing() ? (android.app.DatePickerDialog) d : null;
                }, 10000);
                picker.updateDate(at.getYear(), at.getMonthValue() - 1, at.getDayOfMonth());
                AppRun.tap(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
                AppRun.await(() -> day.contentEquals(date.getText()), 10000);
            }
        }
        AppRun.tap(supplies.findViewById(R.id.btnNext));

        android.widget.EditText got = AppRun.await(() -> {
            View pallets = supplies.findViewById(R.id.vPalletsGot);
            return pallets != null && pallets.isShown() ? AppRun.find(pallets, android.widget.EditText.class) : null;
        }, 20000);
        return got;
    }

    /**
     * Job 2, outgoing: the sender tab lists the shop's outgoing deliveries only; one is registered
     * with the loading stages (the time button's "now") and completed without pallets.
     */
    @Test
    public void registerAnOutgoingSupplyFromTheSenderTab() throws Exception {
        Activity supplies = openSuppliesOfShop("Москва, Тверская");
        View root = supplies.getWindow().getDecorView();
        awaitScrolled(root, "INV-1001");
        assertFalse(shows(root, "INV-1004"));

        AppRun.click(root, supplies.getString(R.string.sup_tab_sender));
        AppRun.await(() -> shows(root, "INV-1004") && !shows(root, "INV-1001"), 20000);
        clickRow(root, "INV-1004");
        AppRun.tap(supplies.findViewById(R.id.btnSave));
        AppRun.await(() -> shows(root, "Е789КХ50") && shows(root, "Козлов Олег"), 20000);
        AppRun.tap(supplies.findViewById(R.id.btnSave));

        // Arrival is set on opening; the button then records each loading stage and the departure at "now".
        String[] stages = {supplies.getString(R.string.supplies_btn_started_loading),
                supplies.getString(R.string.supplies_btn_ended_loading),
                supplies.getString(R.string.supplies_btn_departed)};
        for (String stage : stages) {
            AppRun.await(() -> AppRun.shownTexts(root).contains(stage), 20000);
            AppRun.click(root, stage);
        }
        View next = AppRun.await(() -> {
            View button = supplies.findViewById(R.id.btnNext);
            return button != null && button.isShown() && button.isEnabled() ? button : null;
        }, 20000);
        assertTrue(shows(root, supplies.getString(R.string.supplies_start_loading_label)));
        AppRun.tap(next);

        // An outgoing registration hides the pallets group, and with it the pallet fields.
        View finish = AppRun.await(() -> {
            View button = supplies.findViewById(R.id.btnFinish);
            View pallets = supplies.findViewById(R.id.groupPallets);
            return button != null && button.isShown() && pallets != null
                    && pallets.getVisibility() == View.GONE ? button : null;
        }, 20000);
        assertFalse(supplies.findViewById(R.id.vPalletsGot).isShown());
        AppRun.tap(finish);

        com.google.gson.JsonObject accepted = awaitAcceptance("0080001004");
        assertFalse(accepted.toString(), accepted.has("IV_PALLETS_COUNT_IN"));
        assertTrue(accepted.toString(), "S001".equals(accepted.get("IV_WERKS").getAsString()));
    }

    /**
     * Job 2, distribution centre: a user linked to a distribution centre gets only that centre from
     * the org structure, so the app opens its supplies at once and takes the two-step path: the
     * supply's car step signs and completes (no timesheet, no pallets); SAP's acceptance gets the
     * centre's supply.
     */
    @Test
    public void aDistributionCentreCompletesInTwoSteps() throws Exception {
        Activity supplies = openSupplies("rcmanager", "rcmanager123");
        View root = supplies.getWindow().getDecorView();
        SuppliesViewModel model = new ViewModelProvider((ViewModelStoreOwner) supplies).get(SuppliesViewModel.class);
        AppRun.await(() -> model.isRC(), 20000);
        AppRun.await(() -> shows(root, "INV-9001"), 20000);
        clickRow(root, "INV-9001");
        AppRun.tap(supplies.findViewById(R.id.btnSave));
        android.widget.TextView sign = AppRun.await(() -> {
            View button = supplies.findViewById(R.id.btnSave);
            return shows(root, "К321МН77") && button instanceof android.widget.TextView && button.isShown()
                    ? (android.widget.TextView) button : null;
        }, 20000);
        assertTrue(String.valueOf(sign.getText()), supplies.getString(R.string.supplies_sign).contentEquals(sign.getText()));
        AppRun.tap(sign);

        com.google.gson.JsonObject accepted = awaitAcceptance("0080009001");
        assertTrue(accepted.toString(), "RC01".equals(accepted.get("IV_WERKS").getAsString()));
        assertFalse(accepted.toString(), accepted.has("IV_PALLETS_COUNT_IN"));
    }

    /** Waits until SAP's acceptance of that supply reaches the stand-in, and gives it. */
    private static com.google.gson.JsonObject awaitAcceptance(String supply) {
        return AppRun.await(() -> {
            for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(Server.call("acceptances")).getAsJsonArray()) {
                if (e.toString().contains(supply)) return e.getAsJsonObject();
            }
            return null;
        }, 20000);
    }

    static Activity openSuppliesOfShop(String shop) throws Exception {
        Activity activity = openSupplies("director", "director123");
        View screen = activity.getWindow().getDecorView();
        AppRun.await(() -> AppRun.shownTexts(screen).contains(shop), 20000);
        AppRun.click(screen, shop);
        return activity;
    }

    /** Signs in and opens Products -> Supplies. */
    static Activity openSupplies(String login, String password) throws Exception {
        Activity home = AppRun.start(AppRun.signIn(login, password)).get();
        View root = home.getWindow().getDecorView();
        String products = home.getString(R.string.fpa_group_name_products);
        AppRun.await(() -> AppRun.shownTexts(root).contains(products), 20000);
        AppRun.click(root, products);
        String supplies = home.getString(R.string.fpa_supplies);
        clickScrolled(root, supplies);
        Intent opened = AppRun.await(AppRun::nextStarted, 10000);
        return AppRun.start(opened).get();
    }

    /** Taps the shown text, scrolling the screen's lists down (as a person does) until it shows. */
    static void clickScrolled(View root, String text) {
        AppRun.await(() -> {
            if (AppRun.shownTexts(root).contains(text)) {
                return true;
            }
            scrollLists(root);
            return false;
        }, 10000);
        AppRun.click(root, text);
    }

    /** Waits until a list row shows that part, scrolling the lists down as a person does (from the top again at the end). */
    static void awaitScrolled(View root, String part) {
        AppRun.await(() -> {
            if (shows(root, part)) {
                return true;
            }
            scrollLists(root);
            return false;
        }, 20000);
    }

    private static void scrollLists(View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView && view.isShown()) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) view;
            if (list.canScrollVertically(1)) {
                list.scrollBy(0, list.getHeight() / 2);
            } else {
                list.scrollToPosition(0);
            }
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scrollLists(group.getChildAt(i));
            }
        }
    }

    static boolean shows(View root, String part) {
        return AppRun.shownTexts(root).stream().anyMatch(t -> t.contains(part));
    }

    /** The check box of the list row that shows a text containing that part. */
    static android.widget.CheckBox box(View root, String part) {
        return row(root, part).findViewById(R.id.cbSelect);
    }

    /** The supplies list's row that shows a text containing that part. */
    static View row(View root, String part) {
        android.view.ViewGroup list = root.findViewById(R.id.rvSupplies);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (shows(row, part)) {
                return row;
            }
        }
        throw new AssertionError("No row shows " + part);
    }

    /** Taps the list row that shows a text containing that part. */
    static void clickRow(View root, String part) {
        String text = AppRun.shownTexts(root).stream().filter(t -> t.contains(part)).findFirst()
                .orElseThrow(() -> new AssertionError("No row shows " + part));
        AppRun.click(root, text);
    }
}
