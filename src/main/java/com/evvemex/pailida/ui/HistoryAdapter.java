/*
 * Binds the history activity's scan records to list rows. The records live in activity.records:
 * setItems replaces that list and every other method reads it, so the activity and this adapter
 * share one list. Each row shows the saved image loaded from local storage. It also shows a
 * success or failure title, judged by activity.resultIsSuccess on the stored result, and the
 * record's age.
 */
package com.evvemex.pailida.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvemex.pailida.R;
import com.valtaro.pailida.dao.ScanHistory;

import java.util.List;

/**
 * 历史记录列表适配器，包括获取列表内链数据个数、设置列表数据等。
 */
class HistoryAdapter extends BaseAdapter {

    final HistoryActivity activity;

    public HistoryAdapter(HistoryActivity activity) {
        this.activity = activity;
    }

    /**
     * 列表数据设置
     * @param data 数据
     */
    public void setItems( List<ScanHistory> data ) {
        // The shared list is replaced, not copied; notifyDataSetChanged then makes the list view
        // call getCount and getView again. Passing null empties the list.
        activity.records = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return activity.records == null ? 0 : activity.records.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.records.get( position );
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HistoryViewHolder holder ;

        if ( convertView == null ) {
            holder = new HistoryViewHolder(activity);
            convertView = LayoutInflater.from( activity ).inflate( R.layout.history_item, null );
            holder.image = (ImageView) convertView.findViewById( R.id.history_item_pimg );
            holder.title = (TextView) convertView.findViewById( R.id.history_item_pname );
            holder.time = (TextView) convertView.findViewById( R.id.history_item_time );
            convertView.setTag( holder );
        } else {
            holder = (HistoryViewHolder) convertView.getTag();
        }

        // 图片显示
        String url = "file://" + activity.records.get( position ).getImgFilePath();
        ImageLoader.getInstance().displayImage( url, holder.image, displayOptions );

        // 标题显示
        if ( activity.resultIsSuccess( activity.records.get( position ).getScanResult() ) ) {
            holder.title.setText("答案搜索成功");
        } else {
            holder.title.setText("答案搜索失败");
        }

        // 时间显示
        long time = activity.records.get(position).getCreateTime().getTime();
        // This is the age in milliseconds. A creation time in the future gives a negative value,
        // which fails every check and falls to the seconds branch.
        long elapsedTime = System.currentTimeMillis() - time;
        // Integer division picks the largest whole unit. For example, 5,400,000 ms is 0 days and 1
        // hour, so the row reads 1小时前. A day or more shows the full date from activity.formatDate
        // instead.
        if( (elapsedTime/(1000*60*60*24)) >= 1 ) {
            holder.time.setText(activity.formatDate(time));
        } else if ( (elapsedTime/(1000*60*60)) >= 1 ) {
            holder.time.setText( elapsedTime/1000/60/60 + "小时前" );
        } else if ( (elapsedTime/(1000*60)) >= 1 ) {
            holder.time.setText( elapsedTime/1000/60 + "分钟前" );
        } else {
            // Anything under a minute lands here; for example, 42,500 ms shows 42秒前.
            holder.time.setText( elapsedTime/1000 + "秒前" );
        }
        return convertView;
    }

    // 默认图片设置
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_launcher)
            .showImageForEmptyUri(R.drawable.ic_launcher)
            .showImageOnFail(R.drawable.ic_launcher)
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
}
