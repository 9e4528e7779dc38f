/* Stand-in for the Pangle/GroMore ad SDK com.bytedance.sdk.openadsdk (not served by any registry): only the members the app calls. */
package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.ArrayList;
import java.util.List;

public class MediationBaseManager {
    private final String slotId;

    public MediationBaseManager(String slotId) { this.slotId = slotId; }

    /**
     * This stub always returns an empty list, unlike the SDK, which reports its load attempts
     * here.
     */
    public List<MediationAdLoadInfo> getAdLoadInfo() { return new ArrayList<>(); }
    public MediationAdEcpmInfo getShowEcpm() { return new MediationAdEcpmInfo(slotId); }
    public boolean isExpress() { return true; }
    public void destroy() {}
}
