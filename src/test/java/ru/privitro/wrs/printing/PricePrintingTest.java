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
import org.robolectric.annotation.Config;

import ru.privitro.wrs.priceprinting.R;
import ru.privitro.wrs.priceprinting.PricePrintingActivity;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;

/** Price printing: the store, local print jobs and their lines by scan or by hand, the preview, print, archive. */
@RunWith(AppTestRunner.class)
@Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class PricePrintingTest {

    @After
    public void tearDown() {
        AppRun.stop();
    }

    private org.robolectric.android.controller.ActivityController<? extends Activity> ppScreen;

    private Activity openInStore(String storeText) throws Exception {
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.CAMERA);
        ppScreen = AppRun.start(Scan.openProductsTile("director", "director123",
                R.string.pp_price_printing, PricePrintingActivity.class));
        Activity screen = ppScreen.get();
        View root = screen.getWindow().getDecorView();
        AppRun.click(root, Scan.shown(root, storeText, 15000));
        return screen;
    }

    private static void click(Activity screen, int id) {
        AppRun.tap(AppRun.await(() -> {
            View v = screen.findViewById(id);
            return v != null && v.isShown() ? v : null;
        }, 10000));
    }

    /** Print price tags, a scan, the line as the scanner filled it, saved; the job's screen. */
    private Activity jobWithScannedLine() throws Exception {
        return jobWithScannedLine(0);
    }

    /** The same, with + tapped that many times on the line before it is saved. */
    private Activity jobWithScannedLine(int plus) throws Exception {
        Activity screen = openInStore("Тверская");
        View root = screen.getWindow().getDecorView();
        click(screen, R.id.btnPrintPrice);
        Scan.scan(root, "4603000000023", BarcodeFormat.EAN_13);
        Scan.shown(root, "3012345", 15000);
        for (int i = 0; i < plus; i++) {
            click(screen, R.id.btnPlus);
        }
        click(screen, R.id.btnSave);
        finishSavedLine(screen);
        Scan.shown(root, "Ручка шариковая синяя", 15000);
        return screen;
    }

    /** Finish on the dialog that says the line was added. */
    private static void finishSavedLine(Activity screen) {
        String added = screen.getString(R.string.pp_goods_was_added_successfully);
        // The shown dialog that says so (another, such as a connection warning, may be shown after it).
        Dialog saved = AppRun.await(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && AppRun.shownTexts(d.getWindow().getDecorView()).contains(added))
                .findFirst().orElse(null), 15000);
        AppRun.tap(saved.findViewById(R.id.btnPositive));
    }

    /** The dialog shown next: its texts, then its positive button. */
    private static List<String> confirm() {
        Dialog d = Scan.dialog(15000);
        List<String> texts = AppRun.shownTexts(d.getWindow().getDecorView());
        AppRun.tap(d.findViewById(R.id.btnPositive));
        return texts;
    }

    @Test
    public void scannedPriceTagLinesAreAddedToANewLocalJob() throws Exception {
        Activity screen = jobWithScannedLine(2);
        View root = screen.getWindow().getDecorView();
        List<String> job = AppRun.shownTexts(root);
        assertTrue(job.toString(), job.contains("Lc 3012345") || job.contains("3012345"));
        assertTrue(job.toString(), job.contains(screen.getString(R.string.pp_status_in_work)));

        // Add, a second good scanned, saved, Finish: the job's screen it comes back to shows both lines.
        click(screen, R.id.btnAdd);
        Scan.scan(root, "4607001234566", BarcodeFormat.EAN_13);
        Scan.shown(root, "3054321", 15000);
        click(screen, R.id.btnSave);
        finishSavedLine(screen);
        Scan.shown(root, screen.getString(R.string.pp_format_copy_count, "3"), 15000);
        androidx.recyclerview.widget.RecyclerView lines = AppRun.await(() -> {
            androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.recyclerView);
            return list.isShown() && list.getAdapter().getItemCount() == 2 ? list : null;
        }, 15000);
        job = new java.util.ArrayList<>(AppRun.shownTexts(root));
        // the second line lies below the first: the person scrolls the list to it
        lines.scrollToPosition(1);
        Scan.shown(root, "Кружка керамическая 300 мл", 10000);
        job.addAll(AppRun.shownTexts(root));
        assertTrue(job.toString(), job.contains(screen.getString(R.string.pp_format_copy_count, "3")));
        assertTrue(job.toString(), job.contains(screen.getString(R.string.pp_format_copy_count, "1")));
        assertTrue(job.toString(), job.contains("2"));
    }

    @Test
    public void aJobIsPrintedByTheServerAfterItsPreviewAndReprintedFromTheArchive() throws Exception {
        Activity screen = jobWithScannedLine();
        View root = screen.getWindow().getDecorView();
        click(screen, R.id.btnPrint);
        AppRun.await(() -> screen.findViewById(R.id.pdfView) != null && screen.findViewById(R.id.pdfView).isShown(), 15000);
        assertTrue(ShadowPdfRenderer.lastText, ShadowPdfRenderer.lastText.contains("000000000003012345"));
        click(screen, R.id.btnPrint);
        assertTrue(confirm().contains(screen.getString(R.string.pp_price_items_was_sent)));
        String printed = Scan.serverGet("/api/goods/priceTags/print?sap=S001&page=0&size=10&sort=createDate,desc");
        assertTrue(printed, printed.contains("PRICE_TAGS"));

        // back on the job list: the local job is gone once printed
        AppRun.await(() -> screen.findViewById(R.id.btnPrintPrice) != null && screen.findViewById(R.id.btnPrintPrice).isShown(), 10000);
        assertTrue(AppRun.shownTexts(root).toString(), !AppRun.shownTexts(root).contains("Ручка шариковая синяя"));
        Scan.shown(root, screen.getString(R.string.pp_empty_task_list), 10000);
        shadowOf(screen).clickMenuItem(R.id.item_archive);
        AppRun.click(root, Scan.shown(root, screen.getString(R.string.pp_status_finished), 15000));
        Scan.shown(root, "Ручка шариковая синяя", 15000);
        click(screen, R.id.btnPrint);
        AppRun.await(() -> screen.findViewById(R.id.pdfView) != null && screen.findViewById(R.id.pdfView).isShown(), 15000);
        click(screen, R.id.btnPrint);
        confirm();
        printed = Scan.serverGet("/api/goods/priceTags/print?sap=S001&page=0&size=10&sort=createDate,desc");
        assertTrue(printed, printed.contains("\"id\":5002"));
        String reprint = Scan.serverGet("/api/goods/priceTags/print/5002");
        assertTrue(reprint, reprint.contains("000000000003012345") && reprint.contains("Ручка шариковая синяя"));

    }

    @Test
    public void aPriceListLineTypedByHandJoinsANewPriceListJob() throws Exception {
        Activity screen = openInStore("Тверская");
        View root = screen.getWindow().getDecorView();
        click(screen, R.id.btnPrintPriceList);
        click(screen, R.id.btnManualInput);
        android.widget.EditText from = AppRun.await(() -> {
            android.widget.EditText e = screen.findViewById(R.id.etLocalCodeFrom);
            return e != null && e.isShown() ? e : null;
        }, 15000);
        from.setText("3054321");
        click(screen, R.id.btnSave);
        List<String> saved = confirm();
        assertTrue(saved.toString(), saved.contains(screen.getString(R.string.pp_price_list_was_added_successfully)));
        // the job shows the line with the name the server gave for the code
        Scan.shown(root, "Кружка керамическая 300 мл", 15000);
        // a price list's line has no copy count or price type (the price tags' own lines)
        View line = ((android.view.ViewGroup) screen.findViewById(R.id.recyclerView)).getChildAt(0);
        assertTrue(!line.findViewById(R.id.tvCopyCount).isShown() && !line.findViewById(R.id.tvPriceType).isShown());
        ru.privitro.wrs.priceprinting.data.PricePrintingDatabase db = org.koin.core.context.GlobalContext.INSTANCE.get()
                .get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(ru.privitro.wrs.priceprinting.data.PricePrintingDatabase.class), null, null);
        assertEquals(1, count(db, "price_list"));
        assertEquals(0, count(db, "price_item"));
    }

    @Test
    public void aJobThePrintServiceRefusesShowsItsReasonAndStaysLocal() throws Exception {
        Activity screen = openInStore("Тверская");
        String printedBefore = Scan.serverGet("/api/goods/priceTags/print?sap=S001&page=0&size=50&sort=createDate,desc");
        click(screen, R.id.btnPrintPriceList);
        click(screen, R.id.btnManualInput);
        android.widget.EditText from = AppRun.await(() -> {
            android.widget.EditText e = screen.findViewById(R.id.etLocalCodeFrom);
            return e != null && e.isShown() ? e : null;
        }, 15000);
        // a range of codes is saved without a name lookup; SAP knows none of these goods
        from.setText("3999990");
        ((android.widget.EditText) screen.findViewById(R.id.etLocalCodeTo)).setText("3999999");
        click(screen, R.id.btnSave);
        confirm();
        click(screen, R.id.btnPrint);
        // 412 with the print service's own text (Base64 x-error-text)
        List<String> refused = confirmTexts();
        assertTrue(refused.toString(), refused.contains("Товар 000000000003999990 не найден в SAP"));
        assertEquals(printedBefore, Scan.serverGet("/api/goods/priceTags/print?sap=S001&page=0&size=50&sort=createDate,desc"));
        ru.privitro.wrs.priceprinting.data.PricePrintingDatabase db = org.koin.core.context.GlobalContext.INSTANCE.get()
                .get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(ru.privitro.wrs.priceprinting.data.PricePrintingDatabase.class), null, null);
        assertEquals(1, count(db, "price_list"));
    }

    /** The texts of the dialog shown next (left open). */
    private static List<String> confirmTexts() {
        Dialog d = Scan.dialog(15000);
        return AppRun.shownTexts(d.getWindow().getDecorView());
    }

    @Test
    public void loggingOutWipesTheLocalJobs() throws Exception {
        Activity screen = jobWithScannedLine();
        ru.privitro.wrs.priceprinting.data.PricePrintingDatabase db = org.koin.core.context.GlobalContext.INSTANCE.get()
                .get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(ru.privitro.wrs.priceprinting.data.PricePrintingDatabase.class), null, null);
        assertEquals(1, count(db, "print_task"));
        assertEquals(1, count(db, "price_item"));

        // the person leaves price printing for home, then logs out there
        ppScreen.pause().stop().destroy();
        Activity home = Scan.homeScreen.get();
        shadowOf(home).clickMenuItem(ru.fixprice.fpa.android.R.id.main_menu_ogout);
        android.content.Intent endSession = AppRun.await(() -> {
            android.content.Intent next = AppRun.nextStarted();
            return next != null && android.content.Intent.ACTION_VIEW.equals(next.getAction()) ? next : null;
        }, 20000);
        java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(endSession.getData().toString()).openConnection();
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        Scan.homeScreen.newIntent(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse(page.getHeaderField("Location"))));
        AppRun.await(() -> AppRun.started(ru.privitro.wrs.auth.presentation.ui.AuthActivity.class), 20000);
        assertEquals(0, count(db, "print_task"));
        assertEquals(0, count(db, "price_item"));
    }

    /** A job printed from another device of the store (as the print service records it). */
    private static void printedElsewhere() throws java.io.IOException {
        Scan.serverPost("/api/goods/priceTags/print", "{\"sap\":\"S001\",\"jobType\":\"PRICE_TAGS\",\"inStock\":false,"
                + "\"elements\":[{\"localCodeFrom\":\"000000000003012345\",\"productName\":\"Ручка шариковая синяя\",\"copyCount\":1}]}");
    }

    /** The store's printed jobs on the archive's first page, as the server has them. */
    private static int printedJobs() {
        return com.google.gson.JsonParser.parseString(Scan.serverGet0("/api/goods/priceTags/print?sap=S001&page=0&size=10&sort=createDate,desc"))
                .getAsJsonArray().size();
    }

    /** Waits for the store's job list. */
    private static void jobList(Activity screen) {
        AppRun.await(() -> screen.findViewById(R.id.btnPrintPrice) != null && screen.findViewById(R.id.btnPrintPrice).isShown(), 15000);
    }

    /** The store's job list, then its archive menu item. */
    private static void openArchive(Activity screen) {
        jobList(screen);
        shadowOf(screen).clickMenuItem(R.id.item_archive);
    }

    /** The archive's list once it shows that many rows. */
    private static androidx.recyclerview.widget.RecyclerView archive(Activity screen, int rows) {
        return AppRun.await(() -> {
            androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.recyclerView);
            return list != null && list.isShown() && list.getAdapter() instanceof ru.privitro.wrs.priceprinting.ui.archive.list.ArchiveTaskListAdapter
                    && list.getAdapter().getItemCount() == rows ? list : null;
        }, 15000);
    }

    /** The archive pulled down loads anew: a job printed since it opened joins the list, and no job shows twice. */
    @Test
    public void thePulledDownArchiveShowsAJobPrintedSinceItOpened() throws Exception {
        Activity screen = openInStore("Тверская");
        printedElsewhere();
        openArchive(screen);
        androidx.recyclerview.widget.RecyclerView list = archive(screen, printedJobs());
        printedElsewhere();
        int printed = printedJobs();
        Scan.pullToRefresh((View) list.getParent());
        archive(screen, printed);
        boolean repeated;
        try {
            repeated = AppRun.await(() -> list.getAdapter().getItemCount() > printed, 1000);
        } catch (AssertionError settled) {
            repeated = false;
        }
        assertTrue("a job is shown twice", !repeated);
    }

    /** The archive's load fails while the server is out of reach; Retry, with the server back, shows the jobs. */
    @Test
    public void aFailedArchiveLoadIsShownOnRetry() throws Exception {
        Activity screen = openInStore("Тверская");
        printedElsewhere();
        jobList(screen);
        ru.privitro.wrs.core.data.AppSettings settings = ru.privitro.wrs.core.data.AppSettings.getInstance();
        String server = settings.getServer();
        settings.setServer("unreachable.example");
        openArchive(screen);
        View retry = AppRun.await(() -> {
            View v = screen.findViewById(R.id.btnRetry);
            return v != null && v.isShown() ? v : null;
        }, 15000);
        settings.setServer(server);
        AppRun.tap(retry);
        archive(screen, printedJobs());
    }

    private static int count(androidx.room.RoomDatabase db, String table) {
        try (android.database.Cursor c = db.getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM " + table)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
