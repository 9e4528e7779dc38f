/* Stand-in for Tencent GDT (YLH) ad SDK com.qq.e (not served by any registry here): only the members the app calls. */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.view.View;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;
import java.util.Map;
import standin.StandIn;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private View screen;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener, Map<String, String> extra, String token) {
        this(activity, posId, listener);
    }

    /**
     * This stub drops the media listener and the video option, so no video callback ever fires,
     * unlike the SDK for video interstitials.
     */
    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {}
    public void setVideoOption(VideoOption option) {}

    public void loadAD() {
        StandIn.later(() -> {
            if (!StandIn.fills(posId)) { listener.onNoAD(AdError.noFill()); return; }
            listener.onADReceive();
            listener.onRenderSuccess();
        });
    }

    public void show(Activity activity) {
        screen = StandIn.showScreen(activity, "GDT interstitial " + posId, listener::onADClicked, () -> { screen = null; listener.onADClosed(); });
        listener.onADOpened();
        listener.onADExposure();
    }

    public void close() {
        if (screen != null) {
            ((android.view.ViewGroup) screen.getParent()).removeView(screen);
            screen = null;
            listener.onADClosed();
        }
    }

    public void destroy() {}
    public void setBidECPM(int price) {}

    /** In cents. */
    public int getECPM() { return (int) Math.round(StandIn.ecpm(posId)); }
}
