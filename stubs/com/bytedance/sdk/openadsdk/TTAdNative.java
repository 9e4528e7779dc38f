/* Stand-in for the Pangle/GroMore ad SDK com.bytedance.sdk.openadsdk (not served by any registry): only the members the app calls. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import standin.StandIn;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) { this.context = context; }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        String codeId = slot.getCodeId();
        StandIn.later(() -> {
            if (!StandIn.fills(codeId)) { listener.onError(20001, "no fill"); return; }
            // One ad comes back whatever count the slot asked for; the SDK may return up to that
            // count.
            List<TTFeedAd> ads = new ArrayList<>();
            ads.add(new TTFeedAd(context, codeId));
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        String codeId = slot.getCodeId();
        StandIn.later(() -> {
            if (!StandIn.fills(codeId)) { listener.onError(20001, "no fill"); return; }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            ads.add(new TTNativeExpressAd(context, codeId));
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        String codeId = slot.getCodeId();
        StandIn.later(() -> {
            if (!StandIn.fills(codeId)) { listener.onError(20001, "no fill"); return; }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(codeId);
            listener.onFullScreenVideoAdLoad(ad);
            // Both cache callbacks follow the load at once here; the SDK reports them only after
            // the video has downloaded.
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public interface FeedAdListener {
        void onError(int code, String message);
        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
        @Deprecated void onFullScreenVideoCached();
        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }
}
