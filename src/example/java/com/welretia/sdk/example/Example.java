/*
 * Drives the ad plug-in as a game would, inside Robolectric: it stores the channel settings in the
 * SDK singleton, builds a set-up activity, creates the plug-in on it and then asks for a banner,
 * an interstitial and a rewarded video. Work that the plug-in and the ad network post to the main
 * thread runs only when the looper is idled, so each idle marks where the queued callbacks fire.
 */
package com.welretia.sdk.example;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.welretia.sdk.IAdsListener;
import com.welretia.sdk.SDKParams;
import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.channel.tencent.ad.TencentAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's part, with Robolectric as the Android host: start the SDK, create the plug-in and
 * ask for each ad. The log goes to stdout. Run it with: mvn -B -ntp test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Map<String, String> settings = new HashMap<>();
        settings.put("CSJ_AD_APPID", "5001");
        settings.put("CSJ_AD_APPNAME", "Example Game");
        settings.put("CSJ_AD_BANNER", "banner-1");
        settings.put("CSJ_AD_BANNER_BOTTOM", "true");
        settings.put("CSJ_AD_INTERATION", "image-1");
        settings.put("CSJ_AD_FULLSCREEN", "fullscreen-1");
        settings.put("CSJ_AD_VIDEO", "video-1");
        settings.put("CSJ_AD_SPLASH", "splash-1");
        settings.put("CSJ_AD_DEBUG", "true");
        WelretiaSDK.getInstance().init(new SDKParams(settings));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TencentAd ads = new TencentAd(activity);
        // The plug-in's start-up is posted, not run in the constructor; idling runs it so that the
        // requests below find the network started instead of getting the loading toast.
        shadowOf(getMainLooper()).idle();

        ads.bannerAd();
        ads.interstitialAd();
        ads.rewardedVideoAd(new IAdsListener() {
            @Override
            public void onAdsComplete() {
                System.out.println("game: reward granted");
            }
        });
        // The video players post their runs to the main thread, so the reward line is printed only
        // here.
        shadowOf(getMainLooper()).idle();
    }
}
