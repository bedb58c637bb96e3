package ru.privitro.wrs.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.google.zxing.BarcodeFormat;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import ru.privitro.barcode.BarcodeMainActivity;
import ru.privitro.barcode.R;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;

/** DataMatrix labels: by scan or typed code, the group's dates, the code request, e-mail, history, printers. */
@RunWith(AppTestRunner.class)
public class BarcodeLabelTest {

    /** Robolectric's spinners tell a selection even when it does not change; a device's tell only changes. */
    private static final String REAL_SPINNER_SELECTION = "robolectric.useRealSpinnerSelection";

    @After
    public void tearDown() {
        System.clearProperty(REAL_SPINNER_SELECTION);
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        AppRun.stop();
    }

    /** The barcodes screen that openInStore started. */
    private org.robolectric.android.controller.ActivityController<? extends Activity> started;

    private Activity openInStore(String storeText) throws Exception {
        return openInStore(storeText, () -> { });
    }

    interface ServerSetUp {
        void run() throws Exception;
    }

    /** Signs in, taps the barcodes tile; before the screen starts, the server is set up; then the store. */
    private Activity openInStore(String storeText, ServerSetUp before) throws Exception {
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.CAMERA);
        android.content.Intent barcodes = Scan.openProductsTile("director", "director123",
                ru.fixprice.fpa.android.R.string.fpa_barcodes, BarcodeMainActivity.class);
        before.run();
        started = AppRun.start(barcodes);
        Activity screen = started.get();
        View root = screen.getWindow().getDecorView();
        // the store list starts from what the device keeps; the person pulls it to load the stores
        Scan.pullToRefresh(root);
        AppRun.click(root, Scan.shown(root, storeText, 15000));
        return screen;
    }

    private static View view(Activity screen, int id) {
        return AppRun.await(() -> {
            View v = screen.findViewById(id);
            return v != null && v.isShown() ? v : null;
        }, 10000);
    }

    /** Taps the + button (the tap waits out a snack that lies over it, as a person does). */
    private static void tapAdd(Activity screen) {
        AppRun.tap(view(screen, R.id.fab_add));
    }

    /** New label (the + button), a scanned barcode; the label's preview, its buttons below the label shown. */
    private Activity labelByScan() throws Exception {
        Activity screen = openInStore("Тверская");
        View root = screen.getWindow().getDecorView();
        tapAdd(screen);
        Scan.scan(root, "4603000000023", BarcodeFormat.EAN_13);
        View email = view(screen, R.id.btnSendEmail);
        android.widget.ImageView label = (android.widget.ImageView) view(screen, R.id.preview);
        AppRun.await(() -> label.getHeight() > 0 && label.getDrawable() != null, 15000);
        assertTrue("the buttons lie below the label", email.getTop() >= label.getBottom());
        return screen;
    }

    @Test
    public void aScannedBarcodeGivesTheLabel() throws Exception {
        Activity screen = labelByScan();
        String records = Scan.serverGet("/_stub/data-matrix/records");
        assertTrue(records, records.contains("\"barcode\":\"4603000000023\"") && records.contains("\"sap\":\"S001\""));
        java.io.File image = new java.io.File(screen.getFilesDir(), "barcode/qr.png");
        assertTrue(image + " holds the label image", image.length() > 0);
    }

    @Test
    public void anUnknownBarcodeIsToldByTheServersTextAndGoodsWithoutACodeOfferItsRequest() throws Exception {
        Activity screen = openInStore("Тверская");
        View root = screen.getWindow().getDecorView();
        tapAdd(screen);
        Scan.scan(root, "4600000000999", BarcodeFormat.EAN_13);
        // 404: the message comes Base64-encoded in x-error-message
        android.app.Dialog notFound = Scan.dialog(15000);
        List<String> told = AppRun.shownTexts(notFound.getWindow().getDecorView());
        assertTrue(told.toString(), told.contains("Товар 4600000000999 не найден"));
        AppRun.tap(((androidx.appcompat.app.AlertDialog) notFound).getButton(android.content.DialogInterface.BUTTON_POSITIVE));

        // no code can be made for these goods: the person requests its assignment
        Scan.scan(root, "4603000000016", BarcodeFormat.EAN_13);
        com.afollestad.materialdialogs.MaterialDialog offer = (com.afollestad.materialdialogs.MaterialDialog) AppRun.await(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d instanceof com.afollestad.materialdialogs.MaterialDialog && d.isShowing() ? d : null;
        }, 15000);
        AppRun.tap(offer.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE));
        String records = AppRun.await(() -> {
            String r = Scan.serverGet0("/_stub/data-matrix/records");
            return r.contains("{\"barcode\":\"4603000000016\",\"sap\":\"S001\"") ? r : null;
        }, 15000);
        assertTrue(records, records.contains("{\"barcode\":\"4603000000016\",\"sap\":\"S001\",\"by\":\"director\"}"));
    }

    @Test
    public void theAttributeDirectoryIsSyncedIntoTheBarcodeDatabaseByItsWorker() throws Exception {
        Activity screen = openInStore("Тверская");
        view(screen, R.id.fab_add);
        ru.privitro.barcode.di.BarcodeDatabase db = org.koin.core.context.GlobalContext.INSTANCE.get().get(
                kotlin.jvm.JvmClassMappingKt.getKotlinClass(ru.privitro.barcode.di.BarcodeDatabase.class), null, null);
        // the sync work ends (it stores groups, then attributes, then parameters), having succeeded
        androidx.work.WorkInfo sync = AppRun.await(() -> {
            java.util.List<androidx.work.WorkInfo> infos = syncWork();
            return !infos.isEmpty() && infos.get(0).getState().isFinished() ? infos.get(0) : null;
        }, 30000);
        assertEquals(androidx.work.WorkInfo.State.SUCCEEDED, sync.getState());
        // the groups with their attributes and the parameters of the dictionary attribute
        assertEquals(2, count(db, "SELECT COUNT(*) FROM parameters"));
        assertEquals(2, count(db, "SELECT COUNT(*) FROM groups"));
        assertEquals(3, count(db, "SELECT COUNT(*) FROM attributes"));
        assertEquals(2, count(db, "SELECT COUNT(*) FROM attributes WHERE groupId = 20 AND id IN (4, 5)"));
    }

    /** The directory sync's unique work, as WorkManager keeps it. */
    private static java.util.List<androidx.work.WorkInfo> syncWork() {
        try {
            return androidx.work.WorkManager.getInstance(AppRun.app())
                    .getWorkInfosForUniqueWork(ru.privitro.barcode.sync.GroupsSyncWorker.Starter.getTAG()).get();
        } catch (InterruptedException | java.util.concurrent.ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Goods whose group has production and expiration dates: the person picks both dates on the
     * attributes screen, asks for the label; no code exists yet, so the person requests its
     * assignment, and the request carries the picked dates.
     */
    @Test
    public void theGroupsDatesArePickedAndTheCodeAssignmentIsRequestedWithThem() throws Exception {
        Activity screen = openInStore("Тверская");
        View root = screen.getWindow().getDecorView();
        tapAdd(screen);
        Scan.scan(root, "4607001234566", BarcodeFormat.EAN_13);
        java.util.Calendar produced = java.util.Calendar.getInstance();
        produced.add(java.util.Calendar.DAY_OF_MONTH, -20);
        java.util.Calendar expires = java.util.Calendar.getInstance();
        expires.add(java.util.Calendar.YEAR, 1);
        pickDate(root, "Дата производства:", produced);
        pickDate(root, "Срок годности:", expires);
        AppRun.tap(view(screen, R.id.btnGetLabel));

        // no code made yet (ORDER): the screen offers to request it
        AppRun.tap(materialDialog(null).getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE));
        com.afollestad.materialdialogs.MaterialDialog applied = materialDialog(screen.getString(R.string.bc_dialog_text_request_applied));
        assertTrue(applied.isShowing());
        com.google.gson.JsonArray requests = com.google.gson.JsonParser.parseString(Scan.serverGet("/_stub/data-matrix/records"))
                .getAsJsonObject().getAsJsonArray("codeRequests");
        com.google.gson.JsonObject request = requests.get(requests.size() - 1).getAsJsonObject();
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US);
        assertEquals(request.toString(), "4607001234566", request.get("barcode").getAsString());
        assertEquals(request.toString(), "S001", request.get("sap").getAsString());
        assertEquals(request.toString(), day.format(produced.getTime()), request.get("productionDate").getAsString());
        assertEquals(request.toString(), day.format(expires.getTime()), request.get("expirationDate").getAsString());
    }

    /**
     * The store's label history lists the labels issued there; its filter (a part of the name)
     * leaves only the matching ones.
     */
    @Test
    public void theLabelHistoryListsTheStoresLabelsAndItsFilterNarrowsThem() throws Exception {
        String pen = "Ручка шариковая синяя";
        String plate = "Тарелка десертная 19 см";
        String deepPlate = "Тарелка глубокая 22 см";
        Activity screen = openInStore("Тверская", () -> {
            // labels issued in this store earlier (from another device)
            Scan.serverPost("/api/data-matrix/barcode", "{\"barcode\":\"0012345678905\",\"sap\":\"S001\"}");
            Scan.serverPost("/api/data-matrix/barcode", "{\"barcode\":\"4603000000023\",\"sap\":\"S001\"}");
            Scan.serverPost("/api/data-matrix/barcode", "{\"barcode\":\"4603000000030\",\"sap\":\"S001\"}");
        });
        View root = screen.getWindow().getDecorView();
        AppRun.await(() -> AppRun.shownTexts(root).containsAll(List.of(pen, plate)) ? true : null, 30000);

        // the filter screen sets its group spinner from what the spinner told it: a spinner that tells
        // an unchanged selection again would keep the two at it without end, as no device does
        System.setProperty(REAL_SPINNER_SELECTION, "true");
        shadowOf(screen).clickMenuItem(R.id.filters);
        android.widget.EditText name = (android.widget.EditText) view(screen, R.id.nameEditText);
        name.setText("тарелка");
        AppRun.click(root, "Применить");
        AppRun.await(() -> {
            List<String> shown = AppRun.shownTexts(root);
            return shown.contains(plate) && !shown.contains(pen) && screen.findViewById(R.id.fab_add) != null ? true : null;
        }, 30000);
        // a label's details show its barcode whole, with the zeros it starts with
        AppRun.click(root, deepPlate);
        AppRun.await(() -> AppRun.shownTexts(root).contains("0012345678905") ? true : null, 30000);
    }

    /** The device turned (the screen made anew from its saved state) keeps the label history shown. */
    @Test
    public void aTurnedDeviceKeepsTheLabelHistoryShown() throws Exception {
        String plate = "Тарелка десертная 19 см";
        openInStore("Тверская", () -> Scan.serverPost("/api/data-matrix/barcode", "{\"barcode\":\"4603000000030\",\"sap\":\"S001\"}"));
        View root = started.get().getWindow().getDecorView();
        AppRun.await(() -> AppRun.shownTexts(root).contains(plate) ? true : null, 30000);
        Activity turned = started.recreate().get();
        View turnedRoot = turned.getWindow().getDecorView();
        AppRun.await(() -> AppRun.shownTexts(turnedRoot).contains(plate) && turned.findViewById(R.id.fab_add) != null ? true : null, 30000);
    }

    /** More labels than one page holds: the history's first page has a next page. */
    @Test
    public void theLabelHistoryHasANextPageBeyondItsFirst() throws Exception {
        openInStore("Тверская", () -> {
            for (int i = 0; i < 21; i++) {
                Scan.serverPost("/api/data-matrix/barcode", "{\"barcode\":\"4603000000023\",\"sap\":\"S001\"}");
            }
        });
        ru.privitro.barcode.ui.list.data.LabelsPagingDataSource source = new ru.privitro.barcode.ui.list.data.LabelsPagingDataSource(
                (ru.privitro.barcode.repo.LabelsRepo) org.koin.java.KoinJavaComponent.get(ru.privitro.barcode.repo.LabelsRepo.class));
        Object first = kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> source.load(new androidx.paging.PagingSource.LoadParams.Refresh<Integer>(null, 20, false), continuation));
        assertEquals(Integer.valueOf(1), ((androidx.paging.PagingSource.LoadResult.Page<?, ?>) first).getNextKey());
    }

    /** Taps the date row of the attribute and picks the day in the date picker it opens. */
    private static void pickDate(View root, String attribute, java.util.Calendar date) {
        AppRun.click(root, Scan.shown(root, attribute, 30000));
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) AppRun.await(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d instanceof android.app.DatePickerDialog && d.isShowing() ? d : null;
        }, 10000);
        picker.updateDate(date.get(java.util.Calendar.YEAR), date.get(java.util.Calendar.MONTH),
                date.get(java.util.Calendar.DAY_OF_MONTH));
        AppRun.tap(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        String shown = new java.text.SimpleDateFormat("dd.MM.yyyy", java.util.Locale.getDefault()).format(date.getTime());
        Scan.shown(root, shown, 10000);
    }

    /** The material dialog shown last (with that text, when one is given). */
    private static com.afollestad.materialdialogs.MaterialDialog materialDialog(String text) {
        return (com.afollestad.materialdialogs.MaterialDialog) AppRun.await(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d instanceof com.afollestad.materialdialogs.MaterialDialog && d.isShowing()
                    && (text == null || AppRun.shownTexts(d.getWindow().getDecorView()).contains(text)) ? d : null;
        }, 20000);
    }

    private static int count(androidx.room.RoomDatabase db, String sql) {
        try (android.database.Cursor c = db.getOpenHelper().getReadableDatabase().query(sql)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void theLabelIsEMailed() throws Exception {
        Activity screen = labelByScan();
        AppRun.tap(view(screen, R.id.btnSendEmail));
        android.app.Dialog input = Scan.dialog(10000);
        ((android.widget.EditText) input.findViewById(R.id.etInput)).setText("director@app.example");
        AppRun.tap(input.findViewById(R.id.btnPositive));
        android.app.Dialog done = AppRun.await(() -> {
            android.app.Dialog d = Scan.dialog(15000);
            return d != input ? d : null;
        }, 15000);
        List<String> told = AppRun.shownTexts(done.getWindow().getDecorView());
        assertTrue(told.toString(), told.contains(screen.getString(R.string.bc_dialog_email_success_text)));
        String records = Scan.serverGet("/_stub/data-matrix/records");
        assertTrue(records, records.contains("{\"id\":" + lastLabelId() + ",\"email\":\"director@app.example\",\"sap\":\"S001\""));
    }

    /** Bluetooth on, with the permissions the printer screens ask for; the radio. */
    private static android.bluetooth.BluetoothAdapter bluetoothOn() {
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        android.bluetooth.BluetoothAdapter adapter = ((android.bluetooth.BluetoothManager) AppRun.app()
                .getSystemService(android.content.Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        return adapter;
    }

    /** Bluetooth on with its permissions; a Zebra printer that discovery finds. */
    private static void zebraInReach(String mac) {
        bluetoothOn();
        com.zebra.sdk.printer.discovery.BluetoothDiscoverer.REGISTERED_PRINTERS.clear();
        com.zebra.sdk.printer.discovery.BluetoothDiscoverer.REGISTERED_PRINTERS.add(
                new com.zebra.sdk.printer.discovery.DiscoveredPrinter(mac, java.util.Map.of("FRIENDLY_NAME", "ZQ320")));
        com.zebra.sdk.comm.BluetoothConnectionInsecure.SENT_BYTES.clear();
    }

    @Test
    public void aZebraPrinterIsCalibratedFromThePreviewMenu() throws Exception {
        String mac = "AC:3F:A4:44:55:66";
        zebraInReach(mac);
        Activity screen = labelByScan();
        View root = screen.getWindow().getDecorView();
        shadowOf(screen).clickMenuItem(R.id.calibrate);
        AppRun.click(root, Scan.shown(root, mac, 15000));
        String sent = AppRun.await(() -> {
            String all = sentTo(mac);
            return all.contains("^XA^JUS^XZ") ? all : null;
        }, 15000);
        // media calibration (~JC) after the label set-up, then the configuration saved (^JUS)
        assertTrue(sent, sent.indexOf("^PW405") < sent.indexOf("~JC") && sent.indexOf("~JC") < sent.indexOf("^XA^JUS^XZ"));
    }

    @Test
    public void theLabelIsPrintedOnAZebraPrinterFoundOverBluetooth() throws Exception {
        String mac = "AC:3F:A4:11:22:33";
        zebraInReach(mac);

        Activity screen = labelByScan();
        View root = screen.getWindow().getDecorView();
        AppRun.tap(view(screen, R.id.btnSendToPrint));
        Scan.composeClick(root, screen.getString(R.string.bc_zebra_printer_name));
        AppRun.click(root, Scan.shown(root, mac, 15000));
        String sent = AppRun.await(() -> {
            String all = sentTo(mac);
            return all.contains("^GFA") ? all : null;
        }, 15000);
        // the printer was set up for the label (ZPL settings), then given the label image
        assertTrue(sent, sent.contains("^PW405") && sent.contains("^LL304")
                && sent.indexOf("^PW405") < sent.indexOf("^GFA"));
        // the label was fixed on the server as printed before it went to the printer
        String records = Scan.serverGet("/_stub/data-matrix/records");
        assertTrue(records, records.contains("{\"id\":" + lastLabelId() + ",\"sap\":\"S001\",\"by\":\"director\"}"));
    }

    /**
     * TSC printer: Print > printer type "TSC" > search; the radio finds a phone and a TSC printer
     * (Alpha-30L), only the printer is offered; its Print sends the TSPL set-up, the label as an
     * LZSS-compressed bitmap ("!S") and PRINT over RFCOMM, then the success dialog shows.
     */
    @Test
    public void theLabelIsPrintedOnATscPrinterFoundOverBluetooth() throws Exception {
        android.bluetooth.BluetoothAdapter adapter = bluetoothOn();
        String mac = "00:19:0E:12:34:56";
        android.bluetooth.BluetoothDevice printer = adapter.getRemoteDevice(mac);
        shadowOf(printer).setName("Alpha-30L");
        android.bluetooth.BluetoothDevice phone = adapter.getRemoteDevice("5C:F3:70:AA:BB:CC");
        shadowOf(phone).setName("Pixel 7");
        // the printer's end of the serial-port (RFCOMM) link the app opens to it
        TscPrinterLink link = new TscPrinterLink();
        android.bluetooth.BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(
                java.util.UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        shadowOf(socket).setOutputStream(link);

        Activity screen = labelByScan();
        View root = screen.getWindow().getDecorView();
        java.awt.image.BufferedImage label = javax.imageio.ImageIO.read(new java.io.File(screen.getFilesDir(), "barcode/qr.png"));
        AppRun.tap(view(screen, R.id.btnSendToPrint));
        Scan.composeClick(root, screen.getString(R.string.bc_tsc_printer_name));
        // While the search runs, its progress bar animates; Robolectric moves the clock on with each
        // frame unless frames are paused, and the search's 20 s limit would pass within one idle.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        Scan.composeClick(root, screen.getString(R.string.bc_search_for_printers));
        AppRun.await(() -> adapter.isDiscovering(), 10000);
        for (android.bluetooth.BluetoothDevice found : new android.bluetooth.BluetoothDevice[] {phone, printer}) {
            AppRun.app().sendBroadcast(new android.content.Intent(android.bluetooth.BluetoothDevice.ACTION_FOUND)
                    .putExtra(android.bluetooth.BluetoothDevice.EXTRA_DEVICE, found));
        }
        AppRun.await(() -> Scan.composeTexts(root).contains("Alpha-30L - " + mac), 10000);
        assertTrue(Scan.composeTexts(root).toString(), Scan.composeTexts(root).stream().noneMatch(t -> t.contains("Pixel 7")));
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);

        Scan.composeClick(root, screen.getString(R.string.bc_print));
        android.app.Dialog done = AppRun.await(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && Scan.composeTexts(d.getWindow().getDecorView())
                    .contains(screen.getString(R.string.bc_success)) ? d : null;
        }, 20000);
        assertTrue(done.isShowing());
        assertTrue("the link is closed after printing", !socket.isConnected());

        // what the printer received, read as the printer reads it
        byte[] sent = link.received();
        String text = new String(sent, java.nio.charset.StandardCharsets.ISO_8859_1);
        int image = text.indexOf("!S");
        assertEquals("SIZE 54 mm, 37 mm\r\nBLINE 2 mm, 0 mm\r\nOFFSET 0 mm\r\nSET TEAR ON\r\nSPEED 4\r\n"
                + "DENSITY 12\r\nCODEPAGE UTF-8\r\nSET TEAR ON\r\nSET COUNTER @1 1\r\n@1 = \"0001\"\r\nCLS\r\n",
                text.substring(0, Math.max(image, 0)));
        // "!S" x, y, bytes per row, height (low byte first), six zero bytes; then the LZSS data
        int width = 380;
        int height = 308;
        int row = (width + 7) / 8;
        assertEquals(java.util.Arrays.toString(java.util.Arrays.copyOfRange(sent, image, image + 16)),
                java.util.Arrays.toString(new byte[] {'!', 'S', 0, 0, 0, 0, (byte) row, 0, (byte) (height % 256),
                        (byte) (height / 256), 0, 0, 0, 0, 0, 0}));
        int[] end = new int[1];
        byte[] bitmap = lzssDecode(sent, image + 16, row * height, end);
        assertEquals("\r\nPRINT 1, 1\r\n", text.substring(end[0]));
        // the label stretched to 380 x 308: each cell of the label's image prints black (bit 0) where it is dark
        for (int y = 0; y < label.getHeight(); y++) {
            for (int x = 0; x < label.getWidth(); x++) {
                int px = (int) ((x + 0.5) * width / label.getWidth());
                int py = (int) ((y + 0.5) * height / label.getHeight());
                boolean black = (bitmap[py * row + px / 8] >> (7 - px % 8) & 1) == 0;
                boolean dark = (label.getRGB(x, y) & 0xFF) < 128;
                assertEquals("label cell " + x + "," + y, dark, black);
            }
        }
        // the label was fixed on the server as printed
        String records = Scan.serverGet("/_stub/data-matrix/records");
        assertTrue(records, records.contains("{\"id\":" + lastLabelId() + ",\"sap\":\"S001\",\"by\":\"director\"}"));
    }

    /** The TSC printer's end of the RFCOMM link: it keeps every byte the app writes. */
    private static final class TscPrinterLink extends java.io.PipedOutputStream {
        private final java.io.ByteArrayOutputStream got = new java.io.ByteArrayOutputStream();

        @Override
        public synchronized void write(int b) {
            got.write(b);
        }

        @Override
        public synchronized void write(byte[] b, int off, int len) {
            got.write(b, off, len);
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }

        synchronized byte[] received() {
            return got.toByteArray();
        }
    }

    /**
     * The printer's LZSS decoder (4096-byte window primed with spaces, writing from 4078; a flag
     * byte before each eight items, bit set for a literal, else a 12-bit position and a 3..18
     * length): decodes {@code length} bytes from {@code from}; end[0] is where the data ended.
     */
    private static byte[] lzssDecode(byte[] in, int from, int length, int[] end) {
        byte[] window = new byte[4096];
        java.util.Arrays.fill(window, 0, 4096 - 18, (byte) ' ');
        int w = 4096 - 18;
        byte[] out = new byte[length];
        int n = 0;
        int at = from;
        int flags = 0;
        while (n < length) {
            flags >>= 1;
            if ((flags & 0x100) == 0) {
                flags = (in[at++] & 0xFF) | 0xFF00;
            }
            if ((flags & 1) != 0) {
                out[n++] = in[at];
                window[w] = in[at++];
                w = (w + 1) & 4095;
            } else {
                int lo = in[at++] & 0xFF;
                int hi = in[at++] & 0xFF;
                int pos = lo | (hi & 0xF0) << 4;
                for (int k = 0; k < (hi & 0x0F) + 3; k++) {
                    byte b = window[(pos + k) & 4095];
                    out[n++] = b;
                    window[w] = b;
                    w = (w + 1) & 4095;
                }
            }
        }
        end[0] = at;
        return out;
    }

    /** The labels the stand-in server has issued (what it recorded). */
    private static com.google.gson.JsonArray issued() {
        return com.google.gson.JsonParser.parseString(Scan.serverGet0("/_stub/data-matrix/records"))
                .getAsJsonObject().getAsJsonArray("labels");
    }

    private static long lastLabelId() {
        com.google.gson.JsonArray labels = issued();
        return labels.get(labels.size() - 1).getAsJsonObject().get("id").getAsLong();
    }

    private static String sentTo(String mac) {
        StringBuilder sent = new StringBuilder();
        java.util.List<byte[]> bytes = com.zebra.sdk.comm.BluetoothConnectionInsecure.SENT_BYTES.get(mac);
        if (bytes != null) {
            synchronized (com.zebra.sdk.comm.BluetoothConnectionInsecure.SENT_BYTES) {
                for (byte[] b : bytes) {
                    sent.append(new String(b, java.nio.charset.StandardCharsets.ISO_8859_1));
                }
            }
        }
        return sent.toString();
    }
}
