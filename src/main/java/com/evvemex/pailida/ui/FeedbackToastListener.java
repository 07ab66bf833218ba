/*
 * Dialog button handler for the result screen that shows a short toast with the feedback_result
 * string, whichever button triggered it.
 */
package com.evvemex.pailida.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.evvemex.pailida.R;

/**
 * 反馈对话框点击确定后的事件
 */
class FeedbackToastListener implements DialogInterface.OnClickListener {

    final ResultActivity activity;

    FeedbackToastListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Toast显示反馈信息
        Toast.makeText( activity, R.string.feedback_result, Toast.LENGTH_SHORT).show();
    }
}
