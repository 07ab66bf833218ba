/*
 * Click handler that starts the activity class com.c.b.a_2 from the feedback screen, using an
 * explicit intent with no extras.
 */
package com.evvemex.pailida.ui;

import android.content.Intent;
import android.view.View;

/**
 * 反馈界面跳转按钮事件
 */
class OpenFeedbackListener implements View.OnClickListener {

    final UMFeedBackActivity activity;

    OpenFeedbackListener(UMFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, com.c.b.a_2.class);
        activity.startActivity(intent);
    }
}
