/* Stand-in for the TopOn (AnyThink) ad SDK (not served by any registry): only the members the app calls. */
package com.anythink.core.api;

import java.util.HashMap;
import java.util.Map;
import standin.StandIn;

public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) { this.placementId = placementId; }

    /** The stand-in serves its own fill, not a named network's. */
    public int getNetworkFirmId() { return 0; }
    public String getNetworkPlacementId() { return placementId; }
    /** In yuan. */
    public double getEcpm() { return StandIn.ecpm(placementId); }
    /**
     * Always empty here; the TopOn SDK fills it with ad-source details.
     */
    public Map<String, Object> getExtInfoMap() { return new HashMap<>(); }
}
