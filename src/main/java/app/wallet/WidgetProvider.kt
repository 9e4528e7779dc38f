/*
 * Android home-screen widget provider that logs its lifecycle callbacks and draws each widget as
 * RemoteViews whose root opens an activity when tapped. onUpdate rebuilds views for the ids the
 * system supplies. onReceive refreshes all instances through updateAll when the action matches.
 * buildViews serves both paths and uses only the context's package name.
 */
package app.wallet

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.RemoteViews
import com.app.mobile.ui.core.R
import strings.StringDecoder
import web.shell.AdKeyBuilder

class WidgetProvider : AppWidgetProvider() {

    val tag = StringDecoder.decode("", "")

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        Log.i(tag, "${appWidgetId}${StringDecoder.decode("", "")}")
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        appWidgetIds.forEach { config ->
            Log.i(tag, "$config${StringDecoder.decode("", "")}")
        }
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        Log.i(tag, StringDecoder.decode("", ""))
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        Log.i(tag, StringDecoder.decode("", ""))
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.i(tag, StringDecoder.decode("", ""))
        // Only a broadcast whose action equals the decoded constant triggers a full refresh.
        if (StringDecoder.decode("", "") == intent?.action) {
            val extras = intent.extras
            Log.i(tag, "${StringDecoder.decode("", "")}${extras?.size()}")
            updateAll(context)
        }
        // This runs for every broadcast, after any refresh, so the base class still dispatches
        // standard callbacks such as onUpdate.
        super.onReceive(context, intent)
    }

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        Log.i(tag, StringDecoder.decode("", ""))

        // A null id array or manager leaves the widgets untouched.
        appWidgetIds?.forEach { id ->
            appWidgetManager?.updateAppWidget(id, buildViews(id, context))
        }
    }

    companion object {
        fun buildViews(
            appWidgetId: Int,
            context: Context?,
        ): RemoteViews {
            // Request code 0 and an equal Intent on every call make the system return one shared
            // PendingIntent for all widget ids, and FLAG_IMMUTABLE stops the host from altering
            // it.
            val intent = PendingIntent.getActivity(
                /*  context = */context,
                /*  requestCode = */0,
                /*  intent = */Intent(AdKeyBuilder.build(StringBuilder(), context?.packageName, "", "")),
                /*  flags = */PendingIntent.FLAG_IMMUTABLE,
            )

            val views = RemoteViews(context?.packageName, R.layout.widget_layout)

            views.setOnClickPendingIntent(R.id.widget_root, intent)

            // RemoteViews calls the view method named by the decoded string with 0, and inflation
            // fails unless that method is remotable.
            views.setInt(R.id.widget_content, StringDecoder.decode("", ""), 0)

            return views
        }

        fun updateAll(context: Context?) {
            val manager = AppWidgetManager.getInstance(context)
            // The !! throws on a null context, so callers must pass one.
            val componentName = ComponentName(context!!, WidgetProvider::class.java)
            val appWidgetIds: IntArray? = manager.getAppWidgetIds(componentName)
            // Updating by ComponentName pushes the views to every instance at once, so each pass
            // overwrites all widgets with the same layout.
            appWidgetIds?.forEach { id ->
                manager.updateAppWidget(componentName, buildViews(id, context))
            }
        }
    }

}
