/*
 * Base fragment that inflates a view binding, hands view setup to subclasses and reports screen
 * events to EventTracker, while routing search-bar requests to the host activity when it is a
 * BaseSearchActivity. onCreateView stores the binding before onViewCreated calls setupViews, so
 * subclasses can use binding there. onResume records a start time that onPause subtracts to report
 * how long the screen was visible. Every tracking call is gated by isAnalyticsEnabled and labelled
 * with getScreenName.
 */
package app.config

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.analytics.EventTracker
import app.context.DebugSwitch
import strings.StringDecoder

abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {

    /**
     * Set in onCreateView; reading it before then throws, which is why hideKeyboard checks
     * isInitialized first.
     */
    lateinit var binding: VB

    /**
     * Elapsed-realtime stamp from the latest onResume; stays 0 until the first resume.
     */
    private var pageStartTime: Long = 0L

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    abstract fun setupViews()

    abstract fun getScreenName(): String

    /**
     * Subclasses return false to skip all three tracking calls.
     */
    open fun isAnalyticsEnabled(): Boolean {
        return true
    }

    fun dismissSearchDialog() {
        // Returns quietly when detached, unlike the requireActivity-based helpers below, which
        // throw instead.
        if (activity == null) return
        if (activity is BaseSearchActivity) {
            (activity as BaseSearchActivity).dismissSearchDialog()
        }
    }

    fun hideSearchBarRequired() {
        if (requireActivity() is BaseSearchActivity) {
            (requireActivity() as BaseSearchActivity).dismissPrimaryDialog()
        }
    }

    fun hideKeyboard() {
        if (!::binding.isInitialized) return
        // Does nothing when the fragment is detached or its view was never inflated.
        val context = context ?: return
        val inputMethodManager = context.getSystemService(StringDecoder.decode("", "")) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.root.windowToken, 2)
    }

    fun showSearchBar() {
        if (activity == null) return
        if (activity is BaseSearchActivity) {
            (activity as BaseSearchActivity).showSearchDialog()
        }
    }

    fun showSearchBarWithHintRes(hintTextRes: Int) {
        if (requireActivity() is BaseSearchActivity) {
            (requireActivity() as BaseSearchActivity).showSearchHintResIn(
                hintTextRes,
                requireActivity().supportFragmentManager
            )
        }
    }

    fun showSearchBarWithHint(hintText: String = "") {
        if (requireActivity() is BaseSearchActivity) {
            (requireActivity() as BaseSearchActivity).showSearchIn(
                hintText,
                requireActivity().supportFragmentManager
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (isAnalyticsEnabled()) {
            EventTracker.instance
                .trackPurchase(getScreenName() + StringDecoder.decode("", ""))
        }
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // Blocks screenshots and screen recording while the app asks for it
        if (DebugSwitch.enabled) {
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            // Clearing in this branch means each resume resets the flag, so a window secured
            // earlier is unlocked when the switch is off.
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        pageStartTime = SystemClock.elapsedRealtime()
        if (isAnalyticsEnabled()) {
            EventTracker.instance
                .trackButtonClick(getScreenName() + StringDecoder.decode("", ""))
        }
    }

    override fun onPause() {
        super.onPause()
        if (isAnalyticsEnabled()) {
            // Example: resumed at 10000 ms and paused at 13500 ms gives a reported duration of
            // 3500 ms.
            val duration = SystemClock.elapsedRealtime() - pageStartTime
            EventTracker.instance
                .trackScreenView(getScreenName() + StringDecoder.decode("", ""), duration)
        }
    }

}
