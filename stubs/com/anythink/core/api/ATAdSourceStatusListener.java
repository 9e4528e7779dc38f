/* Stand-in for the TopOn (AnyThink) ad SDK (not served by any registry): only the members the app calls. */
package com.anythink.core.api;

public interface ATAdSourceStatusListener {
    void onAdSourceBiddingAttempt(ATAdInfo adInfo);
    void onAdSourceBiddingFilled(ATAdInfo adInfo);
    void onAdSourceBiddingFail(ATAdInfo adInfo, AdError adError);
    void onAdSourceAttempt(ATAdInfo adInfo);
    void onAdSourceLoadFilled(ATAdInfo adInfo);
    void onAdSourceLoadFail(ATAdInfo adInfo, AdError adError);
}
