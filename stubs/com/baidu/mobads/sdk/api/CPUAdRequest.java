/* Stand-in for the Baidu mobads SDK (not served by any registry): only the members the app calls. */
package com.baidu.mobads.sdk.api;

public class CPUAdRequest {
    public static class Builder {
        /**
         * The settings are dropped; Baidu's SDK applies them.
         */
        public Builder setDownloadAppConfirmPolicy(int policy) { return this; }
        public Builder setCustomUserId(String userId) { return this; }
        public Builder setLpDarkMode(boolean dark) { return this; }
        public Builder setLpFontSize(CpuLpFontSize size) { return this; }
        public CPUAdRequest build() { return new CPUAdRequest(); }
    }
}
