/* Stand-in for the TopOn (AnyThink) ad SDK (not served by any registry): only the members the app calls. */
package com.anythink.nativead.api;

import android.content.Context;
import com.anythink.core.api.ATLoader;

public class ATNative extends ATLoader {
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        super(placementId);
        this.listener = listener;
    }

    public void makeAdRequest() { request(() -> listener.onNativeAdLoaded(), error -> listener.onNativeAdLoadFail(error)); }

    public NativeAd getNativeAd() { return loaded ? new NativeAd(placementId) : null; }
}
