package com.evvemex.pailida.ui;

import android.view.View;

import com.a.a.aa;
import com.a.a.u;

/**
 * 通信错误执行事件
 */
class ResultErrorListener implements u {

    final ResultActivity activity;

    ResultErrorListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a( aa error ) {

        // This is the same teardown as the success path, then the network layout is shown. WebView
        // visibility is not changed.
        activity.refreshLayout.setVisibility(View.GONE);
        if( activity.loader != null ) activity.loader.cancelAll();
        activity.networkLayout.setVisibility( View.VISIBLE );
        activity.promptText.setText("网络出错，请检查网络！");
        activity.computeImage.setVisibility(View.GONE);
    }
}
