/*
 * Serves as a base for dialog fragments that inflate a ViewBinding, size and style their window,
 * report lifecycle events to EventTracker, and pass requests on to a hosting BaseSearchActivity.
 * Subclasses supply the binding through inflateBinding or createBinding. onCreateView stores it,
 * then onViewCreated applies the window settings from the overridable getters and runs the
 * initViews chain. Many getters and actions are chains of delegation that end in one default, so
 * overriding any link changes every name above it. Only the dismiss listener is invoked here, when
 * the dialog is dismissed.
 */
package app.config

import android.animation.Animator
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewbinding.ViewBinding
import app.analytics.EventTracker
import app.context.DebugSwitch
import strings.Strings

abstract class BaseBindingDialogFragment<VB : ViewBinding> : DialogFragment() {
    /**
     * Set by onCreateView or setBinding and null before that; getBinding throws while it is null.
     */
    private var bindingRef: VB? = null
    /**
     * The JvmName accessors keep the JVM getter from clashing with getDismissListener below.
     */
    var dismissListener: ActivityCallback? = null
        @JvmName("dismissListenerValue") get
        @JvmName("dismissListenerValue") set
    /**
     * The setters setOnActivityCallback, setActivityCallback and the activityCallback property all
     * write this one field.
     */
    private var affirmListener: ActivityCallback? = null
    private var closeDismissListener: ActivityCallback? = null

    /**
     * The name chain ends in screenName(), which defaults to the runtime class's simple name, so a
     * subclass LoginDialog reports "LoginDialog"; overriding getTitle also changes getFragmentTag,
     * dialogTag, getDialogTag, getPageName and getEventPrefix.
     */
    open fun getPageName(): String = getDialogTag()
    open fun getEventPrefix(): String = getPageName()
    open fun getDialogTag(): String = dialogTag()
    open fun dialogTag(): String = getFragmentTag()
    open fun getFragmentTag(): String = getTitle()
    open fun getTitle(): String = getTitleText()
    open fun getTitleText(): String = getScreenName()
    open fun getScreenName(): String = screenName()
    open fun screenName(): String = javaClass.simpleName
    val screenName: String @JvmName("screenNameValue") get() = getScreenName()

    val binding: VB @JvmName("bindingValue") get() = getBinding()

    /**
     * Defaults to true; onViewCreated applies it only when isCancelable is also true.
     */
    private var canceledOnTouch = true
    var isCanceledOnTouch: Boolean
        @JvmName("isCanceledOnTouchValue") get() = canceledOnTouch
        @JvmName("canceledOnTouchValue") set(value) = setCanceledOnTouch(value)

    fun getActivityCallback(): ActivityCallback? = affirmListener

    /**
     * Throws UninitializedPropertyAccessException until a binding is stored; hasBinding lets
     * callers check first.
     */
    fun getBinding(): VB = bindingRef
        ?: throw UninitializedPropertyAccessException("lateinit property " + Strings.decode("", "") + " has not been initialized")

    fun getCloseDismissListener(): ActivityCallback? = closeDismissListener

    /**
     * 0 keeps the window's default animations, because onViewCreated calls setWindowAnimations
     * only for nonzero ids.
     */
    open fun getAnimationStyle(): Int = 0

    fun getDismissListener(): ActivityCallback? = dismissListener

    open fun getDimAmount(): Float = 0.5f

    open fun getGravity(): Int = Gravity.CENTER

    /**
     * The height chain ends in contentHeight, which is WRAP_CONTENT by default; isFullscreen
     * returning true replaces it with MATCH_PARENT.
     */
    open fun getWindowHeight(): Int = getHeight()
    open fun getHeight(): Int = getDialogHeight()
    open fun getDialogHeight(): Int = getLayoutHeight()
    open fun getLayoutHeight(): Int = contentHeight
    open val contentHeight: Int get() = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * The width chain ends in contentWidth, which is MATCH_PARENT by default.
     */
    open fun getWindowWidth(): Int = getWidth()
    open fun getWidth(): Int = getDialogWidth()
    open fun getDialogWidth(): Int = getLayoutWidth()
    open fun getLayoutWidth(): Int = contentWidth
    open val contentWidth: Int get() = ViewGroup.LayoutParams.MATCH_PARENT

    open fun isFullscreen(): Boolean = false

    /**
     * When this is false, onViewCreated installs a key listener that consumes the back key.
     */
    open fun shouldDismissOnBack(): Boolean = canCancelOnBackPress()
    open fun canCancelOnBackPress(): Boolean = true

    /**
     * These offsets go into the window's x and y, measured relative to getGravity.
     */
    open fun getXOffset(): Int = 0

    open fun getYOffset(): Int = 0

    fun hasBinding(): Boolean = bindingRef != null

    fun setBinding(binding: VB) {
        this.bindingRef = binding
    }

    /**
     * inflateBinding and createBinding call each other by default, so a subclass must override one
     * of them.
     */
    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB = createBinding(inflater, container)

    /**
     * This setup chain runs at the end of onViewCreated and ends in showContent, which does
     * nothing; overriding any step replaces the steps after it unless the override calls super.
     */
    open fun initViews() = setupViews()
    open fun setupViews() = setupView()
    open fun setupView() = initView()
    open fun initView() = setupDialog()
    open fun setupDialog() = initDialog()
    open fun initDialog() = setupContent()
    open fun setupContent() = bindClickListeners()
    open fun bindClickListeners() = setUpDialog()
    open fun setUpDialog() = onSetup()
    open fun onSetup() = setupListeners()
    open fun setupListeners() = showContent()
    open fun showContent() {}

    /**
     * If the dialog already exists the flag applies at once; otherwise onViewCreated applies the
     * stored value later.
     */
    open fun setCanceledOnTouch(canceledOnTouch: Boolean) {
        this.canceledOnTouch = canceledOnTouch
        if (dialog != null) dialog!!.setCanceledOnTouchOutside(canceledOnTouch)
    }

    fun setOnActivityCallback(listener: ActivityCallback?) {
        affirmListener = listener
    }

    fun setOnDialogCloseDismissListener(listener: ActivityCallback?) {
        closeDismissListener = listener
    }

    fun setOnDialogDismissListener(listener: ActivityCallback?) {
        dismissListener = listener
    }

    /**
     * Each host method acts only when the activity is a BaseSearchActivity and does nothing
     * otherwise, including when getActivity returns null; this one calls showSearchDialog.
     */
    fun notifyHostRefresh() {
        val parentActivity = getActivity()
        if (parentActivity is BaseSearchActivity) {
            parentActivity.showSearchDialog()
        }
    }

    /**
     * Calls dismissSearchDialog on the host.
     */
    fun requestHostCancel() {
        if (getActivity() != null && getActivity() is BaseSearchActivity) {
            (getActivity() as BaseSearchActivity).dismissSearchDialog()
        }
    }

    /**
     * Calls dismissPrimaryDialog on the host.
     */
    fun requestHostConfirm() {
        if (getActivity() != null && getActivity() is BaseSearchActivity) {
            (getActivity() as BaseSearchActivity).dismissPrimaryDialog()
        }
    }

    /**
     * Passes the activity's support FragmentManager so the host shows the hint there.
     */
    fun showHintRes(hintResId: Int) {
        val parentActivity = getActivity()
        if (parentActivity is BaseSearchActivity) {
            parentActivity.showSearchHintResIn(hintResId, requireActivity().supportFragmentManager)
        }
    }

    fun showHintText(hint: String = "") {
        val parentActivity = getActivity()
        if (parentActivity is BaseSearchActivity) {
            parentActivity.showSearchIn(hint, requireActivity().supportFragmentManager)
        }
    }

    /**
     * Calls showSecondaryDialog on the host.
     */
    fun notifyHostClosed() {
        val parentActivity = getActivity()
        if (parentActivity is BaseSearchActivity) {
            parentActivity.showSecondaryDialog()
        }
    }

    /**
     * Controls all three EventTracker calls in onPause, onResume and onViewCreated.
     */
    open fun shouldTrackEvents(): Boolean = true

    /**
     * Skipped when the fragment is not added, so dismissing a dialog that was never shown or is
     * already removed does nothing.
     */
    override fun dismiss() {
        if (isAdded) {
            super.dismiss()
        }
    }

    override fun dismissAllowingStateLoss() {
        if (isAdded) {
            super.dismissAllowingStateLoss()
        }
    }

    // Looping animations stop with the dialog's view.
    protected fun cancelWithView(vararg animators: Animator) {
        // Reads viewLifecycleOwner, so this can only be called while the view exists; each
        // animator is cancelled when the view lifecycle reaches ON_DESTROY.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) animators.forEach { it.cancel() }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is stored before the root is returned, so getBinding works in onViewCreated
        // and initViews.
        bindingRef = inflateBinding(inflater, container)
        return getBinding().getRoot()
    }

    @CallSuper
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (dismissListener != null) {
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // when the dismissal arrives.
            dismissListener!!.attach(requireActivity())
        }
    }

    override fun onPause() {
        super.onPause()
        if (shouldTrackEvents()) {
            EventTracker.trackPause(getPageName() + Strings.decode("", ""))
        }
    }

    override fun onResume() {
        super.onResume()
        val window = getDialog()?.getWindow()
        if (window != null) {
            // FLAG_SECURE is set or cleared on every resume to match DebugSwitch.enabled; while it
            // is set, the window content is kept out of screenshots.
            if (DebugSwitch.enabled) {
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
        if (shouldTrackEvents()) {
            EventTracker.trackResume(getPageName() + Strings.decode("", ""))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val dialog = getDialog()
        if (dialog != null) {
            // Example: after setCancelable(false), a touch outside does not dismiss even when
            // canceledOnTouch is true.
            dialog.setCanceledOnTouchOutside(canceledOnTouch && isCancelable)
            val window = dialog.getWindow()
            if (window != null) {
                val layoutParams = window.getAttributes()
                // Fullscreen takes precedence over getWindowWidth and getWindowHeight.
                layoutParams.width = if (isFullscreen()) ViewGroup.LayoutParams.MATCH_PARENT else getWindowWidth()
                layoutParams.height = if (isFullscreen()) ViewGroup.LayoutParams.MATCH_PARENT else getWindowHeight()
                layoutParams.gravity = getGravity()
                layoutParams.x = getXOffset()
                layoutParams.y = getYOffset()
                window.setAttributes(layoutParams)
                window.setDimAmount(getDimAmount())
                if (getAnimationStyle() != 0) {
                    window.setWindowAnimations(getAnimationStyle())
                }
                // FLAG_DIM_BEHIND makes the dim amount visible, and the transparent background
                // removes the window's default frame so only the binding root is drawn.
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                window.setType(WindowManager.LayoutParams.LAST_APPLICATION_WINDOW)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        if (!shouldDismissOnBack()) {
            // Returning true for KEYCODE_BACK consumes both the down and up events, so back never
            // closes the dialog; other keys return false and are handled normally.
            dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        }
        if (shouldTrackEvents()) {
            EventTracker.trackViewCreated(getPageName() + Strings.decode("", ""))
        }
        // Subclass setup runs last, after the window is configured.
        initViews()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // This guard keeps the same instance from being added twice. commitAllowingStateLoss
            // lets the add go through after the host has saved state, and any exception is
            // dropped, so the caller gets no signal that showing failed.
            if (isAdded || isVisible || isRemoving) {
                return
            }
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        } catch (suppressed: Exception) {
        }
    }

    /**
     * Uses the same guard, but commits synchronously and lets exceptions propagate.
     */
    override fun showNow(manager: FragmentManager, tag: String?) {
        if (isAdded || isVisible || isRemoving) {
            return
        }
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitNowAllowingStateLoss()
    }

    fun setActivityCallback(listener: ActivityCallback?) {
        affirmListener = listener
    }

    fun setCloseDismissListener(listener: ActivityCallback?) {
        closeDismissListener = listener
    }

    fun setDismissListener(listener: ActivityCallback?) {
        dismissListener = listener
    }

    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB = inflateBinding(inflater, container)

    open fun requireBinding(): VB = getBinding()
    fun getBindingOf(): VB = getBinding()
    fun bindingOf(): VB = getBinding()

    /**
     * Despite their names, these aliases map onto only a few host calls: showLoading() shows the
     * search dialog, hideLoading() dismisses it, closeLoadAdTipDialog() dismisses the primary
     * dialog, and every String overload shows hint text.
     */
    fun showLoading() = notifyHostRefresh()
    fun startAdLoad() = notifyHostRefresh()
    fun requestHostRefresh() = notifyHostRefresh()
    fun hideLoading() = requestHostCancel()
    fun cancelHostView() = requestHostCancel()
    fun requestCancel() = requestHostCancel()
    fun requestHostCancelCurrDialog() = requestHostCancel()
    fun notifyResult() = requestHostConfirm()
    fun requestConfirm() = requestHostConfirm()
    fun closeLoadAdTipDialog() = requestHostConfirm()
    fun notifyResult(hint: String) = showHintText(hint)
    fun showTips(hint: String) = showHintText(hint)
    fun showHint(hint: String) = showHintText(hint)
    fun showLoadAdTipDialog(hint: String) = showHintText(hint)
    fun showLoading(hint: String) = showHintText(hint)

    open fun getLayoutType(): Int = 0
    open fun getPosition(): Int = 0
    open fun getThemeResId(): Int = 0
    open fun getDialogTheme(): Int = 0
    open fun getStatusBarColor(): Int = Color.TRANSPARENT
    open fun getNavigationBarColor(): Int = Color.TRANSPARENT
    open fun getCornerRadius(): Int = 0
    open val paddingDp: Int get() = 0
    open val headerResId: Int get() = 0
    open val footerResId: Int get() = 0
    open val backgroundResId: Int get() = 0

    /**
     * Alias for isCanceledOnTouch; the setter goes through setCanceledOnTouch.
     */
    var isCanceledOnTouchOutside: Boolean
        get() = isCanceledOnTouch
        set(value) = setCanceledOnTouch(value)

    open fun getBlurRadius(): Float = 0f
    open fun getDefaultPosition(): Int = 0
    open fun getInitialIndex(): Int = 0
    open fun initData() {}
    fun showLoadingText(hint: String = "") = showHintText(hint)
    /**
     * Goes to requestHostConfirm, which dismisses the host's primary dialog.
     */
    fun dismissProgress() = requestHostConfirm()
    /**
     * Another accessor for the affirmListener field.
     */
    var activityCallback: ActivityCallback?
        @JvmName("activityCallbackValue") get() = affirmListener
        @JvmName("activityCallbackValue") set(value) { affirmListener = value }
}
