/*
 * Supplies mix-bid price and token for an ad by running GatherEntry.gather on the ad info, but
 * only when the app config's bidding-info transfer switch exists and is enabled. It returns null
 * when the switch is missing or off, or when gathering yields a null or empty map; otherwise it
 * builds a BidEntity from two decoded keys.
 */
package ad

import app.bridge.AppContextHolder
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdMixBidInfo
import com.b.w.mobile.ad.parse.parser.GatherEntry
import app.logging.Logger
import strings.Strings

/**
 * 竞价信息收集器
 * 实现 ATAdMixBidInfo.XBiddingInfo，向GatherEntry收集投标信息
 */
object GatherBiddingInfo : ATAdMixBidInfo.XBiddingInfo() {

    override fun getBiddingInfo(adInfo: ATAdInfo?): ATAdMixBidInfo.BidEntity? {
        Logger.instance.withTag(Strings.decode("", "")).log(Strings.decode("", ""))

        val switch = AppContextHolder.getInstance().config.biddingInfoTransferConfig
        if (switch == null || !switch.isEnabled) return null

        val gatherResult = GatherEntry.gather(adInfo)
        if (gatherResult.isNullOrEmpty()) return null

        // A missing key still gives a string, the text "null", because toString is called on a
        // nullable value.
        val price = gatherResult[Strings.decode("", "")].toString()
        val token = gatherResult[Strings.decode("", "")].toString()

        Logger.instance.withTag(Strings.decode("", "")).log(
            Strings.decode("", "") + price +
                    Strings.decode("", "") + token +
                    Strings.decode("", "") + gatherResult
        )
        return ATAdMixBidInfo.BidEntity(price, token)
    }
}
