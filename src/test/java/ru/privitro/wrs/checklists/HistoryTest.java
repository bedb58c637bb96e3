package ru.privitro.wrs.checklists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;
import ru.privitro.wrs.ui.category.HelpFragment;

/**
 * Inspection history by shop: the shops, a shop's last checklists, one checklist's findings; a
 * question's previous result and its help.
 */
@RunWith(AppTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.location",
        shadows = ShadowFusedLocation.class)
public class HistoryTest {

    @After
    public void tearDown() {
        AppRun.stop();
    }

    @Test
    public void aShopsLastChecklistShowsItsFindings() throws Exception {
        long id = ChecklistsRun.checklistIdOfShop(2, "REVIEW");
        Activity home = ChecklistsRun.home("supervisor", "supervisor123");
        ChecklistsRun.openTasksTile(home, R.string.fpa_checks_history);
        // The shops, with the distance from where the device stands (at shop 1).
        ChecklistsRun.tap(home, "ул. Арбат, 10");
        ChecklistsRun.tap(home, "№" + id);
        List<String> shown = AppRun.await(() -> {
            List<String> t = ChecklistsRun.texts(home);
            return t.contains("№1 Чистота в торговом зале") ? t : null;
        }, 15000);
        // Only the question that needs repair is listed, with the inspector's comment.
        assertTrue(shown.toString(), shown.contains("Грязный пол у касс"));
        assertTrue(shown.toString(), !shown.contains("№2 Ценники соответствуют товару"));
        // The findings' row spans its list (built in code, it once measured its texts at no width).
        View row = ChecklistsRun.row(home, "№1 Чистота в торговом зале");
        assertEquals(((View) row.getParent()).getWidth(), row.getWidth());
        // Its answer (No) and its deadline's days (3: 15.12 to 18.12) read as words where they show.
        CompoundButton no = row.findViewById(R.id.answerNo);
        RadioGroup days = row.findViewById(R.id.timeGroup);
        CompoundButton day = days.findViewById(days.getCheckedRadioButtonId());
        assertTrue(no.isChecked() && no.getGlobalVisibleRect(new Rect()) && day.getGlobalVisibleRect(new Rect()));
        assertEquals(List.of(home.getString(R.string.fpa_word_no), "3"), List.of(no.getText().toString(), day.getText().toString()));
    }

    /** In a category, a question's previous result at this shop, in a dialog. */
    @Test
    public void aQuestionShowsItsPreviousResultAtTheShop() throws Exception {
        long id = ChecklistsRun.checklistIdOfShop(2, "EDITING");
        Activity home = ChecklistsRun.home("supervisor", "supervisor123");
        ChecklistsRun.openTasksTile(home, R.string.fpa_editing);
        ChecklistsRun.tap(home, "№" + id);
        ChecklistsRun.tap(home, "Торговый зал");
        AppRun.await(() -> ChecklistsRun.texts(home).contains("№1 Чистота в торговом зале"), 10000);
        // The first question was found wanting at this shop's last check (this part's data).
        AppRun.tap(ChecklistsRun.all(ChecklistsRun.root(home), R.id.historyLabel).get(0));
        List<String> shown = AppRun.await(() -> {
            List<String> t = ChecklistsRun.dialogTexts();
            return t.contains("№1 Чистота в торговом зале") ? t : null;
        }, 10000);
        assertTrue(shown.toString(), shown.contains("Грязный пол у касс"));
    }

    /** A question with a hint has the help button; it opens the help screen with the question and its hint. */
    @Test
    public void aQuestionsHelpShowsItsHint() throws Exception {
        long id = ChecklistsRun.checklistIdOfShop(2, "EDITING");
        Activity home = ChecklistsRun.home("supervisor", "supervisor123");
        ChecklistsRun.openTasksTile(home, R.string.fpa_editing);
        ChecklistsRun.tap(home, "№" + id);
        ChecklistsRun.tap(home, "Торговый зал");
        // Only the first question has a hint in the template (seed), so only it has the button.
        ChecklistsRun.awaitShown(home, "№2 Ценники соответствуют товару");
        assertEquals(0, ChecklistsRun.all(ChecklistsRun.row(home, "№2 Ценники соответствуют товару"),
                R.id.helpImages).size());
        ChecklistsRun.awaitShown(home, "№1 Чистота в торговом зале");
        List<android.view.View> help = ChecklistsRun.all(ChecklistsRun.row(home, "№1 Чистота в торговом зале"),
                R.id.helpImages);
        assertEquals(1, help.size());
        AppRun.tap(help.get(0));
        HelpFragment shown = AppRun.await(() -> {
            for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
                if (f instanceof HelpFragment && f.isResumed()) {
                    return (HelpFragment) f;
                }
            }
            return null;
        }, 10000);
        List<String> texts = AppRun.shownTexts(shown.requireView());
        assertTrue(texts.toString(), texts.containsAll(List.of("№1 Чистота в торговом зале", "Пол, стеллажи, витрины")));
    }
}
