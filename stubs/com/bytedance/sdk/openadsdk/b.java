// Stand-in for the ad SDK's ad slot: slot id, sizes and load type, built with b.b_2.
package com.bytedance.sdk.openadsdk;

public class b {
    final String slotId;
    final float dpWidth;
    final float dpHeight;
    final int pxWidth;
    final int pxHeight;
    final w loadType;

    private b(b_2 builder) {
        slotId = builder.slotId;
        dpWidth = builder.dpWidth;
        dpHeight = builder.dpHeight;
        pxWidth = builder.pxWidth;
        pxHeight = builder.pxHeight;
        loadType = builder.loadType;
    }

    public static class b_2 {
        private String slotId;
        private float dpWidth;
        private float dpHeight;
        private int pxWidth;
        private int pxHeight;
        private w loadType;

        public b_2 g(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public b_2 h(float dpWidth, float dpHeight) {
            this.dpWidth = dpWidth;
            this.dpHeight = dpHeight;
            return this;
        }

        public b_2 k(int pxWidth, int pxHeight) {
            this.pxWidth = pxWidth;
            this.pxHeight = pxHeight;
            return this;
        }

        public b_2 d(w loadType) {
            this.loadType = loadType;
            return this;
        }

        public b a() {
            return new b(this);
        }
    }
}
