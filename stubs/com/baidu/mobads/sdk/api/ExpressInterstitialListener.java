/* Stand-in for the Baidu mobads SDK (not served by any registry): only the members the app calls. */
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    void onADLoaded();
    void onAdClick();
    void onADExposed();
    void onADExposureFailed();
    void onAdClose();
    void onAdFailed(int code, String msg);
    void onNoAd(int code, String msg);
    void onAdCacheSuccess();
    void onAdCacheFailed();
    void onLpClosed();
}
