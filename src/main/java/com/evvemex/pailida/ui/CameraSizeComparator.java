/*
 * Orders camera sizes by how close their pixel count is to the target width times height, so a
 * sort with it puts the closest size first.
 */
package com.evvemex.pailida.ui;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * Camera Size比较器，按与目标像素数的差值排序
 */
class CameraSizeComparator implements Comparator<Camera.Size> {

    final PhotoGraphActivity activity;
    final int targetWidth ;
    final int targetHeight ;

    CameraSizeComparator(PhotoGraphActivity activity, int targetWidth, int targetHeight) {
        this.activity = activity;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    @Override
    public int compare(Camera.Size lhs, Camera.Size rhs) {
        int targetPixNum = this.targetWidth * this.targetHeight;

        int left = lhs.width * lhs.height - targetPixNum;
        left = Math.abs( left );
        int right = rhs.width * rhs.height - targetPixNum;
        right = Math.abs( right );

        // Example: the target 640x480 is 307200 pixels; 800x600 is 172800 away and 320x240 is
        // 230400 away, so 800x600 sorts first.
        return left - right;
    }
}
