package ru.privitro.wrs.shell;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import java.lang.reflect.Method;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import ru.fixprice.fpa.android.R;
import ru.privitro.wrs.notifications.FCMMessageReceiverService;

/**
 * The push service (Firebase Cloud Messaging on the device), played plainly: it issues the device a
 * token, kept where the Firebase library keeps the tokens it is given, and it delivers a message to
 * the app's messaging service as the service would, by onMessageReceived.
 */
final class PushService {
    private PushService() {
    }

    /** The token the push service has issued this app on this device (for the current app version). */
    static void issueToken(Context context, String token) throws Exception {
        // The library's own store of issued tokens (kept for the process, as the library keeps it).
        Method storeOf = FirebaseMessaging.class.getDeclaredMethod("getStore", Context.class);
        storeOf.setAccessible(true);
        Object store = storeOf.invoke(null, context);
        Method save = store.getClass().getDeclaredMethod("saveToken", String.class, String.class, String.class, String.class);
        save.setAccessible(true);
        @SuppressWarnings("deprecation")
        int version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        save.invoke(store, "", context.getString(R.string.gcm_defaultSenderId), token,
                Integer.toString(version));
    }

    /** The push service replaces the app's token, and tells the app's messaging service so. */
    static void renewToken(Context context, String token) throws Exception {
        issueToken(context, token);
        Robolectric.buildService(FCMMessageReceiverService.class).create().get().onNewToken(token);
    }

    /** Delivers a data message to the app's messaging service. */
    static void deliver(String messageId, Map<String, String> data) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("stand-in@fcm.googleapis.com")
                .setMessageId(messageId);
        data.forEach(message::addData);
        message.addData("google.sent_time", Long.toString(System.currentTimeMillis()));
        ServiceController<FCMMessageReceiverService> service =
                Robolectric.buildService(FCMMessageReceiverService.class).create();
        service.get().onMessageReceived(message.build());
    }

}
