package ru.privitro.wrs.support;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.documentapplications.DocumentApplicationsActivity;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;

/** Document applications: the employee, the reference lists, the list, the overview, create and send. */
@RunWith(AppTestRunner.class)
public class DocumentApplicationsTest {

    @After
    public void tearDown() {
        AppRun.stop();
    }

    /** Signs in, opens Personnel, then Document applications, and starts the activity the tile started. */
    static Activity openFromHome(String login, String password) throws Exception {
        Activity home = AppRun.start(AppRun.signIn(login, password)).get();
        View root = home.getWindow().getDecorView();
        String personnel = home.getString(R.string.fpa_group_name_personnel);
        AppRun.await(() -> AppRun.shownTexts(root).contains(personnel), 20000);
        AppRun.click(root, personnel);
        String tile = home.getString(R.string.fpa_document_applications);
        AppRun.await(() -> AppRun.shownTexts(root).contains(tile), 10000);
        AppRun.click(root, tile);
        Intent opened = AppRun.await(() -> AppRun.started(DocumentApplicationsActivity.class), 10000);
        return Robolectric.buildActivity(DocumentApplicationsActivity.class, opened).setup().get();
    }

    @Test
    public void theListShowsMyApplicationsWithTheSyncedNames() throws Exception {
        Activity da = openFromHome("inspector", "inspector123");
        View root = da.getWindow().getDecorView();
        List<String> shown = AppRun.await(() -> {
            List<String> texts = AppRun.shownTexts(root);
            return texts.contains("Справка с места работы") ? texts : null;
        }, 20000);
        System.out.println("SHOWN " + shown);
        assertTrue(shown.toString(), shown.contains("Справка 2-НДФЛ"));
    }
}
