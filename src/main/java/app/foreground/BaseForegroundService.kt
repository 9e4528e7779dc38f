/*
 * Supplies the shared notification setup for foreground services built on LifecycleService.
 * createNotificationBuilder and createNotificationChannel both take their id from channelId(), so
 * any override must serve both. The builder makes an ongoing, max-priority, silent notification
 * that does not auto-cancel.
 */
package app.foreground

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import strings.Strings

/**
 * Open so subclasses can override the channel id, channel name and notification id.
 */
open class BaseForegroundService : LifecycleService() {

    /**
     * Every call returns a new builder, and callers add the icon and content themselves.
     */
    fun createNotificationBuilder(): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(this, channelId())
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        builder.setAutoCancel(false)
        builder.setGroupSummary(false)
        builder.setOngoing(true)
        builder.setSound(null)
        builder.setVibrate(longArrayOf(0L))
        return builder
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun createNotificationChannel(): NotificationChannel {
        val notificationChannel =
            NotificationChannel(channelId(), channelName(), NotificationManager.IMPORTANCE_HIGH)
        notificationChannel.description = ""
        notificationChannel.vibrationPattern = longArrayOf(0L)
        notificationChannel.setSound(null, null)
        notificationChannel.enableVibration(true)
        return notificationChannel
    }

    /**
     * This id ties the builder to the channel, so both must see the same value.
     */
    open fun channelId(): String {
        return Strings.decode("",
            "")
    }

    open fun channelName(): String {
        return Strings.decode("",
            "")
    }

    open fun notificationId(): Int {
        return 6111
    }
}
