/* Stand-in for the Pangolin ad SDK (com.bytedance.sdk.openadsdk): no ad server exists here, so each load answers with one placeholder ad. */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    /** An ad whose click downloads an app. */
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
