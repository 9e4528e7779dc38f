/*
 * Builds and posts one custom-layout notification, but only when the current session mode matches
 * one of a set of modes. showNotification logs whether notifications are enabled and picks a
 * RemoteViews layout for the mode, filling in a progress value through setProgressText for the two
 * progress layouts. It then attaches a tap PendingIntent that carries the mode and creates the
 * channel on Android O and later. Finally it posts under the fixed id CODE_VERSION and vibrates
 * the device once with the same pattern.
 */
package ad.dialog

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.analytics.EventTracker
import app.config.AppConfigManager
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.getSessionMode

object NotificationHelper {

    fun showNotification(context: Context) {
        // Every later step runs only when the mode passes this check; otherwise the method returns
        // with no effect.
        if (getSessionMode() == "" ||
            getSessionMode() == "" ||
            getSessionMode() == "" ||
            getSessionMode() == "" ||
            getSessionMode() == "" ||
            getSessionMode() == "" ||
            getSessionMode() == "" ||
            getSessionMode() == "" ||
            getSessionMode() == ""||
            getSessionMode() == ""
        ) {
            EventTracker.logEvent("")
            val notificationManager = context.getSystemService("") as NotificationManager
            if (notificationManager.areNotificationsEnabled()) {
                EventTracker.logEvent("")
            } else {
                EventTracker.logEvent("")
            }

            val packageName = context.packageName
            // A mode with no layout, or a configured style outside 1 to 3, leaves remoteViews
            // null. The click intent is then skipped by the safe call, and null is passed to
            // setContent.
            val remoteViews = when (getSessionMode()) {
                "", "", "" -> {
                    RemoteViews(packageName, R.layout.notification_default)
                }
                "" -> {
                    RemoteViews(packageName, R.layout.notification_banner)
                }
                "", "" -> {
                    // These modes pick their layout from the configured notification style
                    when (Settings2.getStyle()) {
                        1 -> RemoteViews(packageName, R.layout.notification_style_one)
                        2 -> RemoteViews(packageName, R.layout.notification_style_two)
                        3 -> RemoteViews(packageName, R.layout.notification_style_three)
                        else -> null
                    }
                }
                "" -> {
                    RemoteViews(packageName, R.layout.notification_card)
                }
                "" ->{
                    RemoteViews(packageName, R.layout.notification_panel)
                }
                "" -> {
                    RemoteViews(packageName, R.layout.notification_progress).also {
                        setProgressText(it)
                    }

                }
                "" -> {
                    RemoteViews(packageName, R.layout.notification_progress_alt).also {
                        setProgressText(it)
                    }
                }
                else -> {
                   null
                }
            }
            val intent = Intent(context.packageName + "").apply {
                putExtra("", "" + getSessionMode())
            }
            // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
            // used there and FLAG_UPDATE_CURRENT is used on older versions.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            // The request code is elapsed uptime truncated to Int, so successive calls usually get
            // distinct PendingIntents instead of one shared one.
            remoteViews?.setOnClickPendingIntent(
                R.id.notification_root,
                PendingIntent.getActivity(
                    context,
                    SystemClock.elapsedRealtime().toInt(),
                    intent,
                    flags
                )
            )

            // Channels exist only from Android O. Creating the channel again on each call keeps
            // the existing channel, and its importance and vibration stay as first set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH).apply {
                        enableVibration(true)
                        vibrationPattern = longArrayOf(0L, 500L, 500L, 500L)
                    }
                )
            }
            // The pattern waits 0 ms, then vibrates 500 ms, pauses 500 ms and vibrates 500 ms.
            // setTimeoutAfter removes the notification after 5 seconds, and the fixed id makes
            // each new post replace the previous one.
            val notificationCompat = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContent(remoteViews)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVibrate(longArrayOf(0L, 500L, 500L, 500L))
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setTimeoutAfter(5000L)
                .setAutoCancel(true)

            (context.getSystemService("") as NotificationManager).notify(CODE_VERSION, notificationCompat.build())
            // Vibrates the device directly as well, with repeat index -1 so the waveform plays
            // once and does not loop.
            with(context.getSystemService("") as Vibrator) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrate(VibrationEffect.createWaveform(longArrayOf(0L, 500L, 500L, 500L), -1))
                } else vibrate(longArrayOf(0L, 500L, 500L, 500L), -1)
            }
        }
    }

    fun setProgressText(notificationLayout: RemoteViews) {
        val appConfigManager = AppConfigManager
        // Float division of noviceRewardShow by tokenRate: for example 50 over 100 gives 0.5,
        // shown as "0.5". A tokenRate of zero gives Infinity or NaN rather than an exception.
        val progress = appConfigManager.getSettings().noviceRewardShow.toFloat() / appConfigManager.getSettings().tokenRate
        notificationLayout.setTextViewText(R.id.tv_progress, progress.toString())
    }

    const val CODE_VERSION = 1
    const val CHANNEL_ID = ""
    const val CHANNEL_NAME = ""
}
