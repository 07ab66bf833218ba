/*
 * Any message it receives, whatever its what value, opens MainActivity with a fade transition and
 * finishes the loading activity, so that activity leaves the back stack.
 */
package com.evvemex.pailida.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.evvemex.pailida.R;

/**
 * 切换事件Handler类
 */
class LoadingHandler extends Handler {

    final LoadingActivity activity;

    LoadingHandler(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        // 跳转至主界面
        Intent intent = new Intent( activity, MainActivity.class );
        activity.startActivity( intent );
        // This is called right after startActivity so the fade applies to this switch.
        activity.overridePendingTransition( R.anim.load_int_fade, R.anim.load_out_fade);
        activity.finish();
    }
}
