package app.config

interface ActivityCallback {
    fun attach(activity: androidx.fragment.app.FragmentActivity) = onActivityReady(activity)
    fun onActivityReady(hostActivity: androidx.fragment.app.FragmentActivity) {}
}

typealias ActivityListener = ActivityCallback
