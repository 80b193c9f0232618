/*
 * Tests the save screen and the creations list against PNGs written into the PhotoEditor folder of
 * external storage. save points the shared SavedImageStore.savedImagePath at a file and builds the
 * screen; click presses a button and returns the activity it started, or null. The tests cover the
 * shown image and its blurred copy, sharing to named apps through FileProvider URIs, the Home
 * button, and the list of saved files opening the save screen.
 */
package com.Priberix.Communication.FaceProjectorPrank;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.Priberix.Communication.FaceProjectorPrank.Face_Activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;

import unnamed.SavedImageStore;

@RunWith(RobolectricTestRunner.class)
public class SaveScreenTest {
    private static final String PKG = "com.Priberix.Communication.FaceProjectorPrank";

    /**
     * Writes a fully transparent w by h PNG with the JVM's ImageIO rather than Android's Bitmap,
     * so the file is on disk before any screen reads it.
     */
    private File png(String name, int w, int h) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "PhotoEditor");
        dir.mkdirs();
        File f = new File(dir, name);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        javax.imageio.ImageIO.write(img, "png", f);
        return f;
    }

    private static void forgetFileProviderRootsOfEarlierTests() throws Exception {
        // FileProvider caches its roots in a private static map. Clearing it makes URIs resolve
        // against this test's storage folder.
        java.lang.reflect.Field c = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        c.setAccessible(true);
        ((java.util.Map<?, ?>) c.get(null)).clear();
    }

    private Face_ImageSaveActivity save(File f) throws Exception {
        forgetFileProviderRootsOfEarlierTests();
        // The path is set before the activity is built, since the screen is expected to show it
        // right after setup.
        SavedImageStore.savedImagePath = f.getPath();
        return Robolectric.buildActivity(Face_ImageSaveActivity.class).setup().get();
    }

    private Intent click(Face_ImageSaveActivity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /** The saved image, its path and a blurred backdrop of the same size; a missing file shows its path and no backdrop. */
    @Test
    public void showsImage() throws Exception {
        File f = png("a.png", 60, 40);
        Face_ImageSaveActivity a = save(f);
        assertEquals(f.getPath(), ((TextView) a.findViewById(R.id.txtPath)).getText().toString());
        Bitmap blur = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.blurImg)).getDrawable()).getBitmap();
        // The blurred backdrop keeps the 60 by 40 size of the source.
        assertEquals(60, blur.getWidth());
        assertEquals(40, blur.getHeight());
        assertEquals(60, ((ImageView) a.findViewById(R.id.shareImg)).getDrawable().getIntrinsicWidth());
        File gone = new File(f.getParentFile(), "gone.png");
        // Invalid data now decodes to null, so the missing gone.png yields no bitmap: the path is
        // still shown, but the backdrop stays empty.
        org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(false);
        a = save(gone);
        assertEquals(gone.getPath(), ((TextView) a.findViewById(R.id.txtPath)).getText().toString());
        assertNull(((ImageView) a.findViewById(R.id.blurImg)).getDrawable());
    }

    /** WhatsApp installed gets ACTION_SEND with a FileProvider URI it can read and the text. */
    @Test
    public void sharesToWhatsApp() throws Exception {
        File f = png("a.png", 60, 40);
        Face_ImageSaveActivity a = save(f);
        PackageInfo p = new PackageInfo();
        p.packageName = "com.whatsapp";
        // Registering the package makes WhatsApp count as installed.
        shadowOf(a.getPackageManager()).installPackage(p);
        Intent i = click(a, R.id.lyWhatsapp);
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertEquals("com.whatsapp", i.getPackage());
        Uri uri = i.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(PKG + ".my.package.name.provider", uri.getAuthority());
        // Reading through the content resolver proves that the FileProvider URI resolves to the
        // saved file, since the byte count matches.
        try (InputStream in = a.getContentResolver().openInputStream(uri)) {
            assertEquals(f.length(), in.readAllBytes().length);
        }
        assertTrue(i.getStringExtra(Intent.EXTRA_TEXT).contains("PhotoEditor"));
        // The read grant lets the receiving app open the URI.
        assertNotEquals(0, i.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /** Sharing: each missing app gives its toast and no intent; More sends to any app. */
    @Test
    public void shareBranches() throws Exception {
        Face_ImageSaveActivity a = save(png("a.png", 60, 40));
        // Nothing is installed here, so each of the four buttons must refuse with its own toast
        // and start nothing.
        int[] ids = {R.id.lyWhatsapp, R.id.lyInsta, R.id.lyFb, R.id.lyTwitter};
        String[] names = {"WhatsApp", "Instagram", "Facebook", "Twitter"};
        for (int k = 0; k < ids.length; k++) {
            assertNull(click(a, ids[k]));
            assertEquals("Install " + names[k] + " first", ShadowToast.getTextOfLatestToast());
        }
        Intent more = click(a, R.id.lyMore);
        assertEquals(Intent.ACTION_SEND, more.getAction());
        // More names no package and leaves the choice of app to the system.
        assertNull(more.getPackage());
        assertNotNull(more.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Home goes back to the home screen and closes this one. */
    @Test
    public void home() throws Exception {
        Face_ImageSaveActivity a = save(png("a.png", 60, 40));
        Intent i = click(a, R.id.imgHome);
        assertEquals(Face_HomeActivity.class.getName(), i.getComponent().getClassName());
        // Home must bring the home screen forward with CLEAR_TOP and finish this screen.
        assertNotEquals(0, i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(a.isFinishing());
    }

    /** Both saved PNGs are listed; a tap on the second opens the save screen on it. */
    @Test
    public void myCreations() throws Exception {
        png("a.png", 60, 40);
        File b = png("b.png", 30, 20);
        // AsyncTask work now runs at once on the calling thread. Idling the main looper then
        // delivers the posted results, so the grid is filled before it is checked.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Face_MyCreationActivity m = Robolectric.buildActivity(Face_MyCreationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = m.findViewById(R.id.gridCreations);
        assertEquals(2, grid.getChildCount());
        // The second child is b.png, 30 wide, so a.png comes first in the listing.
        assertEquals(30, ((ImageView) grid.getChildAt(1)).getDrawable().getIntrinsicWidth());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent i = shadowOf(m).getNextStartedActivity();
        // The intent started by the tap opens a save screen that must show b.png's path.
        Face_ImageSaveActivity s = Robolectric.buildActivity(Face_ImageSaveActivity.class, i).setup().get();
        assertEquals(b.getPath(), ((TextView) s.findViewById(R.id.txtPath)).getText().toString());
    }
}
