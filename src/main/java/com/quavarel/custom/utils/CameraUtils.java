package com.quavarel.custom.utils;

import android.hardware.Camera;

import java.util.List;

/**
 * Camera size choice.
 */
public class CameraUtils {

    /**
     * The size whose aspect ratio (width / height) is closest to w / h; among sizes equally close,
     * the one whose height is closest to h. Null when there are no sizes.
     */
    public static Camera.Size getOptimalSize(List<Camera.Size> sizes, int w, int h) {
        if (sizes == null) {
            return null;
        }
        double targetRatio = (double) w / h;
        Camera.Size optimalSize = null;
        double minRatioDiff = Double.MAX_VALUE;
        int minHeightDiff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double ratioDiff = Math.abs((double) size.width / size.height - targetRatio);
            int heightDiff = Math.abs(size.height - h);
            if (ratioDiff < minRatioDiff || (ratioDiff == minRatioDiff && heightDiff < minHeightDiff)) {
                optimalSize = size;
                minRatioDiff = ratioDiff;
                minHeightDiff = heightDiff;
            }
        }
        return optimalSize;
    }
}
