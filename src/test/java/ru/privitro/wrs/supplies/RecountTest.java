package ru.privitro.wrs.supplies;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.recountgoods.domain.model.GoodWithLeftover;
import ru.privitro.wrs.recountgoods.ui.recountGoods.RecountGoodsFragment;
import ru.privitro.wrs.recountgoods.ui.recountGoods.recountGoodList.adapter.RecountGoodListAdapter;
import ru.privitro.wrs.tasks.TaskScreens;
import ru.privitro.wrs.tasks.TaskServer;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;

/** Recount: a manual recount task's goods, one added by its EAN scan, its counts entered. */
@RunWith(AppTestRunner.class)
public class RecountTest {

    private static final long SHOP = 1;
    private static final long RESPONSE = 8001;
    /** The manual recount task of the tasks part's stand-in data (tasks.json). */
    private static final String CLOSED_BY_SEND = "Пересчитать молочную продукцию";
    private static final long CLOSED_BY_SEND_RESPONSE = 90514;

    @After
    public void tearDown() {
        AppRun.stop();
    }

    @Test
    public void addAScannedGoodAndCountIt() throws Exception {
        AppCompatActivity home = (AppCompatActivity) AppRun.start(AppRun.signIn("director", "director123")).get();
        View root = home.getWindow().getDecorView();
        openTask(home, true);
        // The list has the shop's sap (from the server) before its scanner is opened.
        AppRun.await(() -> "S001".equals(listSap(home.getSupportFragmentManager())), 20000);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppRun.tap(root.findViewById(R.id.fabAddGood));
        AppRun.await(() -> AppRun.find(root, com.journeyapps.barcodescanner.BarcodeView.class), 10000);
        Scanner.scan(root, "4600000000017", BarcodeFormat.EAN_13);

        AppRun.await(() -> AppRun.shownTexts(root).stream().anyMatch(t -> t.contains("123456 Молоко")), 20000);
        // The good's leftover at the shop (40 at S001) is shown.
        AppRun.await(() -> AppRun.shownTexts(root).contains("40"), 20000);
        EditText inHall = root.findViewById(R.id.et_in_hall);
        EditText inStock = root.findViewById(R.id.et_in_stock);
        inHall.setText("30");
        inStock.setText("5");
        AppRun.tap(root.findViewById(R.id.btnOk));
        // Saved, the app returns to the scanner for the next good; back leads to the task's list.
        AppRun.await(() -> root.findViewById(R.id.btnOk) == null, 20000);
        home.getOnBackPressedDispatcher().onBackPressed();

        // The task's list holds the good with its counts, and the quantity to write off:
        // the shop's leftover less what was counted (40 - (30 + 5)).
        GoodWithLeftover good = AppRun.await(() -> {
            RecyclerView list = root.findViewById(R.id.rvGoods);
            if (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() == 0) {
                return null;
            }
            return ((RecountGoodListAdapter) list.getAdapter()).getCurrentList().get(0);
        }, 20000);
        assertEquals("Молоко 3,2% 1 л", good.getName());
        assertEquals(Integer.valueOf(30), good.getInShop());
        assertEquals(Integer.valueOf(5), good.getInStock());
        assertEquals(5, good.getQuantityToWriteOff());
    }

    /**
     * A barcode the server knows without a local code (500, x-error NullPointerException): the person
     * is told the good is not found, and the scanner goes on to the next code.
     */
    @Test
    public void aBarcodeWithoutALocalCodeIsReportedAndScanningGoesOn() throws Exception {
        AppCompatActivity home = (AppCompatActivity) AppRun.start(AppRun.signIn("director", "director123")).get();
        View root = home.getWindow().getDecorView();
        openTask(home, true);
        AppRun.await(() -> "S001".equals(listSap(home.getSupportFragmentManager())), 20000);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppRun.tap(root.findViewById(R.id.fabAddGood));
        AppRun.await(() -> AppRun.find(root, com.journeyapps.barcodescanner.BarcodeView.class), 10000);
        Scanner.scan(root, "4600000000048", BarcodeFormat.EAN_13);

        String notFound = home.getString(R.string.recount_good_not_found_description);
        AppRun.await(() -> notFound.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 20000);
        Scanner.scan(root, "4600000000024", BarcodeFormat.EAN_13);
        AppRun.await(() -> AppRun.shownTexts(root).stream().anyMatch(t -> t.contains("234567 Хлеб Бородинский")), 20000);
    }

    /**
     * Job 5, the send on close: a manual recount task's card opens its recount, a scanned good is
     * counted; closing the task confirms the counted goods and sends them, and the task closes.
     */
    @Test
    public void closingTheTaskSendsTheCountedGoods() throws Exception {
        AppCompatActivity home = (AppCompatActivity) AppRun.start(AppRun.signIn("director", "director123")).get();
        View root = TaskScreens.openTile(home, R.string.fpa_tasks);
        TaskScreens.awaitText(root, CLOSED_BY_SEND, 20000);
        AppRun.tap(TaskScreens.rowView(root, CLOSED_BY_SEND, R.id.card));
        AppRun.tap(shown(root, R.id.fillForm));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppRun.await(() -> "S001".equals(listSap(home.getSupportFragmentManager())), 20000);
        AppRun.tap(shown(root, R.id.fabAddGood));
        AppRun.await(() -> AppRun.find(root, com.journeyapps.barcodescanner.BarcodeView.class), 10000);
        Scanner.scan(root, "4600000000017", BarcodeFormat.EAN_13);
        AppRun.await(() -> AppRun.shownTexts(root).contains("40"), 20000);
        ((EditText) root.findViewById(R.id.et_in_hall)).setText("30");
        ((EditText) root.findViewById(R.id.et_in_stock)).setText("5");
        AppRun.tap(root.findViewById(R.id.btnOk));
        AppRun.await(() -> root.findViewById(R.id.btnOk) == null, 20000);
        home.getOnBackPressedDispatcher().onBackPressed();
        // Back on the task's list once it holds the counted good; then back to the card.
        AppRun.await(() -> {
            RecyclerView list = root.findViewById(R.id.rvGoods);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        }, 20000);
        home.getOnBackPressedDispatcher().onBackPressed();

        AppRun.tap(shown(root, R.id.finishTask));
        AppRun.tap(shown(root, R.id.btn_send));
        String sent = AppRun.await(() -> {
            String goods = Server.call("recountSent", CLOSED_BY_SEND_RESPONSE);
            return "null".equals(goods) ? null : goods;
        }, 30000);
        com.google.gson.JsonObject good = com.google.gson.JsonParser.parseString(sent).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("00000000000123456", good.get("localcode").getAsString());
        assertEquals(30, good.get("inShop").getAsInt());
        assertEquals(5, good.get("inStock").getAsInt());
        assertEquals(5, good.get("quantityWriteOff").getAsInt());
        AppRun.await(() -> "CLOSED".equals(TaskServer.storedResponse(CLOSED_BY_SEND_RESPONSE).get("status").getAsString()), 30000);
    }

    private static View shown(View root, int id) {
        return AppRun.await(() -> {
            View v = root.findViewById(id);
            return v != null && v.isShown() ? v : null;
        }, 20000);
    }

    /** The sap the recount list keeps for the screens it opens (its currentSap), or null. */
    private static String listSap(androidx.fragment.app.FragmentManager fm) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (f instanceof ru.privitro.wrs.recountgoods.ui.recountGoods.recountGoodList.RecountGoodListFragment) {
                try {
                    java.lang.reflect.Field field = f.getClass().getDeclaredField("currentSap");
                    field.setAccessible(true);
                    return (String) field.get(f);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
            String sap = listSap(f.getChildFragmentManager());
            if (sap != null) {
                return sap;
            }
        }
        return null;
    }

    /** Opens the task's recount as the executor's task screen does (ScreenEventCollector, OpenRecount). */
    private static void openTask(AppCompatActivity home, boolean manual) {
        home.getSupportFragmentManager().beginTransaction()
                .replace(R.id.nest, RecountGoodsFragment.newInstance(SHOP, RESPONSE, manual, false))
                .addToBackStack(RecountGoodsFragment.TAG)
                .commit();
    }
}
