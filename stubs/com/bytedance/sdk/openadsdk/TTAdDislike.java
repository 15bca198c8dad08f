/* Stand-in for the Pangolin ad SDK (com.bytedance.sdk.openadsdk): no ad server exists here, so each load answers with one placeholder ad. */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
