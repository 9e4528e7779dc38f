/* Stand-in for the TopOn (AnyThink) ad SDK (not served by any registry): only the members the app calls. */
package com.anythink.core.api;

public class ATAdMixBidInfo {
    public abstract static class XBiddingInfo {
        public abstract BidEntity getBiddingInfo(ATAdInfo adInfo);
    }

    public static class BidEntity {
        public final String price;
        public final String token;

        public BidEntity(String price, String token) { this.price = price; this.token = token; }
    }
}
