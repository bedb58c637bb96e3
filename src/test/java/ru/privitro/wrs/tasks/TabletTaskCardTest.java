package ru.privitro.wrs.tasks;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;

/** The legacy list's task card on a tablet (its sw600dp layout and binding). */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "sw600dp-w800dp-h1280dp")
public class TabletTaskCardTest {

    @After
    public void tearDown() {
        AppRun.stop();
    }

    /** On a tablet: the executor starts the linked task by the Start of its card in the legacy list. */
    @Test
    public void theCardsStartStartsTheTask() throws Exception {
        Activity home = AppRun.start(AppRun.signIn("director", "director123")).get();
        TaskScreens.startTheLinkedTaskFromItsLegacyRow(home);
    }
}
