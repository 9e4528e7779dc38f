/*
 * Ad listener that acts only on a delivered ad result. It dismisses the wallet guide when built
 * with dismissGuide true, and ignores failure, close and click events.
 */
package app.wallet

import ads.error.AppError
import app.ads2.AdEventListener

class AdRewardListener(
  private val dismissGuide: Boolean,
  private val activity: WalletActivity
) : AdEventListener {
  override fun onAdFailed(adError: AppError) {
  }

  override fun onAdClosed() {
  }

  override fun onAdClicked() {
  }

  override fun onAdResult(
    uuid: String,
    slotId: Int,
    platformId: Int,
    adId: String,
    price: Long,
    adActivityTime: Long,
    requestId: String
  ) {
    if (dismissGuide) {
      WalletActivity.onGuideDismiss(activity)
    }
  }
}
