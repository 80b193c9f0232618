// Stand-in for the GPU image renderer: keeps the current bitmap and filter and renders on the CPU.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.io.File;
import java.io.InputStream;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Its GL view gets a renderer that only clears the surface; getBitmapWithFilterApplied() gives the
 * filtered bitmap.
 */
public class ImageRenderer {
    public enum ScaleMode {CENTER_INSIDE, CENTER_CROP}

    public Context context;
    public GLSurfaceView glSurfaceView;
    public Bitmap currentBitmap;
    public BaseFilter filter = new BaseFilter();
    public ImageRotation rotation = ImageRotation.NORMAL;
    public ScaleMode scaleMode = ScaleMode.CENTER_INSIDE;

    public ImageRenderer(Context context) {
        this.context = context;
    }

    public void setGLSurfaceView(GLSurfaceView view) {
        glSurfaceView = view;
        view.setEGLContextClientVersion(2);
        view.setRenderer(new GLSurfaceView.Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
                GLES20.glViewport(0, 0, width, height);
            }

            @Override
            public void onDrawFrame(GL10 gl) {
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            }
        });
        view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    public void setImage(Bitmap bitmap) {
        currentBitmap = bitmap;
        requestRender();
    }

    public void setImage(File file) {
        setImage(BitmapFactory.decodeFile(file.getAbsolutePath()));
    }

    public void setImage(Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            setImage(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            setImage((Bitmap) null);
        }
    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    public void setFilter(BaseFilter filter) {
        this.filter = filter;
        requestRender();
    }

    public void requestRender() {
        if (glSurfaceView != null) {
            glSurfaceView.requestRender();
        }
    }

    public void setRotation(ImageRotation rotation) {
        this.rotation = rotation;
        requestRender();
    }

    public void setScaleType(ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    /**
     * The current bitmap with the current filter applied.
     */
    public Bitmap getBitmapWithFilterApplied() {
        return filter.apply(currentBitmap);
    }
}
