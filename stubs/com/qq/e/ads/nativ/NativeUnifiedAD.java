/* Stand-in for Tencent GDT (YLH) ad SDK com.qq.e (not served by any registry here): only the members the app calls. */
package com.qq.e.ads.nativ;

import android.content.Context;
import com.qq.e.comm.util.AdError;
import java.util.ArrayList;
import java.util.List;
import standin.StandIn;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this(context, posId, listener);
    }

    /**
     * This stub ignores both duration limits.
     */
    public void setMaxVideoDuration(int seconds) {}
    public void setMinVideoDuration(int seconds) {}

    /**
     * This stub always gives exactly count ads, while the SDK may return fewer.
     */
    public void loadData(int count) {
        StandIn.later(() -> {
            if (!StandIn.fills(posId)) { listener.onNoAD(AdError.noFill()); return; }
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) ads.add(new NativeUnifiedADData(posId));
            listener.onADLoaded(ads);
        });
    }
}
