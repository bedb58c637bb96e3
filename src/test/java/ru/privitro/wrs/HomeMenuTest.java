/*
 * Drives the home screen after a director signs in, polling the texts shown under a view until the
 * expected ones appear. One test checks the task and product groups and opens the pinned banner's
 * message and the main banner's details. It then opens the goods info tile and checks that its
 * activity is started once. The other two tests recreate the activity through its controller, as a
 * turned device does, and check that the opened product group and a banner's web page come back.
 */
package ru.privitro.wrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ru.fixprice.fpa.android.R;
import ru.privitro.goodinfo.ui.GoodInfoActivity;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;

/** Home menu: the groups a director sees, the banners, and a tile that opens its screen. */
@RunWith(AppTestRunner.class)
public class HomeMenuTest {

    /**
     * JUnit runs this after each test, including a failed one, so the run is stopped either way.
     */
    @After
    public void tearDown() {
        AppRun.stop();
    }

    @Test
    public void aDirectorSeesTheGroupsAndATileOpensItsScreen() throws Exception {
        Activity home = AppRun.start(AppRun.signIn("director", "director123")).get();
        View root = home.getWindow().getDecorView();
        String tasks = home.getString(R.string.fpa_group_name_tasks);
        String products = home.getString(R.string.fpa_group_name_products);
        // Both group names are required in the same pass; the lambda gives null until then.
        List<String> shown = AppRun.await(() -> {
            List<String> texts = AppRun.shownTexts(root);
            return texts.contains(tasks) && texts.contains(products) ? texts : null;
        }, 20000);
        // The list of texts is the failure message, so a failing run prints what was on screen.
        assertTrue(shown.toString(), shown.contains(tasks));

        // The banners the office publishes: a pinned text opens its message, the main banner with
        // an attachment opens its details with the attachment's name.
        String pinned = "Инвентаризация в субботу";
        // Awaited on its own: the groups being shown does not mean the banners are.
        AppRun.await(() -> AppRun.shownTexts(root).contains(pinned), 10000);
        AppRun.click(root, pinned);
        // The latest dialog is null until one shows, so this wait ends with the message dialog.
        Dialog message = AppRun.await(ShadowDialog::getLatestDialog, 5000);
        assertTrue(AppRun.shownTexts(message.getWindow().getDecorView()).contains(pinned));
        // Closing the message with its OK button leaves the main banner free to be tapped.
        AppRun.click(message.getWindow().getDecorView(), home.getString(R.string.fpa_ok));
        // The main banner shows its attachment count over its picture.
        View mainBanner = home.findViewById(R.id.cv_main_banner);
        // The count is looked for only inside the main banner's view, so a "1" elsewhere on screen
        // does not end the wait.
        AppRun.await(() -> AppRun.shownTexts(mainBanner).contains("1"), 10000);
        AppRun.tap(mainBanner.findViewById(R.id.internal_cv));
        // The dialog must differ from the message dialog and show the attachment's file name, so
        // the earlier message cannot satisfy the wait.
        Dialog details = AppRun.await(() -> ShadowDialog.getLatestDialog() != message
                && AppRun.shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("planogramma.png")
                ? ShadowDialog.getLatestDialog() : null, 10000);
        AppRun.tap(details.findViewById(R.id.btn_close));
        // The details dialog must be closed before the products group behind it is clicked.
        AppRun.await(() -> !details.isShowing(), 5000);

        AppRun.click(root, products);
        String goodInfo = home.getString(R.string.fpa_good);
        // Opening the group reveals its tiles, so the goods tile is awaited before the click.
        AppRun.await(() -> AppRun.shownTexts(root).contains(goodInfo), 10000);
        AppRun.click(root, goodInfo);
        Intent opened = AppRun.await(() -> AppRun.started(GoodInfoActivity.class), 10000);
        assertNotNull(opened);
        // Once: only the live home screen handles the tile's event.
        assertNull(AppRun.started(GoodInfoActivity.class));
    }

    /** The device turned (the home screen made anew from its saved state) keeps the opened group shown. */
    @Test
    public void aTurnedDeviceKeepsTheOpenedGroupShown() throws Exception {
        // The controller is kept so that recreate can rebuild this activity later.
        ActivityController<? extends Activity> started = AppRun.start(AppRun.signIn("director", "director123"));
        Activity home = started.get();
        View root = home.getWindow().getDecorView();
        String tasks = home.getString(R.string.fpa_group_name_tasks);
        String products = home.getString(R.string.fpa_group_name_products);
        String goodInfo = home.getString(R.string.fpa_good);
        // The opened products group is the state that must survive recreation.
        AppRun.await(() -> AppRun.shownTexts(root).contains(products), 20000);
        AppRun.click(root, products);
        AppRun.await(() -> AppRun.shownTexts(root).contains(goodInfo), 10000);

        // recreate destroys the activity and builds a new one from its saved state, so the old
        // root view is not read after this.
        Activity turned = started.recreate().get();
        // Idling the main looper lets work posted during the restore run before the texts are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        View turnedRoot = turned.getWindow().getDecorView();
        // Ends as soon as either the goods tile or the tasks group shows, so a screen that came
        // back to the group list fails at once instead of timing out.
        List<String> shown = AppRun.await(() -> {
            List<String> texts = AppRun.shownTexts(turnedRoot);
            return texts.contains(goodInfo) || texts.contains(tasks) ? texts : null;
        }, 20000);
        // Passes only when the goods tile is shown and the tasks group name is not, that is, when
        // the opened group rather than the group list was restored.
        assertTrue(shown.toString(), shown.contains(goodInfo) && !shown.contains(tasks));
    }

    /** A banner's link opens its page, shown again once the device turns. */
    @Test
    public void aBannersPageIsShownAgainOnceTheDeviceTurns() throws Exception {
        ActivityController<? extends Activity> started = AppRun.start(AppRun.signIn("director", "director123"));
        // The cast gives access to doFragmentTransaction on the home activity.
        ru.privitro.wrs.ui.main.ChecklistsListActivity home = (ru.privitro.wrs.ui.main.ChecklistsListActivity) started.get();
        String tasks = home.getString(R.string.fpa_group_name_tasks);
        AppRun.await(() -> AppRun.shownTexts(home.getWindow().getDecorView()).contains(tasks), 20000);
        // As the home list opens a banner's link.
        String link = "https://app.example/news/2";
        // Adds the web page fragment directly under the "GROUP" tag, so no banner with a link has
        // to be on screen.
        home.doFragmentTransaction(ru.privitro.wrs.ui.list.WebViewFragment.Companion.getInstance(link), "GROUP");
        android.webkit.WebView page = AppRun.await(() -> (android.webkit.WebView) home.findViewById(R.id.webview), 10000);
        // The shadow's last loaded URL shows what the fragment asked its WebView to load.
        assertEquals(link, shadowOf(page).getLastLoadedUrl());

        Activity turned = started.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The new activity's WebView must load the same link after recreation.
        android.webkit.WebView turnedPage = AppRun.await(() -> (android.webkit.WebView) turned.findViewById(R.id.webview), 10000);
        assertEquals(link, shadowOf(turnedPage).getLastLoadedUrl());
    }
}
