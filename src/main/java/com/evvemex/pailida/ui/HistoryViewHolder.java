/*
 * Holds the image, title and time views of one history row; HistoryAdapter sets them once and
 * reuses them through the row's tag.
 */
package com.evvemex.pailida.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 历史记录列表中的控件
 */
class HistoryViewHolder {

    ImageView image;    // 图片显示

    TextView title;     // 标题显示

    TextView time;      // 时间显示

    final HistoryActivity activity;

    HistoryViewHolder(HistoryActivity activity) {
        this.activity = activity;
    }
}
