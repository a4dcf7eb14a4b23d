/*
 * Build copies the builder's values; the SDK's AdSlot offers public getters such as getCodeId,
 * which this stub lacks.
 */
package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle ad SDK's ad request: the ad placement's code id and the accepted size of
 * the ad view in pixels.
 */
public final class AdSlot {
    final String codeId;
    private final float expressViewAcceptedWidth;
    private final float expressViewAcceptedHeight;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        expressViewAcceptedWidth = builder.expressViewAcceptedWidth;
        expressViewAcceptedHeight = builder.expressViewAcceptedHeight;
    }

    public static final class Builder {
        private String codeId;
        private float expressViewAcceptedWidth;
        private float expressViewAcceptedHeight;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressViewAcceptedWidth = width;
            expressViewAcceptedHeight = height;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
