/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served by any registry): only the members the app calls. */
package com.kwad.sdk.api.proxy.app;

import android.app.Activity;

/** The SDK's reward-video screen; the app only tests whether an activity is one. */
public class KsRewardVideoActivity extends Activity {
}
