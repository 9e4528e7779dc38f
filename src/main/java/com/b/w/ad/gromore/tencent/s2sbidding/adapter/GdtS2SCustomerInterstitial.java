/*
 * Turns a server-to-server bid for a GDT unified interstitial into a GroMore custom interstitial.
 * load runs on the S2SThreadUtils executor: with an Activity context it requests a bid for the
 * configured slot, keeps the response token and first bid, and reports that bid's price as load
 * success. isReadyCondition answers ready once a bid is stored. After GroMore calls
 * receiveBidResult, the win or loss notice is posted and the real ad is then loaded with the
 * token. showAd either shows that ad at once or records an Activity for onADReceive to show into,
 * and fields are shared across the executor, UI thread and SDK callbacks.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter;

import strings.StringDecoder;

import app.logging.Logger;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class GdtS2SCustomerInterstitial
    extends MediationCustomInterstitialLoader {

    public static final String TAG = "GdtS2SCustomerInterstitial";
    /**
     * Set by showAd only when no ad object exists yet but a bid is stored; onADReceive then shows
     * the ad into this Activity.
     */
    public Activity showActivity;
    /**
     * The load context, kept from load and used later as the host Activity when loadAd runs after
     * the bid result.
     */
    public Activity activity;
    /**
     * Set true by onADReceive and false by onNoAD.
     */
    public boolean adLoaded;
    /**
     * Volatile because loadAd and onDestroy write it on the executor while showAd reads it on the
     * UI thread.
     */
    public volatile UnifiedInterstitialAD ad;
    public String slotId;
    /**
     * Token from the bid response, passed as the last constructor argument when the ad is created
     * in loadAd.
     */
    public String token;
    /**
     * First bid of the first seat; a non-null value is what isReadyCondition treats as ready, and
     * it supplies the price and notice URLs.
     */
    public Bid bidInfo;

    /**
     * Does only the bid step, not the ad load; the ad object is created later from
     * receiveBidResult via loadAd.
     */
    @Override public void load(final Context context, AdSlot adSlot, final MediationCustomServiceConfig serviceConfig) {
        Logger.getLogger(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + this);
        S2SThreadUtils.execute(new Runnable() {
            @Override public void run() {
                if (context instanceof Activity) {
                    activity = (Activity)context;
                    slotId = serviceConfig.getADNNetworkSlotId();
                    GDTS2SRequest gdtS2SRequest = GDTS2SRequest.INSTANCE;
                    BidResponse bidResponse = gdtS2SRequest.sendBidRequest(gdtS2SRequest.buildBidRequest(context, slotId));
                    // Fails with code 40000 when there is no response, no bid id, or an empty seat
                    // or bid list, so bidInfo stays null and the source reads as not ready.
                    if (bidResponse == null || bidResponse.bidid == null || bidResponse.seatbid.isEmpty() || bidResponse.seatbid.get(0).bid.isEmpty()) {
                        callLoadFail(40000, StringDecoder.decode("", ""));
                        Logger.getLogger(StringDecoder.decode("", "")).e(StringDecoder.decode("", "") + GdtS2SCustomerInterstitial.this);
                        return;
                    }
                    token = bidResponse.token;
                    bidInfo = bidResponse.seatbid.get(0).bid.get(0);
                    float price = bidInfo.price;
                    // A negative bid is reported as zero, e.g. a price of -1.5 reaches
                    // callLoadSuccess as 0.
                    if (price < 0) price = 0;
                    // 设置竞价价格
                    callLoadSuccess(price);
                    Logger.getLogger(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + price + StringDecoder.decode("", "") + GdtS2SCustomerInterstitial.this);
                } else {
                    Logger.getLogger(StringDecoder.decode("", "")).e(StringDecoder.decode("", "") + GdtS2SCustomerInterstitial.this);
                    callLoadFail(40000, StringDecoder.decode("", ""));
                }
            }
        });
    }

    /**
     * True when GroMore's bidding type is 1; isServerBidding below checks for 2.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    /**
     * Runs the bidInfo check as a task on the S2S executor and blocks the caller for at most 500
     * ms waiting for its answer.
     */
    @Override public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // 这里的status主要是用来告诉GroMore该广告源当前是可用的还是不可用的
        Future<MediationConstant.AdIsReadyStatus> submit = S2SThreadUtils.submit(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override public MediationConstant.AdIsReadyStatus call() throws Exception {
                if (bidInfo != null) {
                    Logger.getLogger(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + GdtS2SCustomerInterstitial.this);
                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                }
                Logger.getLogger(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + GdtS2SCustomerInterstitial.this);
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        });
        // 广告源可用性检查，超时时间为500ms
        try {
            // A timeout, an interruption or an exception in the task all land in the catch block,
            // so a busy executor yields AD_IS_NOT_READY rather than blocking longer.
            MediationConstant.AdIsReadyStatus mResult = submit.get(500, TimeUnit.MILLISECONDS);
            if (mResult != null) {
                Logger.getLogger(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + mResult + StringDecoder.decode("", "") + this);
                return mResult;
            } else {
                Logger.getLogger(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + this);
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        } catch (Exception e) {
            e.printStackTrace();

            Logger.getLogger(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + this);
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    public boolean isServerBidding() {
        return getBiddingType() == 2;
    }

    /**
     * Both branches post a notice and then call loadAd in the same task, so the ad load starts
     * only after the notice call returns, whether the bid won or lost.
     */
    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, final Map<String, Object> extra) {
        if (win) {
            Logger.getLogger(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + bidInfo.price + StringDecoder.decode("", "") + winnerPrice + StringDecoder.decode("", "") + this);
            S2SThreadUtils.execute(new Runnable() {
                @Override public void run() {
                    // 上报成功
                    BidCallbackData callbackData = new BidCallbackData(bidInfo.nurl, 1, bidInfo.price, null, null, null);
                    GDTS2SRequest.INSTANCE.sendBidCallback(callbackData);
                    // 然后开始请求广告
                    loadAd(activity);
                }
            });
        } else {
            Logger.getLogger(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + bidInfo.price + StringDecoder.decode("", "") + winnerPrice + StringDecoder.decode("", "") + this);
            S2SThreadUtils.execute(new Runnable() {
                @Override public void run() {
                    // 上报失败
                    BidCallbackData callbackData = new BidCallbackData(bidInfo.lurl, 2, bidInfo.price,
                                                                       2, 1, null);
                    GDTS2SRequest.INSTANCE.sendBidCallback(callbackData);
                    loadAd(activity);
                }
            });
        }
    }

    /**
     * Destruction is queued on the executor; clearing ad afterwards makes a later showAd fall
     * through to the deferred branch or do nothing.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        S2SThreadUtils.execute(new Runnable() {
            @Override public void run() {
                if (ad != null) {
                    ad.destroy();
                    ad = null;
                }
            }
        });
    }

    @Override public void onPause() {
        super.onPause();
    }

    @Override public void onResume() {
        super.onResume();
    }

    /**
     * Runs on the UI thread; does nothing if neither an ad object nor a bid exists.
     */
    @Override public void showAd(final Activity activity) {
        S2SThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ad != null) {
                    Logger.getLogger(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + GdtS2SCustomerInterstitial.this);
                    // 展示广告
                    ad.setBidECPM(ad.getECPM());
                    ad.show(activity);
                } else if (bidInfo != null) {
                    // 广告尚未加载完成，记下Activity，待加载成功后展示
                    showActivity = activity;
                    Logger.getLogger(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + GdtS2SCustomerInterstitial.this);
                }
            }
        });
    }

    /**
     * Each call replaces ad with a new instance whose listener forwards SDK events to the matching
     * GroMore interstitial callbacks.
     */
    public final void loadAd(Activity activity) {
        UnifiedInterstitialADListener loadListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADClicked() {
                callInterstitialAdClick();
            }

            @Override
            public void onADClosed() {
                callInterstitialClosed();
            }

            @Override
            public void onADExposure() {
                callInterstitialShow();
            }

            @Override
            public void onADLeftApplication() {
                callInterstitialAdLeftApplication();
            }

            @Override
            public void onADOpened() {
                callInterstitialAdOpened();
            }

            @Override
            public void onADReceive() {
                // Completes a deferred show: if showAd ran before the ad existed, the ad is shown
                // here into the recorded Activity.
                Logger.getLogger(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + GdtS2SCustomerInterstitial.this);
                adLoaded = true;
                if (showActivity != null) {
                    Logger.getLogger(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + GdtS2SCustomerInterstitial.this);
                    ad.setBidECPM(ad.getECPM());
                    ad.show(showActivity);
                }
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError adError) {
                // Reports the SDK's error code and message when given, otherwise code 40000.
                adLoaded = false;
                // 失败原因上报给GroMore
                if (adError!=null){
                    callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                }else {
                    callLoadFail(40000, StringDecoder.decode("", ""));
                }
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }
        };
        // Uses the slot id and token saved in load, so load must have succeeded before this runs.
        ad = new UnifiedInterstitialAD(activity, slotId, loadListener, null, token);
        ad.loadAD();
    }
}
