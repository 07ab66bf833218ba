/*
 * Plays the result screen's waiting animation as an endless ping-pong between two images: the left
 * image runs capture_l2r and the right one runs capture_r2l. index counts finished runs, and index
 * % 2 picks the current image and animation. onAnimationEnd hides the current image, advances
 * index, shows the other image and calls playNext, which starts it with this object as listener.
 * cancelAll and reset stop the chain by removing the listeners before cancelling.
 */
package com.evvemex.pailida.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.evvemex.pailida.R;

/**
 * 刷新时间动画事件
 */
class RefreshAnimator implements Animation.AnimationListener {
    final ResultActivity activity;
    private ImageView[] refreshImages;              // 刷新图片
    private Animation[] animations;                 // 动画对象
    /**
     * Grows by one per finished run and only its parity is used; for example, index 3 means the
     * right image with capture_r2l.
     */
    private int index;                              // 刷新图标初始化


    public RefreshAnimator(ResultActivity activity) {
        this.activity = activity;

        refreshImages = new ImageView[2];   // 控件初始化
        animations = new Animation[2];      // 动画初始化
        index = 0;

        // 控件实例化
        refreshImages[0] = (ImageView) activity.findViewById(R.id.result_layout_refreshImageLeft);
        refreshImages[1] = (ImageView) activity.findViewById(R.id.result_layout_refreshImageRight);

        // 动画实例化
        animations[0] = AnimationUtils.loadAnimation(activity, R.anim.capture_l2r);
        animations[1] = AnimationUtils.loadAnimation(activity, R.anim.capture_r2l);
    }

    /**
     * 重置刷新动画
     */
    public void reset() {
        cancelAll();
        // Index 0 makes the next playNext start on the left image, so the left one is shown again.
        index = 0;
        refreshImages[0].setVisibility(View.VISIBLE);
        refreshImages[1].setVisibility(View.INVISIBLE);
    }

    /**
     * 播放下一步动画
     */
    public void playNext() {
        // The listener is set again on each call, which restores it after cancelAll cleared it, so
        // reset followed by playNext restarts the loop.
        animations[index % 2].setAnimationListener(this);
        refreshImages[index % 2].startAnimation(animations[index % 2]);
    }

    /**
     * 取消所有动画并解除动画监听
     */
    public void cancelAll( ) {
        // The listener is cleared before cancel so that any end callback raised by cancelling
        // cannot call playNext and restart the chain.
        for (Animation a : animations) {
            a.setAnimationListener(null);
            a.cancel();
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        refreshImages[index % 2].setVisibility(View.INVISIBLE);
        ++ index;
        refreshImages[index % 2].setVisibility(View.VISIBLE);
        playNext();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
