/*
 * An ImageView that decodes an image at a requested size on a background AsyncTask, drawing a
 * placeholder scaled to fit on white while it loads. loadImage loads the placeholder synchronously
 * and then starts the task; onPreExecute sets loading, which switches onDraw to the placeholder,
 * and onPostExecute clears it and installs the decoded bitmap. The task can decode a file path
 * when its fourth argument is "true", but loadImage always passes "false", so only resource ids
 * are decoded from here.
 */
package com.Priberix.Communication.FaceProjectorPrank.Face_Views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.Priberix.Communication.FaceProjectorPrank.R;

import unnamed.BitmapCache;
import unnamed.DimensionUtils;

public class Face_PagerImageView extends ImageView {

    public Bitmap placeholderBitmap;
    public Bitmap loadedBitmap;
    public boolean loading;

    public Face_PagerImageView(Context context) {
        super(context);
    }

    public Face_PagerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Face_PagerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadImage(int forSearch, final int w, final int h) {

        placeholderBitmap = BitmapCache.loadBitmapWithOptions(getContext(), R.drawable.shape);

        Log.d("wid hit", w + "  " + h);
        // The arguments travel as strings and are parsed back to ints in doInBackground.
        new LoadImageTask().execute(new String[]{"" + forSearch, "" + w, "" + h, "" + false});
    }

    public Bitmap getBitmap() {
        return this.loadedBitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {

        if (!loading) {
            super.onDraw(canvas);
        } else {
            if (placeholderBitmap != null) {
                Matrix matrix = new Matrix();
                // Fit scale: a 200x100 placeholder in a 400x400 view gives min(2, 4) = 2, drawn at
                // 400x200.
                float scale = Math.min((float) getMeasuredWidth() / placeholderBitmap.getWidth(), (float) getMeasuredHeight() / (placeholderBitmap.getHeight()));

                matrix.preScale(scale, scale);
                // The translation comes after the scale and is in view pixels, so the 400x200
                // example moves 100 down to sit centred.
                matrix.postTranslate((getMeasuredWidth() - placeholderBitmap.getWidth() * scale) / 2f, (getMeasuredHeight() - placeholderBitmap.getHeight() * scale) / 2f);

                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(placeholderBitmap, matrix, null);
            }
        }
    }

    public void setBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    public class LoadImageTask extends AsyncTask<String, Void, Void> {

        // Arguments: source (resource id or file path), width, height, "true" when the source is a path
        @SuppressLint("WrongThread")
        @Override
        public Void doInBackground(String... strings) {
            Log.d("DEBUG", "Get Images in thread " + Integer.parseInt(strings[1]) + "  " + Integer.parseInt(strings[2]));
            // Any fourth value other than "true" or "false" leaves loadedBitmap as it was.
            if (strings[3].equalsIgnoreCase("false")) {
                loadedBitmap = DimensionUtils.decodeSampledResource(getContext().getResources(), Integer.parseInt(strings[0]), Integer.parseInt(strings[1]), Integer.parseInt(strings[2]));
            } else if (strings[3].equalsIgnoreCase("true")) {
                loadedBitmap = DimensionUtils.decodeSampledFile(strings[0], Integer.parseInt(strings[1]), Integer.parseInt(strings[2]));
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loading = true;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            loading = false;
            // onPostExecute runs on the main thread after doInBackground, so the view can be
            // updated here with the bitmap set there.
            setImageBitmap(loadedBitmap);
            postInvalidate();
        }
    }
}
