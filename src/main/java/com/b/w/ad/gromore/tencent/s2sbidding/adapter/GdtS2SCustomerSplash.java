/*
 * Runs a server-to-server bid for a splash ad and then loads and shows the ad through the com.qq.e
 * splash SDK, as a custom loader for the bytedance mediation layer. load sends the bid request on
 * a background thread, keeps the token and the first bid, and reports the clamped price as load
 * success. After the mediation layer calls receiveBidResult, a win or loss callback is sent and
 * the ad is fetched. showAd either shows the fetched ad at once or parks the container for
 * onADLoaded to use. The fields are shared across background, SDK-callback and UI threads.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter;

import strings.StringDecoder;

import app.logging.Logger;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class GdtS2SCustomerSplash extends MediationCustomSplashLoader {

    public static final String TAG = StringDecoder.decode("", "");
    //当前Adapter需要竞胜的所属ADN网络广告位id
    public String adnSlotId;
    /**
     * Written on a background thread in loadSplashAd and read on the UI thread in showAd, so
     * volatile makes the new reference visible there; onDestroy sets it back to null.
     */
    public volatile SplashAD splashAd;
    /**
     * Set by showAd only when the ad was not yet loaded but a bid exists; onADLoaded shows the ad
     * into it once the fetch finishes.
     */
    public ViewGroup container;
    /**
     * First bid of the first seatbid; its price feeds setBidECPM and the callbacks, nurl or lurl
     * is the callback target, and being non-null is all isReadyCondition checks.
     */
    public Bid bid;
    /**
     * True only after onADLoaded finds more than 1000 ms left before expiry; showAd needs it to
     * display directly.
     */
    public boolean adLoaded;
    /**
     * Kept so the later fetch, started from receiveBidResult, has a Context.
     */
    public Context context;
    public String token; // 竞价请求返回的唯一标识，需要在申请广告时传入

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serverConfig) {
        Logger.tag(StringDecoder.decode("", ""))
                .debug(StringDecoder.decode("", "") + this);
        this.context = context;
        // Stored on the field because both the bid request and the later SplashAD constructor read
        // it.
        adnSlotId = serverConfig.getADNNetworkSlotId();
        S2SThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                GDTS2SRequest request = GDTS2SRequest.INSTANCE;
                // Network call; it runs inside the background runnable so load returns
                // immediately.
                BidResponse bidResponse = request.sendBidRequest(request.buildBidRequest(context, adnSlotId));
                // Short-circuit order matters: get(0) on seatbid and bid is reached only after
                // each list is known to be non-empty. Any rejected response is reported with code
                // 40000.
                if (bidResponse == null || bidResponse.bidid == null || bidResponse.seatbid.isEmpty() || bidResponse.seatbid.get(0).bid.isEmpty()) {
                    callLoadFail(40000, StringDecoder.decode("", ""));
                    Logger.tag(StringDecoder.decode("", "")).error(StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
                    return;
                }
                // token 需要保存下来
                token = bidResponse.token;
                bid = bidResponse.seatbid.get(0).bid.get(0);
                float price = bid.price;
                // Only the reported value is clamped, e.g. -1.5 becomes 0; bid.price itself keeps
                // the raw value used by callbacks and setBidECPM.
                if (price < 0) {
                    price = 0;
                }
                callLoadSuccess(price);
                Logger.tag(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + price + StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
            }
        });
    }

    public boolean isServerBidding() {
        // A bidding type of 2 counts as server bidding and 1 as client bidding.
        return getBiddingType() == 2;
    }

    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public void receiveBidResult(final boolean isWin, final double winnerPrice, final int loseReason,
                                 @Nullable final Map<String, Object> extra) {
        // Both branches post a bid callback and then fetch the ad. A win uses nurl with result 1;
        // a loss uses lurl with result 2 and the fixed extra values 2 and 1.
        if (isWin) {
            Logger.tag(StringDecoder.decode("", ""))
                    .debug(StringDecoder.decode("", "") + bid.price + StringDecoder.decode("", "") + winnerPrice + StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
            S2SThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    // Built and sent on the same background thread before loadSplashAd, so the
                    // callback call returns before the fetch starts.
                    BidCallbackData bidCallbackData = new BidCallbackData(bid.nurl, 1, bid.price, null, null, null);
                    GDTS2SRequest.INSTANCE.sendBidCallback(bidCallbackData);
                    loadSplashAd(context);
                }
            });
        } else {
            Logger.tag(StringDecoder.decode("", ""))
                    .debug(StringDecoder.decode("", "") + bid.price + StringDecoder.decode("", "") + winnerPrice + StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
            S2SThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    BidCallbackData bidCallbackData = new BidCallbackData(bid.lurl, 2, bid.price, 2, 1, null);
                    GDTS2SRequest.INSTANCE.sendBidCallback(bidCallbackData);
                    loadSplashAd(context);
                }
            });
        }
    }

    public final void loadSplashAd(Context context) {
        SplashADListener splashADListener = new SplashADListener() {
            @Override
            public void onADClicked() {
                callSplashAdClicked();
            }

            @Override
            public void onADDismissed() {
                callSplashAdDismiss();
            }

            @Override
            public void onADExposure() {
                callSplashAdShow();
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                // Milliseconds left before expiry, measured against elapsedRealtime. Example:
                // expiry 5000 ms ahead gives diff 5000, so the ad counts as loaded; 800 ms ahead
                // fails with 40000.
                long diff = expireTimestamp - SystemClock.elapsedRealtime();
                Logger.tag(StringDecoder.decode("", ""))
                        .debug(StringDecoder.decode("", "") + expireTimestamp + StringDecoder.decode("", "") + diff + StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
                if (diff > 1000) {
                    adLoaded = true;
                    // A non-null container means showAd ran before the load finished, so the ad is
                    // shown here instead.
                    if (null != container) {
                        Logger.tag(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + expireTimestamp + StringDecoder.decode("", "") + diff + StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
                        container.removeAllViews();
                        // The cast truncates the float price, e.g. 12.9 becomes 12.
                        splashAd.setBidECPM((int) bid.price);
                        splashAd.showAd(container);
                    }
                } else {
                    adLoaded = false;
                    callLoadFail(40000, StringDecoder.decode("", ""));
                }
            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onADTick(long l) {

            }

            @Override
            public void onNoAD(AdError adError) {
                // Forwards the SDK's code and message, falling back to 40000 when no error object
                // is given.
                adLoaded = false;
                if (null != adError) {
                    callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                } else {
                    callLoadFail(40000, StringDecoder.decode("", ""));
                }
            }
        };
        //创建开屏广告对象 传入所需参数
        splashAd = new SplashAD(context, adnSlotId, splashADListener, 3000, token);
        //调用fetchAdOnly()方法令广告加载，广告加载完成会通过onADLoaded()方法回调
        splashAd.fetchAdOnly();
    }

    /**
     * Checks bid on the background executor and waits at most 500 ms. A timeout, an interruption
     * or a thrown exception prints a stack trace and falls through to AD_IS_NOT_READY. Readiness
     * reflects only whether a bid exists, not adLoaded.
     */
    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        //进行一次异步调用，拿到当前方法里面的对象的状态
        Future<MediationConstant.AdIsReadyStatus> adReadyStatus = S2SThreadUtils.submit(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                if (bid != null) {
                    Logger.tag(StringDecoder.decode("", ""))
                            .debug(StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                }
                Logger.tag(StringDecoder.decode("", ""))
                        .debug(StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        });
        try {
            //给它返回现在的广告状态
            MediationConstant.AdIsReadyStatus status = adReadyStatus.get(500L, TimeUnit.MILLISECONDS);
            if (status != null) {
                Logger.tag(StringDecoder.decode("", ""))
                        .debug(StringDecoder.decode("", "") + status + StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
                return status;
            } else {
                Logger.tag(StringDecoder.decode("", ""))
                        .debug(StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.tag(StringDecoder.decode("", ""))
                .debug(StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, showAd's null check stops any display.
        splashAd = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void showAd(ViewGroup viewGroup) {
        Logger.tag(StringDecoder.decode("", ""))
                .debug(StringDecoder.decode("", "") + this);

        S2SThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (splashAd != null && adLoaded && viewGroup != null) {
                    Logger.tag(StringDecoder.decode("", ""))
                            .debug(StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
                    viewGroup.removeAllViews();
                    // Same truncating cast as in onADLoaded.
                    splashAd.setBidECPM((int) bid.price);
                    splashAd.showAd(viewGroup);
                } else if (bid != null) {
                    Logger.tag(StringDecoder.decode("", ""))
                            .debug(StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
                    container = viewGroup;
                }
            }
        });
    }

}
