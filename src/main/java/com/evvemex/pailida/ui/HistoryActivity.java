/*
 * Lists saved scan records from the local database in a ListView, highest ID first, and shows an
 * empty-state text when there are none. onCreate wires the views, then opens the database, then
 * loads the rows. refreshList is public and can be rerun to reload the adapter, and taps on rows
 * go to HistoryItemClickListener. The database opened here stays open until onDestroy closes it.
 */
package com.evvemex.pailida.ui;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evvemex.pailida.R;
import com.valtaro.pailida.dao.DaoMaster;
import com.valtaro.pailida.dao.DevOpenHelper;
import com.valtaro.pailida.dao.HistoryDao;
import com.valtaro.pailida.dao.ScanHistory;

import de.greenrobot.dao.query.QueryBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class HistoryActivity extends Activity
  implements View.OnClickListener
{
  public List<ScanHistory> records;
  private HistoryAdapter adapter;
  private SQLiteDatabase database;
  private DaoMaster daoMaster;
  private ListView listView;
  private ImageView titleImage;
  private LinearLayout titleLayout;
  private TextView titleText;

  public static String formatDate(long time)
  {
    // Formats epoch milliseconds as year-month-day in the device's default time zone. A new
    // formatter is made on each call, so no SimpleDateFormat, which is not thread-safe, is shared.
    return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
  }

  // A search response counts as answered when "result" is true and the first hit has an answer
  boolean resultIsSuccess(String json)
  {
    boolean answered = false;
    try
    {
      JSONObject object = new JSONObject(json);
      if (object.getBoolean("result"))
      {
        // The returned answer is discarded: the call only throws when hits is empty or the first
        // hit has no answer, and then answered stays false. Malformed JSON or a missing result key
        // is caught the same way.
        object.getJSONArray("hits").getJSONObject(0).getString("answer");
        answered = true;
      }
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    return answered;
  }

  private void initDatabase()
  {
    // Opens the file named db as readable; this class only queries it.
    this.database = new DevOpenHelper(this, "db", null).getReadableDatabase();
    this.daoMaster = new DaoMaster(this.database);
  }

  private void initViews()
  {
    this.titleLayout = ((LinearLayout)findViewById(R.id.title_layout_linear));
    this.titleLayout.setOnClickListener(this);
    this.titleImage = ((ImageView)findViewById(R.id.title_layout_leftimage));
    this.titleImage.setVisibility(View.VISIBLE);
    this.titleText = ((TextView)findViewById(R.id.title_layout_text));
    this.titleText.setText("查询记录");
    this.listView = ((ListView)findViewById(R.id.history_listview));
    TextView emptyView = (TextView)findViewById(R.id.history_layout_empty);
    this.listView.setEmptyView(emptyView);
    this.adapter = new HistoryAdapter(this);
    this.listView.setAdapter(this.adapter);
    this.listView.setOnItemClickListener(new HistoryItemClickListener(this));
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    default:
      return;
    case R.id.title_layout_linear:
    }
    finish();
  }

  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.history_layout);
    // Order matters: refreshList needs the adapter from initViews and the daoMaster from
    // initDatabase.
    initViews();
    initDatabase();
    refreshList();
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    if (this.database != null)
      this.database.close();
  }

  public void refreshList()
  {
    if (this.adapter != null)
      this.adapter.setItems(queryRecords());
  }

  private List queryRecords()
  {
    // Opens a new session on every call and sorts by ID descending, so the highest ID comes first.
    QueryBuilder<ScanHistory> queryBuilder = this.daoMaster.newSession().getHistoryDao().queryBuilder();
    queryBuilder.orderDesc(HistoryDao.Properties.ID);
    return queryBuilder.build().list();
  }
}
