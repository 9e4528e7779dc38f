/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served by any registry): only the members the app calls. */
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    public static class Builder {
        public KsVideoPlayConfig build() { return new KsVideoPlayConfig(); }
    }
}
