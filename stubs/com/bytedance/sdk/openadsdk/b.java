// Stand-in for the ad SDK's ad slot, built with b.b_2: only the slot id is kept, the one value the
// stand-in reads (placeholders take no size or load type).
package com.bytedance.sdk.openadsdk;

public class b {
    final String slotId;

    private b(b_2 builder) {
        slotId = builder.slotId;
    }

    public static class b_2 {
        private String slotId;

        public b_2 g(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public b_2 h(float dpWidth, float dpHeight) {
            return this;
        }

        public b_2 k(int pxWidth, int pxHeight) {
            return this;
        }

        public b_2 d(w loadType) {
            return this;
        }

        public b a() {
            return new b(this);
        }
    }
}
