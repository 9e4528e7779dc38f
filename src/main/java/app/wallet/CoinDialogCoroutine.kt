package app.wallet

import adui.FragmentDialogs as DialogShowHelper
import com.app.mobile.ui.core.createCoinDialog
import kotlinx.coroutines.CoroutineScope

// Coroutine body that shows the coin dialog for coinNum on the host's activity.
@Suppress("unused")
internal class CoinDialogCoroutine(
    private val coinNum: Int,
    private val host: CoinRewardFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dialog = createCoinDialog(coinNum)
        val supportFragmentManager = host.requireActivity().supportFragmentManager
        DialogShowHelper.show("", "", supportFragmentManager, "", "", dialog, supportFragmentManager)
    }
}
