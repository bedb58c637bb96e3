package ru.privitro.wrs.acceptance;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import android.view.View;

import java.util.List;

import de.greenrobot.event.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import ru.privitro.wrs.acceptancegoods.AcceptanceGoodsActivity;
import ru.privitro.wrs.acceptancegoods.R;
import ru.privitro.wrs.acceptancegoods.ui.verifyItems.scanBox.ScanBoxToVerifyFragment;
import ru.privitro.wrs.acceptancegoods.ui.verifyItems.scanItems.ScanItemsFragment;
import ru.privitro.wrs.event.GoToGroup;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;

/** Acceptance of goods by DataMatrix. */
@RunWith(AppTestRunner.class)
public class AcceptanceGoodsTest {

    /** Each test starts from the stand-in's data file (the server lives as long as the test JVM). */
    @Before
    public void freshServerData() {
        Acts.server("reset");
    }

    @After
    public void tearDown() {
        AppRun.stop();
    }

    /**
     * Signs the director in and opens acceptance of goods the one way the code has: the home screen's
     * handler of the ACCEPTANCE_GOODS group (no menu group holds it).
     */
    static Activity openAcceptance() throws Exception {
        AppRun.start(AppRun.signIn("director", "director123")).get();
        EventBus.getDefault().post(new GoToGroup(ru.privitro.wrs.core.net.State.ACCEPTANCE_GOODS));
        return AppRun.start(AppRun.await(() -> AppRun.started(AcceptanceGoodsActivity.class), 10000)).get();
    }

    @Test
    public void theReasonsAndRulesSyncAndAnOrderOfTheChosenShopIsStarted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity goods = openAcceptance();
        // After the sync, the shops to choose from; the chosen shop's orders; the order's goods; "start".
        startOrder(goods);
        String order = Acts.server("orderState", "ORD-1001");
        assertTrue(order, order.contains("\"status\":\"IN_PROGRESS\""));
    }

    /** Opens the order ORD-1001 of the shop S001 and starts its acceptance: the box scanning shows. */
    static View startOrder(Activity goods) {
        View root = goods.getWindow().getDecorView();
        Acts.shows(root, 20000, "Москва, Тверская");
        AppRun.click(root, "Москва, Тверская");
        Acts.shows(root, 20000, "ORD-1001", "INV-1001", "20.12.2026", "ORD-1002", "11.12.2026");
        AppRun.click(root, "ORD-1001");
        Acts.shows(root, 20000, "Салфетки влажные", "Губки для посуды");
        AppRun.tap(AppRun.await(() -> visible(root, R.id.btnAction), 20000));
        Acts.await(root, () -> AppRun.find(root, com.journeyapps.barcodescanner.BarcodeView.class), 20000);
        return root;
    }

    @Test
    public void boxesAreScannedSampleCheckedAGoodIsRejectedAndTheInvoiceIsSent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity goods = openAcceptance();
        View root = startOrder(goods);
        scanEveryBoxAndCheckABoxOfWipes(goods, root);
        Acts.scan(root, "0104600000000011ITEM2B");
        Acts.pass(1500);
        View checked = Acts.dialog();
        AppRun.click(checked, goods.getString(R.string.ag_go_to_good_info));
        Acts.pass(1500);

        // The sponges are rejected as a whole, with a reason from the synced list.
        goBackToList(goods, root);
        AppRun.click(root, "Губки для посуды");
        AppRun.tap(AppRun.await(() -> visible(root, R.id.btnReject), 20000));
        AppRun.click(Acts.dialog(), goods.getString(R.string.ag_yes));
        Acts.pass(500);
        View reasons = Acts.dialog();
        Acts.shows(reasons, 10000, "Брак товара");
        AppRun.click(reasons, "Брак товара");
        Acts.pass(500);
        AppRun.tap(reasons.findViewById(R.id.btnPositive));
        Acts.pass(1500);
        goBackToList(goods, root);
        Acts.shows(root, 20000, goods.getString(R.string.ag_send_invoice));

        // The invoice: each good with its accepted boxes; "finish" sends the results and closes the order.
        AppRun.click(root, goods.getString(R.string.ag_send_invoice));
        View finish = AppRun.await(() -> visible(root, R.id.btnFinishAcceptance), 20000);
        Acts.shows(root, 20000, "Салфетки влажные", "Губки для посуды");
        assertTrue(finish.isEnabled());
        AppRun.tap(finish);
        View success = Acts.dialog();
        String order = AppRun.await(() -> {
            String o = Acts.server("orderState", "ORD-1001");
            return o.contains("\"status\":\"CLOSED\"") ? o : null;
        }, 20000);
        assertTrue(order, order.contains("\"id\":7003,\"boxStatus\":false,\"status\":false,\"reason\":\"Брак товара\""));
        assertTrue(order, order.contains("\"localcode\":\"000000000001234567\",\"status\":\"ACCEPTED\""));
        AppRun.click(success, goods.getString(R.string.ag_return_to_orders_list));
        Acts.shows(root, 20000, "ORD-1002");
    }

    /**
     * Scans every box of the order (one of them twice), then sample-checks the wipes up to their
     * items' scanner: goods.order.box is unset, so 10 % of 2 boxes and of 2 items rounds up to one
     * box and one item.
     */
    private static void scanEveryBoxAndCheckABoxOfWipes(Activity goods, View root) throws Exception {
        Acts.scan(root, "0104600000000011BOX1");
        Acts.pass(1500);
        Acts.scan(root, "0104600000000011BOX1");
        Acts.shows(root, 10000, goods.getString(R.string.ag_already_found));
        Acts.pass(1500);
        Acts.scan(root, "0104600000000011BOX2");
        Acts.pass(1500);
        Acts.scan(root, "0104600000000028BOX1");
        Acts.pass(1500);
        View done = Acts.dialog();
        AppRun.click(done, goods.getString(R.string.ag_return_to_goods_list));
        Acts.shows(root, 20000, "Салфетки влажные", "Губки для посуды");

        AppRun.click(root, "Салфетки влажные");
        View verify = AppRun.await(() -> visible(root, R.id.btnVerifyRight, R.id.btnVerifySolidTwoLines), 20000);
        AppRun.tap(verify);
        Acts.pass(500);
        Acts.scan(root, "0104600000000011BOX2");
        Acts.pass(1500);
    }

    /** Back from a checked box's items returns to the box scanner, which stays. */
    @Test
    public void backFromACheckedBoxsItemsStaysOnTheBoxScanner() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity goods = openAcceptance();
        View root = startOrder(goods);
        scanEveryBoxAndCheckABoxOfWipes(goods, root);
        androidx.fragment.app.FragmentManager screens = ((androidx.fragment.app.FragmentActivity) goods).getSupportFragmentManager();
        AppRun.await(() -> screens.findFragmentById(R.id.container) instanceof ScanItemsFragment, 10000);
        goods.onBackPressed();
        Acts.pass(2500);
        assertTrue(String.valueOf(screens.findFragmentById(R.id.container)),
                screens.findFragmentById(R.id.container) instanceof ScanBoxToVerifyFragment);
    }

    /**
     * The box scanner asks for the camera; the prompt pauses the screen, the person denies, the
     * screen resumes: the settings dialog is shown and the camera is not asked for again.
     */
    @Test
    public void aDeniedCameraIsNotAskedForAgainWhenTheScannerResumes() throws Exception {
        AppRun.start(AppRun.signIn("director", "director123")).get();
        EventBus.getDefault().post(new GoToGroup(ru.privitro.wrs.core.net.State.ACCEPTANCE_GOODS));
        ActivityController<? extends Activity> screen =
                AppRun.start(AppRun.await(() -> AppRun.started(AcceptanceGoodsActivity.class), 10000));
        Activity goods = screen.get();
        startOrder(goods);
        ShadowActivity.PermissionsRequest asked = AppRun.await(() -> shadowOf(goods).getLastRequestedPermission(), 10000);
        screen.pause();
        goods.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        screen.resume();
        Acts.pass(1000);
        assertSame(asked, shadowOf(goods).getLastRequestedPermission());
        Acts.shows(Acts.dialog(), 10000, goods.getString(R.string.core_camera_permissions_denied));
    }

    @Test
    public void aClosedOrdersInvoiceIsShownFromTheServer() throws Exception {
        Activity goods = openAcceptance();
        View root = goods.getWindow().getDecorView();
        Acts.shows(root, 20000, "Москва, Тверская");
        AppRun.click(root, "Москва, Тверская");
        Acts.shows(root, 20000, "ORD-1002");
        AppRun.click(root, "ORD-1002");
        List<String> invoice = Acts.shows(root, 20000, "Батарейки АА", "P-078");
        assertTrue(invoice.toString(), visible(root, R.id.btnFinishAcceptance) == null);
    }

    private static View visible(View root, int... ids) {
        for (int id : ids) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    private static void goBackToList(Activity goods, View root) {
        AppRun.await(() -> {
            if (AppRun.shownTexts(root).contains("Губки для посуды") && visible(root, R.id.rvGoods) != null) return true;
            goods.onBackPressed();
            Acts.pass(500);
            return null;
        }, 20000);
    }

    @Test
    public void aForeignBoxIsNotInTheOrderAndAProcessRuleMatchesABoxByItsCodesStart() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity goods = openAcceptance();
        View root = startOrder(goods);
        Acts.shows(root, 10000, goods.getString(R.string.ag_found_subtitle) + " 0/3");

        // A box of another order: the alert, and scanning goes on.
        Acts.scan(root, "0104600000000099BOX9");
        View alert = Acts.dialog();
        Acts.shows(alert, 10000, goods.getString(R.string.ag_not_in_this_order_title));
        AppRun.click(alert, goods.getString(R.string.ag_continue_scanning));
        Acts.pass(500);

        // The synced BOX rule compares the first 16 characters of the stored code: the sponges' box is found.
        Acts.scan(root, "0104600000000028");
        Acts.pass(1500);
        Acts.shows(root, 10000, goods.getString(R.string.ag_found_subtitle) + " 1/3");
    }
}
