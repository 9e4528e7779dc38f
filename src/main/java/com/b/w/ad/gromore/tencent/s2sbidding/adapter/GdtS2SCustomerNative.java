/*
 * Custom native loader for the mediation SDK that fetches ads from the ad network SDK. load posts
 * a GdtS2SCustomerNative$1 through S2SThreadUtils.runOnUIThread. That task creates the request and
 * listeners, which later report back through callLoadSuccess or callLoadFail. Bidding type 1 is
 * treated as client bidding and type 2 as server bidding; any other value is neither, so no price
 * is set and no adm is passed.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter;

import bridge.Clock;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.qq.e.ads.nativ.ADSize;

import java.util.Map;

/**
 * 信息流场景下的竞价广告。包含渲染类型的广告素材
 */
public class GdtS2SCustomerNative extends MediationCustomNativeLoader {

    public static final String sdkTag;

    static {
        sdkTag = Clock.decode("", "", new StringBuilder(), "");
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig config) {
        // load returns at once, and results arrive asynchronously from the listeners.
        S2SThreadUtils.runOnUIThread(new GdtS2SCustomerNative$1(this, context, adSlot, config));
    }

    /**
     * Static helper that just delegates to the instance method for the given loader.
     */
    public static ADSize resolveAdSizeFor(GdtS2SCustomerNative loader, AdSlot adSlot) {
        return loader.resolveAdSize(adSlot);
    }

    /**
     * Resolves the expected ad size for the slot.
     */
    public final ADSize resolveAdSize(AdSlot adSlot) {
        // An accepted width of 640 gives ADSize(640, AUTO_HEIGHT), while 0 or a negative width
        // keeps full width.
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        int imageAcceptedWidth = adSlot.getImgAcceptedWidth();
        if (imageAcceptedWidth > 0) {
            adSize = new ADSize(imageAcceptedWidth, ADSize.AUTO_HEIGHT);
        }
        return adSize;
    }

    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    public boolean isServerBidding() {
        return getBiddingType() == 2;
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extraOfferInfo) {
        // This override only forwards to the base class, so win or loss needs no extra handling
        // here.
        super.receiveBidResult(win, winnerPrice, loseReason, extraOfferInfo);
    }
}
