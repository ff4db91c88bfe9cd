/*
 * Stand-in for the ad network's SDK, an ad service that no registry serves: only what AdSDK calls,
 * answering from its inputs. It is not shipped in the library's jar.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public String getSDKVersion() {
        return "stand-in";
    }
}
