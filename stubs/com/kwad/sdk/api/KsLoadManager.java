/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served by any registry): only the members the app calls. */
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;
import standin.StandIn;

/**
 * Every loader in this stub ignores scene.adNum and gives one ad or an error after a delay, while
 * the SDK can return up to adNum ads.
 */
public class KsLoadManager {
    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        String posId = String.valueOf(scene.posId);
        StandIn.later(() -> {
            if (!StandIn.fills(posId)) { listener.onError(40003, "no fill"); return; }
            List<KsFeedAd> ads = new ArrayList<>();
            ads.add(new KsFeedAd(posId));
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        String posId = String.valueOf(scene.posId);
        StandIn.later(() -> {
            if (!StandIn.fills(posId)) { listener.onError(40003, "no fill"); return; }
            List<KsFullScreenVideoAd> ads = new ArrayList<>();
            ads.add(new KsFullScreenVideoAd(posId));
            listener.onFullScreenVideoResult(ads);
            listener.onFullScreenVideoAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        String posId = String.valueOf(scene.posId);
        StandIn.later(() -> {
            if (!StandIn.fills(posId)) { listener.onError(40003, "no fill"); return; }
            List<KsRewardVideoAd> ads = new ArrayList<>();
            ads.add(new KsRewardVideoAd(posId));
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        String posId = String.valueOf(scene.posId);
        StandIn.later(() -> {
            if (!StandIn.fills(posId)) { listener.onError(40003, "no fill"); return; }
            // This stub always reports one ad, while the SDK reports how many it actually got.
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd(posId));
        });
    }

    public void loadBannerAd(KsScene scene, BannerAdListener listener) {
        String posId = String.valueOf(scene.posId);
        StandIn.later(() -> {
            if (!StandIn.fills(posId)) { listener.onError(40003, "no fill"); return; }
            listener.onBannerAdLoad(new KsBannerAd(posId));
        });
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);
        void onRewardVideoResult(List<KsRewardVideoAd> adList);
        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);
        void onRequestResult(int adNumber);
        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    public interface BannerAdListener {
        void onError(int code, String msg);
        void onBannerAdLoad(KsBannerAd bannerAd);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);
        void onFeedAdLoad(List<KsFeedAd> adList);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);
        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList);
        void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList);
    }
}
