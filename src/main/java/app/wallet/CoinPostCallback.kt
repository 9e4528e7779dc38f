package app.wallet

import androidx.fragment.app.FragmentActivity
import app.config.ActivityCallback
import eventbus.EventBus
import eventbus.EventBus as ServiceLocator

class CoinPostCallback(
    private val coinState: CoinState
) : ActivityCallback {

    // Posts the current coin amount as an event keyed by the event class name.
    override fun attach(activity: FragmentActivity) {
        val coinEvent = Coins(coinState.coin)
        val bus = ServiceLocator.DefaultInstance.get(EventBus::class.java)
        bus.post(Coins::class.java.name, coinEvent, 0L)
    }
}
