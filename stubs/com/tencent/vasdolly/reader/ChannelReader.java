/* Stand-in for Tencent VasDolly's channel reader (its reader artifact is not served here): the APK carries no VasDolly channel block. */
package com.tencent.vasdolly.reader;

import java.io.File;

public class ChannelReader {
    /**
     * Always null here, whatever apk holds; the real reader returns the channel written into the
     * APK.
     */
    public static String getChannelByV1(File apk) { return null; }

    public static String getChannelByV2(File apk) { return null; }
}
