/*
 * Activity callback whose defaults chain: attach calls onActivityReady, which calls onDismissed, a
 * no-op, so overriding one method changes what the earlier ones do.
 */
package app.config

interface ActivityCallback {
    fun attach(activity: androidx.fragment.app.FragmentActivity) = onActivityReady(activity)
    fun onActivityReady(hostActivity: androidx.fragment.app.FragmentActivity) = onDismissed(hostActivity)
    fun onDismissed(activity: androidx.fragment.app.FragmentActivity) {}
}

typealias ActivityListener = ActivityCallback
