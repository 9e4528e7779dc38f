/* Stand-in for the Pangle/GroMore ad SDK com.bytedance.sdk.openadsdk (not served by any registry): only the members the app calls. */
package com.bytedance.sdk.openadsdk.mediation.manager;

/**
 * Every getter gives null or 0 in this stub, unlike the SDK, which fills these in for each load
 * attempt.
 */
public class MediationAdLoadInfo {
    public String getMediationRit() { return null; }
    public String getAdnName() { return null; }
    public String getAdType() { return null; }
    public int getErrCode() { return 0; }
    public String getErrMsg() { return null; }
}
