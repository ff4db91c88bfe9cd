/*
 * Tests the CSJ plug-in TencentAd end to end under Robolectric, with the stub ad network answering
 * from the request slots. Each test goes through create, which clears AdSDK's static state, stores
 * a full settings map in the SDK singleton and constructs the plug-in on a fresh activity; start
 * then idles the main looper so that the posted initialisation runs. Results are read back from
 * what the code leaves behind: log lines counted by tag and exact message, analytics events,
 * toasts, dialogs and views in the content frame. Idling the main looper decides when posted
 * start-up, playback and delayed work take place.
 */
package com.welretia.sdk.channel.tencent.ad;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welretia.sdk.IAdsListener;
import com.welretia.sdk.SDKParams;
import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.channel.csj.ad.AdSDK;
import com.welretia.sdk.channel.splash.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TencentAdTest {

    /**
     * The tag that the plug-in logs under; most assertions count exact messages under it.
     */
    private static final String TAG = "WelretiaCSJad";
    private Activity activity;
    /**
     * Incremented by listener on each granted reward; JUnit makes a new instance for each test, so
     * it starts at zero.
     */
    private int rewards;
    private final IAdsListener listener = new IAdsListener() {
        @Override
        public void onAdsComplete() {
            rewards++;
        }
    };

    /**
     * Creates the plug-in as a game does, with every setting given, some of them replaced
     * (key, value, ...), and lets the main looper run the posted initialisation.
     */
    private TencentAd start(String... replaced) throws Exception {
        TencentAd ads = create(replaced);
        idle();
        return ads;
    }

    /**
     * As start, but leaves the posted initialisation queued.
     */
    private TencentAd create(String... replaced) throws Exception {
        // AdSDK keeps its instance and ads in static fields, which outlive a test.
        for (Field field : AdSDK.class.getDeclaredFields()) {
            // Finals are skipped because Field.set rejects static final fields even after
            // setAccessible.
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
        Map<String, String> settings = new HashMap<>();
        settings.put("CSJ_AD_APPID", "5001");
        settings.put("CSJ_AD_APPNAME", "Game");
        settings.put("CSJ_AD_BANNER", "banner");
        settings.put("CSJ_AD_BANNER_BOTTOM", "true");
        settings.put("CSJ_AD_INTERATION", "image");
        settings.put("CSJ_AD_FULLSCREEN", "fullscreen");
        settings.put("CSJ_AD_VIDEO", "video");
        settings.put("CSJ_AD_SPLASH", "");
        settings.put("CSJ_AD_DEBUG", "false");
        // Replacements come as key, value pairs that overwrite the defaults: start("CSJ_AD_VIDEO",
        // "") loops once, with i = 0, and empties the video id.
        for (int i = 0; i < replaced.length; i += 2) {
            settings.put(replaced[i], replaced[i + 1]);
        }
        WelretiaSDK.getInstance().init(new SDKParams(settings));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TencentAd ads = new TencentAd(activity);
        // Construction must only post the start-up; the initSDK line appears once the looper runs
        // that task.
        assertEquals(0, count(TAG, "initSDK"));
        return ads;
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private static int count(String tag, String message) {
        int count = 0;
        // Counts are totals over the whole test, since ShadowLog keeps each logged line.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                count++;
            }
        }
        return count;
    }

    private static int events(String name) {
        // Matches the whole analytics line, so an event counts only when its parameter map prints
        // as exactly this one channel entry.
        return count("WelretiaAnalytics", name + " {广告渠道=穿山甲}");
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    private <T extends View> T dialogView(Dialog dialog, String name) {
        // Looks the view up by resource name in the app's package, so no generated R class is
        // needed.
        return dialog.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    // Initialisation

    @Test
    public void initialisationPreloadsTheAds() throws Exception {
        start();
        assertEquals(1, count(TAG, "init success"));
        assertEquals(1, count(TAG, "使用的是插屏视频"));
        assertEquals(1, count(TAG, "缓存视频广告"));
    }

    @Test
    public void adsAskedForBeforeTheNetworkHasStartedShowOnceItHas() throws Exception {
        TencentAd ads = create();
        // Runs only the plug-in's posted start-up; the stub network's init answer is posted behind
        // it and stays queued, so the ads below are asked for before success.
        shadowOf(getMainLooper()).runOneTask();
        assertEquals(1, count(TAG, "initSDK"));
        assertEquals(0, count(TAG, "init success"));
        ads.interstitialAd();
        ads.rewardedVideoAd(listener);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("正在加载广告请稍后播放", ShadowToast.getTextOfLatestToast());
        idle();
        ads.interstitialAd();
        ads.rewardedVideoAd(listener);
        idle();
        assertEquals(1, events("插屏-展示"));
        assertEquals(1, rewards);
    }

    @Test
    public void emptyAppIdInitialisesNothing() throws Exception {
        TencentAd ads = start("CSJ_AD_APPID", "");
        assertEquals(1, count(TAG, "CSJ_APPID为空"));
        assertEquals(0, count(TAG, "init success"));
        ads.bannerAd();
        assertEquals(1, count(TAG, "CSJ初始化失败或Banner参数为空，无法播放"));
    }

    @Test
    public void splashShowAndClickAreReportedAfterThreeSecondsAndCleared() throws Exception {
        // The flags are set before the plug-in starts, so it finds both already recorded.
        Utils.initPreferences(RuntimeEnvironment.getApplication());
        Utils.writePreferences("show", true);
        Utils.writePreferences("click", true);
        start("CSJ_AD_SPLASH", "splash");
        assertEquals(0, events("开屏-展示"));
        // Reporting is delayed: nothing counts right after start, and advancing the looper clock
        // by three seconds runs the delayed task.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, events("开屏-展示"));
        assertEquals(1, events("开屏-点击"));
        assertFalse(Utils.readPreferences("show"));
        assertFalse(Utils.readPreferences("click"));
    }

    // Banner

    @Test
    public void bannerShowsAtTheBottomAndRecordsShowAndClick() throws Exception {
        TencentAd ads = start();
        ads.bannerAd();
        View banner = content().getChildAt(0);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        // The stub express ad sizes its view from the slot's accepted width, so this shows that
        // the banner was requested at a quarter of the display width.
        assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth() / 4, banner.getMinimumWidth());
        assertEquals(1, events("横幅-展示"));
        banner.performClick();
        assertEquals(1, events("横幅-点击"));
        // A second request records a new show and puts in a fresh view rather than the old one.
        ads.bannerAd();
        assertEquals(2, events("横幅-展示"));
        assertNotSame(banner, content().getChildAt(0));
    }

    @Test
    public void bannerGoesToTheTopWhenNotAtTheBottom() throws Exception {
        start("CSJ_AD_BANNER_BOTTOM", "false").bannerAd();
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) content().getChildAt(0).getLayoutParams()).gravity);
    }

    @Test
    public void dislikeTakesTheBannerOffTheScreen() throws Exception {
        start().bannerAd();
        ((ViewGroup) content().getChildAt(0)).getChildAt(0).performClick();
        assertEquals(0, content().getChildCount());
    }

    // Rewarded video

    @Test
    public void rewardedVideoPlaysRewardsOnceAndIsLoadedAgain() throws Exception {
        TencentAd ads = start();
        ads.rewardedVideoAd(listener);
        // The stub plays the video through a posted task, so the reward arrives only when the
        // looper is idled.
        idle();
        assertEquals(1, rewards);
        assertEquals(1, events("激励-展示"));
        assertEquals(1, events("激励-完整播放"));
        ads.rewardedVideoAd(listener);
        idle();
        assertEquals(2, rewards);
        // The video loaded again after the first play is ready, so the second request plays
        // without a loading toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardedVideoWithNoneLoadedShowsToastAndLoadsOne() throws Exception {
        TencentAd ads = start();
        ads.rewardedVideoAd(listener);
        // There is no idling between the calls, so the first play's posted run has not happened;
        // the second call finds no video ready and starts one more load.
        int loads = count(TAG, "loadVideo()");
        ads.rewardedVideoAd(listener);
        assertEquals("正在加载广告请稍后播放", ShadowToast.getTextOfLatestToast());
        assertEquals(loads + 1, count(TAG, "loadVideo()"));
    }

    @Test
    public void emptyVideoIdOnlyLogs() throws Exception {
        start("CSJ_AD_VIDEO", "").rewardedVideoAd(listener);
        idle();
        assertEquals(1, count(TAG, "未发现videoId不展示广告"));
        assertEquals(0, rewards);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    // Interstitial

    @Test
    public void fullScreenVideoPlaysAndIsLoadedAgainOnClose() throws Exception {
        TencentAd ads = start();
        ads.interstitialAd();
        idle();
        assertEquals(1, events("插屏-展示"));
        // Two lines: the preload at start and the load again after the stub's posted close.
        assertEquals(2, count(TAG, "使用的是插屏视频"));
    }

    @Test
    public void fullScreenVideoWaitsThirtySecondsAfterClose() throws Exception {
        TencentAd ads = start();
        ads.interstitialAd();
        idle();
        // This request comes right after the close, inside the 30-second gap, so it only logs;
        // idleFor then advances the looper clock by 30 seconds, after which the next request
        // plays.
        ads.interstitialAd();
        assertEquals(1, count(TAG, "距离上次展示间隔不足30秒，不展示"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        ads.interstitialAd();
        idle();
        assertEquals(2, events("插屏-展示"));
    }

    @Test
    public void imageInterstitialShowsInDialogAndRecordsShowAndClick() throws Exception {
        // An empty full-screen id turns interstitials into the image ad shown in a dialog.
        TencentAd ads = start("CSJ_AD_FULLSCREEN", "");
        ads.interstitialAd();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(1, events("插屏-展示"));
        ImageView image = dialogView(dialog, "native_insert_ad_img");
        // The image arrives asynchronously, so the test polls: up to 100 rounds of a 50 ms sleep
        // and an idle, five seconds in all, before the assertion.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertNotNull(image.getDrawable());
        image.performClick();
        assertEquals(1, events("插屏-点击"));
        // A new request opens a new dialog instead of reusing the shown one, and counts a second
        // show.
        ads.interstitialAd();
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, events("插屏-展示"));
    }

    @Test
    public void closeIconDismissesTheImageInterstitial() throws Exception {
        start("CSJ_AD_FULLSCREEN", "").interstitialAd();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialogView(dialog, "native_insert_close_icon_img").performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noInterstitialIdOnlyLogs() throws Exception {
        start("CSJ_AD_FULLSCREEN", "", "CSJ_AD_INTERATION", "").interstitialAd();
        idle();
        assertEquals(1, count(TAG, "未发现interstitialId或fullscreenId不展示插屏广告"));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, events("插屏-展示"));
    }
}
