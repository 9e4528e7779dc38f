/*
 * attach throws away the activity it is given and calls run, so implementers supply run alone.
 */
package base

import androidx.fragment.app.FragmentActivity
import app.config.ActivityCallback

/** A dialog's dismiss listener written as a plain action: [run] when the dialog it is set on closes. */
interface DismissAction : ActivityCallback {
    fun run()

    override fun attach(activity: FragmentActivity) = run()
}

typealias DismissCallback = DismissAction
