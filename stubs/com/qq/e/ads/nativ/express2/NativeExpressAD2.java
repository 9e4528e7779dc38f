/* Stand-in for Tencent GDT (YLH) ad SDK com.qq.e (not served by any registry here): only the members the app calls. */
package com.qq.e.ads.nativ.express2;

import android.content.Context;
import com.qq.e.comm.util.AdError;
import java.util.ArrayList;
import java.util.List;
import standin.StandIn;

/**
 * fetchDelay, which the real SDK uses as its load timeout, is ignored here.
 */
public class NativeExpressAD2 {
    private final Context context;
    private final String posId;
    private final AdLoadListener listener;

    public NativeExpressAD2(Context context, String posId, AdLoadListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Ignored here, while the real SDK renders its ads at this size.
     */
    public void setAdSize(int widthDp, int heightDp) {}

    public void loadAd(int count) {
        StandIn.later(() -> {
            if (!StandIn.fills(posId)) { listener.onNoAD(AdError.noFill()); return; }
            List<NativeExpressADData2> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) ads.add(new NativeExpressADData2(context, posId));
            listener.onLoadSuccess(ads);
        });
    }

    public interface AdLoadListener {
        void onNoAD(AdError error);
        void onLoadSuccess(List<NativeExpressADData2> ads);
    }
}
