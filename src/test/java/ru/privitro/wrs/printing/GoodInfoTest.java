package ru.privitro.wrs.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import ru.fixprice.fpa.android.R;
import ru.privitro.goodinfo.ui.GoodInfoActivity;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;

/** Good info: the store, a scanned or typed code, the search by name, the card and the other stores' stock. */
@RunWith(AppTestRunner.class)
public class GoodInfoTest {

    @After
    public void tearDown() {
        AppRun.stop();
    }

    /** Home, products, the good-info tile; the store picked from the list. */
    private Activity openInStore(String storeText) throws Exception {
        System.setProperty("stubserver.verbose", "true"); org.robolectric.shadows.ShadowLog.stream = System.out;
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.CAMERA);
        Activity screen = AppRun.start(Scan.openProductsTile("director", "director123", R.string.fpa_good,
                GoodInfoActivity.class)).get();
        View root = screen.getWindow().getDecorView();
        AppRun.click(root, Scan.shown(root, storeText, 15000));
        return screen;
    }

    @Test
    public void aScannedBarcodeShowsTheCardAndTheStockInOtherStores() throws Exception {
        Activity screen = openInStore("Тверская");
        View root = screen.getWindow().getDecorView();
        Scan.scan(root, "4601234567893", BarcodeFormat.EAN_13);
        Scan.shown(root, "Ручка шариковая синяя", 15000);
        List<String> card = AppRun.shownTexts(root);
        // local code without its 11 leading places, price, card price, box multiplicity, stock here
        assertTrue(card.toString(), card.containsAll(List.of("3012345", "39.0", "35.0", "12", "24", "Россия")));

        screen.findViewById(ru.privitro.goodinfo.R.id.btnAvailability).performClick();
        Scan.shown(root, "ул. Арбат, 10", 15000);
        List<String> shops = AppRun.shownTexts(root);
        assertTrue(shops.toString(), shops.contains("5"));
        assertFalse("a store without stock is not listed: " + shops, shops.contains("ул. Ленинградская, 5"));
    }

    @Test
    public void aNameTypedByHandListsTheGoodsAndOneOpensItsCard() throws Exception {
        Activity screen = openInStore("Химки");
        View root = screen.getWindow().getDecorView();
        AppRun.await(() -> screen.<View>findViewById(ru.privitro.goodinfo.R.id.enterButton), 10000).performClick();
        AppRun.await(() -> screen.<View>findViewById(ru.privitro.goodinfo.R.id.rbLocalCodeOrName), 10000).performClick();
        ((EditText) screen.findViewById(ru.privitro.goodinfo.R.id.etInput)).setText("кружка");
        screen.findViewById(ru.privitro.goodinfo.R.id.btnSearch).performClick();

        AppRun.click(root, Scan.shown(root, "Кружка керамическая 300 мл", 15000));
        Scan.shown(root, "Китай", 15000);
        List<String> card = AppRun.shownTexts(root);
        assertTrue(card.toString(), card.containsAll(List.of("3054321", "149.0", "17")));
    }

    @Test
    public void aBarcodeTheServerDoesNotKnowOrGivesNoLocalCodeForIsToldApart() throws Exception {
        Activity screen = openInStore("Тверская");
        View root = screen.getWindow().getDecorView();
        Scan.scan(root, "4600000000999", BarcodeFormat.EAN_13);
        assertEquals(screen.getString(ru.privitro.goodinfo.R.string.goods_info_product_local_code_not_found), Scan.dialogMessage(10000));

        Scan.scan(root, "4600000000017", BarcodeFormat.EAN_13);
        assertEquals(screen.getString(ru.privitro.goodinfo.R.string.goods_info_good_not_found_description), Scan.dialogMessage(10000));
    }
}
