package com.evvemex.pailida.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.evvemex.pailida.R;

public class LoadingActivity extends Activity
{
  Handler handler = new LoadingHandler(this);

  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.load_layout);
    // Posts message 0 after one second; LoadingHandler handles it.
    this.handler.sendEmptyMessageDelayed(0, 1000L);
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Drops message 0 if the user left before it came, so MainActivity does not open after all.
    this.handler.removeMessages(0);
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    com.c.a.g.a(this);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    com.c.a.g.b(this);
  }
}
