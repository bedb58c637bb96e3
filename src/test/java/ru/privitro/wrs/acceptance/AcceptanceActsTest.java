package ru.privitro.wrs.acceptance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import org.robolectric.RuntimeEnvironment;
import android.os.Looper;
import android.view.View;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import android.widget.EditText;
import android.view.inputmethod.EditorInfo;
import com.google.android.material.textfield.TextInputLayout;
import ru.privitro.wrs.acceptanceacts.R;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;
import ru.privitro.wrs.testing.StandInServer;
import org.robolectric.annotation.Config;

/** Acceptance acts: the list, an act's details, a new act, filling and sending it. */
@RunWith(AppTestRunner.class)
public class AcceptanceActsTest {

    /** Each test starts from the stand-in's data file (the server lives as long as the test JVM). */
    @Before
    public void freshServerData() {
        Acts.server("reset");
    }

    @After
    public void tearDown() {
        AppRun.stop();
    }

    @Test
    public void aSupervisorBrowsesTheActsAndOpensOnesDetails() throws Exception {
        Activity acts = Acts.openFromHome("supervisor", "supervisor123");
        View root = acts.getWindow().getDecorView();
        List<String> shown = AppRun.await(() -> {
            List<String> t = AppRun.shownTexts(root);
            return t.contains("ул. Тверская, 1") && t.contains("ул. Ленинградская, 5") ? t : null;
        }, 20000);
        assertTrue(shown.toString(), shown.contains("ул. Арбат, 10"));

        // Filter by the shop's SAP code: only that shop's act is listed.
        Acts.menuItem(root, acts.getString(R.string.menu_filters));
        EditText sap = AppRun.await(() -> (TextInputLayout) root.findViewById(R.id.sapTextInputLayout), 10000).getEditText();
        sap.setText("S003");
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.tap(root.findViewById(R.id.applyButton));
        List<String> filtered = Acts.until(root, 20000,
                t -> t.contains("ул. Ленинградская, 5") && !t.contains("ул. Тверская, 1"));
        assertFalse(filtered.toString(), filtered.contains("ул. Арбат, 10"));

        // Clearing the filters lists every act again; an act opens its details from the server.
        AppRun.tap(root.findViewById(R.id.clearFiltersButton));
        Acts.shows(root, 20000, "ул. Тверская, 1", "ул. Арбат, 10");
        AppRun.click(root, "ул. Тверская, 1");
        Acts.shows(root, 20000, "Акт приемки магазина S001", "Act info store header: S001");
        // The act's header fills the screen: its first task is further down the list.
        AppRun.find(root, androidx.recyclerview.widget.RecyclerView.class).scrollToPosition(2);
        Acts.shows(root, 20000, "1.1: Освещение исправно");
    }

    @Test
    public void aNewActIsCreatedFromATypedShopCodeAndAnUnsentOneIsResumed() throws Exception {
        Activity acts = Acts.openFromHome("supervisor", "supervisor123");
        View root = acts.getWindow().getDecorView();
        Acts.shows(root, 20000, "ул. Арбат, 10");

        // The shop code typed in the sheet opens the shop's preview; "next" creates the act on the
        // server and opens its checklist, saved on the device.
        AppRun.tap(root.findViewById(R.id.addActButton));
        View sheet = Acts.dialog();
        EditText code = ((TextInputLayout) sheet.findViewById(R.id.sapEnterTextInputLayout)).getEditText();
        code.setText("S002");
        code.onEditorAction(EditorInfo.IME_ACTION_GO);
        Acts.shows(root, 20000, "Акт приемки магазина S002");
        AppRun.await(() -> root.findViewById(R.id.nextButton).getVisibility() == View.VISIBLE, 10000);
        AppRun.tap(root.findViewById(R.id.nextButton));
        Acts.shows(root, 20000, "Акт S002", "1. Торговый зал", "2. Склад");
        String created = Acts.server("actsOfShop", "S002").replace("act-s002,", "");
        assertTrue(Acts.server("act", created), Acts.server("act", created).contains("\"status\":\"NOT_SENT\""));

        // Back on the list, the unsent act of another shop is downloaded and opened for filling.
        ((androidx.activity.ComponentActivity) acts).getOnBackPressedDispatcher().onBackPressed();
        Acts.shows(root, 20000, "ул. Ленинградская, 5");
        // At the list's end the add-act button leaves the last row's status to a tap, which opens the row's act.
        androidx.recyclerview.widget.RecyclerView list = AppRun.find(root, androidx.recyclerview.widget.RecyclerView.class);
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        Acts.pass(500);
        AppRun.tap(Acts.item(root, last).findViewById(R.id.status));
        Acts.shows(root, 20000, "Act info store header: S002");
        ((androidx.activity.ComponentActivity) acts).getOnBackPressedDispatcher().onBackPressed();
        Acts.shows(root, 20000, "ул. Ленинградская, 5");
        AppRun.click(root, "ул. Ленинградская, 5");
        Acts.shows(root, 20000, "Акт S003", "1. Торговый зал", "2. Склад");
    }

    @Test
    public void anActsChecklistIsFilledWithFactsCommentsAndAPhoto() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity acts = Acts.openFromHome("supervisor", "supervisor123");
        View root = acts.getWindow().getDecorView();
        Acts.shows(root, 20000, "ул. Ленинградская, 5");
        AppRun.click(root, "ул. Ленинградская, 5");
        Acts.shows(root, 20000, "Акт S003", "1. Торговый зал");
        AppRun.click(root, "1. Торговый зал");

        // A number that differs from the standard asks for a comment; the comment settles it.
        View count = Acts.item(root, 1);
        ((TextInputLayout) count.findViewById(R.id.digitFactTextInput)).getEditText().setText("3");
        Acts.pass(3000);
        TextInputLayout comment = count.findViewById(R.id.commentTextInput);
        assertEquals(acts.getString(R.string.aa_act_input_tasks_comment_required), String.valueOf(comment.getError()));
        comment.getEditText().setText("Одна касса не подключена");
        Acts.pass(3000);
        assertNull(comment.getError());

        // A yes/no task that needs a photo: the answer, then a photo from the camera.
        View light = Acts.item(root, 0);
        AppRun.tap(light.findViewById(R.id.trueRadioButton));
        Acts.pass(1000);
        // The answer alone does not complete a task whose photo is required.
        assertEquals(acts.getString(R.string.aa_not_filled),
                String.valueOf(((android.widget.TextView) light.findViewById(R.id.correctChip)).getText()));
        AppRun.tap(light.findViewById(R.id.taskPhotoButtonRequired));
        AppRun.await(() -> root.findViewById(R.id.addButton) != null, 10000);
        AppRun.tap(root.findViewById(R.id.addButton));
        Acts.takePhoto(acts, 1600, 1200);
        AppRun.await(() -> root.findViewById(R.id.addButton) != null
                && AppRun.find(root, androidx.viewpager2.widget.ViewPager2.class).getAdapter() != null, 20000);
        assertEquals(1, AppRun.find(root, androidx.viewpager2.widget.ViewPager2.class).getAdapter().getItemCount());
        // Up to five photos: after the fifth, the gallery offers no more.
        for (int n = 2; n <= 5; n++) {
            int shown = n;
            AppRun.tap(root.findViewById(R.id.addButton));
            Acts.takePhoto(acts, 1600, 1200);
            AppRun.await(() -> root.findViewById(R.id.addButton) != null
                    && AppRun.find(root, androidx.viewpager2.widget.ViewPager2.class).getAdapter() != null
                    && AppRun.find(root, androidx.viewpager2.widget.ViewPager2.class).getAdapter().getItemCount() == shown, 20000);
        }
        assertFalse(root.findViewById(R.id.addButton).isShown());

        // Back on the sections: the first is filled, the second not yet, so the act cannot be sent.
        ((androidx.activity.ComponentActivity) acts).getOnBackPressedDispatcher().onBackPressed();
        Acts.pass(500);
        ((androidx.activity.ComponentActivity) acts).getOnBackPressedDispatcher().onBackPressed();
        List<String> sections = Acts.shows(root, 20000, "1. Торговый зал", acts.getString(R.string.aa_filled),
                acts.getString(R.string.aa_not_filled));
        assertTrue(sections.toString(), root.findViewById(R.id.sendActButton).getVisibility() != View.VISIBLE);
    }

    /** Answers a task of the shown tasks list with its standard (yes for yes/no tasks, the number otherwise). */
    private static void answerWithStandard(View root, int position, String number) {
        View task = Acts.item(root, position);
        if (number == null) {
            AppRun.tap(task.findViewById(R.id.trueRadioButton));
        } else {
            ((TextInputLayout) task.findViewById(R.id.digitFactTextInput)).getEditText().setText(number);
        }
        Acts.pass(3000);
    }

    @Test
    @Config(shadows = ShadowLocationServices.class)
    public void aRegionalUserSendsAFilledActWithItsPhotoAndLocation() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity acts = Acts.openFromHome("supervisor", "supervisor123");
        View root = acts.getWindow().getDecorView();
        Acts.shows(root, 20000, "ул. Ленинградская, 5");
        AppRun.click(root, "ул. Ленинградская, 5");
        Acts.shows(root, 20000, "Акт S003", "1. Торговый зал");

        AppRun.click(root, "1. Торговый зал");
        answerWithStandard(root, 0, null);
        answerWithStandard(root, 1, "4");
        AppRun.tap(Acts.item(root, 0).findViewById(R.id.taskPhotoButtonRequired));
        AppRun.await(() -> root.findViewById(R.id.addButton) != null, 10000);
        AppRun.tap(root.findViewById(R.id.addButton));
        Acts.takePhoto(acts, 800, 600);
        AppRun.await(() -> AppRun.find(root, androidx.viewpager2.widget.ViewPager2.class) != null
                && AppRun.find(root, androidx.viewpager2.widget.ViewPager2.class).getAdapter() != null, 20000);
        ((androidx.activity.ComponentActivity) acts).getOnBackPressedDispatcher().onBackPressed();
        Acts.pass(500);
        ((androidx.activity.ComponentActivity) acts).getOnBackPressedDispatcher().onBackPressed();
        Acts.shows(root, 20000, "2. Склад");
        AppRun.click(root, "2. Склад");
        Acts.shows(root, 20000, "2.1: Стеллажи установлены");
        answerWithStandard(root, 0, null);
        ((androidx.activity.ComponentActivity) acts).getOnBackPressedDispatcher().onBackPressed();

        // The act is correct: "send" posts the location, then the upload sends the photo and the results.
        View send = AppRun.await(() -> {
            View b = root.findViewById(R.id.sendActButton);
            return b != null && b.getVisibility() == View.VISIBLE ? b : null;
        }, 20000);
        AppRun.tap(send);
        String act = AppRun.await(() -> {
            String a = Acts.server("act", "act-s003");
            return a.contains("\"status\":\"SAVED\"") ? a : null;
        }, 30000);
        assertTrue(act, act.contains("\"fact\":4"));
        assertEquals("1", Acts.server("actPhotoCount", "act-s003", 50301L));
        String points = StandInServer.call("coordinates", "supervisor");
        assertTrue(points, points.contains("Акт приемки") && points.contains("S003"));
        // The list, refreshed when the upload ends, shows the act as sent.
        Acts.shows(root, 20000, "Act status saved", "Act list store header: S003");

        // The sent act's details carry the uploaded photo: its gallery shows it.
        // (the list's change animation ends first: until then the old row is shown beside the new one)
        Acts.pass(1500);
        Acts.until(root, 10000, t -> t.stream().filter("ул. Ленинградская, 5"::equals).count() == 1);
        AppRun.click(root, "ул. Ленинградская, 5");
        Acts.shows(root, 20000, "1.1: Освещение исправно");
        AppRun.tap(Acts.item(root, 2).findViewById(R.id.taskPhotoButton));
        androidx.viewpager2.widget.ViewPager2 pager = AppRun.await(() -> {
            View g = root.findViewById(R.id.mtrlToolbar);
            androidx.viewpager2.widget.ViewPager2 p = g == null ? null : AppRun.find(root, androidx.viewpager2.widget.ViewPager2.class);
            return p != null && p.getAdapter() != null ? p : null;
        }, 20000);
        assertEquals(1, pager.getAdapter().getItemCount());
    }

    /** Types a shop code in the new-act sheet and sends it with the keyboard's Go key; gives the sheet's field. */
    private static TextInputLayout typeShopCode(View root, String code) {
        AppRun.tap(root.findViewById(R.id.addActButton));
        View sheet = Acts.dialog();
        TextInputLayout field = sheet.findViewById(R.id.sapEnterTextInputLayout);
        field.getEditText().setText(code);
        field.getEditText().onEditorAction(EditorInfo.IME_ACTION_GO);
        return field;
    }

    @Test
    public void aNewActIsRefusedForABlankCodeAnUnknownShopAndAShopWithAnOpenAct() throws Exception {
        Activity acts = Acts.openFromHome("supervisor", "supervisor123");
        View root = acts.getWindow().getDecorView();
        Acts.shows(root, 20000, "ул. Арбат, 10");

        // A blank code stays in the sheet with its error.
        TextInputLayout field = typeShopCode(root, "  ");
        assertEquals(acts.getString(R.string.aa_enter_sap_error_empty), String.valueOf(field.getError()));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        Acts.pass(300);

        // An unknown shop: the server refuses the code, the preview says it is not found.
        typeShopCode(root, "S999");
        Acts.shows(root, 20000, acts.getString(R.string.aa_act_preview_error_not_found_header),
                acts.getString(R.string.aa_act_preview_error_not_found));
        assertFalse(root.findViewById(R.id.nextButton).isShown());
        ((androidx.activity.ComponentActivity) acts).getOnBackPressedDispatcher().onBackPressed();
        Acts.shows(root, 20000, "ул. Арбат, 10");

        // A shop whose sent act is still open: the preview tells of the conflict; no act is created.
        typeShopCode(root, "S001");
        Acts.shows(root, 20000, acts.getString(R.string.aa_act_preview_error_conflict_header),
                acts.getString(R.string.aa_act_preview_error_conflict));
        assertEquals("act-s001", Acts.server("actsOfShop", "S001"));
    }
}
