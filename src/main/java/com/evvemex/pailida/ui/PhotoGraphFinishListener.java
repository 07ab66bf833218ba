/*
 * Dialog button handler that finishes the photo activity, whichever button it is attached to.
 */
package com.evvemex.pailida.ui;

import android.content.DialogInterface;

/**
 * 点击消息框确定选择后，拍照界面结束
 */
class PhotoGraphFinishListener implements DialogInterface.OnClickListener {

    final PhotoGraphActivity activity;

    PhotoGraphFinishListener(PhotoGraphActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
