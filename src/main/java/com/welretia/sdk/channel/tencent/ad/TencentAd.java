/*
 * Adapts the IAds interface onto the shared AdSDK singleton, forwarding banner, interstitial and
 * rewarded-video requests unchanged.
 */
package com.welretia.sdk.channel.tencent.ad;

import android.app.Activity;
import android.util.Log;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.IAds;
import com.welretia.sdk.IAdsListener;
import com.welretia.sdk.channel.csj.ad.AdSDK;

public class TencentAd implements IAds {

    private AdSDK adSDK = AdSDK.getInstance();

    public TencentAd(final Activity activity) {
        // Initialization goes through the main-thread runner with the SDK's configured params,
        // rather than running inline on the calling thread.
        WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                adSDK.initSDK(activity, WelretiaSDK.getInstance().getSDKParams());
            }
        });
    }

    @Override
    public void bannerAd() {
        adSDK.showBanner();
    }

    @Override
    public void interstitialAd() {
        Log.d("WelretiaSDKGDT","interstitialAd");
        adSDK.showInterstitial();
    }

    @Override
    public void rewardedVideoAd(IAdsListener listener) {
        // The listener is handed to AdSDK untouched.
        adSDK.showVideo(listener);
    }

}
