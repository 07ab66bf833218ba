/*
 * Closes the web view screen on a mostly horizontal fling that moves right by at least 200 pixels;
 * every other fling goes to the default handler.
 */
package com.evvemex.pailida.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 手势监听
 */
class WebViewFlingListener extends GestureDetector.SimpleOnGestureListener {

    final WebViewActivity activity;

    WebViewFlingListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFling( MotionEvent e1, MotionEvent e2, float velocityX, float velocityY ) {

        boolean flag = false;
        if ( Math.abs( e1.getX() - e2.getX() ) > Math.abs( e1.getY() - e2.getY() ) ) {

            // 向右滑动关闭Activity
            if ( e1.getX() - e2.getX() <= -200 ) {
                activity.closeActivity();
                flag = true;
            }
        }
        return flag ? true : super.onFling(e1, e2, velocityX, velocityY);
    }
}
