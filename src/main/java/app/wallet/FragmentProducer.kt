package app.wallet

import androidx.fragment.app.Fragment

/**
 * 无参 Fragment 生产者，用于 viewModels() 委托
 */
class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
