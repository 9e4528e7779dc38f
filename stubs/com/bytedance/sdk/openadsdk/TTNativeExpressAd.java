/* Stand-in for the Pangle/GroMore ad SDK com.bytedance.sdk.openadsdk (not served by any registry): only the members the app calls. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import standin.StandIn;

/** A banner express ad: render() reports its view ready; attached, it reports its impression. */
public class TTNativeExpressAd {
    private final View view;
    private final MediationBaseManager mediationManager;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, String codeId) {
        this.mediationManager = new MediationBaseManager(codeId);
        this.view = StandIn.view(context, "GroMore banner " + codeId);
        view.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(v, 1); });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) { if (listener != null) listener.onAdShow(v, 1); }
            @Override public void onViewDetachedFromWindow(View v) {}
        });
    }

    public View getExpressAdView() { return view; }
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) { this.listener = listener; }
    public void render() { StandIn.later(() -> { if (listener != null) listener.onRenderSuccess(view, -1f, -2f); }); }
    /**
     * The dislike callback is dropped here, so it never fires; the SDK calls it when the user
     * closes the banner through its dislike menu.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {}
    public MediationBaseManager getMediationManager() { return mediationManager; }
    public void destroy() {}

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }
}
