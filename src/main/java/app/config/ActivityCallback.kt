package app.config

interface ActivityCallback {
    fun attach(activity: androidx.fragment.app.FragmentActivity)
}
