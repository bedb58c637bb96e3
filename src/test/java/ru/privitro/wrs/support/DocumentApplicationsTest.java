package ru.privitro.wrs.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.documentapplications.DocumentApplicationsActivity;
import ru.privitro.wrs.support.SupportMainActivity;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;

/** Document applications: the employee, the reference lists, the list, the filter, one application, create and send. */
@RunWith(AppTestRunner.class)
public class DocumentApplicationsTest {

    private static final int DA = ru.privitro.wrs.documentapplications.R.id.container;

    private Activity home;
    private ShadowActivity.IntentForResult opened;

    @After
    public void tearDown() {
        AppRun.stop();
    }

    /** Signs in, opens Personnel, then Document applications, and starts the activity the tile started. */
    private FragmentActivity openFromHome(String login, String password) throws Exception {
        home = AppRun.start(AppRun.signIn(login, password)).get();
        View root = home.getWindow().getDecorView();
        String personnel = home.getString(R.string.fpa_group_name_personnel);
        AppRun.await(() -> AppRun.shownTexts(root).contains(personnel), 20000);
        AppRun.click(root, personnel);
        String tile = home.getString(R.string.fpa_document_applications);
        AppRun.await(() -> AppRun.shownTexts(root).contains(tile), 10000);
        AppRun.click(root, tile);
        opened = AppRun.await(() -> shadowOf(home).getNextStartedActivityForResult(), 10000);
        assertEquals(DocumentApplicationsActivity.class.getName(), opened.intent.getComponent().getClassName());
        return Robolectric.buildActivity(DocumentApplicationsActivity.class, opened.intent).setup().get();
    }

    static List<String> awaitText(View root, String text) {
        return AppRun.await(() -> {
            List<String> texts = AppRun.shownTexts(root);
            return texts.contains(text) ? texts : null;
        }, 20000);
    }

    private static Fragment current(FragmentActivity da) {
        return da.getSupportFragmentManager().findFragmentById(DA);
    }

    @Test
    public void withoutATableNumberTheFeatureOffersASupportRequest() throws Exception {
        FragmentActivity da = openFromHome("newcomer", "newcomer123");
        View send = AppRun.await(() -> {
            View v = da.findViewById(ru.privitro.wrs.documentapplications.R.id.button_send);
            return v != null && v.isShown() ? v : null;
        }, 20000);
        send.performClick();
        assertTrue(da.isFinishing());
        ShadowActivity shadowDa = shadowOf(da);
        assertEquals(Activity.RESULT_OK, shadowDa.getResultCode());
        // The device hands the result back to the home screen, which opens support in create mode.
        shadowOf(home).receiveResult(opened.intent, shadowDa.getResultCode(), shadowDa.getResultIntent());
        Intent support = AppRun.await(() -> AppRun.started(SupportMainActivity.class), 10000);
        SupportMainActivity.Args args = support.getParcelableExtra("keyArgs");
        assertEquals(Boolean.TRUE, args.getOpenCreate());
    }
}
