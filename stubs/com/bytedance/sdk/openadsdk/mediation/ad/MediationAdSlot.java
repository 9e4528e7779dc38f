/* Stand-in for the Pangle/GroMore ad SDK com.bytedance.sdk.openadsdk (not served by any registry): only the members the app calls. */
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot implements IMediationAdSlot {
    private boolean muted;

    @Override public boolean isMuted() { return muted; }

    public static class Builder {
        private final MediationAdSlot slot = new MediationAdSlot();

        /**
         * Only muted is kept here; the SDK forwards these three with the request.
         */
        public Builder setVolume(float volume) { return this; }
        public Builder setBidNotify(boolean notify) { return this; }
        public Builder setExtraObject(String key, Object value) { return this; }
        public Builder setMuted(boolean muted) { slot.muted = muted; return this; }
        public MediationAdSlot build() { return slot; }
    }
}
