/* Stand-in for the TopOn (AnyThink) ad SDK (not served by any registry): only the members the app calls. */
package com.anythink.core.api;

import java.util.Map;
import standin.StandIn;

/** Not an SDK class: the load and status part that the stand-ins of the TopOn ad formats share. */
public abstract class ATLoader {
    protected final String placementId;
    protected ATAdSourceStatusListener sourceStatusListener;
    protected boolean loaded;

    protected ATLoader(String placementId) { this.placementId = placementId; }

    /**
     * The extras are dropped here; the TopOn SDK passes them to the load.
     */
    public void setLocalExtra(Map<String, Object> extra) {}
    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) { sourceStatusListener = listener; }
    public ATAdStatusInfo checkAdStatus() { return new ATAdStatusInfo(loaded ? new ATAdInfo(placementId) : null); }

    protected void request(Runnable onLoaded, java.util.function.Consumer<AdError> onFailed) {
        StandIn.later(() -> {
            ATAdInfo info = new ATAdInfo(placementId);
            if (sourceStatusListener != null) sourceStatusListener.onAdSourceAttempt(info);
            // StandIn decides the fill here, instead of TopOn's network requests.
            if (StandIn.fills(placementId)) {
                loaded = true;
                if (sourceStatusListener != null) sourceStatusListener.onAdSourceLoadFilled(info);
                onLoaded.run();
            } else {
                AdError error = new AdError("4001", "no fill");
                if (sourceStatusListener != null) sourceStatusListener.onAdSourceLoadFail(info, error);
                onFailed.accept(error);
            }
        });
    }
}
