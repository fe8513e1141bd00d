// Stand-in for the device camera (the host has none): it hands the scan screen the picture the camera would see, set by a test or named by the system property "camera.picture" (an image file).
package com.devicecamera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * The picture in front of the camera.
 */
public class CameraPicture {

    /** System property naming an image file that the camera sees. */
    public static final String PROPERTY = "camera.picture";

    private static Bitmap picture;

    /**
     * Puts a picture in front of the camera (null takes it away).
     */
    public static synchronized void setPicture(Bitmap bitmap) {
        picture = bitmap;
    }

    /**
     * Takes one frame: the picture set with setPicture, else the image file named by the
     * property, else null (the camera sees nothing).
     */
    public static synchronized Bitmap takePicture() {
        // No frame is captured; each call returns the same set Bitmap.
        if (picture != null) {
            return picture;
        }
        String path = System.getProperty(PROPERTY);
        if (path != null && new File(path).isFile()) {
            return BitmapFactory.decodeFile(path);
        }
        return null;
    }
}
