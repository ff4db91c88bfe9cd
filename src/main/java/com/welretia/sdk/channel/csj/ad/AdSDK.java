/*
 * Drives banner, interstitial and rewarded-video ads from the TTAdSdk library for one Activity,
 * through a lazily created singleton. initSDK stores the Activity, reads slot ids from SDKParams
 * and starts the library. Its success callback creates the shared TTAdNative on the UI thread, and
 * fetchAd preloads an interstitial (full-screen video or native image) and a rewarded video and
 * prepares the banner layout. showBanner, showInterstitial and showVideo use the ad objects held
 * in fields and clear the interstitial and reward ones once shown; close callbacks or later show
 * calls load replacements. Shows and clicks are reported to WelretiaAnalytics with the shared
 * logMap, and initSDK must run before any show method because they all use the stored Activity and
 * ids.
 */
package com.welretia.sdk.channel.csj.ad;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welretia.sdk.IAdsListener;
import com.welretia.sdk.SDKParams;
import com.welretia.sdk.channel.splash.Utils;
import com.welretia.sdk.plugin.WelretiaAnalytics;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdSDK {

    private static final String TAG = "WelretiaCSJad";
    private static AdSDK instance;
    private Activity context;
    private Map<String, Object> logMap;

    private AdSDK() {
    }

    /**
     * Creates the single instance on first call; every later call returns that same object.
     */
    public static AdSDK getInstance() {
        if (instance == null) {
            instance = new AdSDK();
        }
        return instance;
    }

    /**
     * Slot ids read in parseSDKParams; a null or empty id makes fetchAd skip that ad kind.
     */
    private String appId, bannerId, interstitialId, fullscreenId, videoId, splashAdPosId, appName;
    /**
     * bannerBottom starts true, but parseSDKParams always overwrites it with the configured flag.
     */
    private boolean debug,bannerBottom = true;

    /**
     * Null until the init success callback runs, so fetchAd and the show methods test it before
     * loading.
     */
    private static TTAdNative ttAdNative;//调用这个来加载广告-开屏、banner、插屏、激励视频
    /**
     * This field and mTTFullAd each hold one loaded ad and are set to null right after showing, so
     * a second show needs the next load.
     */
    private static TTRewardVideoAd mTTRewardVideoAd;//激励广告对象
    private static TTFullScreenVideoAd mTTFullAd;//全屏广告对象
    private static TTNativeExpressAd mTTNativeExpressAd;//banner
    /**
     * Banner placement, built in fetchAd only when a banner id is set; every rendered banner is
     * added with it.
     */
    private FrameLayout.LayoutParams params;
    /**
     * The Activity's content view, from which the current banner is removed on error, dislike or
     * replacement.
     */
    private ViewGroup viewGroup;
    private static TTNativeAd mTTNativeAd;//插屏对象
    /**
     * Built anew for each non-express image interstitial in showTTNativeAd.
     */
    private Dialog mAdDialog;//插屏dialog
    /**
     * Created in fetchAd only on the image-interstitial path; showTTNativeAd and loadAdImage rely
     * on it.
     */
    private RequestManager mRequestManager;//加载图片框架
    private ViewGroup mRootView;
    private ImageView mAdImageView;
    private ImageView mCloseImageView;
    private TextView mDislikeView;
    /**
     * Banner view currently on screen, replaced on each successful render.
     */
    private View bannerView;
    /**
     * True once a rewarded video is loaded or cached, false after error, skip, completion, reward
     * or close; showVideo plays only while it is true.
     */
    private boolean loaded= false;
    /**
     * Set by each showVideo call and invoked from onRewardVerify, so it must be set before the
     * video plays.
     */
    private IAdsListener iAdsListener;
    /**
     * isInsVideo chooses video or image interstitial. canShowInterstitial is true while an
     * interstitial may be shown.
     */
    private Boolean isInsVideo= true,canShowInterstitial= true;
    /**
     * Set by the image interstitial's render listener; true makes showTTNativeAd let the library
     * show the ad instead of building a dialog.
     */
    private boolean isExpress=false;

    /**
     * Copies slot ids, app name and the debug and banner-position flags from the channel
     * parameters, then logs the ids.
     */
    private void parseSDKParams(SDKParams p) {
        appId = p.getString("CSJ_AD_APPID");
        bannerId = p.getString("CSJ_AD_BANNER");
        interstitialId = p.getString("CSJ_AD_INTERATION");
        fullscreenId = p.getString("CSJ_AD_FULLSCREEN");
        videoId = p.getString("CSJ_AD_VIDEO");
        splashAdPosId = p.getString("CSJ_AD_SPLASH");
        appName = p.getString("CSJ_AD_APPNAME");
        debug = p.getBoolean("CSJ_AD_DEBUG");
        bannerBottom = p.getBoolean("CSJ_AD_BANNER_BOTTOM");
        Log.d(TAG, "CSJ_AD_SPLASH=" + splashAdPosId);
        Log.d(TAG, "CSJ_AD_APPID=" + appId);
        Log.d(TAG, "CSJ_AD_BANNER=" + bannerId);
        Log.d(TAG, "CSJ_AD_INTERATION=" + interstitialId);
        Log.d(TAG, "CSJ_AD_FULLSCREEN=" + fullscreenId);
        Log.d(TAG, "CSJ_AD_VIDEO=" + videoId);
    }

    /**
     * Stores the Activity, then parses ids, prepares the analytics map and starts the library in
     * that order, since initAD reads both the ids and logMap.
     */
    public void initSDK(Activity activity, SDKParams p) {
        Log.d(TAG,"initSDK");
        this.context = activity;
        parseSDKParams(p);
        logMapInit();
        initAD();
    }

    /**
     * Starts the library only with a non-empty appId; otherwise an error is logged and ttAdNative
     * stays null.
     */
    private void initAD() {
        Log.d(TAG, "initAD");
        if (appId != null && appId.length() > 0) {
            if (appName.isEmpty()) {
                appName = "WelreTia_Game";
            }
            Log.d(TAG, "appName=" + appName);
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId(appId)
                    .useTextureView(false)
                    .appName(appName)
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .debug(debug)
                    .directDownloadNetworkType(4, 5, 3, 1)
                    .supportMultiProcess(false)
                    .build(),new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        // Posted to the UI thread because fetchAd looks up views of the Activity.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d(TAG, "init success");
                                ttAdNative = TTAdSdk.getAdManager().createAdNative(context);//初始化TTAdNative
                                fetchAd();
                            }
                        });
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // On failure ttAdNative stays null, so nothing is preloaded and the show
                        // methods skip loading.
                        Log.e(TAG, "init fail code = " + code + " msg = " + msg);
                    }
                });
            Log.d(TAG, "版本号=" + TTAdSdk.getAdManager().getSDKVersion());
            if (splashAdPosId != null && splashAdPosId.length() > 0) {
                // Handler() binds to the looper of the thread calling initSDK. After 3000 ms it
                // reads the stored "show" and "click" preference flags, reports each one that is
                // set as a splash event and resets it to false, so each flag is reported once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Utils.initPreferences(context);
                        if (Utils.readPreferences("show")) {
                            WelretiaAnalytics.getInstance().event("开屏-展示", logMap);
                            Utils.writePreferences("show",false);
                        }
                        if (Utils.readPreferences("click")) {
                            WelretiaAnalytics.getInstance().event("开屏-点击", logMap);
                            Utils.writePreferences("click",false);
                        }
                    }
                }, 3000);
            }
        }else{
            Log.e(TAG,"CSJ_APPID为空");
        }
    }

    /**
     * One shared map sent with every analytics event, carrying only the ad channel name.
     */
    private void logMapInit(){
        logMap = new HashMap<String, Object>();
        logMap.put("广告渠道","穿山甲");
    }

    /**
     * Runs after init success and preloads each ad kind whose id is set.
     */
    private void fetchAd(){//预加载广告
        if (ttAdNative != null){
            // A full-screen video id takes precedence over an image interstitial id. isInsVideo
            // picks which loader loadInterstitial uses from then on.
            if (fullscreenId != null && fullscreenId.length() > 0){//插屏视频
                isInsVideo=true;
                loadInterstitial();
            }else if (interstitialId != null && interstitialId.length() > 0){//插屏图片
                isInsVideo=false;
                mRequestManager = Glide.with(context);//初始化图片加载框架
                loadInterstitial();
            }
            if (videoId != null && videoId.length() > 0)//激励视频
                loadVideo();
            // Banners are not preloaded; only the layout params and container are prepared for
            // showBanner.
            if(bannerId != null && bannerId.length() >0) {//Banner
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                if(bannerBottom)
                    params.gravity = Gravity.BOTTOM | Gravity.CENTER;//在底部
                else
                    params.gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;//在顶部
                viewGroup = context.findViewById(android.R.id.content);
            }
        }
    }

    /**
     * Loads a fresh express banner on each call; the view reaches the screen only after it
     * renders.
     */
    public void showBanner() {//展示Banner广告
        Log.d(TAG, "showBanner()");
        if (ttAdNative != null && bannerId != null && appId != null) {
            WindowManager wm = context.getWindowManager();
            Display display = wm.getDefaultDisplay();
            // Width is a quarter of the display width in pixels using integer division, e.g. 1080
            // / 4 = 270.
            float expressViewWidth = display.getWidth()/4;
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(bannerId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(expressViewWidth,0)
                    .setImageAcceptedSize(640,320)
                    .build();
            ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.d(TAG, "Banner onError:" + code+",massage"+message);
                    // On a load error the banner currently on screen, if any, is taken off.
                    viewGroup.removeView(bannerView);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    if (ads == null||ads.size() ==0) {
                        return;
                    }else{
                        // Only the first ad is used; listeners are bound before render() so
                        // onRenderSuccess can place the view.
                        mTTNativeExpressAd = ads.get(0);
                        bindAdListener(context, mTTNativeExpressAd);
                        mTTNativeExpressAd.render();
                    }
                }
            });
        } else {
            Log.e(TAG, "CSJ初始化失败或Banner参数为空，无法播放");
        }
    }

    /**
     * Reports banner shows and clicks, places the rendered view, and binds the dislike callback so
     * a dismissed banner is removed.
     */
    private void bindAdListener(Activity context,TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d(TAG, "广告被点击");
                WelretiaAnalytics.getInstance().event("横幅-点击", logMap);
            }
            @Override
            public void onAdShow(View view, int type) {
                Log.d(TAG, "广告展示");
                WelretiaAnalytics.getInstance().event("横幅-展示", logMap);
            }
            @Override
            public void onRenderFail(View view, String msg, int code) {

            }
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The banner of an earlier show is taken off first.
                viewGroup.removeView(bannerView);
                bannerView = view;
                // Android's addContentView throws if the view already has a parent, so it is
                // detached first; removeView only detaches it when that parent is viewGroup.
                if(bannerView.getParent() !=null){
                    viewGroup.removeView(bannerView);
                }
                // Adds the banner over the content with the gravity chosen in fetchAd.
                context.addContentView(bannerView, params);
            }
        });
        bindDislike(ad);
    }

    /**
     * Choosing a dislike reason removes the banner; no new banner loads until showBanner is called
     * again.
     */
    private void bindDislike(TTNativeExpressAd ad){
        ad.setDislikeCallback(context, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }
            @Override
            public void onSelected(int code, String val, boolean enforce) {
                viewGroup.removeView(bannerView);
            }
            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Loads one interstitial of the kind chosen by isInsVideo and keeps it in mTTFullAd or
     * mTTNativeAd for showInterstitial.
     */
    private void loadInterstitial() {//加载插屏广告
        Log.d(TAG, "loadInterstitial()");
        if(isInsVideo){//加载的是插屏视频
            Log.d(TAG, "使用的是插屏视频");
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(fullscreenId)
                    .setImageAcceptedSize(1080, 1920)
                    .setExpressViewAcceptedSize(500,500)
                    .setSupportDeepLink(true)
                    .setOrientation(1)
                    .build();
            ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.e(TAG, "全屏视频加载失败,code=" + code+",massage="+message);
                }
                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    // The loaded ad is held at once; the cached-ad callback below replaces it with
                    // the cached object.
                    mTTFullAd = ad;
                    //设置全屏视频广告交互回调
                    mTTFullAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            Log.d(TAG, "全屏广告展示");
                            WelretiaAnalytics.getInstance().event("插屏-展示", logMap);
                        }
                        @Override
                        public void onAdVideoBarClick() {
                            Log.d(TAG, "全屏广告点击");
                            WelretiaAnalytics.getInstance().event("插屏-点击", logMap);
                        }
                        @Override
                        public void onAdClose() {
                            Log.d(TAG, "全屏广告关闭，需间隔30秒后才能再次展示全屏广告");
                            // Closing starts the next load at once but keeps canShowInterstitial
                            // false for another 30 000 ms (1000 * 30).
                            loadInterstitial();//重新加载广告
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    canShowInterstitial = true;
                                }
                            }, 1000 * 30);
                        }
                        @Override
                        public void onVideoComplete() {
                            Log.d(TAG, "全屏广告完整播放");
                        }
                        @Override
                        public void onSkippedVideo() {
                            Log.d(TAG, "全屏广告跳过");
                        }
                    });
                }
                @Override
                public void onFullScreenVideoCached() {
                    Log.d(TAG, "全屏视频加载完成");
                }
                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                    mTTFullAd = ad;
                }
            });
        }else{
            Log.d(TAG, "使用的是插屏图片");
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(interstitialId)
                    .setExpressViewAcceptedSize(350,300)//期望模板广告view的size,单位dp
                    .supportRenderControl()
                    .setImageAcceptedSize(600,257)
                    .setNativeAdType(2)
                    .setAdCount(1)
                    .build();
            // There is no retry on error here; showInterstitial starts a new load when it finds
            // nothing held.
            ttAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.d(TAG, "插屏图片加载失败，code="+code+",message="+message);
                }
                @Override
                public void onNativeAdLoad(List<TTNativeAd> ads) {
                    if (ads.get(0) == null) {
                        return;
                    }else{
                        mTTNativeAd = ads.get(0);
                        // isExpress is learned only at render, so a show before this callback uses
                        // the last recorded value, false at first.
                        mTTNativeAd.setExpressRenderListener(new TTNativeAd.ExpressRenderListener() {
                            @Override
                            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                                Log.d(TAG, "插屏图片渲染成功，isExpress = "+isExpress);
                                AdSDK.this.isExpress = isExpress;
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Registers mRootView, the image as a clickable view and mDislikeView with the ad; its
     * callbacks report clicks and shows to analytics.
     */
    private void bindViewInteraction() {
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(mAdImageView);
        ArrayList<View> creativeViewList = new ArrayList<>();
        clickViewList.add(mAdImageView);
        mTTNativeAd.registerViewForInteraction(mRootView, clickViewList, creativeViewList, mDislikeView, new TTNativeAd.AdInteractionListener() {//设置广告的交互回调接口
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (ad != null)
                    WelretiaAnalytics.getInstance().event("插屏-点击", logMap);
            }
            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
            }
            @Override
            public void onAdShow(TTNativeAd ad) {
                if (mTTNativeAd != null)
                    WelretiaAnalytics.getInstance().event("插屏-展示", logMap);
            }
        });

    }

    /**
     * Shows a held interstitial, preferring a full-screen video over a native image, subject to
     * the 30-second gate.
     */
    public void showInterstitial() {
        Log.d(TAG, "showInterstitial()");
        if((interstitialId.equals("")&&fullscreenId.equals(""))||appId.equals("")) {
            Log.d(TAG,"未发现interstitialId或fullscreenId不展示插屏广告");
            return;
        }
        // Gate for the interstitial: only a full-screen video that is shown clears it, and its
        // onAdClose sets it back 30 000 ms after closing. The image interstitial never clears it,
        // so it has no spacing between shows.
        if(canShowInterstitial) {
            if (isInsVideo && mTTFullAd != null) {
                canShowInterstitial = false;
            }
            // The video ad is cleared after showing, so the next show waits for the reload started
            // by its onAdClose.
            if (mTTFullAd != null) {//展示全屏广告
                mTTFullAd.showFullScreenVideoAd(context);
                mTTFullAd = null;
            } else if(mTTNativeAd != null){//自渲染广告
                showTTNativeAd();
                // In express mode the library shows the ad itself; otherwise the dialog built by
                // showTTNativeAd is shown here.
                if (!isExpress)
                    mAdDialog.show();
                mTTNativeAd =null;
            }else{
                Log.d(TAG, "插屏未缓存");
                // The load answers through its listener; the check below shows an ad in this call
                // only if mTTNativeAd is already set by then.
                if (ttAdNative != null)
                    loadInterstitial();//重新加载广告
                if(mTTNativeAd != null && interstitialId != null && interstitialId.length() > 0){
                    showTTNativeAd();
                    if (!isExpress)
                        mAdDialog.show();
                    mTTNativeAd =null;
                }
            }
        }else
            Log.d(TAG, "距离上次展示间隔不足30秒，不展示");
    }

    /**
     * Express ads are registered and shown by the library; others get a dialog built from app
     * resources looked up by name, then wired and filled by bindCloseAction, bindViewInteraction
     * and loadAdImage.
     */
    private void showTTNativeAd(){
        if(isExpress){
            bindViewInteraction();
            mTTNativeAd.showInteractionExpressAd(context);
        }else{
            mAdDialog = new Dialog(context, getResourceId("native_insert_dialog", "style"));
            mAdDialog.setCancelable(false);//设置为false,表示点击外界不会关闭dialog
            mAdDialog.setContentView(getResourceId("native_insert_ad_layout", "layout"));
            mRootView = mAdDialog.findViewById(getResourceId("native_insert_ad_root", "id"));
            mAdImageView = mAdDialog.findViewById(getResourceId("native_insert_ad_img", "id"));
            //AdImageView最大宽度是屏幕宽度，最小宽高是屏幕宽度的三分之一
            int maxWidth = 0;
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            if (displayMetrics != null) {
                maxWidth = displayMetrics.widthPixels;
            }
            // For a 1080-pixel-wide screen maxWidth is 1080 and the minimum width and height are
            // 360; if metrics are null both bounds stay 0.
            int minWidth = maxWidth / 3;
            mAdImageView.setMaxWidth(maxWidth);
            mAdImageView.setMinimumWidth(minWidth);
            mAdImageView.setMinimumHeight(minWidth);
            mCloseImageView = mAdDialog.findViewById(getResourceId("native_insert_close_icon_img", "id"));
            mDislikeView = mAdDialog.findViewById(getResourceId("native_insert_dislike_text", "id"));
            ImageView logoView = mAdDialog.findViewById(getResourceId("native_insert_ad_logo", "id"));
            //将广告的广告图标设置到logoView上
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                mTTNativeAd.getAdLogo().compress(Bitmap.CompressFormat.PNG, 100, bos);
                mRequestManager.load(bos.toByteArray()).asBitmap().into(logoView);
            } catch (Exception ex) {
            } finally {
                try {
                    bos.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            bindCloseAction();
            bindViewInteraction();
            loadAdImage();
        }
    }

    /**
     * Closing only dismisses the dialog; the next image interstitial is loaded by a later
     * showInterstitial.
     */
    private void bindCloseAction() {
        mCloseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击关闭按钮关闭dialog
                mAdDialog.dismiss();
            }
        });
    }

    /**
     * With no image list the view stays empty. Otherwise the first image is loaded into
     * mAdImageView when valid, and its URL is also loaded into a SimpleTarget that sets the
     * drawable when ready, even if the image was not valid.
     */
    private void loadAdImage() {
        if (mTTNativeAd.getImageList() != null && !mTTNativeAd.getImageList().isEmpty()) {
            TTImage image = mTTNativeAd.getImageList().get(0);
            if (image != null && image.isValid()) {
                mRequestManager.load(image.getImageUrl()).into(mAdImageView);
            }
        } else {
            return;
        }
        //加载图片
        String imgUrl = mTTNativeAd.getImageList().get(0).getImageUrl();
        mRequestManager.load(imgUrl).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                if (mAdImageView != null) {
                    mAdImageView.setImageDrawable(resource);
                }
            }
        });
    }

    /**
     * Requests one rewarded video with a fixed reward name, amount and user id; the callbacks keep
     * loaded in step with whether the held ad can still play.
     */
    private void loadVideo() {//加载激励视频广告
        Log.d(TAG, "loadVideo()");
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(videoId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(500,500)
                .setRewardName("reward")  //奖励的名称
                .setRewardAmount(1)    //奖励的数量
                .setUserID("player")//用户id
                .setOrientation(1)
                .build();
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "激励视频加载错误,code=" + code+",massage="+message);
                loaded = false;
            }
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                loaded = true;
                mTTRewardVideoAd = ad;
                mTTRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "激励广告展示");
                        WelretiaAnalytics.getInstance().event("激励-展示", logMap);
                    }
                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "激励广告被点击");
                        WelretiaAnalytics.getInstance().event("激励-点击", logMap);
                    }
                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "激励广告被关闭");
                        loaded = false;
                        // Each close starts the next load, so the next ad begins loading right
                        // after the previous one ends.
                        loadVideo();//重新加载广告
                    }
                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "激励完整播放");
                        loaded = false;
                    }
                    @Override
                    public void onVideoError() {
                        Log.e(TAG,"激励广告展示错误");
                        loaded = false;
                    }
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,int extraAmount,String extraName) {
                        Log.d(TAG,"onRewardVerify, verify="+rewardVerify +" amount1="+ rewardAmount +" name="+ rewardName +" amount2="+extraAmount +" name="+extraName);
                        // Reports the full-play event and tells the caller's listener that the
                        // reward was earned.
                        WelretiaAnalytics.getInstance().event("激励-完整播放", logMap);
                        iAdsListener.onAdsComplete();
                        loaded = false;
                    }
                    @Override
                    public void onSkippedVideo() {
                        Log.d(TAG, "激励广告被跳过");
                        loaded = false;
                    }
                });
            }
            @Override
            public void onRewardVideoCached() {
                Log.d(TAG, "缓存视频广告");
                loaded = true;
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                // Replaces the held ad with the cached object; loaded is set by the other cached
                // callback.
                mTTRewardVideoAd = ttRewardVideoAd;
            }
        });
    }

    /**
     * Plays the held rewarded video only when it is both present and loaded; the listener is
     * stored first so onRewardVerify can reach it.
     */
    public void showVideo(IAdsListener listener) {
        Log.d(TAG, "showVideo()");
        this.iAdsListener=listener;
        if((videoId.equals("")) || (appId.equals(""))) {
            Log.d(TAG,"未发现videoId不展示广告");
            return;
        }
        if (mTTRewardVideoAd != null&&loaded) {
            //展示广告
            mTTRewardVideoAd.showRewardVideoAd(context);
            // Cleared so the same ad plays once; loaded is reset later by the video's callbacks.
            mTTRewardVideoAd = null;
        } else {
            // Shown when no playable ad is held. A fresh load starts once init has succeeded, and
            // the caller must call showVideo again later.
            Toast.makeText(context, "正在加载广告请稍后播放", Toast.LENGTH_LONG).show();
            if (ttAdNative != null)
                loadVideo();//重新加载广告
        }
    }

    /**
     * Resolves a resource of the given type by name in the app package; Android returns 0 when no
     * such resource exists.
     */
    public int getResourceId(String resName, String res) {
        return context.getResources().getIdentifier(
                resName, res, context.getPackageName());
    }
}
