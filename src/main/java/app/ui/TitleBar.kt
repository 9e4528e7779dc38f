/*
 * Builds a horizontal bar in code: a back TextView on the left and a single-line title taking the
 * remaining width. initView, or setup, makes the back button call onBackPressed on the hosting
 * Activity, found by unwrapping the context. Until one of them is called, the button does nothing.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import neo.android.ctscroge.tjb.R

/**
 * Title bar of the browser and About screens: a back button and the page title.
 */
class TitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val backButton = TextView(context)
    private val titleView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        backButton.setText(R.string.title_bar_back)
        backButton.setPadding(24, 0, 24, 0)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        titleView.isSingleLine = true
        addView(backButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        // Width 0 with weight 1 gives the title all the space left after the back button.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    // The back button steps back like the system back key.
    fun initView() {
        backButton.setOnClickListener {
            @Suppress("DEPRECATION")
            findActivity(context)?.onBackPressed()
        }
    }

    fun setTitleText(title: String?) {
        titleView.text = title
    }

    /**
     * Walks ContextWrapper base contexts until it finds an Activity. A chain with no Activity
     * gives null, and the click then does nothing.
     */
    private fun findActivity(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }

    fun setup() = initView()
}
