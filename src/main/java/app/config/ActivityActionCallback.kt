/*
 * ActivityCallback whose onActivityReady just forwards the host activity to onAction.
 */
package app.config

import androidx.fragment.app.FragmentActivity

interface ActivityActionCallback : ActivityCallback {
    fun onAction(activity: FragmentActivity)

    override fun onActivityReady(hostActivity: FragmentActivity) = onAction(hostActivity)
}
