package ru.privitro.wrs.checklists;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;

/** The scheduler (calendar.enabled): today's checklists by shop; a tap opens (or starts) one. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp", instrumentedPackages = "com.google.android.gms.location",
        shadows = ShadowFusedLocation.class)
public class SchedulerTest {

    @After
    public void tearDown() {
        ChecklistsRun.stop();
    }

    @Test
    public void todaysChecklistsAreListedByShopAndATapOpensOne() throws Exception {
        Activity home = ChecklistsRun.home("supervisor", "supervisor123");
        ChecklistsRun.openTasksTile(home, R.string.fpa_scheduler);
        List<String> shown = AppRun.await(() -> {
            List<String> t = ChecklistsRun.texts(home);
            return t.contains("S001 Москва, Тверская") ? t : null;
        }, 15000);
        assertTrue(shown.toString(), shown.containsAll(List.of("S002 Москва, Арбат", "S003 Химки, Ленинградская",
                "Проверка ССБ")));

        ChecklistsRun.tap(home, "Проверка ССБ");
        // The ССБ check (template 623) at shop 1 is in progress: the tap opens it.
        AppRun.await(() -> ChecklistsRun.texts(home).contains("Безопасность"), 15000);
        assertTrue(ChecklistsRun.texts(home).toString(),
                ChecklistsRun.texts(home).contains("S001 Москва, Тверская - Проверка ССБ"));
    }
}
