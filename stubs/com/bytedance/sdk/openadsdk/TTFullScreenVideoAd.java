/* Stand-in for the Pangle/GroMore ad SDK com.bytedance.sdk.openadsdk (not served by any registry): only the members the app calls. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import standin.StandIn;

public class TTFullScreenVideoAd {
    private final String codeId;
    private final MediationBaseManager mediationManager;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(String codeId) {
        this.codeId = codeId;
        this.mediationManager = new MediationBaseManager(codeId);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) { this.listener = listener; }
    public MediationBaseManager getMediationManager() { return mediationManager; }

    /** Plays over [activity]: shown, then played to the end; closed by its close button. */
    public void showFullScreenVideoAd(Activity activity) {
        StandIn.showScreen(activity, "GroMore full-screen video " + codeId, () -> listener.onAdVideoBarClick(), () -> listener.onAdClose());
        listener.onAdShow();
        // Every show plays to the end here and onSkippedVideo never fires; the SDK reports a skip
        // when the user skips.
        StandIn.later(() -> listener.onVideoComplete());
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onSkippedVideo();
    }
}
