/* Stand-in for Tencent GDT (YLH) ad SDK com.qq.e (not served by any registry here): only the members the app calls. */
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.qq.e.comm.util.AdError;
import standin.StandIn;

public class SplashAD {
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.posId = posId;
        this.listener = listener;
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this(context, posId, listener, fetchDelay);
    }

    public void fetchAdOnly() {
        StandIn.later(() -> {
            if (StandIn.fills(posId)) listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
            else listener.onNoAD(AdError.noFill());
        });
    }

    /** Shows in [container]; a tap is a click, and its countdown ends (tick 0) right after. */
    public void showAd(ViewGroup container) {
        View view = StandIn.view(container.getContext(), "GDT splash " + posId);
        view.setOnClickListener(v -> listener.onADClicked());
        StandIn.showIn(container, view);
        listener.onADPresent();
        listener.onADExposure();
        StandIn.later(() -> listener.onADTick(0));
    }

    public void setBidECPM(int price) {}

    /** In cents. */
    public int getECPM() { return (int) Math.round(StandIn.ecpm(posId)); }
}
