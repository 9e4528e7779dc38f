/* Stand-in for Tencent GDT (YLH) ad SDK com.qq.e (not served by any registry here): only the members the app calls. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import standin.StandIn;

public class NativeExpressADView extends FrameLayout {
    private final String posId;
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.posId = posId;
        this.listener = listener;
        View ad = StandIn.view(context, "GDT express " + posId);
        ad.setOnClickListener(v -> listener.onADClicked(this));
        addView(ad);
    }

    /**
     * Rendering always succeeds in this stub, while the SDK can call onRenderFail instead.
     */
    public void render() { StandIn.later(() -> listener.onRenderSuccess(this)); }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.onADExposure(this);
    }

    /** In cents. */
    public int getECPM() { return (int) Math.round(StandIn.ecpm(posId)); }
}
