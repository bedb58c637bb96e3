package ru.privitro.wrs.acceptance;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import androidx.appcompat.widget.Toolbar;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;
import com.google.android.material.textfield.TextInputLayout;
import ru.privitro.wrs.acceptanceacts.R;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;

/** Acceptance acts (issue 6, jobs 1-4): the list, an act's details, a new act, filling and sending it. */
@RunWith(AppTestRunner.class)
public class AcceptanceActsTest {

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
        Toolbar toolbar = AppRun.find(root, Toolbar.class);
        toolbar.getMenu().performIdentifierAction(R.id.filters, 0);
        EditText sap = AppRun.await(() -> (TextInputLayout) root.findViewById(R.id.sapTextInputLayout), 10000).getEditText();
        sap.setText("S003");
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.applyButton).performClick();
        List<String> filtered = Acts.until(root, 20000,
                t -> t.contains("ул. Ленинградская, 5") && !t.contains("ул. Тверская, 1"));
        assertFalse(filtered.toString(), filtered.contains("ул. Арбат, 10"));

        // Clearing the filters lists every act again; an act opens its details from the server.
        root.findViewById(R.id.clearFiltersButton).performClick();
        Acts.shows(root, 20000, "ул. Тверская, 1", "ул. Арбат, 10");
        AppRun.click(root, "ул. Тверская, 1");
        List<String> details = Acts.shows(root, 20000, "Акт приемки магазина S001", "1.1: Освещение исправно");
        assertTrue(details.toString(), details.contains("Act info store header: S001"));
    }

    @Test
    public void aNewActIsCreatedFromATypedShopCodeAndAnUnsentOneIsResumed() throws Exception {
        Activity acts = Acts.openFromHome("supervisor", "supervisor123");
        View root = acts.getWindow().getDecorView();
        Acts.shows(root, 20000, "ул. Арбат, 10");

        // The shop code typed in the sheet opens the shop's preview; "next" creates the act on the
        // server and opens its checklist, saved on the device.
        root.findViewById(R.id.addActButton).performClick();
        View sheet = Acts.dialog();
        EditText code = ((TextInputLayout) sheet.findViewById(R.id.sapEnterTextInputLayout)).getEditText();
        code.setText("S002");
        code.onEditorAction(EditorInfo.IME_ACTION_GO);
        Acts.shows(root, 20000, "Акт приемки магазина S002");
        AppRun.await(() -> root.findViewById(R.id.nextButton).getVisibility() == View.VISIBLE, 10000);
        root.findViewById(R.id.nextButton).performClick();
        Acts.shows(root, 20000, "Акт S002", "1. Торговый зал", "2. Склад");
        String created = Acts.server("actsOfShop", "S002").replace("act-s002,", "");
        assertTrue(Acts.server("act", created), Acts.server("act", created).contains("\"status\":\"NOT_SENT\""));

        // Back on the list, the unsent act of another shop is downloaded and opened for filling.
        ((androidx.activity.ComponentActivity) acts).getOnBackPressedDispatcher().onBackPressed();
        Acts.shows(root, 20000, "ул. Ленинградская, 5");
        AppRun.click(root, "ул. Ленинградская, 5");
        Acts.shows(root, 20000, "Акт S003", "1. Торговый зал", "2. Склад");
    }
}
