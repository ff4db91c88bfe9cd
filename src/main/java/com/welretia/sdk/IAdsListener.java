package com.welretia.sdk;

/**
 * Handed in by the game; told when a rewarded video has earned its reward.
 */
public interface IAdsListener {

    void onAdsComplete();
}
