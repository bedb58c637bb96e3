package ru.privitro.wrs.checklists;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.tasks.TaskScreens;
import ru.privitro.wrs.tasks.TaskServer;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.AppTestRunner;
import ru.privitro.wrs.testing.StandInServer;
import ru.privitro.wrs.ui.view.ExpandPanelLayout;

/** The form questionnaire, opened from a FORMS-type manual task's card (Tasks tile). */
@RunWith(AppTestRunner.class)
public class FormsTest {

    private static final String FORM_TASK = "Заполнить анкету по витринам";
    private static final long FORM_RESPONSE = 90570;
    private static final long FORM_INSTANCE = 57001;

    @After
    public void tearDown() {
        AppRun.stop();
    }

    private static JsonObject formInstance(long instanceId) {
        StandInServer.get();
        try {
            Class<?> type = Class.forName("stubserver.ChecklistStub", true, ClassLoader.getSystemClassLoader());
            java.lang.reflect.Field current = type.getDeclaredField("current");
            current.setAccessible(true);
            java.lang.reflect.Method m = type.getDeclaredMethod("formInstance", long.class);
            m.setAccessible(true);
            return JsonParser.parseString(String.valueOf(m.invoke(current.get(null), instanceId))).getAsJsonObject();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The question's panel on the form point's screen: the card that shows its title. */
    private static View panelOf(View view, String title) {
        if (view instanceof ExpandPanelLayout && AppRun.shownTexts(view).contains(title)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = panelOf(g.getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The update queue's check: a queued form instance passes it, one not queued fails it. */
    @Test
    public void theQueueCheckTellsAQueuedFormInstanceFromOneNotQueued() throws Exception {
        AppRun.start(AppRun.signIn("director", "director123")).get();
        ru.privitro.wrs.tasks.TaskDb db = ru.privitro.wrs.tasks.TaskDb.getInstance(AppRun.app());
        ru.privitro.wrs.data.formCollectionData.FormCollectionDataStoreImpl store =
                new ru.privitro.wrs.data.formCollectionData.FormCollectionDataStoreImpl(db);
        db.addFormInstanceToQueue(99901L, FORM_RESPONSE, null);
        assertEquals(null, store.isFormInstanceInQueue(99901L).blockingGet());
        assertEquals(true, store.isFormInstanceInQueue(99902L).blockingGet() != null);
    }

    /**
     * The executor starts the FORMS task, opens its form (the response's form instance, loaded from the server:
     * template and answers), answers the point's first question "Yes" (the point's resolution becomes "Ok") and,
     * opened by its title, the second one "No" (both marked required: the first by its template, the second as this app's
     * second question always is), finishes the form and closes the task: the resolutions and answers reach the server, then the stop.
     */
    @Test
    public void theFormIsAnsweredAndSentWhenItsTaskCloses() throws Exception {
        Activity home = AppRun.start(AppRun.signIn("director", "director123")).get();
        View root = TaskScreens.openTile(home, R.string.fpa_tasks);
        TaskScreens.awaitText(root, FORM_TASK, 20000);
        AppRun.tap(TaskScreens.rowView(root, FORM_TASK, R.id.card));
        TaskScreens.awaitText(root, home.getString(R.string.fpa_new_task), 10000);
        AppRun.tap(root.findViewById(R.id.startTask));
        AppRun.await(() -> "IN_PROGRESS".equals(TaskServer.storedResponse(FORM_RESPONSE).get("status").getAsString()), 10000);

        View fillForm = root.findViewById(R.id.fillForm);
        AppRun.await(() -> fillForm.isShown() && fillForm.isEnabled(), 10000);
        AppRun.tap(fillForm);
        TaskScreens.awaitText(root, "Торговый зал", 20000);
        TaskScreens.awaitText(root, "Витрины у касс", 5000);
        AppRun.click(root, "Витрины у касс");
        String required = " (" + home.getString(R.string.fpa_required) + ")";
        TaskScreens.awaitText(root, "Витрины заполнены?" + required, 10000);
        // Each question of the point has its own answers; both are marked required.
        TaskScreens.awaitText(root, "Есть пустые полки?" + required, 5000);
        View second = panelOf(root, "Есть пустые полки?" + required);
        View first = panelOf(root, "Витрины заполнены?" + required);
        AppRun.click(first, "Yes");
        AppRun.click(second, "Есть пустые полки?" + required);
        AppRun.await(() -> AppRun.shownTexts(second).contains("No"), 10000);
        AppRun.click(second, "No");
        AppRun.click(root, home.getString(R.string.fpa_word_finish));
        // Back on the form's points: the answer is saved and the point shows its resolution.
        TaskScreens.awaitText(root, "Витрины у касс", 10000);
        TaskScreens.awaitText(root, home.getString(R.string.fpa_ok), 10000);
        home.onBackPressed();

        View finish = root.findViewById(R.id.finishTask);
        AppRun.await(() -> finish.isShown() && finish.isEnabled(), 10000);
        AppRun.tap(finish);
        try {
            AppRun.await(() -> "CLOSED".equals(TaskServer.storedResponse(FORM_RESPONSE).get("status").getAsString()), 20000);
        } catch (AssertionError e) {
            throw new AssertionError(TaskServer.storedResponse(FORM_RESPONSE) + " " + formInstance(FORM_INSTANCE) + " " + AppRun.shownTexts(root), e);
        }
        JsonObject form = formInstance(FORM_INSTANCE);
        assertEquals(home.getString(R.string.fpa_ok), form.getAsJsonObject("resolutions").get("5711").getAsString());
        JsonObject answer = form.getAsJsonArray("answers").get(0).getAsJsonObject();
        assertEquals(5721, answer.get("questionId").getAsInt());
        assertEquals("Yes", answer.getAsJsonArray("value").get(0).getAsJsonObject().get("value").getAsString());
        assertEquals(home.getString(R.string.fpa_ok), answer.get("resolution").getAsString());
        JsonObject next = form.getAsJsonArray("answers").get(1).getAsJsonObject();
        assertEquals(5722, next.get("questionId").getAsInt());
        assertEquals("No", next.getAsJsonArray("value").get(0).getAsJsonObject().get("value").getAsString());
    }
}
