package com.welretia.sdk;

/**
 * The ads a game asks an ad channel plug-in for.
 */
public interface IAds {

    void bannerAd();

    void interstitialAd();

    void rewardedVideoAd(IAdsListener listener);
}
