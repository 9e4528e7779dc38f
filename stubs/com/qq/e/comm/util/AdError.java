/* Stand-in for Tencent GDT (YLH) ad SDK com.qq.e (not served by any registry here): only the members the app calls. */
package com.qq.e.comm.util;

public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) { this.errorCode = errorCode; this.errorMsg = errorMsg; }

    public int getErrorCode() { return errorCode; }
    public String getErrorMsg() { return errorMsg; }

    public static AdError noFill() { return new AdError(5004, "no fill"); }
}
