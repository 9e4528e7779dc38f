/*
 * Posts a high-priority ongoing notification with a custom layout that has open and stop buttons.
 * It does this on creation and again on later starts spaced more than five seconds apart. The open
 * button launches an activity through an implicit intent built from the package name. The stop
 * button sends an intent back to this service, and onStartCommand recognises it by an extra and
 * leaves the foreground state. lastStartTime joins the two paths by recording when the
 * notification was last posted.
 */
package app.foreground

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.widget.RemoteViews
import app.analytics.EventTracker as Analytics
import app.net.TimeUtil as TimeProvider
import com.app.mobile.ui.core.R
import strings.Strings

class ForegroundKeepAliveService : BaseForegroundService() {

    /**
     * Holds the TimeProvider milliseconds of the last post, and stays 0 until the first one.
     */
    @JvmField
    var lastStartTime: Long = 0L

    fun startForegroundNotification() {
        val notificationManager =
            getSystemService(Strings.decode("",
                "")) as NotificationManager
        val builder = createNotificationBuilder()

        // Notification channels exist only from Android O on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(createNotificationChannel())
        }
        builder.setSmallIcon(R.mipmap.ic_notification)
        val contentView = RemoteViews(packageName, R.layout.notification_keep_alive)

        /**
         * Notification Intents
         */
        val reopenIntent =
            Intent(packageName + Strings.decode("",
                ""))
        reopenIntent.putExtra(Strings.decode("",
            ""),
            Strings.decode("",
                ""))
        reopenIntent.addCategory(Strings.decode("",
            ""))
        reopenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // From Android S on a PendingIntent must state its mutability, so immutable is chosen
        // there.
        val pendingFlags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        // The request code is elapsed realtime cut down to an Int.
        val pIntentOpen: PendingIntent = PendingIntent.getActivity(
            this,
            SystemClock.elapsedRealtime().toInt(),
            reopenIntent,
            pendingFlags
        )
        // The intent names this class directly, so a tap on stop reaches onStartCommand here.
        val stopIntent = Intent(this, ForegroundKeepAliveService::class.java)
        stopIntent.putExtra(Strings.decode("",
            ""),
            Strings.decode("",
                ""))
        val pIntentStop = PendingIntent.getService(
            this,
            SystemClock.elapsedRealtime().toInt(),
            stopIntent,
            pendingFlags
        )
        contentView.setOnClickPendingIntent(R.id.notification_open, pIntentOpen)
        contentView.setOnClickPendingIntent(R.id.notification_stop, pIntentStop)
        builder.setContent(contentView)
        val notification = builder.build()
        // Posting again under the same id replaces the shown notification rather than adding one.
        startForeground(6111, notification)
        // This is set after posting, so the five-second check counts from here.
        lastStartTime = TimeProvider.instance.currentTimeMillis()
        Analytics.logShowEvent(Strings.decode("",
            ""))
    }

    override fun onCreate() {
        super.onCreate()
        startForegroundNotification()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Post the notification again once more than five seconds have passed since the last one
        if (TimeProvider.instance.currentTimeMillis() - lastStartTime > 5 * 1000) {
            startForegroundNotification()
        }
        // A null intent or any other extra value matches no branch and only reaches super.
        when (intent?.getStringExtra(Strings.decode("",
            ""))) {
            // Sent by the stop button of the notification
            Strings.decode("",
                "") -> {
                // This check runs after the re-post check above. So a stop that arrives more than
                // five seconds late first re-posts, then removes the notification. The service
                // itself keeps running.
                stopForeground(STOP_FOREGROUND_REMOVE)
                Analytics.logClickEvent(Strings.decode("",
                    ""))
            }
        }
        // Calling super lets LifecycleService send its start lifecycle event, and the result it
        // returns is passed back unchanged.
        return super.onStartCommand(intent, flags, startId)
    }
}
