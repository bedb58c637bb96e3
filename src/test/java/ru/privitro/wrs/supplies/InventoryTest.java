package ru.privitro.wrs.supplies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.inventory.ui.InventoryFragment;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;

/**
 * Inventory preparation (issue 7, job 4): the task's counted goods, a good found by its EAN scan,
 * its hall and stock counts saved to the task.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class InventoryTest {

    private static final long SHOP = 1;
    private static final long RESPONSE = 7001;

    @After
    public void tearDown() {
        AppRun.stop();
    }

    @Test
    public void countAScannedGoodIntoTheTask() throws Exception {
        AppCompatActivity home = (AppCompatActivity) AppRun.start(AppRun.signIn("director", "director123")).get();
        View root = home.getWindow().getDecorView();
        openTask(home);
        Clock.await(() -> AppRun.shownTexts(root).contains("Хлеб Бородинский"), 20000);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        root.findViewById(R.id.fabAddGood).performClick();
        Clock.await(() -> AppRun.find(root, com.journeyapps.barcodescanner.BarcodeView.class), 10000);
        Scanner.scan(root, "4600000000017", BarcodeFormat.EAN_13);

        Clock.await(() -> AppRun.shownTexts(root).stream().anyMatch(t -> t.contains("Молоко 3,2% 1 л")), 20000);
        EditText inShop = root.findViewById(R.id.ip_data_input_balance_in_shop);
        EditText onLandingStage = root.findViewById(R.id.ip_data_input_balance_on_landing_stage);
        inShop.setText("4");
        onLandingStage.setText("6");
        root.findViewById(R.id.ip_input_data_save).performClick();

        JsonObject row = Clock.await(() -> row("123456"), 20000);
        assertEquals(4, row.get("quantityInUtilityRoom").getAsLong());
        assertEquals(6, row.get("quantityOnLandingStage").getAsLong());
        assertTrue(row.get("active").getAsBoolean());
    }

    /** Opens the task's inventory as the executor's task screen does (ScreenEventCollector, OpenInventory). */
    private static void openTask(AppCompatActivity home) {
        home.getSupportFragmentManager().beginTransaction()
                .replace(R.id.nest, InventoryFragment.newInstance(SHOP, RESPONSE, false))
                .addToBackStack(InventoryFragment.TAG)
                .commit();
    }

    private static JsonObject row(String code) {
        JsonArray rows = JsonParser.parseString(Server.call("inventory", RESPONSE)).getAsJsonArray();
        for (int i = 0; i < rows.size(); i++) {
            JsonObject row = rows.get(i).getAsJsonObject();
            if (row.get("localcode").getAsString().endsWith(code)) {
                return row;
            }
        }
        return null;
    }
}
