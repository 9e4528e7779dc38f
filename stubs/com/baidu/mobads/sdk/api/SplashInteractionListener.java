/* Stand-in for the Baidu mobads SDK (not served by any registry): only the members the app calls. */
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();
    void onAdFailed(String msg);
    void onAdPresent();
    void onAdDismissed();
    void onAdClick();
    void onAdExposed();
    void onAdSkip();
    void onAdCacheSuccess();
    void onAdCacheFailed();
    void onLpClosed();
}
