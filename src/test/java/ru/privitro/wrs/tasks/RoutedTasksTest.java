package ru.privitro.wrs.tasks;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp", shadows = ShadowDefaultProcess.class)
public class RoutedTasksTest {

    @After
    public void tearDown() {
        AppRun.stop();
    }

    static View openTile(Activity home, int tile) {
        View root = home.getWindow().getDecorView();
        String tasks = home.getString(R.string.fpa_group_name_tasks);
        try {
            AppRun.await(() -> AppRun.shownTexts(root).contains(tasks), 20000);
        } finally {
            System.out.println("HOME: " + AppRun.shownTexts(root));
        }
        AppRun.click(root, tasks);
        String name = home.getString(tile);
        try {
            AppRun.await(() -> AppRun.shownTexts(root).contains(name), 10000);
        } finally {
            System.out.println("GROUP: " + AppRun.shownTexts(root));
        }
        AppRun.click(root, name);
        return root;
    }

    @Test
    public void probeHub() throws Exception {
        System.setProperty("stubserver.verbose", "true");
        Activity home = AppRun.start(AppRun.signIn("director", "director123")).get();
        View root = openTile(home, R.string.fpa_tasks);
        try {
            AppRun.await(() -> AppRun.shownTexts(root).contains("Проверить ценники на акционном стеллаже"), 15000);
        } finally {
            System.out.println("SHOWN: " + AppRun.shownTexts(root));
        }
        AppRun.click(root, "Проверить ценники на акционном стеллаже");
        try {
            AppRun.await(() -> AppRun.shownTexts(root).contains("XX"), 8000);
        } finally {
            System.out.println("EXEC: " + AppRun.shownTexts(root));
        }
    }

    @Test
    public void probe() throws Exception {
        Activity home = AppRun.start(AppRun.signIn("director", "director123")).get();
        View root = openTile(home, R.string.fpa_checklists_tasks);
        try {
            AppRun.await(() -> AppRun.shownTexts(root).contains("Убрать паллеты из прохода"), 15000);
        } finally {
            System.out.println("SHOWN: " + AppRun.shownTexts(root));
        }
    }
}
