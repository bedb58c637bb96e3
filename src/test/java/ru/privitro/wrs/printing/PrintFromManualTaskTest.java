/*
 * Walks the app as a signed-in director from the tasks tile to a task's card, starts the task,
 * taps the print word and then runs the price printing activity that the home screen started. The
 * first test prints the task's tags and hands the screen's result back to home, then waits for the
 * task to be closed on the server. The second test checks that a task with no tags keeps the
 * screen open, prints nothing and stays in progress. AppRun.stop runs after each test.
 */
package ru.privitro.wrs.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.priceprinting.PricePrintingActivity;
import ru.privitro.wrs.tasks.TaskScreens;
import ru.privitro.wrs.tasks.TaskServer;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;

/** Price printing for a manual task: opened from the task's card, printed, the task closed. */
@RunWith(AppTestRunner.class)
@Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class PrintFromManualTaskTest {

    private static final String TASK = "Напечатать ценники на новую канцелярию";
    // Key of the first task's stored response on the server, read by status(); the second test
    // reads its own key, 90513.
    private static final long RESPONSE = 90512;

    @After
    public void tearDown() {
        AppRun.stop();
    }

    private static String status() {
        return status(RESPONSE);
    }

    // Reads the "status" member of the stored response; the tests compare it with "CLOSED" and
    // "IN_PROGRESS".
    private static String status(long response) {
        return TaskServer.storedResponse(response)
                .get("status").getAsString();
    }

    private static void click(Activity screen, int id) {
        // The lambda gives null until the view exists and is shown, so the await keeps polling for
        // up to 15000 ms before the tap.
        AppRun.tap(AppRun.await(() -> {
            View v = screen.findViewById(id);
            return v != null && v.isShown() ? v : null;
        }, 15000));
    }

    @Test
    public void theTasksPriceTagsArePrintedFromItsCardAndTheTaskIsClosed() throws Exception {
        Activity home = AppRun.start(AppRun.signIn("director", "director123")).get();
        View root = TaskScreens.openTile(home, R.string.fpa_tasks);
        TaskScreens.awaitText(root, TASK, 20000);
        // Taps the task's row card rather than the first matching text, so the card with the start
        // button opens.
        AppRun.tap(TaskScreens.rowView(root, TASK, R.id.card));
        TaskScreens.awaitText(root, home.getString(R.string.fpa_new_task), 10000);
        AppRun.tap(root.findViewById(R.id.startTask));
        TaskScreens.awaitText(root, home.getString(R.string.fpa_word_to_print), 10000);
        AppRun.click(root, home.getString(R.string.fpa_word_to_print));

        // The task screen only fires the intent; the test starts the activity itself from the
        // intent it recorded.
        Intent started = AppRun.await(() -> AppRun.started(PricePrintingActivity.class), 10000);
        ActivityController<? extends Activity> print = AppRun.start(started);
        Activity screen = print.get();
        View printRoot = screen.getWindow().getDecorView();
        // The task's lines, as the server lists them for the response.
        Scan.shown(printRoot, "Ручка шариковая синяя", 15000);
        // The first tap brings up the PDF preview, and the wait keeps the second tap from landing
        // before the preview is shown.
        click(screen, R.id.btnPrint);
        AppRun.await(() -> screen.findViewById(R.id.pdfView) != null && screen.findViewById(R.id.pdfView).isShown(), 15000);
        click(screen, R.id.btnPrint);
        // The second tap raises a confirm dialog; its positive button sends the print.
        Dialog d = Scan.dialog(15000);
        AppRun.tap(d.findViewById(R.id.btnPositive));
        // The server's newest print jobs for store S001 must include job 5001, and that job must
        // carry the product's code and name.
        String printed = Scan.serverGet("/api/goods/priceTags/print?sap=S001&page=0&size=10&sort=createDate,desc");
        assertTrue(printed, printed.contains("\"id\":5001"));
        String job = Scan.serverGet("/api/goods/priceTags/print/5001");
        assertTrue(job, job.contains("3012345") && job.contains("Ручка шариковая синяя"));

        // The screen hands the task back; the task's card sends its close with the next sync.
        AppRun.await(screen::isFinishing, 15000);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertNotNull(PricePrintingActivity.getResult(result.getExtras()));
        // Delivers the screen's result to home as the reply to the started intent; only after this
        // can the task's card close the task.
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, result);
        AppRun.await(() -> "CLOSED".equals(status()), 20000);
    }

    /** A task the server lists no price tags for: the screen says so, nothing is printed, the started task stays open. */
    @Test
    public void aTaskWithoutPriceTagsIsToldAndStaysOpen() throws Exception {
        Activity home = AppRun.start(AppRun.signIn("director", "director123")).get();
        View root = TaskScreens.openTile(home, R.string.fpa_tasks);
        String task = "Напечатать ценники по акции";
        TaskScreens.awaitText(root, task, 20000);
        AppRun.tap(TaskScreens.rowView(root, task, R.id.card));
        TaskScreens.awaitText(root, home.getString(R.string.fpa_new_task), 10000);
        AppRun.tap(root.findViewById(R.id.startTask));
        TaskScreens.awaitText(root, home.getString(R.string.fpa_word_to_print), 10000);
        AppRun.click(root, home.getString(R.string.fpa_word_to_print));

        Intent started = AppRun.await(() -> AppRun.started(PricePrintingActivity.class), 10000);
        Activity screen = AppRun.start(started).get();
        Scan.shown(screen.getWindow().getDecorView(),
                screen.getString(R.string.pp_executable_task_with_price_not_found), 15000);
        // The not-found message leaves the screen open, and the print list stays an empty JSON
        // array.
        assertTrue(!screen.isFinishing());
        assertEquals("[]", Scan.serverGet("/api/goods/priceTags/print?sap=S001&page=0&size=10&sort=createDate,desc"));
        // Checked at once rather than awaited, since nothing here should change the second task's
        // status.
        assertEquals("IN_PROGRESS", status(90513));
    }
}
