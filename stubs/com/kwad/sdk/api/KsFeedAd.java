/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served by any registry): only the members the app calls. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import standin.StandIn;

public class KsFeedAd {
    private final String posId;
    private AdInteractionListener listener;
    private View view;

    KsFeedAd(String posId) { this.posId = posId; }

    public void setAdInteractionListener(AdInteractionListener listener) { this.listener = listener; }

    /** A placeholder that reports its impression when it is attached and its click when tapped. */
    public View getFeedView(Context context) {
        if (view == null) {
            view = StandIn.view(context, "Kuaishou feed " + posId);
            view.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(); });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override public void onViewAttachedToWindow(View v) { if (listener != null) listener.onAdShow(); }
                @Override public void onViewDetachedFromWindow(View v) {}
            });
        }
        return view;
    }

    /** In cents. */
    public int getECPM() { return (int) Math.round(StandIn.ecpm(posId)); }

    /**
     * onDislikeClicked and the download-tip callbacks are never called in this stub, unlike the
     * SDK, which calls them on a dislike or a download prompt.
     */
    public interface AdInteractionListener {
        void onAdClicked();
        void onAdShow();
        void onDislikeClicked();
        void onDownloadTipsDialogShow();
        void onDownloadTipsDialogDismiss();
    }
}
