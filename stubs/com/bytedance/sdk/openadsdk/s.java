// Stand-in for the ad SDK's config, built with s.b: only the app id is kept, the one value the
// stand-in reads.
package com.bytedance.sdk.openadsdk;

public class s {
    String appId;

    public static class b {
        private final s config = new s();

        public b b(String appId) {
            config.appId = appId;
            return this;
        }

        public b f() {
            return this;
        }

        public b d(String personalJson) {
            return this;
        }

        public b a(boolean on) {
            return this;
        }

        public b e(boolean on) {
            return this;
        }

        public b g(boolean on) {
            return this;
        }

        public s c() {
            return config;
        }
    }
}
