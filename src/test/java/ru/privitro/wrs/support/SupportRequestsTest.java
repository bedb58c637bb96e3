package ru.privitro.wrs.support;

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
import ru.privitro.wrs.support.SupportMainActivity;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;

/** Support (the service desk): my requests, a new request through portal and type, a request's comments. */
@RunWith(AppTestRunner.class)
public class SupportRequestsTest {

    @After
    public void tearDown() {
        AppRun.stop();
    }

    /** Signs in and taps the Support entry of the home menu; starts the activity it started. */
    static Activity openFromHome(String login, String password) throws Exception {
        Activity home = AppRun.start(AppRun.signIn(login, password)).get();
        View root = home.getWindow().getDecorView();
        String support = home.getString(R.string.support_support);
        AppRun.await(() -> AppRun.shownTexts(root).contains(support), 20000);
        AppRun.click(root, support);
        Intent opened = AppRun.await(() -> AppRun.started(SupportMainActivity.class), 10000);
        return Robolectric.buildActivity(SupportMainActivity.class, opened).setup().get();
    }

    static List<String> awaitText(View root, String text) {
        return AppRun.await(() -> {
            List<String> texts = AppRun.shownTexts(root);
            return texts.contains(text) ? texts : null;
        }, 20000);
    }

    @Test
    public void myOpenRequestsAreListed() throws Exception {
        Activity support = openFromHome("inspector", "inspector123");
        View root = support.getWindow().getDecorView();
        List<String> shown;
        try {
            shown = awaitText(root, "Принтер ценников не печатает");
        } finally {
            System.out.println("SHOWN " + AppRun.shownTexts(root));
        }
        assertTrue(shown.toString(), !shown.contains("Нет доступа к приложению"));
    }
}
