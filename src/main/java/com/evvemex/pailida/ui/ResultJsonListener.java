/*
 * Handles a successful JSON reply on the result screen. It swaps the waiting views for the web
 * view and saves the raw reply, the image path and the current time as a history record. It then
 * renders the first hit's question and answer as HTML.
 */
package com.evvemex.pailida.ui;

import android.view.View;

import com.android.volley.Response;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.valtaro.pailida.dao.ScanHistory;

/**
 * JSON返回结果监听事件
 */
class ResultJsonListener implements Response.Listener<JSONObject> {

    final ResultActivity activity;

    ResultJsonListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject result) {

        activity.refreshLayout.setVisibility(View.GONE);
        if( activity.loader != null ) activity.loader.cancelAll();
        activity.promptText.setText( "答案如下：" );
        activity.computeImage.setVisibility(View.GONE);
        activity.webView.setVisibility( View.VISIBLE );

        try {

            // 保存查询记录信息
            ScanHistory newRecord = new ScanHistory( null, new Date(), activity.path, result.toString() );
            // The record is inserted before any parsing, so a reply without usable hits is still
            // stored; the history screen judges it later.
            activity.daoMaster.newSession().getHistoryDao().insert( newRecord );

            // A missing hits array, an empty array or a missing question or answer field throws
            // JSONException.
            JSONObject objData = result.getJSONArray("hits").getJSONObject(0);
            String html = objData.getString("question") + "<p></p>"
                    + "<hr style=\"border-color:gray; border-style: dashed; width=95%\">"
                    + "<p></p>" + objData.getString("answer");
            activity.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        } catch (JSONException e) {

            e.printStackTrace();
            // On that failure the no-result image takes the web view's place.
            activity.noResultImage.setVisibility(View.VISIBLE);
            activity.webView.setVisibility(View.GONE);
        }
    }
}
