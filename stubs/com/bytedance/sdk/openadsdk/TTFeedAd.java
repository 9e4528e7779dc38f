/* Stand-in for the Pangle/GroMore ad SDK com.bytedance.sdk.openadsdk (not served by any registry): only the members the app calls. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import standin.StandIn;

/** An express-rendered feed ad: render() makes its view, which reports its impression when attached. */
public class TTFeedAd {
    private final String codeId;
    private final View view;
    private final MediationBaseManager mediationManager;
    private MediationExpressRenderListener renderListener;

    TTFeedAd(Context context, String codeId) {
        this.codeId = codeId;
        this.mediationManager = new MediationBaseManager(codeId);
        this.view = StandIn.view(context, "GroMore feed " + codeId);
        view.setOnClickListener(v -> { if (renderListener != null) renderListener.onAdClick(); });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) { if (renderListener != null) renderListener.onAdShow(); }
            @Override public void onViewDetachedFromWindow(View v) {}
        });
    }

    public View getAdView() { return view; }
    /**
     * The dislike callback is dropped in this stub, so it never fires; the SDK calls it when the
     * user dismisses the ad through its dislike menu.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {}
    public MediationBaseManager getMediationManager() { return mediationManager; }
    public void setExpressRenderListener(MediationExpressRenderListener listener) { renderListener = listener; }

    public void render() {
        StandIn.later(() -> { if (renderListener != null) renderListener.onRenderSuccess(view, -1f, -2f, true); });
    }

    public void destroy() {}
}
