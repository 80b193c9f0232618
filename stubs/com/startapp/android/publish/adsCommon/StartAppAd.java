// Stand-in for the StartApp ad SDK's interstitial: shows no ad.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/**
 * An interstitial that never displays. Built in field initialisers, so the
 * constructor only keeps the context and never uses it.
 */
public class StartAppAd extends Ad {
    public Context context;

    public StartAppAd(Context context) {
        this.context = context;
    }

    /**
     * No ad is shown: the listener hears adNotDisplayed at once.
     */
    public void showAd(AdDisplayListener listener) {
        if (listener != null) {
            listener.adNotDisplayed(this);
        }
    }

    /** Nothing to close. */
    public void onBackPressed() {
    }

    /** Nothing to pause. */
    public void onPause() {
    }

    /** Nothing to resume. */
    public void onResume() {
    }
}
