/*
 * Wraps self-rendered native ads from the ad network SDK for the mediation SDK. The ad network
 * calls either onADLoaded or onNoAD when a load ends. Both paths report back through the loader
 * held by the enclosing load task, which also supplies the context and slot used to wrap each ad.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter;

import strings.StringDecoder;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GdtS2SCustomerNative$1$1 implements NativeADUnifiedListener {
    public final GdtS2SCustomerNative$1 loadTask;

    public GdtS2SCustomerNative$1$1(GdtS2SCustomerNative$1 loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> ads) {
        List<MediationCustomNativeAd> list = new ArrayList<>();
        for (NativeUnifiedADData originAd : ads) {
            // Each network ad gets its own wrapper and its own extra-info map, so no map is shared
            // between ads.
            GdtS2SNativeAd nativeAd = new GdtS2SNativeAd(loadTask.context, originAd, loadTask.slot);
            Map<String, Object> extraInfo = new HashMap<>();

            extraInfo.put(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""));
            extraInfo.put(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""));
            extraInfo.put(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""));

            nativeAd.setMediaExtraInfo(extraInfo);
            // A price is set only for client bidding. A negative eCPM is raised to 0.0, so for
            // example -5 becomes 0.0 and the reported bid is never below zero.
            if (loadTask.loader.isClientBidding()) {
                double price = originAd.getECPM();
                if (price < 0) {
                    price = 0.0;
                }
                nativeAd.setBiddingPrice(price);
            }
            list.add(nativeAd);
        }
        // Success is reported once for the whole batch, even when the list is empty.
        loadTask.loader.callLoadSuccess(list);
    }

    @Override
    public void onNoAD(AdError adError) {
        if (adError != null) {
            loadTask.loader.callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
        } else {
            // A null error still ends the load as a failure, with the fixed code 40000, so the
            // loader always gets a result.
            loadTask.loader.callLoadFail(40000, StringDecoder.decrypt("", ""));
        }
    }
}
