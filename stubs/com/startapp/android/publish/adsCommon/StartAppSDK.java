// Stand-in for the StartApp ad SDK's entry point: initialises nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * SDK setup; there is no ad service to set up.
 */
public class StartAppSDK {
    /** Does nothing. */
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
