/* Stand-in for the TopOn (AnyThink) ad SDK (not served by any registry): only the members the app calls. */
package com.anythink.core.api;

public class ATAdStatusInfo {
    private final ATAdInfo topAdInfo;

    public ATAdStatusInfo(ATAdInfo topAdInfo) { this.topAdInfo = topAdInfo; }

    /** The loaded ad that would show next, or null. */
    public ATAdInfo getATTopAdInfo() { return topAdInfo; }
}
