/*
 * Checks the rate dialog that back on the editor opens: the timing of its star bounce, the store
 * and web links behind Rate, and Remind later. backAtTop builds a fresh editor into the shared
 * field on each call, so each dialog's clicks are checked against the editor that opened it.
 */
package com.Priberix.Communication.FaceProjectorPrank;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.Priberix.Communication.FaceProjectorPrank.Face_Activity.Face_EditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
    private static final String PKG = "com.Priberix.Communication.FaceProjectorPrank";

    private Face_EditActivity editor;

    private Dialog backAtTop() {
        editor = Robolectric.buildActivity(Face_EditActivity.class).setup().get();
        editor.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertFalse(editor.isFinishing());
        // Clears the intents started so far, so that getNextStartedActivity afterwards returns
        // only what a dialog button starts.
        shadowOf(editor).clearNextStartedActivities();
        return d;
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Back at the top shows the rate dialog whose stars bounce every 2 s until it closes; Rate opens the store. */
    @Test
    public void rate() {
        Dialog d = backAtTop();
        View star = d.findViewById(R.id.star_button3);
        int[] peaks = {0};
        // animate() returns the view's single ViewPropertyAnimator, so this listener sees the
        // dialog's bounce on the star. It counts the frames that end at scale 1.2, one per bounce.
        star.animate().setUpdateListener(va -> peaks[0] += va.getAnimatedFraction() == 1f && star.getScaleX() == 1.2f ? 1 : 0);
        // Within 600 ms one bounce has peaked and come back to scale 1; 2000 ms later the next one
        // has peaked.
        idle(600);
        assertEquals(1, peaks[0]);
        assertEquals(1f, star.getScaleX(), 0f);
        idle(2000);
        assertEquals(2, peaks[0]);
        d.findViewById(R.id.rate).performClick();
        Intent i = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("market://details?id=" + PKG, i.getDataString());
        assertFalse(d.isShowing());
        assertFalse(editor.isFinishing());
        // Once the dialog closes the bouncing stops, so a scale set by hand survives 4 s, two
        // bounce periods.
        star.setScaleX(0.5f);
        idle(4000);
        assertEquals(0.5f, star.getScaleX(), 0f);
    }

    /** Without a store app Rate opens the web page; Remind later closes dialog and editor. */
    @Test
    public void rateWebAndRemindLater() {
        // With checkActivities set, startActivity throws when nothing resolves an intent. Only the
        // web URL is registered, so the market link fails and Rate must fall back to the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + PKG));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        Dialog d = backAtTop();
        d.findViewById(R.id.rate).performClick();
        assertEquals(web.getData(), shadowOf(editor).getNextStartedActivity().getData());
        d = backAtTop();
        d.findViewById(R.id.remindlater).performClick();
        assertFalse(d.isShowing());
        assertTrue(editor.isFinishing());
    }
}
