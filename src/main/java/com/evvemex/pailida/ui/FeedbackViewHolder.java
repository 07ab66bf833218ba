/*
 * Caches a feedback row's date and content TextViews so that recycled rows skip view lookups.
 */
package com.evvemex.pailida.ui;

import android.widget.TextView;

class FeedbackViewHolder {

    TextView date;

    TextView content;

    final FeedbackListAdapter adapter;

    FeedbackViewHolder(FeedbackListAdapter adapter){
        this.adapter = adapter;
    }

}
