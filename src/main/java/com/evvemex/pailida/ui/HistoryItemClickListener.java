/*
 * Opens WebViewActivity when a history row is tapped. Records that activity.resultIsSuccess
 * accepts pass the stored result under key_result_result and the image path under path; other
 * records open it with no extras.
 */
package com.evvemex.pailida.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 历史记录列表项点击监听
 */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    final HistoryActivity activity;

    HistoryItemClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id) {

        // 跳转至结果界面
        if ( activity.resultIsSuccess( activity.records.get( position).getScanResult() ) ) {
            activity.startActivity( new Intent( activity, WebViewActivity.class )
                    .putExtra( "key_result_result", activity.records.get( position ).getScanResult() )
                    .putExtra( "path",  activity.records.get( position ).getImgFilePath() ) );
        } else {
            // With no extras, WebViewActivity reads a null result and shows its no-result image.
            activity.startActivity( new Intent( activity, WebViewActivity.class ) );
        }
    }

}
