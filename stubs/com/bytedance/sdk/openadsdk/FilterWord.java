/* Stand-in for the Pangolin ad SDK (com.bytedance.sdk.openadsdk): no ad server exists here, so each load answers with one placeholder ad. */
package com.bytedance.sdk.openadsdk;

public class FilterWord {
    private final String name;

    public FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
