/*
 * Feeds the feedback conversation into a list view. getCount, getItem and getView each read
 * activity.conversation.a() on every call, so the adapter keeps no copy and shows whatever that
 * list holds at redraw. getView reuses recycled rows through a FeedbackViewHolder stored as the
 * view tag. It aligns each entry's text left or right with a matching bubble background, chosen by
 * whether the entry is an f, and fills in the formatted date.
 */
package com.evvemex.pailida.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c.b.a.f;
import com.c.b.a.g;
import com.evvemex.pailida.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

class FeedbackListAdapter extends BaseAdapter {

    final UMFeedBackActivity activity;

    Context context;
    LayoutInflater inflater;

    public FeedbackListAdapter(UMFeedBackActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        List replyList = activity.conversation.a();
        // A null list counts as zero rows rather than failing.
        return (null == replyList)? 0 : replyList.size();
    }

    @Override
    public Object getItem(int position) {
        // No null check here: the list view only asks for positions below getCount, which is 0
        // when the list is null.
        return activity.conversation.a().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FeedbackViewHolder holder ;

        // With no row to recycle, a new row is inflated and its two TextViews are cached in a
        // holder tag, so later calls skip findViewById.
        if ( convertView == null ) {

            convertView = inflater.inflate( R.layout.umeng_fb_list_item, null);

            holder = new FeedbackViewHolder(this);
            holder.date = (TextView) convertView.findViewById( R.id.umeng_fb_reply_date );
            holder.content = (TextView) convertView.findViewById(R.id.umeng_fb_reply_content);
            convertView.setTag( holder );

        } else {
            holder = (FeedbackViewHolder) convertView.getTag();
        }

        g reply = (g) activity.conversation.a().get(position);
        // Fresh params on every call matter because a recycled row may carry the opposite
        // alignment rule; new params drop it before the single rule is added.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Entries that are f go to the parent's left with the left background; every other entry
        // goes right with the right background.
        if (reply instanceof f) {
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            holder.content.setLayoutParams(params);
            holder.content.setBackgroundResource(R.drawable.umeng_fb_reply_left_bg);
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            holder.content.setLayoutParams(params);
            holder.content.setBackgroundResource(R.drawable.umeng_fb_reply_right_bg);
        }

        // The default locale's date-time format is fetched per row and applied to reply.c().
        DateFormat dateFormat = SimpleDateFormat.getDateTimeInstance();
        String date = dateFormat.format( reply.c() );

        holder.date.setText( date );
        holder.content.setText( reply.b() );

        return convertView;
    }
}
