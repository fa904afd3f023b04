// Stand-in for the ad SDK's config: app id, personalisation JSON and a few flags, built with s.b.
package com.bytedance.sdk.openadsdk;

public class s {
    String appId;
    String personalJson;
    boolean f;
    boolean a;
    boolean e;
    boolean g;

    public String getAppId() {
        return appId;
    }

    public String getPersonalJson() {
        return personalJson;
    }

    public static class b {
        private final s config = new s();

        public b b(String appId) {
            config.appId = appId;
            return this;
        }

        public b f() {
            config.f = true;
            return this;
        }

        public b d(String personalJson) {
            config.personalJson = personalJson;
            return this;
        }

        public b a(boolean on) {
            config.a = on;
            return this;
        }

        public b e(boolean on) {
            config.e = on;
            return this;
        }

        public b g(boolean on) {
            config.g = on;
            return this;
        }

        public s c() {
            return config;
        }
    }
}
