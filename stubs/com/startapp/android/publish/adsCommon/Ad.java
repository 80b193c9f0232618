// Stand-in for the StartApp ad SDK's ad type: holds no ad.
package com.startapp.android.publish.adsCommon;

/**
 * An ad handed to display listeners.
 */
public class Ad {
}
