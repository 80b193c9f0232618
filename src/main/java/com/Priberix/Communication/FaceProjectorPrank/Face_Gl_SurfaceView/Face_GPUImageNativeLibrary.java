/*
 * Loads the native library on first use of the class and exposes its one native conversion method.
 */
package com.Priberix.Communication.FaceProjectorPrank.Face_Gl_SurfaceView;

/** @noinspection JniMissingFunction*/

public class Face_GPUImageNativeLibrary {

    static {
        System.loadLibrary("gpuimage-library");
    }

    public static native void YUVtoRBGA(byte[] yuv, int width, int height, int[] out);
}
