/*
 * A lazily created singleton that writes each ad event as one info line under its tag: the name, a
 * space, then the parameter map's toString, which is the exact text the tests count.
 */
package com.welretia.sdk.plugin;

import android.util.Log;

import java.util.Map;

/**
 * Records each ad event with its parameters in the log.
 */
public class WelretiaAnalytics {

    private static final String TAG = "WelretiaAnalytics";
    private static WelretiaAnalytics instance;

    private WelretiaAnalytics() {
    }

    public static WelretiaAnalytics getInstance() {
        if (instance == null) {
            instance = new WelretiaAnalytics();
        }
        return instance;
    }

    public void event(String name, Map<String, Object> params) {
        Log.i(TAG, name + " " + params);
    }
}
