package ru.privitro.wrs.checklists;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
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
import ru.privitro.wrs.ui.sendMetersData.SendMetersDataFragment;

/** Meter readings, opened from a METER-type manual task's card (Tasks tile). */
@RunWith(AppTestRunner.class)
public class MetersTest {

    private static final String METER_TASK = "Передать показания счётчиков";
    private static final long METER_RESPONSE = 90509;

    @After
    public void tearDown() {
        AppRun.stop();
    }

    /**
     * Loads the stub class through the system class loader, reads its static current instance and
     * calls meterReadings with the response id. String.valueOf turns a null result into the text
     * "null", which is why the test polls against that string.
     */
    private static String sentReadings(long responseId) {
        StandInServer.get();
        try {
            Class<?> type = Class.forName("stubserver.ChecklistStub", true, ClassLoader.getSystemClassLoader());
            java.lang.reflect.Field current = type.getDeclaredField("current");
            current.setAccessible(true);
            java.lang.reflect.Method m = type.getDeclaredMethod("meterReadings", long.class);
            m.setAccessible(true);
            return String.valueOf(m.invoke(current.get(null), responseId));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Looks for the tag in this manager first, then depth-first through each added fragment's
     * child manager. Once a match is found, the found == null guard skips the remaining subtrees.
     * Returns null when no fragment anywhere carries the tag.
     */
    private static androidx.fragment.app.Fragment fragment(androidx.fragment.app.FragmentManager manager, String tag) {
        androidx.fragment.app.Fragment found = manager.findFragmentByTag(tag);
        for (androidx.fragment.app.Fragment f : manager.getFragments()) {
            if (found == null && f.isAdded()) found = fragment(f.getChildFragmentManager(), tag);
        }
        return found;
    }

    /** The executor starts the meter task (its form button shows only then), opens its meters (the shop's meters from SAP), enters both readings and sends them. */
    @Test
    public void theShopsMeterReadingsAreSentAndTheTaskCloses() throws Exception {
        Activity home = AppRun.start(AppRun.signIn("director", "director123")).get();
        View root = TaskScreens.openTile(home, R.string.fpa_tasks);
        TaskScreens.awaitText(root, METER_TASK, 20000);
        AppRun.tap(TaskScreens.rowView(root, METER_TASK, R.id.card));
        TaskScreens.awaitText(root, home.getString(R.string.fpa_new_task), 10000);
        // Before Start the form button is not shown.
        View fillForm = root.findViewById(R.id.fillForm);
        // This view reference was taken before the start, and it is reused once the button shows.
        AppRun.await(() -> root.findViewById(R.id.startTask).isShown() && !fillForm.isShown(), 10000);
        AppRun.tap(root.findViewById(R.id.startTask));
        AppRun.await(() -> "IN_PROGRESS".equals(TaskServer.storedResponse(METER_RESPONSE).get("status").getAsString()), 10000);

        AppRun.await(() -> fillForm.isShown() && fillForm.isEnabled(), 10000);
        AppRun.tap(fillForm);
        TaskScreens.awaitText(root, "ЭЛ-100231", 15000);
        TaskScreens.awaitText(root, "ХВС-200417", 5000);
        ((EditText) TaskScreens.rowView(root, "ЭЛ-100231", R.id.etMeterIndication)).setText("1523.5");
        ((EditText) TaskScreens.rowView(root, "ХВС-200417", R.id.etMeterIndication)).setText("87");
        ((EditText) TaskScreens.rowView(root, "ХВС-200417", R.id.etNote)).setText("Счётчик в подсобке");

        View finish = root.findViewById(R.id.btnFinish);
        AppRun.await(() -> finish.isShown() && finish.isEnabled(), 10000);
        AppRun.tap(finish);
        // Polls until the stub has any readings for this response, so the parse below never sees
        // "null".
        AppRun.await(() -> !"null".equals(sentReadings(METER_RESPONSE)), 15000);
        JsonArray sent = JsonParser.parseString(sentReadings(METER_RESPONSE)).getAsJsonArray();
        assertEquals(2, sent.size());
        // The order of the sent array is not fixed, so the water meter is picked by its number,
        // else the other entry.
        JsonObject water = sent.get(0).getAsJsonObject().get("number").getAsString().equals("ХВС-200417")
                ? sent.get(0).getAsJsonObject() : sent.get(1).getAsJsonObject();
        // The reading "87" typed as text must come back as exactly 87.0, so the delta is zero.
        assertEquals(87.0, water.get("result").getAsDouble(), 0.0);
        assertEquals("Счётчик в подсобке", water.get("comment").getAsString());
        // The close is queued on the device; the next manual-task sync sends it.
        // The send dialog (a bottom sheet in its own window) reports the success.
        View dialog = AppRun.await(() -> {
            androidx.fragment.app.Fragment f = fragment(((androidx.fragment.app.FragmentActivity) home)
                    .getSupportFragmentManager(), SendMetersDataFragment.Companion.getTAG());
            return f == null ? null : f.getView();
        }, 10000);
        TaskScreens.awaitText(dialog, home.getString(R.string.meters_send_data_success), 10000);
        AppRun.click(dialog, home.getString(R.string.meters_back_to_main));
        TaskScreens.awaitText(root, home.getString(R.string.fpa_closed_task), 10000);
        ChecklistsRun.sync(home);
        // On a timeout, the stored response and the screen's texts are added to the failure
        // message.
        try {
            AppRun.await(() -> "CLOSED".equals(TaskServer.storedResponse(METER_RESPONSE).get("status").getAsString()), 20000);
        } catch (AssertionError e) {
            throw new AssertionError(TaskServer.storedResponse(METER_RESPONSE) + " " + AppRun.shownTexts(root), e);
        }
    }
}
