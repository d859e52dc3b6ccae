/*
 * Stand-in for the Pangle ad SDK's "not interested" dialog (com.bytedance.sdk.openadsdk.TTAdDislike),
 * which no package registry serves: the callback of the user's choice.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
