/*
 * A FrameLayout that hosts a GLSurfaceView, hands it to an ImageRenderer, and forwards the image,
 * filter, rotation and scale-mode setters to that renderer. Outside edit mode, each constructor
 * runs init to create the inner view and the renderer, so the other methods assume both exist.
 * onMeasure sizes the layout to the aspect of the renderer's current bitmap when there is one,
 * else to the ratio set by setRatio, else as requested. The inner PreviewGLView takes its size
 * from viewSize instead, whenever that is set.
 */
package com.Priberix.Communication.FaceProjectorPrank.Face_Gl_SurfaceView;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;

import unnamed.BaseFilter;
import unnamed.ImageRenderer;
import unnamed.ImageRotation;

public class Face_MyGLESView extends FrameLayout {
    public GLSurfaceView glView;
    public ImageRenderer gpuImage;
    public BaseFilter filter;
    /**
     * When non-null, the inner GL view is measured to exactly this width and height, whatever size
     * the parent offers.
     */
    public ViewSize viewSize = null;
    /**
     * Width divided by height; 0 means unset, so onMeasure uses the requested size when there is
     * no bitmap either.
     */
    public float ratio = 0.0F;

    public Face_MyGLESView(Context context) {
        super(context);
        init(context, null);
    }

    public Face_MyGLESView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void renderFrame() {
        this.glView.requestRender();
    }

    public final void init(Context context, AttributeSet attrs) {
        // Edit mode skips GL setup, so glView and gpuImage stay null, and onMeasure has to test
        // isInEditMode before touching them.
        if (!isInEditMode()) {
            this.glView = new Face_MyGLESView.PreviewGLView(context, attrs);
            this.addView(this.glView);
            this.gpuImage = new ImageRenderer(this.getContext());
            this.gpuImage.setGLSurfaceView(this.glView);
        }

    }

    public BaseFilter getFilter() {
        return this.filter;
    }

    public ImageRenderer getGPUImage() {
        return this.gpuImage;
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.isInEditMode()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else if (this.gpuImage.getCurrentBitmap() != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            float ratioWidth = (float)width / (float)this.gpuImage.getCurrentBitmap().getWidth();
            float ratioHeight = (float)height / (float)this.gpuImage.getCurrentBitmap().getHeight();
            // The smaller scale fits the whole bitmap inside the offered space: a 1000x500 bitmap
            // in 800x800 gives 0.8 and 1.6, so 0.8 and a measured size of 800x400.
            float ratio = Math.min(ratioWidth, ratioHeight);
            float v_width = (float)this.gpuImage.getCurrentBitmap().getWidth() * ratio;
            float v_height = (float)this.gpuImage.getCurrentBitmap().getHeight() * ratio;
            Log.d("DEBUG", "On Measure : Ratio is : " + v_width + "   " + v_height + "  Min " + ratio);
            super.onMeasure(MeasureSpec.makeMeasureSpec((int)v_width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int)v_height, MeasureSpec.EXACTLY));
        } else if (this.ratio != 0.0F) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int newWidth;
            int newHeight;
            // Fit by width when the height implied by the ratio fits, else by height: ratio 2.0 in
            // 800x800 gives 800/2 = 400 < 800, so 800x400; ratio 0.5 would need 1600, so it
            // becomes 400x800.
            if ((float)width / this.ratio < (float)height) {
                newWidth = width;
                newHeight = Math.round((float)width / this.ratio);
            } else {
                newWidth = Math.round((float)height * this.ratio);
                newHeight = height;
            }

            super.onMeasure(MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    public void setFilter(BaseFilter filter) {
        this.filter = filter;
        this.gpuImage.setFilter(filter);
        this.renderFrame();
    }

    /**
     * The three setImage overloads differ only in source type, and unlike setFilter and
     * setRotation none of them asks for a new frame here.
     */
    public void setImage(Bitmap bitmap) {
        this.gpuImage.setImage(bitmap);
    }

    public void setImage(File file) {
        this.gpuImage.setImage(file);
    }

    public void setImage(Uri uri) {
        this.gpuImage.setImage(uri);
    }

    public void setRatio(float ratio) {
        Log.d("DEBUG", "setRatio : " + ratio);
        this.ratio = ratio;
        // A layout request on the child also reaches this parent, whose onMeasure is where the new
        // ratio is applied.
        this.glView.requestLayout();
        this.gpuImage.requestRender();
    }

    public void setRotation(ImageRotation rotation) {
        this.gpuImage.setRotation(rotation);
        this.renderFrame();
    }

    public void setScaleType(ImageRenderer.ScaleMode scaleType) {
        this.gpuImage.setScaleType(scaleType);
    }

    /**
     * Inner surface view whose only change is to measure to the outer viewSize when one is
     * present.
     */
    public class PreviewGLView extends GLSurfaceView {
        public PreviewGLView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (Face_MyGLESView.this.viewSize != null) {
                super.onMeasure(MeasureSpec.makeMeasureSpec(Face_MyGLESView.this.viewSize.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(Face_MyGLESView.this.viewSize.height, MeasureSpec.EXACTLY));
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    public static class ViewSize {
        public int width;
        public int height;
    }
}
