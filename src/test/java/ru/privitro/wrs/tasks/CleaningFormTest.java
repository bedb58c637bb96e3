package ru.privitro.wrs.tasks;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.shell.ShellTestRunner;
import ru.privitro.wrs.testing.AppRun;

@RunWith(ShellTestRunner.class)
public class CleaningFormTest {
    @After
    public void tearDown() { AppRun.stop(); }

    private static final String CLEANING_CHECK = "Проверить уборку после ремонта";
    private static final String CLEANING_ROW = "\u211690533  Уборка торгового зала";
    private static final long CLEANING_RESPONSE = 90533;

    /** The linked cleaning task opens in the legacy list; its form is filled and finished, which closes the response on the server. */
    @Test
    public void theLinkedCleaningFormIsFilledAndFinished() throws Exception {
        Activity home = AppRun.start(AppRun.signIn("director", "director123")).get();
        View root = TaskScreens.openAuthorTab(home);
        TaskScreens.scrollToText(root, CLEANING_CHECK, 20000);
        AppRun.tap(TaskScreens.rowView(root, CLEANING_CHECK, R.id.tvCheckAvailability));
        TaskScreens.scrollToText(root, CLEANING_ROW, 20000);

        // A cleaning row opens its form (StartManualFormTask): GET the response, then GET /api/v2/form/forms/7001.
        AppRun.tap(TaskScreens.rowView(root, CLEANING_ROW, R.id.task_questions));
        TaskScreens.awaitText(root, "Торговый зал убран *", 30000);
        android.widget.LinearLayout form = root.findViewById(R.id.form_container);
        // Questions in their positions: the required one first.
        AppRun.find(form.getChildAt(0), EditText.class).setText("Да, убран");
        AppRun.find(form.getChildAt(1), EditText.class).setText("12");
        AppRun.tap(root.findViewById(R.id.taskFinish));
        // PUT the answers, then POST /api/v2/tasks-manual/typed/cleaning/responses/90533/stop with the version.
        AppRun.await(() -> "CLOSED".equals(TaskServer.storedResponse(CLEANING_RESPONSE).get("status").getAsString()), 30000);
        assertEquals("Да, убран", TaskServer.storedResponse(CLEANING_RESPONSE).getAsJsonArray("form").get(1).getAsJsonObject().get("value").getAsString());
    }
}
