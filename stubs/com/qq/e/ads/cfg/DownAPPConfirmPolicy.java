/* Stand-in for Tencent GDT (YLH) ad SDK com.qq.e (not served by any registry here): only the members the app calls. */
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy { NOConfirm }
