// Stand-in for the ad SDK's dislike reason: a name and optional second-level reasons.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public class j {
    private final String name;
    private final List<j> options;

    public j(String name, List<j> options) {
        this.name = name;
        this.options = options;
    }

    public String getName() {
        return name;
    }

    public boolean hasSecondOptions() {
        return options != null && !options.isEmpty();
    }

    public List<j> getOptions() {
        return options;
    }
}
