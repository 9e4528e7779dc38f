/* Stand-in for Tencent GDT (YLH) ad SDK com.qq.e (not served by any registry here): only the members the app calls. */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import com.qq.e.comm.util.AdError;
import standin.StandIn;

/**
 * onADClosed and onADLeftApplication never fire here, unlike the SDK, which calls them for its
 * close button or a landing page.
 */
public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        View ad = StandIn.view(activity, "GDT banner " + posId);
        ad.setOnClickListener(v -> listener.onADClicked());
        addView(ad);
    }

    public void loadAD() {
        StandIn.later(() -> {
            if (StandIn.fills(posId)) listener.onADReceive(); else listener.onNoAD(AdError.noFill());
        });
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.onADExposure();
    }

    public void destroy() {}

    /** In cents. */
    public int getECPM() { return (int) Math.round(StandIn.ecpm(posId)); }
}
