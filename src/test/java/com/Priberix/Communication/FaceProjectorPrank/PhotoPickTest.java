/*
 * Drives the photo-editing screen under Robolectric through the routes that bring a picture into
 * it: the home Camera button, the select dialog's items, the PickGallery and PickCamera launch
 * extras, and taps on the image-pick layer. It checks the request codes the screen starts, the
 * crops it asks for and the bitmap it ends up showing in backgroundView. Each test plays the other
 * side by hand. It takes the next intent started for a result, writes or inserts a generated
 * gradient photo, and feeds a result back with receiveResult. assertShows then compares the shown
 * bitmap with the source photo on a sampled grid, allowing for the square crop's offset.
 */
package com.Priberix.Communication.FaceProjectorPrank;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.content.FileProvider;

import com.Priberix.Communication.FaceProjectorPrank.Face_Activity.Face_EditActivity;
import com.Priberix.Communication.FaceProjectorPrank.Face_Activity.Face_HomeActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickTest {
    /**
     * Where the editor's camera output lands. The camera test checks that the EXTRA_OUTPUT URI
     * writes here, and the gallery test checks that picks are copied here byte for byte.
     */
    private final File temp = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");

    /** The media store's getBitmap as the platform runs it up to API 28 (Robolectric's own returns a blank bitmap). */
    @Implements(MediaStore.Images.Media.class)
    public static class MediaStoreDecode {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri uri) throws IOException {
            // Reads the bytes behind the URI through the resolver, so both content and file URIs
            // work, and decodes them with BitmapFactory. When the data is not an image,
            // decodeStream yields null, and the caller receives that null as the bitmap.
            try (InputStream in = cr.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** Mounts external storage; FileProvider keeps its roots statically, so a previous test's storage folder is dropped. */
    @Before
    public void mount() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // sCache is private and static, so it is read by reflection with a null target. Clearing
        // it makes the next FileProvider lookup rebuild its roots from this test's directories.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Every pixel differs by position: red rises with x and green with y from 0 toward 255, while
     * blue stays 128, so a shifted copy fails the comparison. For example, photo(120, 80) at x =
     * 60, y = 40 gives red 60*255/120 = 127, green 40*255/80 = 127 and blue 128.
     */
    private static Bitmap photo(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) b.setPixel(x, y, Color.rgb(x * 255 / w, y * 255 / h, 128));
        return b;
    }

    /**
     * A positive side means a side-by-side square is expected, taken from in at offset (dx, dy).
     * With side 0 the shown bitmap must have in's full size. Every ninth pixel in each direction
     * is compared.
     */
    private static void assertShows(Bitmap in, int side, int dx, int dy, Face_EditActivity editor) {
        Bitmap shown = editor.backgroundView.bitmap;
        assertEquals(side > 0 ? side : in.getWidth(), shown.getWidth());
        assertEquals(side > 0 ? side : in.getHeight(), shown.getHeight());
        for (int x = 0; x < shown.getWidth(); x += 9) for (int y = 0; y < shown.getHeight(); y += 9) {
            // Maps shown pixel (x, y) back to (x + dx, y + dy) in the source. For a 120 by 80 shot
            // cropped to an 80 square, dx is (120 - 80) / 2 = 20.
            int a = in.getPixel(x + dx, y + dy), b = shown.getPixel(x, y);
            // Shifts of 0, 8 and 16 compare blue, green and red, and alpha is never compared. Each
            // channel may differ by up to 12, which absorbs JPEG compression.
            for (int s = 0; s < 24; s += 8) assertEquals(a >> s & 255, b >> s & 255, 12);
        }
    }

    /**
     * Creates, starts and resumes the editor with the given launch intent; null launches it with
     * no extras.
     */
    private static Face_EditActivity editor(Intent intent) {
        return Robolectric.buildActivity(Face_EditActivity.class, intent).setup().get();
    }

    /**
     * Each call consumes one waiting intent and returns null once none is left, so the tests can
     * also assert that nothing further was started.
     */
    private static IntentForResult next(Activity a) {
        return shadowOf(a).getNextStartedActivityForResult();
    }

    /**
     * The editor must have started the cropper under 203, the request code CropImage uses. The
     * cropper then runs on that intent, and its result code and data are delivered back to the
     * editor as if it had returned.
     */
    private static void crop(Face_EditActivity editor) {
        IntentForResult crop = next(editor);
        assertEquals(203, crop.requestCode);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /**
     * Inserts the bitmap into the media store and parses the URI string it reports, so the editor
     * receives a gallery-style content URI.
     */
    private static Uri pick(Bitmap b) {
        return Uri.parse(MediaStore.Images.Media.insertImage(RuntimeEnvironment.getApplication().getContentResolver(), b, "p", null));
    }

    /**
     * A down and an up at the same point, 50 ms apart with no movement in between.
     */
    private static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The home Camera button → camera writes temp_photo.jpg through the FileProvider → 1:1 crop → shown. */
    @Test
    public void homeCameraShowsCroppedShot() throws Exception {
        Face_HomeActivity home = Robolectric.buildActivity(Face_HomeActivity.class).setup().get();
        // The home Camera button must start the editor, and the editor is built from that very
        // intent so the extras home sets reach it.
        home.findViewById(R.id.btnCamera).performClick();
        Face_EditActivity editor = editor(shadowOf(home).getNextStartedActivity());
        IntentForResult cam = next(editor);
        // The editor starts the camera under 1000 with an EXTRA_OUTPUT URI. Writing the JPEG
        // through that URI plays the camera app.
        assertEquals(1000, cam.requestCode);
        Bitmap shot = photo(120, 80);
        try (OutputStream o = editor.getContentResolver().openOutputStream(cam.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            shot.compress(Bitmap.CompressFormat.JPEG, 100, o);
        }
        // A non-empty temp_photo.jpg proves that the EXTRA_OUTPUT URI maps to that file.
        assertTrue(temp.length() > 0);
        // RESULT_OK arrives with null data, so the editor has to find the shot on disk.
        shadowOf(editor).receiveResult(cam.intent, Activity.RESULT_OK, null);
        crop(editor);
        // The shot is 120 by 80, so the square is 80 by 80, uses the full height and starts at x =
        // (120 - 80) / 2 = 20.
        assertShows(shot, 80, 20, 0, editor);
    }

    /** Take Photo: the camera's thumbnail goes through the media store and a 1:1 crop to the photo; a crop that does not decode toasts. */
    @Test
    public void selectTakePhotoCropsThumbnail() {
        Face_EditActivity editor = editor(null);
        editor.findViewById(R.id.select).performClick();
        // Item 0 of the select dialog is Take Photo, which must be started under 1100 as a plain
        // ACTION_IMAGE_CAPTURE.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        IntentForResult cam = next(editor);
        assertEquals(1100, cam.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.intent.getAction());
        Bitmap thumb = photo(60, 90);
        // The thumbnail arrives only as the "data" extra bitmap, with no output file.
        shadowOf(editor).receiveResult(cam.intent, Activity.RESULT_OK, new Intent().putExtra("data", thumb));
        crop(editor);
        // The portrait 60 by 90 thumbnail crops to 60 by 60, starting at y = (90 - 60) / 2 = 15.
        assertShows(thumb, 60, 0, 15, editor);
        // From here BitmapFactory returns null for data that is not an image, rather than
        // Robolectric's made-up bitmap, so the missing gone.jpg cannot decode.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        editor.onActivityResult(203, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(editor.getCacheDir(), "gone.jpg"))));
        assertEquals("Unable to load Image!", ShadowToast.getTextOfLatestToast());
        // The failed crop result toasts and leaves the earlier picture in place.
        assertShows(thumb, 60, 0, 15, editor);
    }

    /** Choose From Gallery: the picked photo is shown under 99; an unreadable one toasts and closes the editor. */
    @Test
    @Config(shadows = MediaStoreDecode.class)
    public void selectGalleryShowsPhotoOrCloses() throws Exception {
        Face_EditActivity editor = editor(null);
        editor.findViewById(R.id.select).performClick();
        // Item 1 opens the gallery under 99. Its pick is shown uncropped, and the MediaStoreDecode
        // shadow lets the real inserted pixels be compared.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        IntentForResult gallery = next(editor);
        assertEquals(99, gallery.requestCode);
        Bitmap pic = photo(50, 40);
        shadowOf(editor).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(pick(pic)));
        assertShows(pic, 0, 0, 0, editor);
        assertFalse(editor.isFinishing());
        // Invalid data now decodes to null, so the text file below cannot yield a bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File bad = new File(editor.getCacheDir(), "bad.jpg");
        try (OutputStream o = new FileOutputStream(bad)) {
            o.write("not an image".getBytes());
        }
        shadowOf(editor).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(bad)));
        assertEquals("Unable to load Image!", ShadowToast.getTextOfLatestToast());
        // An unreadable pick toasts and also finishes the editor, unlike the failed crop in the
        // Take Photo test.
        assertTrue(editor.isFinishing());
    }

    /** The PickGallery extra opens the gallery under 1000; the pick, also a file URI, is copied to temp_photo.jpg and shown. */
    @Test
    public void pickGalleryExtraCopiesAndShows() throws Exception {
        // With PickGallery set, the editor opens the gallery itself during setup, under 1000
        // rather than the dialog's 99.
        Face_EditActivity editor = editor(new Intent().putExtra("PickGallery", true));
        IntentForResult gallery = next(editor);
        assertEquals(1000, gallery.requestCode);
        Bitmap pic = photo(70, 50);
        Uri picked = pick(pic);
        shadowOf(editor).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The pick is copied, so temp_photo.jpg must hold exactly the bytes the content URI
        // serves.
        try (InputStream in = editor.getContentResolver().openInputStream(picked)) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(temp.toPath()));
        }
        assertShows(pic, 0, 0, 0, editor);
        // A PNG in the cache folder provides a file URI pick, which must be copied the same way
        // and must not finish the editor.
        File file = new File(editor.getCacheDir(), "file.png");
        try (OutputStream o = new FileOutputStream(file)) {
            pic.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        // startGallery is called directly to start a second pick under 1000.
        editor.startGallery(1000);
        shadowOf(editor).receiveResult(next(editor).intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(temp.toPath()));
        assertFalse(editor.isFinishing());
    }

    /** A tap on the image-pick layer shows the popup at the tap; its gallery button starts the gallery under 1000. */
    @Test
    public void pickLayerTapShowsPopupThatStartsGallery() {
        Face_EditActivity editor = editor(null);
        // naBtnText is tapped, and queued main-thread work is run before the layer is touched; the
        // layer taps below rely on the state this leaves.
        tap(editor.findViewById(R.id.naBtnText), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        tap(editor.findViewById(R.id.editingLayout3), 150, 120);
        View popup = editor.galleryPopup.getContentView();
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) popup.getRootView().getLayoutParams();
        assertTrue(editor.galleryPopup.isShowing());
        // The popup's window parameters hold its position. For a tap at (150, 120), x is 150 minus
        // half the popup's measured width, so the popup is centred on the tap, and y is the tap's
        // 120.
        assertEquals(150 - popup.getMeasuredWidth() / 2, lp.x);
        assertEquals(120, lp.y);
        popup.findViewById(R.id.popupGalleryButtonimageView).performClick();
        IntentForResult gallery = next(editor);
        assertEquals(1000, gallery.requestCode);
        assertEquals("image/*", ((Intent) gallery.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        assertFalse(editor.galleryPopup.isShowing());
    }

    /** PickCamera wins over PickGallery; Cancel, a cancelled camera or a cancelled shot start nothing and show nothing. */
    @Test
    public void cancelsStartAndShowNothing() {
        // With both extras set, only the camera is started; the null from the second next call
        // shows that no gallery followed.
        Face_EditActivity editor = editor(new Intent().putExtra("PickCamera", true).putExtra("PickGallery", true));
        IntentForResult cam = next(editor);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.intent.getAction());
        assertNull(next(editor));
        // A cancelled camera result must not lead to a crop.
        shadowOf(editor).receiveResult(cam.intent, Activity.RESULT_CANCELED, null);
        editor.findViewById(R.id.select).performClick();
        // Item 2, Cancel, starts nothing.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertNull(next(editor));
        editor.findViewById(R.id.select).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Take Photo followed by a cancel also starts nothing, and at the end no bitmap has ever
        // been shown.
        shadowOf(editor).receiveResult(next(editor).intent, Activity.RESULT_CANCELED, null);
        assertNull(next(editor));
        assertNull(editor.backgroundView.bitmap);
    }

    /** The pick layer: a drag shows no popup, and a second tap replaces the first popup. */
    @Test
    public void pickLayerDragShowsNoPopupAndTapsReplaceIt() {
        Face_EditActivity editor = editor(null);
        tap(editor.findViewById(R.id.naBtnText), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        View layer = editor.findViewById(R.id.editingLayout3);
        // All three events share one time. The 100 px move in each direction between down and up
        // makes this a drag, and after it no popup has been created at all.
        long t = SystemClock.uptimeMillis();
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 150, 150, 0));
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 150, 150, 0));
        assertNull(editor.galleryPopup);
        tap(layer, 50, 50);
        PopupWindow first = editor.galleryPopup;
        // A tap at another point must dismiss the first popup and show a new one.
        tap(layer, 200, 200);
        assertFalse(first.isShowing());
        assertTrue(editor.galleryPopup.isShowing());
    }
}
