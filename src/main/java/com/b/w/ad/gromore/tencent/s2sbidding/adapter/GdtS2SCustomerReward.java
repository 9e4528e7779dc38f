/*
 * Loads a rewarded video through a server-to-server bid for the mediation layer. load sends a bid
 * request as a task, keeps the first bid of the first seat and reports its price. receiveBidResult
 * then sends a win or loss notice to that bid's URL and, in both cases, creates and loads a
 * RewardVideoAD with the stored slot id and token. showAd plays the video once the listener has
 * marked it loaded, or else keeps the activity so onADLoad can play it. The shared fields only
 * make sense in the order load, receiveBidResult, then showAd.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter;

import bridge.Clock;

import strings.StringDecoder;

import app.logging.Logger;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Mediation adapter whose bid comes from its own server request rather than from the ad SDK's
 * client bidding.
 */
public class GdtS2SCustomerReward extends MediationCustomRewardVideoLoader {

    public static final String TAG = Clock.build("",
            "", new StringBuilder(), "");
    /**
     * Created in loadRewardVideoAd and cleared in onDestroy; it is volatile because tasks run
     * through S2SThreadUtils read it after other code has written it.
     */
    public volatile RewardVideoAD rewardVideoAD;
    public IMediationAdSlot mediationAdSlot;
    public String slotId;
    public Context context;
    /**
     * Holds the response token, not the response bidid, and is passed to RewardVideoAD as its
     * token.
     */
    public String bidId;
    /**
     * Set by showAd only when the video is not yet loaded, so onADLoad can show it as soon as
     * loading finishes.
     */
    public Activity activity;
    /**
     * Null until load finds a bid; isReadyCondition and showAd treat a non-null value as a pending
     * or usable ad.
     */
    public Bid bid;
    /**
     * True after onADLoad and reset by onError; showAd plays only when this is true and
     * rewardVideoAD is non-null.
     */
    public boolean loaded;


    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // The check runs as a task and the caller waits for it, so readiness depends only on a
        // stored bid, not on whether the video has loaded.
        Future<MediationConstant.AdIsReadyStatus> submit = S2SThreadUtils.submit(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call()
                    throws Exception {
                if (bid != null) {
                    Logger.getLogger(StringDecoder.decode("",
                            "")).info(StringDecoder.decode("",
                            "") + GdtS2SCustomerReward.this);
                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                }
                Logger.getLogger(StringDecoder.decode("",
                        "")).info(StringDecoder.decode("",
                        "") + GdtS2SCustomerReward.this);
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        });

        try {
            // Waits at most 500 ms; a timeout, an interrupt or an exception from the task lands in
            // the catch below and reports not ready.
            MediationConstant.AdIsReadyStatus adIsReadyStatus = submit.get(500, TimeUnit.MILLISECONDS);
            if (adIsReadyStatus != null) {
                Logger.getLogger(StringDecoder.decode("",
                        "")).info(StringDecoder.decode("",
                        "") + adIsReadyStatus + StringDecoder.decode("",
                        "") + this);
                return adIsReadyStatus;
            } else {
                Logger.getLogger(StringDecoder.decode("",
                        "")).info(StringDecoder.decode("",
                        "") + this);
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getLogger(StringDecoder.decode("",
                    "")).info(StringDecoder.decode("",
                    "") + this);
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    @Override
    public void load(final Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        Logger.getLogger(StringDecoder.decode("",
                "")).info(StringDecoder.decode("",
                "") + this);

        this.context = context;
        this.slotId = serviceConfig.getADNNetworkSlotId();

        this.mediationAdSlot = adSlot.getMediationAdSlot();

        // The bid request runs as a task so load returns at once; the outcome reaches mediation
        // only through callLoadSuccess or callLoadFail.
        S2SThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GDTS2SRequest request = GDTS2SRequest.INSTANCE;
                BidResponse bidResponse = request.sendBidRequest(request.buildBidRequest(context, slotId));
                // A usable reply needs a non-null bidid and at least one bid in the first seat;
                // any other reply takes the failure branch.
                if (bidResponse != null && bidResponse.bidid != null &&
                        !bidResponse.seatbid.isEmpty() &&
                        !bidResponse.seatbid.get(0).bid.isEmpty()) {
                    bidId = bidResponse.token;
                    bid = bidResponse.seatbid.get(0).bid.get(0);
                    // Negative prices are floored at zero, so a bid price of -1.5 is reported as 0
                    // while 2.3 is reported unchanged.
                    float price = bid.price < 0 ? 0 : bid.price;
                    callLoadSuccess(price);
                    Logger.getLogger(StringDecoder.decode("",
                            "")).info(StringDecoder.decode("",
                            "") + price + StringDecoder.decode("",
                            "") + GdtS2SCustomerReward.this);
                } else {
                    Logger.getLogger(StringDecoder.decode("",
                            "")).error(StringDecoder.decode("",
                            "") + GdtS2SCustomerReward.this);
                    // Code 40000 is also what onError reports when the SDK gives no AdError.
                    callLoadFail(40000,
                            StringDecoder.decode("", ""));
                }
            }
        });
    }

    /**
     * True only when the mediation bidding type equals 1.
     */
    public boolean isClientBidding() {
        // 1：客户端 bidding
        if (getBiddingType() == 1) {
            return true;
        }
        return false;
    }

    /**
     * True only when the mediation bidding type equals 2.
     */
    public boolean isServerBidding() {
        // 2：服务端 bidding
        if (getBiddingType() == 2) {
            return true;
        }
        return false;
    }

    /**
     * Mediation's winPrice only goes into the log; both notices carry the bid's own price.
     */
    @Override
    public void receiveBidResult(boolean win, double winPrice, int loseReason,
            Map<String, Object> extra) {
        if (win) {
            ///竞价成功
            Logger.getLogger(StringDecoder.decode("",
                    "")).info(StringDecoder.decode("",
                    "") + bid.price + StringDecoder.decode("",
                    "") + winPrice + StringDecoder.decode("",
                    "") + GdtS2SCustomerReward.this);
            // On a win the nurl gets status 1, and loading starts in the same task after
            // sendBidCallback returns.
            S2SThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    GDTS2SRequest.INSTANCE.sendBidCallback(new BidCallbackData(
                            bid.nurl, 1, bid.price, null, null, null));
                    ///竞价成功，加载广告
                    loadRewardVideoAd(context);
                }
            });
        } else {
            ///竞价失败

            Logger.getLogger(StringDecoder.decode("",
                    "")).info(StringDecoder.decode("",
                    "") + bid.price + StringDecoder.decode("",
                    "") + winPrice + StringDecoder.decode("",
                    "") + GdtS2SCustomerReward.this);
            // On a loss the lurl gets status 2 with the extra values 2 and 1, and the video is
            // still loaded afterwards.
            S2SThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    GDTS2SRequest.INSTANCE.sendBidCallback(new BidCallbackData(
                            bid.lurl, 2, bid.price, 2, 1, null));
                    ///竞价失败，加载广告
                    loadRewardVideoAd(context);
                }
            });

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ///销毁广告
        rewardVideoAD = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showAd(Activity activity) {
        Logger.getLogger(StringDecoder.decode("",
                "")).info(StringDecoder.decode("",
                "") + this);

        // Posted rather than run inline, so the loaded and rewardVideoAD checks see the state at
        // the time the task runs.
        S2SThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (rewardVideoAD != null && loaded) {
                    Logger.getLogger(StringDecoder.decode("",
                            "")).info(StringDecoder.decode("",
                            "") + GdtS2SCustomerReward.this);
                    // The ad's own ECPM is fed back as its bid ECPM right before it is shown.
                    rewardVideoAD.setBidECPM(rewardVideoAD.getECPM());
                    rewardVideoAD.showAD(activity);
                } else if (bid != null) {
                    Logger.getLogger(StringDecoder.decode("",
                            "")).info(StringDecoder.decode("",
                            "") + GdtS2SCustomerReward.this);
                    ///广告尚未加载完成，记下 activity，加载完成后展示
                    GdtS2SCustomerReward.this.activity = activity;
                }
            }
        });
    }

    public final void loadRewardVideoAd(Context context) {
        // The listener's onADLoad uses the rewardVideoAD field, which is assigned below before
        // loadAD is called.
        RewardVideoADListener listener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                Logger.getLogger(StringDecoder.decode("",
                        "")).info(StringDecoder.decode("",
                        "") + GdtS2SCustomerReward.this);
                loaded = true;
                // A non-null activity means showAd was called too early, so the video is shown now
                // instead.
                if (activity != null) {
                    Logger.getLogger(StringDecoder.decode("",
                            "")).info(StringDecoder.decode("",
                            "") + GdtS2SCustomerReward.this);
                    rewardVideoAD.setBidECPM(rewardVideoAD.getECPM());
                    rewardVideoAD.showAD(activity);
                }
            }

            @Override
            public void onVideoCached() {
                callAdVideoCache();
            }

            @Override
            public void onADShow() {
                callRewardVideoAdShow();
            }

            @Override
            public void onADExpose() {

            }

            @Override
            public void onReward(final Map<String, Object> data) {
                // Each SDK reward is passed on as verified, with no name, an amount of 0 and the
                // SDK's data map as custom data.
                callRewardVideoRewardVerify(new MediationRewardItem() {
                    @Override
                    public boolean rewardVerify() {
                        return true;
                    }

                    @Override
                    public String getRewardName() {
                        return null;
                    }

                    @Override
                    public float getAmount() {
                        return 0;
                    }

                    @Override
                    public Map<String, Object> getCustomData() {
                        return data;
                    }
                });
            }

            @Override
            public void onADClick() {
                callRewardVideoAdClick();
            }

            @Override
            public void onVideoComplete() {
                callRewardVideoComplete();
            }

            @Override
            public void onADClose() {
                callRewardVideoAdClosed();
            }

            @Override
            public void onError(AdError adError) {
                // Clearing the flag keeps showAd from playing an ad whose load failed.
                loaded = false;
                if (adError != null) {
                    callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                } else {
                    callLoadFail(40000,
                            StringDecoder.decode("", ""));
                }
            }
        };

        // With no mediation slot the ad counts as unmuted; the constructor gets the inverse of the
        // mute flag.
        boolean isMuted = false;
        if (mediationAdSlot != null) {
            isMuted = mediationAdSlot.isMuted();
        }
        rewardVideoAD = new RewardVideoAD(context, slotId, listener, !isMuted, bidId);

        // Loading is asynchronous; the result comes back through onADLoad or onError on the
        // listener above.
        rewardVideoAD.loadAD();
    }
}
