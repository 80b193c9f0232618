/*
 * Robolectric tests of the home screen: the full-screen window, the permission request and its
 * toasts, the banner as it depends on connectivity, and the more-apps and rate links with their
 * offline and no-store fallbacks. They also cover the Gallery and My creations buttons and the
 * double Back to exit. home(false) clears the active network before building the activity, so its
 * online check finds none. click clears queued started activities, performs a click and returns
 * the next started intent, or null if none was started.
 */
package com.Priberix.Communication.FaceProjectorPrank;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;

import com.Priberix.Communication.FaceProjectorPrank.Face_Activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private static final String PKG = "com.Priberix.Communication.FaceProjectorPrank";

    private Face_HomeActivity home(boolean online) {
        if (!online) {
            // The network is cleared before setup because the banner is asserted right after
            // setup.
            shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        return Robolectric.buildActivity(Face_HomeActivity.class).setup().get();
    }

    private Intent click(Activity a, int id) {
        // Clearing first means a null result shows this click started nothing, rather than leaving
        // an older intent in the way.
        shadowOf(a).clearNextStartedActivities();
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /** Full screen, asks for storage and camera, answers with a toast, banner shown online. */
    @Test
    public void opens() {
        Face_HomeActivity a = home(true);
        assertNotEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertNotNull(a.findViewById(R.id.btnCamera));
        assertEquals(View.VISIBLE, a.findViewById(R.id.baannnerbottom).getVisibility());
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        // Request code 1 asks for write storage and camera together; zeros (PERMISSION_GRANTED) in
        // the results give the granted toast.
        assertEquals(1, r.requestCode);
        assertEquals(Arrays.asList(WRITE_EXTERNAL_STORAGE, CAMERA), Arrays.asList(r.requestedPermissions));
        a.onRequestPermissionsResult(1, r.requestedPermissions, new int[]{0, 0});
        assertEquals("Permission Granted.", ShadowToast.getTextOfLatestToast());
    }

    /** Opening the home screen: a refusal, offline banner, and no request when already granted. */
    @Test
    public void openBranches() {
        // With read storage and camera already granted, the activity makes no request on opening.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, CAMERA);
        Face_HomeActivity a = home(false);
        assertNull(shadowOf(a).getLastRequestedPermission());
        assertEquals(View.GONE, a.findViewById(R.id.baannnerbottom).getVisibility());
        // -1 is PERMISSION_DENIED, and one denial among the results gives the denied toast.
        a.onRequestPermissionsResult(1, new String[]{WRITE_EXTERNAL_STORAGE, CAMERA}, new int[]{0, -1});
        assertEquals("Permission Denied.", ShadowToast.getTextOfLatestToast());
    }

    /** More apps opens the developer's store page. */
    @Test
    public void moreApps() {
        Face_HomeActivity a = home(true);
        Intent i = click(a, R.id.ivmore);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        // The developer id in the link comes from the publication string resource.
        assertEquals("https://play.google.com/store/apps/developer?id=" + a.getString(R.string.publication) + "&hl=en", i.getDataString());
    }

    /** More apps offline gives a toast; no app for the page gives the Google Play toast. */
    @Test
    public void moreAppsFailures() {
        Face_HomeActivity off = home(false);
        assertNull(click(off, R.id.ivmore));
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        // checkActivities(true) makes startActivity throw when nothing resolves the intent, which
        // drives the Google Play toast branch.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // A connected Wi-Fi network is set after creation, so this click passes the online check
        // made when it runs.
        shadowOf((ConnectivityManager) off.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertNull(click(off, R.id.ivmore));
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    /** Rate opens the market page of this app, or the web page without a store app. */
    @Test
    public void rate() {
        Face_HomeActivity a = home(true);
        assertEquals("market://details?id=" + PKG, click(a, R.id.ratee).getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Only the web details page gets a resolver, so the market intent fails and the app falls
        // back to the http page.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + PKG));
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        assertEquals(web.getData(), click(a, R.id.ratee).getData());
    }

    /** Rate offline: a toast and no intent. */
    @Test
    public void rateOffline() {
        assertNull(click(home(false), R.id.ratee));
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
    }

    /** Gallery goes past the (absent) ad into the editor. */
    @Test
    public void gallery() {
        // With no ad loaded, the button goes straight to the editor, which must open with this
        // intent and not finish.
        Intent i = click(home(true), R.id.btnGallery);
        assertEquals(Face_EditActivity.class.getName(), i.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(Face_EditActivity.class, i).setup().get().isFinishing());
    }

    /** My creations goes past the (absent) ad to the list. */
    @Test
    public void myCreations() {
        Intent i = click(home(true), R.id.btnMyCreations);
        assertEquals(Face_MyCreationActivity.class.getName(), i.getComponent().getClassName());
    }

    /** The first back press warns, the second leaves. */
    @Test
    public void backTwice() {
        Face_HomeActivity a = home(true);
        // The first press only warns; the second one right after finishes the activity.
        a.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
