package ru.privitro.wrs.shell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

import ru.privitro.wrs.support.SupportMainActivity;
import ru.privitro.wrs.testing.AppRun;
import ru.privitro.wrs.testing.StandInServer;
import ru.privitro.wrs.ui.main.ChecklistsListActivity;

/**
 * Push (one test a class: WorkManager, like the app's other process-wide singletons, is set up once
 * a JVM, and each test's app starts afresh). Push: the token registered for the signed-in person, a received message's notification whose
 * deep link opens its screen, and the report of received messages (POST /api/outbound/receivedPush).
 */
@RunWith(ShellTestRunner.class)
public class PushTest {

    @After
    public void tearDown() {
        AppRun.stop();
    }

    @Test
    public void aPushShowsItsNotificationItsLinkOpensTheRequestAndItsReceiptIsReported() throws Exception {
        Context app = AppRun.app();
        Device.networkNotYetValidated(app);
        PushService.issueToken(app, "fcm-token-director-1");
        ActivityController<ChecklistsListActivity> home = home();
        JsonObject registered = awaitRegistration("fcm-token-director-1");
        assertEquals("ANDROID", registered.get("deviceType").getAsString());

        PushService.deliver("0:1", Map.of("userId", "101", "messageId", "7001", "jiraType", "CARD",
                "id", "SUP-7", "title", "Заявка SUP-7", "body", "Ответ поддержки"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = AppRun.await(() -> shadowOf(notifications).getAllNotifications().isEmpty() ? null
                : shadowOf(notifications).getAllNotifications().get(0), 5000);
        assertEquals("Заявка SUP-7", shadowOf(shown).getContentTitle().toString());
        assertEquals("Ответ поддержки", shadowOf(shown).getContentText().toString());

        // The person taps it: its link comes to the home screen, which opens the support request.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("retailapp://support/card", tap.getDataString());
        home.newIntent(tap);
        Intent opened = AppRun.await(() -> AppRun.started(SupportMainActivity.class), 10000);
        assertEquals(new SupportMainActivity.Args("SUP-7"), opened.getExtras().get("keyArgs"));

        // The report waits for a working connection, then tells the server what was received.
        Device.networkValidated(app);
        JsonObject receipt = awaitReceipt(7001);
        assertEquals(101, receipt.get("userId").getAsLong());
    }

    @SuppressWarnings("unchecked")
    static ActivityController<ChecklistsListActivity> home() throws Exception {
        return (ActivityController<ChecklistsListActivity>) AppRun.start(AppRun.signIn("director", "director123"));
    }

    static JsonArray registrations() {
        return JsonParser.parseString(StandInServer.call("pushRegistrations", "director")).getAsJsonArray();
    }

    static JsonArray receipts() {
        return JsonParser.parseString(StandInServer.call("receivedPushes", "director")).getAsJsonArray();
    }

    static JsonObject awaitRegistration(String token) {
        return AppRun.await(() -> {
            for (JsonElement r : registrations()) {
                if (token.equals(r.getAsJsonObject().get("newDeviceToken").getAsString())) {
                    return r.getAsJsonObject();
                }
            }
            return null;
        }, 20000);
    }

    static JsonObject awaitReceipt(long messageId) {
        return AppRun.await(() -> {
            for (JsonElement r : receipts()) {
                if (r.getAsJsonObject().get("messageId").getAsLong() == messageId) {
                    return r.getAsJsonObject();
                }
            }
            return null;
        }, 20000);
    }
}
