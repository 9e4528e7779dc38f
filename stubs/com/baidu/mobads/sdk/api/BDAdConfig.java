/* Stand-in for the Baidu mobads SDK (not served by any registry): only the members the app calls. */
package com.baidu.mobads.sdk.api;

import android.content.Context;

/** The SDK's start: the app id, built against the app's context, then init(). The stand-in starts nothing. */
public class BDAdConfig {
    public void init() {}

    public static class Builder {
        public Builder setAppsid(String appsid) { return this; }

        public BDAdConfig build(Context context) { return new BDAdConfig(); }
    }
}
