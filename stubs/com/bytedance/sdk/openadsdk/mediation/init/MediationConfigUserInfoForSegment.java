/* Stand-in for the Pangle/GroMore ad SDK com.bytedance.sdk.openadsdk (not served by any registry): only the members the app calls. */
package com.bytedance.sdk.openadsdk.mediation.init;

import java.util.Map;

public class MediationConfigUserInfoForSegment {
    private Map<String, String> customInfos;
    /**
     * Here only custom infos can be set; the SDK's class has setters for each.
     */
    private String gender;
    private String channel;
    private String userId;
    private int age;
    private String subChannel;
    private String userValueGroup;

    public Map<String, String> getCustomInfos() { return customInfos; }
    public void setCustomInfos(Map<String, String> customInfos) { this.customInfos = customInfos; }
    public String getGender() { return gender; }
    public String getChannel() { return channel; }
    public String getUserId() { return userId; }
    public int getAge() { return age; }
    public String getSubChannel() { return subChannel; }
    public String getUserValueGroup() { return userValueGroup; }
}
