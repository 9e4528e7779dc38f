/* Stand-in for the Pangle/GroMore ad SDK com.bytedance.sdk.openadsdk (not served by any registry): only the members the app calls. */
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public String getMacAddress() { return null; }
    public boolean alist() { return true; }
    public String getDevImei() { return null; }
    public String getDevOaid() { return null; }
    public String getAndroidId() { return null; }
    public boolean isCanUseWriteExternal() { return true; }
    public boolean isCanUseLocation() { return true; }
    public boolean isCanUsePhoneState() { return true; }
    public boolean isCanUseWifiState() { return true; }
}
