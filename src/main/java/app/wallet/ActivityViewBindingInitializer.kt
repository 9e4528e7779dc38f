/*
 * Supplies a callable that inflates the activity's view binding with the activity's own layout
 * inflater each time it is invoked.
 */
package app.wallet

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import databinding.ViewBindingInflater

class ActivityViewBindingInitializer(
    private val activity: AppCompatActivity,
) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return ViewBindingInflater.inflate(activity.layoutInflater)
    }
}
