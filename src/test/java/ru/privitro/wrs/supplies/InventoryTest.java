package ru.privitro.wrs.supplies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.inventory.ui.InventoryFragment;
import ru.privitro.wrs.tasks.TaskScreens;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;

/**
 * Inventory preparation: the task's counted goods, a good found by its EAN scan,
 * its hall and stock counts saved to the task.
 */
@RunWith(AppTestRunner.class)
public class InventoryTest {

    private static final long SHOP = 1;
    /** Two inventory tasks of the stand-in (the server lives for the whole class): one a test. */
    private static final long COUNT_TASK = 7002;
    private static final String COUNT_TASK_NAME = "Подготовить бытовую химию к инвентаризации";
    private static final long EDIT_TASK = 7001;
    private static final long DELETE_TASK = 7003;
    private static final long CLOSED_TASK = 7004;

    @After
    public void tearDown() {
        AppRun.stop();
    }

    /** The task (tasks.json, response 7002) is reached as a person does: Tasks tile, its row, Start, its button. */
    @Test
    public void countAScannedGoodIntoTheTask() throws Exception {
        AppCompatActivity home = (AppCompatActivity) AppRun.start(AppRun.signIn("director", "director123")).get();
        View root = TaskScreens.openTile(home, R.string.fpa_tasks);
        TaskScreens.awaitText(root, COUNT_TASK_NAME, 20000);
        AppRun.tap(TaskScreens.rowView(root, COUNT_TASK_NAME, R.id.card));
        TaskScreens.awaitText(root, home.getString(R.string.fpa_new_task), 20000);
        AppRun.tap(root.findViewById(R.id.startTask));
        AppRun.tap(AppRun.await(() -> root.findViewById(R.id.fillForm).isShown() ? root.findViewById(R.id.fillForm) : null, 20000));
        AppRun.await(() -> AppRun.shownTexts(root).contains("Мыло хозяйственное"), 20000);

        openScanner(root);
        Scanner.scan(root, "4600000000017", BarcodeFormat.EAN_13);

        // The good and its leftover at the shop (40 at S001).
        AppRun.await(() -> AppRun.shownTexts(root).stream().anyMatch(t -> t.contains(", Молоко 3,2% 1 л"))
                && AppRun.shownTexts(root).contains("40"), 20000);
        EditText inShop = root.findViewById(R.id.ip_data_input_balance_in_shop);
        EditText onLandingStage = root.findViewById(R.id.ip_data_input_balance_on_landing_stage);
        inShop.setText("4");
        onLandingStage.setText("6");
        AppRun.tap(root.findViewById(R.id.ip_input_data_save));

        JsonObject row = AppRun.await(() -> row(COUNT_TASK, "123456"), 20000);
        assertEquals(4, row.get("quantityInUtilityRoom").getAsLong());
        assertEquals(6, row.get("quantityOnLandingStage").getAsLong());
        assertTrue(row.get("active").getAsBoolean());
    }

    /** Editing a counted good from the list replaces its counts (UPDATE), where a new scan adds to them. */
    @Test
    public void editingACountFromTheListReplacesIt() throws Exception {
        AppCompatActivity home = (AppCompatActivity) AppRun.start(AppRun.signIn("director", "director123")).get();
        View root = home.getWindow().getDecorView();
        openTask(home, EDIT_TASK);
        AppRun.await(() -> AppRun.shownTexts(root).contains("Хлеб Бородинский"), 20000);

        AppRun.tap(root.findViewById(R.id.ip_product_item_edit));
        // The good and its leftover at the shop (15 at S001) are shown before editing.
        AppRun.await(() -> AppRun.shownTexts(root).stream().anyMatch(t -> t.contains(", Хлеб Бородинский"))
                && AppRun.shownTexts(root).contains("15"), 20000);
        // The SAP block's title folds its lines (the leftover and its label) away.
        AppRun.tap(root.findViewById(R.id.ip_input_data_sap_title));
        assertFalse(AppRun.shownTexts(root).contains("15"));
        assertFalse(root.findViewById(R.id.ip_input_data_sap_in_shop_label).isShown());
        EditText inShop = root.findViewById(R.id.ip_data_input_balance_in_shop);
        EditText onLandingStage = root.findViewById(R.id.ip_data_input_balance_on_landing_stage);
        inShop.setText("1");
        onLandingStage.setText("2");
        AppRun.tap(root.findViewById(R.id.ip_input_data_save));

        JsonObject row = AppRun.await(() -> {
            JsonObject r = row(EDIT_TASK, "234567");
            return r != null && r.get("quantityInUtilityRoom").getAsLong() != 3 ? r : null;
        }, 20000);
        assertEquals(1, row.get("quantityInUtilityRoom").getAsLong());
        assertEquals(2, row.get("quantityOnLandingStage").getAsLong());
    }

    /**
     * Swiping a counted good away and tapping the delete button under it deletes its count; with the
     * server down, the delete fails and the person is told so.
     */
    @Test
    public void aSwipedCountIsDeleted() throws Exception {
        AppCompatActivity home = (AppCompatActivity) AppRun.start(AppRun.signIn("director", "director123")).get();
        View root = home.getWindow().getDecorView();
        openTask(home, DELETE_TASK);
        AppRun.await(() -> AppRun.shownTexts(root).contains("Мыло хозяйственное"), 20000);

        RecyclerView list = root.findViewById(R.id.recyclerGoods);
        Touch.swipeLeft(list, list.getChildAt(0));
        // The server down: one tap on the delete button fails, and the snackbar says so.
        String error = home.getString(R.string.ip_network_error_msg);
        savesDown(true);
        try {
            AppRun.await(() -> {
                View good = list.getChildAt(0);
                if (good != null && Touch.tapUnderlay(list, good)) return true;
                if (good != null) Touch.swipeLeft(list, good);
                return false;
            }, 10000);
            AppRun.await(() -> AppRun.shownTexts(root).contains(error), 10000);
        } finally {
            savesDown(false);
        }
        // As a person does, a row that stands open gets a tap on its button, one that does not another swipe.
        AppRun.await(() -> {
            View good = list.getChildAt(0);
            if (AppRun.shownTexts(root).contains("Мыло хозяйственное") && good != null && !Touch.tapUnderlay(list, good)) {
                Touch.swipeLeft(list, good);
            }
            return !AppRun.shownTexts(root).contains("Мыло хозяйственное");
        }, 10000);

        JsonObject row = AppRun.await(() -> {
            JsonObject r = row(DELETE_TASK, "345678");
            return r != null && !r.get("active").getAsBoolean() ? r : null;
        }, 20000);
        // The delete sends the row's counts back as they were (7 in the utility room, 1 on the landing stage).
        assertEquals(7, row.get("quantityInUtilityRoom").getAsLong());
        assertEquals(1, row.get("quantityOnLandingStage").getAsLong());
        AppRun.await(() -> !AppRun.shownTexts(root).contains("Мыло хозяйственное"), 20000);
    }

    /** A closed task is read-only: no adding, and saving an opened good only goes back, sending nothing. */
    @Test
    public void aClosedTaskIsOnlyViewed() throws Exception {
        AppCompatActivity home = (AppCompatActivity) AppRun.start(AppRun.signIn("director", "director123")).get();
        View root = home.getWindow().getDecorView();
        openTask(home, CLOSED_TASK, true);
        AppRun.await(() -> AppRun.shownTexts(root).contains("Молоко 3,2% 1 л"), 20000);
        assertEquals(View.GONE, root.findViewById(R.id.fabAddGood).getVisibility());

        AppRun.tap(root.findViewById(R.id.ip_product_item_edit));
        AppRun.await(() -> AppRun.shownTexts(root).stream().anyMatch(t -> t.contains(", Молоко 3,2% 1 л"))
                && AppRun.shownTexts(root).contains("40"), 20000);
        ((EditText) root.findViewById(R.id.ip_data_input_balance_in_shop)).setText("1");
        ((EditText) root.findViewById(R.id.ip_data_input_balance_on_landing_stage)).setText("1");
        tapUntil(root, R.id.ip_input_data_save, () -> root.findViewById(R.id.ip_input_data_save) == null
                && AppRun.shownTexts(root).contains("Молоко 3,2% 1 л"));
        JsonObject row = row(CLOSED_TASK, "123456");
        assertEquals(9, row.get("quantityInUtilityRoom").getAsLong());
        assertEquals(4, row.get("quantityOnLandingStage").getAsLong());
    }

    /** A barcode the server does not know: the person is told so and the scanner goes on scanning. */
    @Test
    public void anUnknownBarcodeIsReportedAndScanningGoesOn() throws Exception {
        AppCompatActivity home = (AppCompatActivity) AppRun.start(AppRun.signIn("director", "director123")).get();
        View root = home.getWindow().getDecorView();
        openTask(home, EDIT_TASK);
        AppRun.await(() -> AppRun.shownTexts(root).contains("Хлеб Бородинский"), 20000);

        openScanner(root);
        Scanner.scan(root, "4699999999999", BarcodeFormat.EAN_13);

        String notFound = home.getString(R.string.ip_good_not_found_local_code);
        AppRun.await(() -> notFound.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 20000);
        Scanner.scan(root, "4600000000031", BarcodeFormat.EAN_13);
        AppRun.await(() -> AppRun.shownTexts(root).stream().anyMatch(t -> t.contains("Мыло хозяйственное")), 20000);
    }

    /**
     * Each save opens the scanner again; after two saves Back from it leads to the inventory list, not to an
     * earlier good's input screen, and the stand-in holds each count once (soap had 2 in the utility room);
     * a tap on a counted good's row (not its edit icon) opens the good.
     */
    @Test
    public void backFromTheScannerAfterSavesShowsTheListWhoseRowOpensItsGood() throws Exception {
        AppCompatActivity home = (AppCompatActivity) AppRun.start(AppRun.signIn("director", "director123")).get();
        View root = home.getWindow().getDecorView();
        openTask(home, COUNT_TASK);
        AppRun.await(() -> AppRun.shownTexts(root).contains("Мыло хозяйственное"), 20000);

        openScanner(root);
        count(root, "4600000000024", "Хлеб Бородинский", "1", "2");
        count(root, "4600000000031", "Мыло хозяйственное", "3", "0");
        home.onBackPressed();

        AppRun.await(() -> root.findViewById(R.id.recyclerGoods) != null && root.findViewById(R.id.ip_input_data_save) == null
                && AppRun.shownTexts(root).contains("Хлеб Бородинский"), 20000);
        assertEquals(1, row(COUNT_TASK, "234567").get("quantityInUtilityRoom").getAsLong());
        assertEquals(2, row(COUNT_TASK, "234567").get("quantityOnLandingStage").getAsLong());
        assertEquals(5, row(COUNT_TASK, "345678").get("quantityInUtilityRoom").getAsLong());
        assertEquals(0, row(COUNT_TASK, "345678").get("quantityOnLandingStage").getAsLong());

        AppRun.tap(TaskScreens.rowView(root, "Хлеб Бородинский", R.id.ip_product_item_container));
        AppRun.await(() -> root.findViewById(R.id.ip_input_data_save) != null
                && AppRun.shownTexts(root).stream().anyMatch(t -> t.contains(", Хлеб Бородинский")), 20000);
    }

    /** With the camera allowed, taps + on the inventory list until the scanner shows. */
    private static void openScanner(View root) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tapUntil(root, R.id.fabAddGood, () -> AppRun.find(root, com.journeyapps.barcodescanner.BarcodeView.class));
    }

    /** On the scanner: scans the good, enters its counts on its input screen, saves them and awaits the scanner again. */
    private static void count(View root, String ean, String name, String inShop, String onLandingStage) {
        Scanner.scan(root, ean, BarcodeFormat.EAN_13);
        AppRun.await(() -> AppRun.shownTexts(root).stream().anyMatch(t -> t.contains(", " + name)), 20000);
        ((EditText) root.findViewById(R.id.ip_data_input_balance_in_shop)).setText(inShop);
        ((EditText) root.findViewById(R.id.ip_data_input_balance_on_landing_stage)).setText(onLandingStage);
        tapUntil(root, R.id.ip_input_data_save, () -> root.findViewById(R.id.ip_input_data_save) == null
                ? AppRun.find(root, com.journeyapps.barcodescanner.BarcodeView.class) : null);
    }

    /**
     * Taps the control as a person does, and again where what it leads to has not come after a while and
     * the control still shows (a tap the screen missed); gives what came.
     */
    private static <T> T tapUntil(View root, int control, Supplier<T> came) {
        for (int tap = 1; ; tap++) {
            View view = root.findViewById(control);
            if (view != null && view.isShown()) {
                AppRun.tap(view);
            }
            try {
                return AppRun.await(came, 5000);
            } catch (AssertionError e) {
                if (tap == 3) {
                    throw e;
                }
            }
        }
    }

    /** Opens the task's inventory as the executor's task screen does (ScreenEventCollector, OpenInventory). */
    private static void openTask(AppCompatActivity home, long responseId) {
        openTask(home, responseId, false);
    }

    private static void openTask(AppCompatActivity home, long responseId, boolean closed) {
        home.getSupportFragmentManager().beginTransaction()
                .replace(R.id.nest, InventoryFragment.newInstance(SHOP, responseId, closed))
                .addToBackStack(InventoryFragment.TAG)
                .commit();
    }

    /** Takes the stand-in's inventory saves down (503) or brings them back. */
    private static void savesDown(boolean down) throws Exception {
        ru.privitro.wrs.testing.StandInServer.get();
        Class.forName("stubserver.SuppliesStub", true, ClassLoader.getSystemClassLoader())
                .getField("inventorySavesDown").setBoolean(null, down);
    }

    private static JsonObject row(long responseId, String code) {
        JsonArray rows = JsonParser.parseString(Server.call("inventory", responseId)).getAsJsonArray();
        for (int i = 0; i < rows.size(); i++) {
            JsonObject row = rows.get(i).getAsJsonObject();
            if (row.get("localcode").getAsString().endsWith(code)) {
                return row;
            }
        }
        return null;
    }
}
