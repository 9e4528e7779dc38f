/* Stand-in for the TopOn (AnyThink) ad SDK (not served by any registry): only the members the app calls. */
package com.anythink.core.api;

import android.content.Context;
import java.util.List;

public class ATSDK {
    /**
     * These start and filter nothing, unlike TopOn's SDK.
     */
    public static void init(Context context, String appId, String appKey) {}
    public static void setFilterNetworkFirmIdList(String placementId, List<String> networkFirmIds) {}
    public static void setForbidNetworkFirmIdList(List<String> networkFirmIds) {}
}
