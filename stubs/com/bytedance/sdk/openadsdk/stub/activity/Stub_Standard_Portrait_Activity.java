/* Stand-in for the Pangle/GroMore ad SDK com.bytedance.sdk.openadsdk (not served by any registry): only the members the app calls. */
package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;

/** The SDK's own full-screen ad screen; the app only tests whether an activity is one. */
public class Stub_Standard_Portrait_Activity extends Activity {
}
