/*
 * Passes every touch on the WebView to the activity's gesture detector and returns its result as
 * whether the event was consumed.
 */
package com.evvemex.pailida.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 滑动屏幕事件监听
 */
class WebViewTouchListener implements View.OnTouchListener {

    final WebViewActivity activity;

    WebViewTouchListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.gestureDetector.onTouchEvent(event);
    }
}
