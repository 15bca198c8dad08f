/* Stand-in for the Pangolin ad SDK (com.bytedance.sdk.openadsdk): no ad server exists here, so each load answers with one placeholder ad. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The stand-in needs no permission. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
