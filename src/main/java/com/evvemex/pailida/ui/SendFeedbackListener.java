/*
 * Sends the text typed on the feedback screen. Blank or whitespace-only input is ignored.
 * Otherwise the field is cleared, the trimmed text is passed to conversation.a, syncReplies runs
 * and the soft keyboard is hidden.
 */
package com.evvemex.pailida.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 *  反馈界面发送反馈按钮事件
 */
class SendFeedbackListener implements View.OnClickListener {

    final UMFeedBackActivity activity;

    SendFeedbackListener(UMFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        String content = activity.contentEdit.getEditableText().toString().trim();
        if( !content.equals("") ){
            // The text is already copied into content, so clearing the field here loses nothing.
            activity.contentEdit.getEditableText().clear();
            activity.conversation.a( content );
            activity.syncReplies();

            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null){
                inputMethodManager.hideSoftInputFromWindow( activity.contentEdit.getWindowToken(), 0);
            }
        }
    }
}
