/* Stand-in for the Baidu mobads SDK (not served by any registry): only the members the app calls. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import standin.StandIn;

public class NativeCPUManager {
    private final String appId;
    private final CPUAdListener listener;

    public NativeCPUManager(Context context, String appId, CPUAdListener listener) {
        this.appId = appId;
        this.listener = listener;
    }

    /**
     * Dropped here, like the timeout below; Baidu's SDK applies both to loads.
     */
    public void setRequestParameter(CPUAdRequest request) {}

    public void setRequestTimeoutMillis(int millis) {}

    /** Answers each page with [pageSize] plain items, or an error where the app id has no fill. */
    public void loadAd(int page, int pageSize, boolean showAd) {
        // page and showAd are ignored, so every page comes back alike.
        StandIn.later(() -> {
            if (!StandIn.fills(appId)) { listener.onAdError("no fill", -1); return; }
            List<IBasicCPUData> items = new ArrayList<>();
            for (int i = 0; i < pageSize; i++) items.add(new IBasicCPUData() {});
            listener.onAdLoaded(items);
        });
    }

    public interface CPUAdListener {
        void onAdError(String message, int code);
        void onAdLoaded(List<IBasicCPUData> list);
        void onDisLikeAdClick(int position, String reason);
        void onExitLp();
        void onLpCustomEventCallBack(HashMap<String, Object> params, DataPostBackListener listener);
        void onVideoDownloadFailed();
        void onVideoDownloadSuccess();
    }

    public interface DataPostBackListener {
    }
}
