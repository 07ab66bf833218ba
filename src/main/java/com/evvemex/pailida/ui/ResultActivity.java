/*
 * Shows the cropped problem image saved at the path extra and uploads that file to
 * StorageConfig.SEARCH_URL through a Volley queue, with a loading state and a RefreshAnimator on
 * screen. ResultJsonListener and ResultErrorListener receive the response or error for each
 * request. A writable database is opened in onCreate and closed in onDestroy, and a retry button
 * reruns the upload when a network is available.
 */
package com.evvemex.pailida.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.PhotoUploadRequest;
import com.android.volley.toolbox.Volley;
import com.evvemex.pailida.R;
import com.evvemex.pailida.util.NetworkUtils;
import com.evvemex.pailida.util.StorageConfig;
import com.valtaro.pailida.dao.DaoMaster;
import com.valtaro.pailida.dao.DevOpenHelper;

public class ResultActivity extends Activity
  implements View.OnClickListener
{
  private RequestQueue requestQueue;
  private SQLiteDatabase database;
  DaoMaster daoMaster;
  private Animation loadingAnimation;
  RefreshAnimator loader = null;
  RelativeLayout networkLayout;
  ImageView noResultImage;
  ImageView computeImage;
  private ImageView problemImage;
  RelativeLayout refreshLayout;
  String path;
  TextView promptText;
  WebView webView;

  private void initDatabase()
  {
    // Opens the file named db as writable; it is the same name HistoryActivity reads.
    this.database = new DevOpenHelper(this, "db", null).getWritableDatabase();
    this.daoMaster = new DaoMaster(this.database);
  }

  private void initViews()
  {
    // The queue must exist before requestAnswer, which adds every upload to it.
    this.requestQueue = Volley.newRequestQueue(this);
    this.webView = ((WebView)findViewById(R.id.result_layout_webView));
    findViewById(R.id.title_layout_linear).setOnClickListener(this);
    findViewById(R.id.title_layout_leftimage).setVisibility(View.VISIBLE);
    TextView titleText = (TextView)findViewById(R.id.title_layout_text);
    titleText.setText("查询结果");
    findViewById(R.id.title_feedback).setVisibility(View.GONE);
    findViewById(R.id.title_feedback).setOnClickListener(this);
    this.problemImage = ((ImageView)findViewById(R.id.result_layout_problemImage));
    // path must already be read from the intent, as onCreate does before it calls initViews.
    this.problemImage.setImageBitmap(BitmapFactory.decodeFile(this.path));
    this.promptText = ((TextView)findViewById(R.id.result_layout_promptText));
    this.computeImage = ((ImageView)findViewById(R.id.result_layout_compute));
    this.networkLayout = ((RelativeLayout)findViewById(R.id.result_layout_networkRel));
    findViewById(R.id.netwokError_layout_rel_btn).setOnClickListener(this);
    this.loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.capture_l2r);
    this.noResultImage = ((ImageView)findViewById(R.id.result_layout_noresult));
    this.refreshLayout = ((RelativeLayout)findViewById(R.id.result_layout_refreshRel));
  }

  private void showFeedbackDialog()
  {
    View dialogView = LayoutInflater.from(this).inflate(R.layout.custom_dialog, null);
    // The cancel button has no listener and only dismisses the dialog; the neutral confirm button
    // runs FeedbackToastListener.
    new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setCancelable(false).setView(dialogView).setCancelable(true).setNegativeButton("取消", null).setNeutralButton("确定", new FeedbackToastListener(this)).create().show();
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    default:
      return;
    case R.id.netwokError_layout_rel_btn:
      // Retry sends a new upload only when NetworkUtils reports a connection; otherwise it shows
      // its network error.
      if (NetworkUtils.isNetworkAvailable(this))
      {
        requestAnswer();
        return;
      }
      NetworkUtils.showNetworkError(this);
      return;
    case R.id.title_layout_linear:
      finish();
      return;
    // The feedback case falls out of the switch to showFeedbackDialog.
    case R.id.title_feedback:
    }
    showFeedbackDialog();
  }

  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.result_layout);
    // Order matters: path must be read before initViews, which decodes it, and initViews must run
    // before requestAnswer, which uses its views and queue.
    this.path = getIntent().getStringExtra("path");
    initViews();
    initDatabase();
    requestAnswer();
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    if (this.database != null)
      this.database.close();
  }

  public void requestAnswer()
  {
    this.refreshLayout.setVisibility(View.VISIBLE);
    // One RefreshAnimator is created on the first request and then reused, with reset called
    // before playNext on each retry.
    if (this.loader == null)
      this.loader = new RefreshAnimator(this);
    this.loader.reset();
    this.loader.playNext();
    this.promptText.setText("答案马上出来...");
    this.computeImage.setVisibility(View.VISIBLE);
    // Every call hides the answer, network-error and no-result views, so a retry starts from the
    // same loading state.
    this.webView.setVisibility(View.GONE);
    this.networkLayout.setVisibility(View.GONE);
    this.noResultImage.setVisibility(View.GONE);
    PhotoUploadRequest request = new PhotoUploadRequest(StorageConfig.SEARCH_URL, this.path, new ResultJsonListener(this), new ResultErrorListener(this));
    this.requestQueue.add(request);
  }
}
