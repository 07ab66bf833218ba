/*
 * Shows the home screen, whose three buttons open the photo, history and feedback screens. The
 * back key needs two presses to exit, timed from the last back press.
 */
package com.evvemex.pailida.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.evvemex.pailida.R;
import com.evvemex.pailida.util.WindowUtils;

public class MainActivity extends Activity
  implements View.OnClickListener
{
  private long lastBackPressTime = 0L;

  private void initViews()
  {
    findViewById(R.id.main_layout_photographBtn).setOnClickListener(this);
    findViewById(R.id.main_layout_historyBtn).setOnClickListener(this);
    findViewById(R.id.main_layout_feedbackBtn).setOnClickListener(this);
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    default:
      return;
    case R.id.main_layout_photographBtn:
      startActivity(new Intent(this, PhotoGraphActivity.class));
      return;
    case R.id.main_layout_historyBtn:
      startActivity(new Intent(this, HistoryActivity.class));
      return;
    case R.id.main_layout_feedbackBtn:
      startActivity(new Intent(this, FeedBackActivity.class));
      return;
    }
  }

  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    WindowUtils.setupWindow(this);
    setContentView(R.layout.main_layout);
    initViews();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    switch (keyCode)
    {
    // Keys other than back keep their default handling.
    default:
      return super.onKeyDown(keyCode, event);
    case KeyEvent.KEYCODE_BACK:
    }
    // A second back press within 2000 ms exits. With lastBackPressTime at 0 the first press always
    // shows a toast: a press at 10000 stores 10000, a press at 11500 (gap 1500) finishes, while a
    // press at 12100 (gap 2100) shows the toast again.
    if (System.currentTimeMillis() - this.lastBackPressTime > 2000L)
    {
      Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
      this.lastBackPressTime = System.currentTimeMillis();
      return true;
    }
    finish();
    return true;
  }
}
