/*
 * Callback that redraws the feedback list whenever its a method fires; its b method ignores the
 * list it receives.
 */
package com.evvemex.pailida.ui;

import com.c.b.a.e;

import java.util.List;

/**
 * 反馈信息回复事件
 */
class FeedbackSyncListener implements e {

    final UMFeedBackActivity activity;

    FeedbackSyncListener(UMFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(List replyList) {
        activity.replyAdapter.notifyDataSetChanged();
    }

    @Override
    public void b( List errorList ) { }
}
