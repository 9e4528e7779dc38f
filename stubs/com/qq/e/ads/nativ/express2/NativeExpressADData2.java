/* Stand-in for Tencent GDT (YLH) ad SDK com.qq.e (not served by any registry here): only the members the app calls. */
package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.view.View;
import standin.StandIn;

public class NativeExpressADData2 {
    private final String posId;
    private final View view;
    private AdEventListener listener;

    NativeExpressADData2(Context context, String posId) {
        this.posId = posId;
        this.view = StandIn.view(context, "GDT draw " + posId);
        view.setOnClickListener(v -> { if (listener != null) listener.onClick(); });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            // Exposure here fires on attach to a window, even off screen, while the real SDK
            // reports it when the ad is shown.
            @Override public void onViewAttachedToWindow(View v) { if (listener != null) listener.onExposed(); }
            @Override public void onViewDetachedFromWindow(View v) {}
        });
    }

    public void setAdEventListener(AdEventListener listener) { this.listener = listener; }

    public void render() { StandIn.later(() -> { if (listener != null) listener.onRenderSuccess(); }); }

    public View getAdView() { return view; }

    public void destroy() {}

    /** In cents. */
    public int getECPM() { return (int) Math.round(StandIn.ecpm(posId)); }
}
