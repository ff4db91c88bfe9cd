package com.welretia.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Keeps the settings that the game hands over when it starts the SDK.
 */
public class WelretiaSDK {

    private static WelretiaSDK instance;
    private SDKParams sdkParams;

    private WelretiaSDK() {
    }

    public static WelretiaSDK getInstance() {
        if (instance == null) {
            instance = new WelretiaSDK();
        }
        return instance;
    }

    public void init(SDKParams params) {
        this.sdkParams = params;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    /**
     * Posts the work to the main thread; it runs after the caller returns.
     */
    public void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
