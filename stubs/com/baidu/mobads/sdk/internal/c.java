/* Stand-in for the Baidu mobads SDK's internal class loader (obfuscated name "c"), which the app reaches as c.a().a(className).a() to make an instance of the named class. */
package com.baidu.mobads.sdk.internal;

public class c {
    public static c a() { return new c(); }

    public Named a(String className) { return new Named(className); }

    public static class Named {
        private final String className;

        Named(String className) { this.className = className; }

        public Object a() {
            try {
                return Class.forName(className).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
    }
}
