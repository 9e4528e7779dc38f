/* Stand-in for the TopOn (AnyThink) ad SDK (not served by any registry): only the members the app calls. */
package com.anythink.core.api;

public interface ATPrivacyConfig {
    String getDevImei();
    String getDevOaid();
    String getDevGaid();
}
