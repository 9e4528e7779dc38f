/*
 * Wraps template (express) native ad views from the ad network SDK for the mediation SDK.
 * onADLoaded wraps each view and records it in expressAdMap. The render, exposure, click and close
 * callbacks pass only the view, so they use that map to find the wrapper to forward to. A callback
 * for a view that onADLoaded never recorded, or that has already been closed, is ignored. Closing
 * a view destroys its wrapper and drops the map entry.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter;

import strings.StringDecoder;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GdtS2SCustomerNative$1$2 implements NativeExpressAD.NativeExpressADListener {
    public final GdtS2SCustomerNative$1 loadTask;
    /**
     * Entries live from load until onADClosed. The map is not synchronized, so all callbacks are
     * expected on one thread.
     */
    public Map<NativeExpressADView, GdtS2SNativeExpressAd> expressAdMap = new HashMap<>();

    public GdtS2SCustomerNative$1$2(GdtS2SCustomerNative$1 loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> ads) {
        List<MediationCustomNativeAd> list = new ArrayList<>();
        for (NativeExpressADView originView : ads) {
            GdtS2SNativeExpressAd expressAd = new GdtS2SNativeExpressAd(originView, loadTask.slot);
            Map<String, Object> extraInfo = new HashMap<>();

            extraInfo.put(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""));
            extraInfo.put(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""));
            extraInfo.put(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""));

            expressAd.setMediaExtraInfo(extraInfo);
            // The eCPM is clamped at zero the same way as for self-rendered ads, so a negative
            // value is reported as 0.0.
            if (loadTask.loader.isClientBidding()) {//客户端竞价
                double price = originView.getECPM();
                if (price < 0) {
                    price = 0.0;
                }
                expressAd.setBiddingPrice(price);
            }

            // The view must be recorded before success is reported, because render and exposure
            // callbacks for it can follow at any time and look it up here.
            this.expressAdMap.put(originView, expressAd);
            list.add(expressAd);
        }
        loadTask.loader.callLoadSuccess(list);
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        GdtS2SNativeExpressAd expressAd = this.expressAdMap.get(adView);
        if (expressAd != null) {
            // Fixed width and height values are passed here, not the view's measured size.
            expressAd.callRenderSuccess(-1.0F, -2.0F);
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
        GdtS2SNativeExpressAd expressAd = this.expressAdMap.get(adView);
        if (expressAd != null) {
            // Render failure always reports the fixed code 99999 along with the failing view.
            expressAd.callRenderFail(adView, 99999, StringDecoder.decrypt("", ""));
        }
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        GdtS2SNativeExpressAd expressAd = this.expressAdMap.get(adView);
        if (expressAd != null) {
            expressAd.callAdShow();
        }
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
        GdtS2SNativeExpressAd expressAd = this.expressAdMap.get(adView);
        if (expressAd != null) {
            expressAd.callAdClick();
        }
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        GdtS2SNativeExpressAd expressAd = this.expressAdMap.get(adView);
        if (expressAd != null) {
            expressAd.onDestroy();
        }
        // The entry is removed even when no wrapper was found, so a closed view never stays as a
        // key.
        this.expressAdMap.remove(adView);
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
        //点击广告跳离
    }

    @Override
    public void onNoAD(AdError adError) {
        if (adError != null) {
            loadTask.loader.callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
        } else {
            // A null error still fails the load, with the fixed code 40000.
            loadTask.loader.callLoadFail(40000, StringDecoder.decrypt("", ""));
        }
    }
}
