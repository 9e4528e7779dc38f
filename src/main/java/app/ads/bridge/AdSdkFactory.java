/*
 * Passes a class name through chained calls on c and returns the result.
 */
package app.ads.bridge;

import com.baidu.mobads.sdk.internal.c;

public final class AdSdkFactory {
    public static Object createAdObject(String className) {
        return c.a().a(className).a();
    }
}
