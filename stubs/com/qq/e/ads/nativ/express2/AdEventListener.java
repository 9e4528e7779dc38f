/* Stand-in for Tencent GDT (YLH) ad SDK com.qq.e (not served by any registry here): only the members the app calls. */
package com.qq.e.ads.nativ.express2;

public interface AdEventListener {
    void onClick();
    void onExposed();
    void onRenderSuccess();
    void onRenderFail();
    void onAdClosed();
}
