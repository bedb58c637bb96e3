package ru.privitro.wrs.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.google.zxing.BarcodeFormat;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.priceprinting.PricePrintingActivity;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;

/** Price printing: the store, local print jobs and their lines by scan or by hand, the preview, print, archive. */
@RunWith(AppTestRunner.class)
public class PricePrintingTest {

    @After
    public void tearDown() {
        AppRun.stop();
    }

    private Activity openInStore(String storeText) throws Exception {
        System.setProperty("stubserver.verbose", "true"); org.robolectric.shadows.ShadowLog.stream = System.out;
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.CAMERA);
        Activity screen = AppRun.start(Scan.openProductsTile("director", "director123",
                ru.privitro.wrs.priceprinting.R.string.pp_price_printing, PricePrintingActivity.class)).get();
        View root = screen.getWindow().getDecorView();
        AppRun.click(root, Scan.shown(root, storeText, 15000));
        return screen;
    }

    private static void click(Activity screen, int id) {
        AppRun.await(() -> {
            View v = screen.findViewById(id);
            return v != null && v.isShown() ? v : null;
        }, 10000).performClick();
    }

    @Test
    public void aScannedPriceTagLineIsAddedToANewLocalJob() throws Exception {
        Activity screen = openInStore("Тверская");
        View root = screen.getWindow().getDecorView();
        click(screen, ru.privitro.wrs.priceprinting.R.id.btnPrintPrice);
        Scan.scan(root, "4601234567893", BarcodeFormat.EAN_13);
        Scan.shown(root, "3012345", 15000);
        click(screen, ru.privitro.wrs.priceprinting.R.id.btnSave);
        Dialog saved = Scan.dialog(15000);
        System.out.println("DIALOG " + AppRun.shownTexts(saved.getWindow().getDecorView()));
        saved.findViewById(ru.privitro.wrs.priceprinting.R.id.btnPositive).performClick();
        Scan.shown(root, "Ручка шариковая синяя", 15000);
        System.out.println("TASK " + AppRun.shownTexts(root));
    }
}
