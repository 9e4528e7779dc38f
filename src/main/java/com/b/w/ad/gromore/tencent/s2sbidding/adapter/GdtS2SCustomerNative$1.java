/*
 * Starts one ad request on the ad network SDK, chosen by the loader's render type: self-rendered
 * ads go through NativeUnifiedAD and template ads through NativeExpressAD. It keeps the loader,
 * context, slot and config so that the listeners it creates can reach them when results arrive.
 * Under server bidding, the loader's adm is passed to the constructor so that this bid is loaded;
 * otherwise only the slot id is used. If neither render type matches, run does nothing and no load
 * callback is ever sent.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;

class GdtS2SCustomerNative$1 implements Runnable {
    public final GdtS2SCustomerNative loader;
    public final Context context;
    public final AdSlot slot;
    public final MediationCustomServiceConfig config;

    public GdtS2SCustomerNative$1(GdtS2SCustomerNative loader, Context context, AdSlot slot,
            MediationCustomServiceConfig config) {
        this.loader = loader;
        this.context = context;
        this.slot = slot;
        this.config = config;
    }

    @Override
    public void run() {
        if (loader.isNativeAd()) {//自渲染
            NativeADUnifiedListener nativeAdListener = new GdtS2SCustomerNative$1$1(this);
            NativeUnifiedAD nativeUnifiedAD;
            // The isServerBidding branch decides which constructor is used, and only the
            // server-bidding one receives the adm.
            if (loader.isServerBidding()) {
                nativeUnifiedAD = new NativeUnifiedAD(context, config.getADNNetworkSlotId(),
                        nativeAdListener, loader.getAdm());
            } else {
                nativeUnifiedAD = new NativeUnifiedAD(context, config.getADNNetworkSlotId(),
                        nativeAdListener);
            }
            // Video durations come from the slot. Zero or a negative value means the limit is
            // unset, and the SDK default is kept.
            int maxDuration = GdtS2SUtils.getMaxVideoDuration(slot);
            int minDration = GdtS2SUtils.getMinVideoDuration(slot);
            if (maxDuration > 0) {
                nativeUnifiedAD.setMaxVideoDuration(maxDuration);
            }
            if (minDration > 0) {
                nativeUnifiedAD.setMinVideoDuration(minDration);
            }
            // Exactly one ad is requested, so onADLoaded normally gets at most one item.
            nativeUnifiedAD.loadData(1);//ad_num = 1
        } else if (loader.isExpressRender()) {//模板广告
            NativeExpressAD.NativeExpressADListener nativeExpressADListener = new GdtS2SCustomerNative$1$2(this);
            // The width is the slot's accepted image width when it is positive, otherwise full
            // width; the height is always automatic.
            ADSize adSize = loader.resolveAdSize(slot);
            NativeExpressAD nativeExpressAD;
            if (loader.isServerBidding()) {
                nativeExpressAD = new NativeExpressAD(context, adSize,
                        config.getADNNetworkSlotId(), nativeExpressADListener, loader.getAdm());
            } else {
                //客户端竞价或者普通模板广告
                nativeExpressAD = new NativeExpressAD(context, adSize,
                        config.getADNNetworkSlotId(), nativeExpressADListener);
            }

            // One template ad is requested, which matches the single wrapper per load.
            nativeExpressAD.loadAD(1);
        }
    }
}
