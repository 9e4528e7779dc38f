/* Stand-in for the Pangle/GroMore ad SDK com.bytedance.sdk.openadsdk (not served by any registry): only the members the app calls. */
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class AdSlot {
    private String codeId;
    private int imgAcceptedWidth;
    private IMediationAdSlot mediationAdSlot = new MediationAdSlot.Builder().build();

    public String getCodeId() { return codeId; }
    public int getImgAcceptedWidth() { return imgAcceptedWidth; }
    public IMediationAdSlot getMediationAdSlot() { return mediationAdSlot; }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) { slot.codeId = codeId; return this; }
        /**
         * Only the width is kept here; the height, ad count and orientation are dropped, whereas
         * the SDK sends them with the request.
         */
        public Builder setExpressViewAcceptedSize(float width, float height) { slot.imgAcceptedWidth = (int) width; return this; }
        public Builder setAdCount(int count) { return this; }
        public Builder setOrientation(int orientation) { return this; }
        public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) { slot.mediationAdSlot = mediationAdSlot; return this; }
        public AdSlot build() { return slot; }
    }
}
