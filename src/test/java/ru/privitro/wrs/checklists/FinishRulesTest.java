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

/** J4's checks before a finish: every required question answered; a found fault commented where the template says so. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp", instrumentedPackages = "com.google.android.gms.location",
        shadows = ShadowFusedLocation.class)
public class FinishRulesTest {

    @After
    public void tearDown() {
        ChecklistsRun.stop();
    }

    /** Opens the checklist from the Editing list and taps send; gives the screen's texts then. */
    private static Activity send(long id) throws Exception {
        Activity home = ChecklistsRun.home("supervisor", "supervisor123");
        ChecklistsRun.openTasksTile(home, R.string.fpa_editing);
        ChecklistsRun.tap(home, "№" + id);
        AppRun.await(() -> ChecklistsRun.root(home).findViewById(R.id.checklist_send) != null, 10000);
        ChecklistsRun.send(home);
        return home;
    }

    @Test
    public void aChecklistWithAnUnansweredRequiredQuestionIsNotFinished() throws Exception {
        long id = ChecklistsRun.checklistIdOfShop(1, "EDITING", 1L);
        Activity home = send(id);
        String required = home.getString(R.string.fpa_message_answer_required_question);
        AppRun.await(() -> ChecklistsRun.texts(home).contains(required), 10000);
        assertEquals(false, ChecklistsRun.allDialogTexts().contains(home.getString(R.string.fpa_question_finish_checklist)));
        assertEquals("EDITING", ChecklistsRun.serverChecklist(id).get("statusName").getAsString());
    }

    @Test
    public void aFaultWithoutTheCommentTheTemplateRequiresIsNotFinished() throws Exception {
        long id = ChecklistsRun.checklistIdOfShop(1, "EDITING", 623L);
        Activity home = send(id);
        String comments = home.getString(R.string.fpa_required_comments_somewhere);
        AppRun.await(() -> ChecklistsRun.texts(home).contains(comments), 10000);
        assertEquals(false, ChecklistsRun.allDialogTexts().contains(home.getString(R.string.fpa_question_finish_checklist)));
        assertEquals("EDITING", ChecklistsRun.serverChecklist(id).get("statusName").getAsString());
    }
}
