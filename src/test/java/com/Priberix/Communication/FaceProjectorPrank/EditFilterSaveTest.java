/*
 * Robolectric tests, run with native graphics, of the edit screen's filter step and its save. Each
 * test first calls openFilterScreen, which builds the editor, fills the background with a flat
 * PHOTO-coloured bitmap, adds one sticker and taps Next. It then keeps the GPU image's current
 * bitmap in cap as the unfiltered reference. filterScreen checks filter picks, the vignette and
 * Back against that reference. save checks the PNG written under the external-storage PhotoEditor
 * folder, reached through saveUntil and saved, which pump the main looper while the write runs off
 * it.
 */
package com.Priberix.Communication.FaceProjectorPrank;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.Priberix.Communication.FaceProjectorPrank.Face_Activity.Face_EditActivity;
import com.Priberix.Communication.FaceProjectorPrank.Face_Activity.Face_ImageSaveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import unnamed.FilterItemView;
import unnamed.FilterUtils;
import unnamed.SavedImageStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditFilterSaveTest {
    /**
     * Opaque fill of the test photo; subtracting each colour channel from 0xff gives 0xff379bcd
     * (0xc8 to 0x37, 0x64 to 0x9b, 0x32 to 0xcd), the value filter 3 is asserted to give.
     */
    private static final int PHOTO = 0xffc86432;
    /**
     * Set by openFilterScreen together with cap, so every test must call it before anything else.
     */
    private Face_EditActivity a;
    private Bitmap cap;

    /** Next drops the selection and shows the captured area; filters, filter 1, vignette and back act on it. */
    @Test
    public void filterScreen() {
        openFilterScreen();
        assertNull(a.stickerCanvas.getSelectedSticker());
        assertEquals(View.GONE, a.mainLayout.getVisibility());
        assertEquals(View.VISIBLE, a.filterScreenLayout.getVisibility());
        assertEquals(a.saveLayout.getWidth(), cap.getWidth());
        // The capture must still hold the plain PHOTO colour at (60,150), so later filter results
        // can be compared at that point.
        assertEquals(PHOTO, cap.getPixel(60, 150));
        assertEquals(FilterUtils.FILTER_IDS.length, a.filterToolBottomLayout.getChildCount());
        a.filterButton.performClick();
        // Child 3 of the filter row; its result is checked at the same pixel against the
        // channel-inverted PHOTO value.
        FilterItemView invert = (FilterItemView) a.filterToolBottomLayout.getChildAt(3);
        invert.performClick();
        assertTrue(invert.filterFocus);
        assertEquals(0xff379bcd, result().getPixel(60, 150));
        slideVignette();
        // The vignette touch must change that pixel, showing it works on top of the chosen filter.
        assertNotEquals(0xff379bcd, result().getPixel(60, 150));
        a.filterButton.performClick();
        // Child 0 brings the result back to exactly the captured pixels, even though the vignette
        // was moved before.
        a.filterToolBottomLayout.getChildAt(0).performClick();
        assertArrayEquals(px(cap), px(result()));
        // The first Back only closes the filter list and the second leaves the filter screen;
        // neither finishes the activity.
        a.onBackPressed();
        assertEquals(View.GONE, a.filterToolBottomLayout.getVisibility());
        assertEquals(View.VISIBLE, a.filterBottomToolLayout.getVisibility());
        assertEquals(View.VISIBLE, a.filterScreenLayout.getVisibility());
        a.onBackPressed();
        assertEquals(View.GONE, a.filterScreenLayout.getVisibility());
        assertEquals(View.VISIBLE, a.mainLayout.getVisibility());
        assertFalse(a.isFinishing());
    }

    /** Save writes the filtered image as PNG and opens the save screen on it; a failed write toasts and opens nothing. */
    @Test
    public void save() throws Exception {
        openFilterScreen();
        // Child 4's saved PNG is checked at two pixels, one on the photo and one at (5,5).
        a.filterToolBottomLayout.getChildAt(4).performClick();
        Bitmap warm = saved();
        assertEquals(0xfffa6928, warm.getPixel(60, 150));
        assertEquals(0xffff1712, warm.getPixel(5, 5));
        a.filterToolBottomLayout.getChildAt(0).performClick();
        assertArrayEquals(px(cap), px(saved()));
        slideVignette();
        assertNotEquals(PHOTO, saved().getPixel(60, 150));
        // Replacing the PhotoEditor folder with a plain file of the same name makes the next write
        // fail, which must toast and start no activity.
        File dir = new File(Environment.getExternalStorageDirectory(), "PhotoEditor");
        for (File f : dir.listFiles()) f.delete();
        assertTrue(dir.delete() && dir.createNewFile());
        saveUntil(() -> "Unable to save Image!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Unable to save Image!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }

    private void openFilterScreen() {
        a = Robolectric.buildActivity(Face_EditActivity.class).setup().get();
        // A flat colour makes every photo pixel equal PHOTO, so the pixel checks need not know how
        // the view lays it out.
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        a.backgroundView.setBackgroundImage(a, new BitmapDrawable(a.getResources(), photo));
        a.stickerCanvas.addSticker(R.drawable.stick_1);
        a.findViewById(R.id.btnNext).performClick();
        // Advancing the main looper 300 ms runs the work posted by Next, so the GPU image holds
        // the capture before cap is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        cap = a.glView.getGPUImage().getCurrentBitmap();
    }

    private void slideVignette() {
        a.vignetteButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View s = a.findViewById(R.id.vignetteSlider);
        // A lone ACTION_DOWN at mid-width is enough to move the vignette; no MOVE or UP follows.
        s.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, s.getWidth() / 2f, 10, 0));
    }

    private Bitmap result() {
        return a.glView.getGPUImage().getBitmapWithFilterApplied();
    }

    /** Taps Save and runs the main looper until done holds, for at most 5 s: the write runs on a background thread. */
    private void saveUntil(BooleanSupplier done) throws Exception {
        a.findViewById(R.id.btnSave).performClick();
        // 500 rounds of 10 ms cap the wait at about 5 s, and the loop ends early once done holds;
        // callers assert afterwards, so a timeout shows up as a failed assertion.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Bitmap saved() throws Exception {
        ShadowActivity sa = shadowOf(a);
        // Waits for the started-for-result intent and then consumes it, so each call to saved
        // checks the intent of its own save.
        saveUntil(() -> sa.peekNextStartedActivityForResult() != null);
        Intent next = sa.getNextStartedActivityForResult().intent;
        assertEquals(Face_ImageSaveActivity.class.getName(), next.getComponent().getClassName());
        // The path is read after the intent appears, so it names the file this save just wrote.
        File file = new File(SavedImageStore.savedImagePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "PhotoEditor"), file.getParentFile());
        assertTrue(file.getName().endsWith(".png"));
        return BitmapFactory.decodeFile(file.getPath());
    }

    /**
     * Row-major ARGB copy with the stride equal to the width, used for whole-bitmap array
     * equality.
     */
    private static int[] px(Bitmap b) {
        int[] p = new int[b.getWidth() * b.getHeight()];
        b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return p;
    }
}
