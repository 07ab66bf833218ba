/*
 * Shows a feedback conversation. onCreate builds a com.c.b.e object, takes the conversation from
 * its b(), lists entries through FeedbackListAdapter and starts a sync. SendFeedbackListener
 * handles sending and OpenFeedbackListener handles the contact entry. If any setup step throws,
 * the exception is logged and the screen finishes; the title row and the back key also finish it.
 */
package com.evvemex.pailida.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evvemex.pailida.R;

public class UMFeedBackActivity extends Activity
  implements View.OnClickListener
{
  private static final String TAG = UMFeedBackActivity.class.getName();
  EditText contentEdit;
  private com.c.b.e feedbackAgent;
  com.c.b.a.a_2 conversation;
  FeedbackListAdapter replyAdapter;
  private ListView replyList;
  private LinearLayout titleLayout;
  private TextView titleText;

  void syncReplies()
  {
    // A new FeedbackSyncListener is made on every call and handed to conversation.a, so
    // conversation must already be set by onCreate.
    FeedbackSyncListener syncListener = new FeedbackSyncListener(this);
    this.conversation.a(syncListener);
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
    setContentView(R.layout.umeng_fb_activity_conversation);
    this.titleLayout = ((LinearLayout)findViewById(R.id.title_layout_linear));
    this.titleLayout.setOnClickListener(this);
    this.titleText = ((TextView)findViewById(R.id.title_layout_text));
    this.titleText.setText("用户反馈");
    try
    {
      this.feedbackAgent = new com.c.b.e(this);
      this.conversation = this.feedbackAgent.b();
      this.replyList = ((ListView)findViewById(R.id.umeng_fb_reply_list));
      this.replyAdapter = new FeedbackListAdapter(this, this);
      this.replyList.setAdapter(this.replyAdapter);
      syncReplies();
      View contactEntry = findViewById(R.id.umeng_fb_conversation_contact_entry);
      contactEntry.setOnClickListener(new OpenFeedbackListener(this));
      // The contact entry stays visible only when feedbackAgent.d() returns 0 or less.
      if (this.feedbackAgent.d() > 0L)
        contactEntry.setVisibility(View.GONE);
      this.contentEdit = ((EditText)findViewById(R.id.umeng_fb_reply_content));
      findViewById(R.id.umeng_fb_send).setOnClickListener(new SendFeedbackListener(this));
      return;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      finish();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    switch (keyCode)
    {
    default:
      return super.onKeyDown(keyCode, event);
    case KeyEvent.KEYCODE_BACK:
    }
    // Back finishes directly and returns true, which consumes the key; other keys get default
    // handling.
    finish();
    return true;
  }
}
