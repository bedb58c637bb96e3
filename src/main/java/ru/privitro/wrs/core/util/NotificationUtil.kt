/*
 * Builds Android notifications for both the channel-based API from Android O onward and the older
 * per-notification priority, sound and vibration settings. Every public entry point ends in
 * createNotificationBuilder: the string-resource overloads resolve text first, and
 * createNotification calls build on the result. The builder path picks configureBuilderAfterO or
 * configureBuilderBelowO by SDK level. On O and later, a missing channel is created on first use,
 * and vibration is fired directly through the Vibrator service rather than by the notification.
 */
package ru.privitro.wrs.core.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationCompat

import ru.privitro.wrs.core.R

@StabilityInferred(parameters = 1)
object NotificationUtil {

    /**
     * Uses the app name as title and the app logo as icon, and never plays sound or vibrates.
     */
    fun createServiceNotification(
        context: Context,
        @StringRes contentRes: Int,
        channelId: String,
        intent: Intent?
    ): Notification {
        val title = context.getString(R.string.core_app_name)
        val content = context.getString(contentRes)
        return createNotification(
            context = context,
            title = title,
            content = content,
            iconRes = R.drawable.core_app_logo,
            channelId = channelId,
            silent = true,
            noVibration = true,
            intent = intent
        )
    }

    fun createNotification(
        context: Context,
        @StringRes titleRes: Int,
        @StringRes contentRes: Int,
        @DrawableRes iconRes: Int,
        channelId: String,
        silent: Boolean,
        noVibration: Boolean,
        intent: Intent?
    ): Notification {
        val title = context.getString(titleRes)
        val content = context.getString(contentRes)
        return createNotification(
            context = context,
            title = title,
            content = content,
            iconRes = iconRes,
            channelId = channelId,
            silent = silent,
            noVibration = noVibration,
            intent = intent
        )
    }

    fun createNotification(
        context: Context,
        title: String,
        content: String,
        @DrawableRes iconRes: Int,
        channelId: String,
        silent: Boolean,
        noVibration: Boolean,
        intent: Intent?
    ): Notification {
        val builder = createNotificationBuilder(
            context = context,
            title = title,
            content = content,
            iconRes = iconRes,
            channelId = channelId,
            silent = silent,
            noVibration = noVibration,
            intent = intent
        )
        return builder.build()
    }

    /**
     * Returns the builder unbuilt so callers can still change it before build. It may already have
     * created a channel or vibrated the device as a side effect.
     */
    fun createNotificationBuilder(
        context: Context,
        title: String,
        content: String,
        @DrawableRes iconRes: Int,
        channelId: String,
        silent: Boolean,
        noVibration: Boolean,
        intent: Intent?
    ): NotificationCompat.Builder {
        // A failed cast leaves nm null, which only skips channel creation; the channel id is still
        // set on the builder.
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder(context, channelId)
        } else {
            NotificationCompat.Builder(context)
        }
        // Auto-cancel removes the notification when it is tapped. BigTextStyle shows the full
        // content when expanded.
        builder.setContentTitle(title)
            .setContentText(content)
            .setSmallIcon(iconRes)
            .setStyle(NotificationCompat.BigTextStyle().bigText(content))
            .setAutoCancel(true)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            configureBuilderAfterO(context, builder, nm, channelId, noVibration, silent)
        } else {
            configureBuilderBelowO(builder, noVibration, silent)
        }
        // FLAG_IMMUTABLE only exists from API 23. FLAG_CANCEL_CURRENT cancels any existing
        // PendingIntent that matches this intent and request code 0, so a fresh one carrying the
        // new extras is created.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_CANCEL_CURRENT
        }
        // A null intent leaves the notification without a tap action.
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, flag))
        }
        return builder
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun configureBuilderAfterO(
        context: Context,
        builder: NotificationCompat.Builder,
        nm: NotificationManager?,
        channelId: String,
        noVibration: Boolean,
        silent: Boolean
    ) {
        // A channel's settings are fixed once it is created, so silent only decides importance the
        // first time an id is seen. Later calls with the same id reuse the existing channel,
        // whatever silent says.
        if (nm != null && nm.getNotificationChannel(channelId) == null) {
            val chan = if (silent) {
                NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_MIN)
            } else {
                NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT)
            }
            nm.createNotificationChannel(chan)
            if (silent) {
                builder.setDefaults(0) // no default sound, vibration or lights for a silent channel
            }
        }
        builder.setChannelId(channelId)
        // The device vibrates now, while the builder is being set up, not when the notification is
        // posted: one 1000 ms pulse.
        if (!noVibration) {
            triggerVibration(context)
        }
    }

    private fun configureBuilderBelowO(
        builder: NotificationCompat.Builder,
        noVibration: Boolean,
        silent: Boolean
    ) {
        if (!noVibration) {
            // Timings in ms: wait 0, vibrate 1000, pause 500, vibrate 1000.
            builder.setVibrate(longArrayOf(0, 1000, 500, 1000))
        }
        // Below O, sound and priority are set per notification. Silent gives PRIORITY_MIN with no
        // sound; otherwise the default notification ringtone plays at PRIORITY_DEFAULT.
        if (!silent) {
            val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            builder.setSound(sound)
            builder.priority = Notification.PRIORITY_DEFAULT
        } else {
            builder.priority = Notification.PRIORITY_MIN
        }
    }

    private fun triggerVibration(context: Context) {
        var vibrator: Vibrator? = null
        // From API 31 the default vibrator comes from VibratorManager; earlier versions use the
        // deprecated VIBRATOR_SERVICE. If neither is available, nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vbManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
            if (vbManager != null) {
                vibrator = vbManager.defaultVibrator
            }
        } else {
            @Suppress("DEPRECATION")
            vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        }
        if (vibrator != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(1000L, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator.vibrate(1000L)
            }
        }
    }

}
