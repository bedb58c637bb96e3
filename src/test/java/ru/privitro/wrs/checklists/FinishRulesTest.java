package ru.privitro.wrs.checklists;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;

/** The checks before a finish: every required question answered; a found fault commented where the template says so. */
@RunWith(AppTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.location",
        shadows = ShadowFusedLocation.class)
public class FinishRulesTest {

    @After
    public void tearDown() {
        AppRun.stop();
    }

    /**
     * Opens the checklist from the Editing list and taps send until the screen shows the refusal's
     * snack. Once, on CI, that snack did not show within the wait (a sync's snack or its wait message
     * can stand in its place); a user taps again, and so does the test, three times at most.
     */
    private static Activity sendUntilShown(long id, int message) throws Exception {
        Activity home = ChecklistsRun.home("supervisor", "supervisor123");
        ChecklistsRun.openTasksTile(home, R.string.fpa_editing);
        ChecklistsRun.tap(home, "№" + id);
        AppRun.await(() -> ChecklistsRun.root(home).findViewById(R.id.checklist_send) != null, 10000);
        String text = home.getString(message);
        for (int tap = 1; ; tap++) {
            ChecklistsRun.send(home);
            try {
                AppRun.await(() -> ChecklistsRun.texts(home).contains(text), 10000);
                return home;
            } catch (AssertionError e) {
                if (tap == 3) {
                    throw new AssertionError("no \"" + text + "\" after " + tap + " taps; shown: "
                            + ChecklistsRun.texts(home) + "; dialogs: " + ChecklistsRun.allDialogTexts(), e);
                }
            }
        }
    }

    @Test
    public void aChecklistWithAnUnansweredRequiredQuestionIsNotFinished() throws Exception {
        long id = ChecklistsRun.checklistIdOfShop(1, "EDITING", 1L);
        Activity home = sendUntilShown(id, R.string.fpa_message_answer_required_question);
        assertEquals(false, ChecklistsRun.allDialogTexts().contains(home.getString(R.string.fpa_question_finish_checklist)));
        assertEquals("EDITING", ChecklistsRun.serverChecklist(id).get("statusName").getAsString());
    }

    @Test
    public void aFaultWithoutTheCommentTheTemplateRequiresIsNotFinished() throws Exception {
        long id = ChecklistsRun.checklistIdOfShop(1, "EDITING", 623L);
        Activity home = sendUntilShown(id, R.string.fpa_required_comments_somewhere);
        assertEquals(false, ChecklistsRun.allDialogTexts().contains(home.getString(R.string.fpa_question_finish_checklist)));
        assertEquals("EDITING", ChecklistsRun.serverChecklist(id).get("statusName").getAsString());
    }
}
