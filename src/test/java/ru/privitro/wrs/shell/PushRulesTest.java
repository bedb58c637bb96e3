package ru.privitro.wrs.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.ui.main.ChecklistsListActivity;

/**
 * Push rules: a message for another person is neither shown nor reported; a token the push service
 * renews replaces the registered one (PUT with the old token); a task message links to its task,
 * and one whose taskId is empty to the home screen.
 */
@RunWith(ShellTestRunner.class)
public class PushRulesTest {

    @After
    public void tearDown() {
        AppRun.stop();
    }

    @Test
    public void aPushForSomeoneElseIsNeitherShownNorReportedAndARenewedTokenReplacesTheOldOne() throws Exception {
        Context app = AppRun.app();
        Device.networkNotYetValidated(app);
        PushService.issueToken(app, "fcm-token-director-2");
        PushTest.home();
        PushTest.awaitRegistration("fcm-token-director-2");
        AppRun.await(() -> "fcm-token-director-2".equals(AppSettings.getInstance().getFirebaseToken()), 10000);

        PushService.renewToken(app, "fcm-token-director-3");
        JsonObject renewed = PushTest.awaitRegistration("fcm-token-director-3");
        assertEquals("fcm-token-director-2", renewed.get("oldDeviceToken").getAsString());
        for (JsonElement r : PushTest.registrations()) {
            assertTrue(r.toString(), !"fcm-token-director-2".equals(r.getAsJsonObject().get("newDeviceToken").getAsString()));
        }

        // A message meant for the supervisor (102), then one for the director.
        PushService.deliver("0:2", Map.of("userId", "102", "messageId", "7002", "title", "Задача"));
        PushService.deliver("0:3", Map.of("userId", "101", "messageId", "7003", "title", "Задача", "taskId", "44"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = AppRun.await(() -> shadowOf(notifications).getAllNotifications().isEmpty() ? null
                : shadowOf(notifications).getAllNotifications().get(0), 5000);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("retailapp://tasks/manual", tap.getDataString());
        assertEquals(44L, tap.getLongExtra("taskId", -1));

        Device.networkValidated(app);
        PushTest.awaitReceipt(7003);
        assertTrue(!PushTest.receipts().toString().contains("7002"));

        // A task message whose taskId is empty is shown too, and opens the home screen.
        PushService.deliver("0:4", Map.of("userId", "101", "messageId", "7004", "title", "Задачи", "taskId", ""));
        Notification general = AppRun.await(() -> shadowOf(notifications).getAllNotifications().stream()
                .filter(n -> "Задачи".equals(String.valueOf(shadowOf(n).getContentTitle()))).findFirst().orElse(null), 5000);
        assertEquals(ChecklistsListActivity.class.getName(),
                shadowOf(general.contentIntent).getSavedIntent().getComponent().getClassName());
    }

}
