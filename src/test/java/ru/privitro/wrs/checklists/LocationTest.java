package ru.privitro.wrs.checklists;

import static org.junit.Assert.assertEquals;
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

/**
 * Location confirmation: starting a checklist whose geo-check is "accept" shows the map dialog,
 * which measures the device's distance to the shop against mobile.geolocation.distance (200 m).
 */
@RunWith(AppTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.location",
        shadows = ShadowFusedLocation.class)
public class LocationTest {

    @After
    public void tearDown() {
        AppRun.stop();
    }

    /** Opens the planned checklist and answers the start's confirmations until the map dialog shows. */
    private static List<String> mapDialog(Activity home, long id) {
        ChecklistsRun.openTasksTile(home, R.string.fpa_planned);
        ChecklistsRun.tap(home, "№" + id);
        String yes = home.getString(R.string.fpa_word_yes);
        String action = home.getString(R.string.loc_conf_alert_positive_button);
        ChecklistsRun.answerDialogsUntil(() -> ChecklistsRun.dialogTexts().contains(action), yes);
        // The dialog asks the device for a fresh fix, which it reports.
        ChecklistsRun.at(ShadowFusedLocation.here.getLatitude(), ShadowFusedLocation.here.getLongitude());
        return ChecklistsRun.dialogTexts();
    }

    /** Away from the shop (18 km, at shop 1) the dialog warns, and the person may start anyway. */
    @Test
    public void awayFromTheShopTheMapWarnsAndTheStartGoesOnWhenConfirmed() throws Exception {
        long id = ChecklistsRun.checklistIdOfShop(3, "PLANNING", "accept");
        Activity home = ChecklistsRun.home("supervisor", "supervisor123");
        List<String> shown = mapDialog(home, id);
        assertTrue(shown.toString(), shown.contains(home.getString(R.string.fpa_checklist_start_warning_out_shop)));

        // Confirmed once the dialog has the device's position.
        ChecklistsRun.answerDialogsUntil(() -> ChecklistsRun.shows(home, "Склад"),
                home.getString(R.string.loc_conf_alert_positive_button));
        home.onBackPressed();
        AppRun.await(() -> !ChecklistsRun.texts(home).contains("Склад"), 10000);
        ChecklistsRun.sync(home);
        AppRun.await(() -> "EDITING".equals(ChecklistsRun.serverChecklist(id).get("statusName").getAsString()), 20000);
        // The start is stamped where the device stood.
        assertEquals(55.757, ChecklistsRun.serverChecklist(id).get("startLatitude").getAsDouble(), 1e-6);
    }

    /** At the shop (within 200 m) the dialog says so, with the shop's name. */
    @Test
    public void atTheShopTheMapConfirmsTheShop() throws Exception {
        long id = ChecklistsRun.checklistIdOfShop(2, "PLANNING", "accept");
        Activity home = ChecklistsRun.home("supervisor", "supervisor123", 55.7501, 37.5921);
        mapDialog(home, id);
        // The dialog shows the fix once it has come (until then it warns, as far from the shop).
        String atShop = home.getString(R.string.loc_conf_checklist_start_shop, "S002 Москва, Арбат");
        AppRun.await(() -> ChecklistsRun.dialogTexts().contains(atShop), 10000);
    }

    /**
     * Geotracker event stamp: a regional manager's finish confirmed on the map first sends where the
     * device is (POST /api/orgstruct/users/coordinates), then the checklist is finished.
     */
    @Test
    public void aConfirmedFinishStampsTheManagersPositionThenFinishes() throws Exception {
        long id = ChecklistsRun.checklistIdOfShop(3, "EDITING", "accept");
        Activity home = ChecklistsRun.home("supervisor", "supervisor123", 55.889, 37.445);
        ChecklistsRun.openTasksTile(home, R.string.fpa_editing);
        ChecklistsRun.tap(home, "№" + id);
        ChecklistsRun.awaitShown(home, "Склад");
        ChecklistsRun.send(home);
        String action = home.getString(R.string.loc_conf_alert_positive_button);
        ChecklistsRun.answerDialogsUntil(() -> ChecklistsRun.allDialogTexts().contains(action),
                home.getString(R.string.fpa_word_yes), home.getString(R.string.fpa_cont));
        ChecklistsRun.at(55.889, 37.445);
        ChecklistsRun.answerDialogsUntil(
                () -> "REVIEW".equals(ChecklistsRun.serverChecklist(id).get("statusName").getAsString()), action);
        String stamps = ru.privitro.wrs.testing.StandInServer.call("coordinates", "supervisor");
        assertTrue(stamps, stamps.contains("\"eventObjectId\":\"" + id + "\""));
        assertTrue(stamps, stamps.contains("\"latitude\":55.889"));
    }
}
