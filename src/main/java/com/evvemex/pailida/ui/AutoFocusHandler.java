/*
 * Runs a repeating autofocus loop for the photo activity: each message with what 0 asks the camera
 * to focus, then queues another 0 message two seconds later.
 */
package com.evvemex.pailida.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 定时自动对焦
 */
class AutoFocusHandler extends Handler {

    final PhotoGraphActivity activity;

    AutoFocusHandler(PhotoGraphActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 0:
                if (activity.camera != null) {
                    try {
                        activity.camera.autoFocus(null);
                    } catch (Exception e) {
                    }
                }
                // The next tick is posted through activity.handler, and it is posted even when
                // camera is null or autoFocus threw, so the loop keeps running.
                activity.handler.sendEmptyMessageDelayed(0, 2000L);
                break;
            default:
                break;
        }
    }
}
