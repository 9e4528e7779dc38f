/* Stand-in for Kuaishou's attribution SDK channel reader (com.kwai.monitor, not served by any registry): the package carries no Kwai channel. */
package com.kwai.monitor.payload;

import android.content.Context;

public class TurboHelper {
    public static String getChannel(Context context) { return null; }
}
