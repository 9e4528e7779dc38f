/* Stand-in for Tencent GDT (YLH) ad SDK com.qq.e (not served by any registry here): only the members the app calls. */
package com.qq.e.ads.nativ;

import android.content.Context;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;
import java.util.ArrayList;
import java.util.List;
import standin.StandIn;

public class NativeExpressAD {
    private final Context context;
    private final String posId;
    private final NativeExpressADListener listener;

    /**
     * This stub ignores the size, unlike the SDK, which renders the ad to it.
     */
    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener, String token) {
        this(context, size, posId, listener);
    }

    public void setVideoOption(VideoOption option) {}

    /**
     * This stub always gives exactly count views, while the SDK may return fewer.
     */
    public void loadAD(int count) {
        StandIn.later(() -> {
            if (!StandIn.fills(posId)) { listener.onNoAD(AdError.noFill()); return; }
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < count; i++) views.add(new NativeExpressADView(context, posId, listener));
            listener.onADLoaded(views);
        });
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError error);
        void onADLoaded(List<NativeExpressADView> views);
        void onRenderFail(NativeExpressADView view);
        void onRenderSuccess(NativeExpressADView view);
        void onADExposure(NativeExpressADView view);
        void onADClicked(NativeExpressADView view);
        void onADClosed(NativeExpressADView view);
        void onADLeftApplication(NativeExpressADView view);
    }
}
