// Stand-in for the Android Image Cropper library's crop screen: crops the centred rectangle with no UI.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the source image to the largest centred rectangle of the requested
 * aspect ratio, writes it as JPEG under the cache dir and returns its file URI
 * as the result data. Cancels when the source cannot be read.
 */
public class CropImageActivity extends Activity {
    /** Source image URI (Parcelable Uri). */
    public static final String EXTRA_SOURCE_URI = "crop_source_uri";
    /** Aspect ratio width part (int); 0 or missing keeps the whole image. */
    public static final String EXTRA_ASPECT_X = "crop_aspect_x";
    /** Aspect ratio height part (int); 0 or missing keeps the whole image. */
    public static final String EXTRA_ASPECT_Y = "crop_aspect_y";
    /** Guidelines mode, as the CropImageView.Guidelines name. */
    public static final String EXTRA_GUIDELINES = "crop_guidelines";

    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String mode = intent.getStringExtra(EXTRA_GUIDELINES);
        if (mode != null) {
            guidelines = CropImageView.Guidelines.valueOf(mode);
        }
        Uri source = intent.getParcelableExtra(EXTRA_SOURCE_URI);
        int aspectX = intent.getIntExtra(EXTRA_ASPECT_X, 0);
        int aspectY = intent.getIntExtra(EXTRA_ASPECT_Y, 0);
        File output = null;
        try {
            output = crop(source, aspectX, aspectY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (output == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.setData(Uri.fromFile(output));
            setResult(RESULT_OK, result);
        }
        finish();
    }

    /**
     * Decodes source, crops it and writes the JPEG; returns the new file, or
     * null when the source is missing or does not decode.
     */
    public File crop(Uri source, int aspectX, int aspectY) throws Exception {
        if (source == null) {
            return null;
        }
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = in == null ? null : BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            return null;
        }
        int[] rect = centredRect(bitmap.getWidth(), bitmap.getHeight(), aspectX, aspectY);
        Bitmap cropped = Bitmap.createBitmap(bitmap, rect[0], rect[1], rect[2], rect[3]);
        File file = File.createTempFile("cropped_" + System.currentTimeMillis() + "_", ".jpg", getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            if (!cropped.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                file.delete();
                return null;
            }
        }
        return file;
    }

    /**
     * The largest rectangle of ratio x:y centred in a width by height image, as
     * {left, top, width, height}. A non-positive x or y gives the whole image.
     */
    public static int[] centredRect(int width, int height, int x, int y) {
        int w = width;
        int h = height;
        if (x > 0 && y > 0) {
            if ((long) width * y > (long) height * x) {
                w = (int) Math.max(1, (long) height * x / y);
            } else {
                h = (int) Math.max(1, (long) width * y / x);
            }
        }
        return new int[]{(width - w) / 2, (height - h) / 2, w, h};
    }
}
