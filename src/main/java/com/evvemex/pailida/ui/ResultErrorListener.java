/*
 * Handles a failed network request for the result screen. It hides the refresh area and the
 * compute image, stops the animator if there is one, and shows the network layout with a network
 * error prompt.
 */
package com.evvemex.pailida.ui;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 通信错误执行事件
 */
class ResultErrorListener implements Response.ErrorListener {

    final ResultActivity activity;

    ResultErrorListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse( VolleyError error ) {

        activity.refreshLayout.setVisibility(View.GONE);
        if( activity.loader != null ) activity.loader.cancelAll();
        activity.networkLayout.setVisibility( View.VISIBLE );
        activity.promptText.setText("网络出错，请检查网络！");
        activity.computeImage.setVisibility(View.GONE);
    }
}
