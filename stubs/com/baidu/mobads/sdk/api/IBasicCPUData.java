/* Stand-in for the Baidu mobads SDK (not served by any registry): only the members the app calls. */
package com.baidu.mobads.sdk.api;

public interface IBasicCPUData {
}
