/*
 * Shows a feedback screen with a title row that closes it, a version label, and four rows whose
 * taps all go through one onClick switch. The rows open the feedback conversation screen, share a
 * fixed text with any app that accepts plain text, or copy one of two fixed numbers to the
 * clipboard and confirm with a toast.
 */
package com.evvemex.pailida.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evvemex.pailida.R;
import com.evvemex.pailida.util.AppUtils;

public class FeedBackActivity extends Activity
  implements View.OnClickListener
{
  private TextView versionText;

  private void initViews()
  {
    // The whole title row acts as the back control; the left image is only made visible.
    findViewById(R.id.title_layout_linear).setOnClickListener(this);
    findViewById(R.id.title_layout_leftimage).setVisibility(View.VISIBLE);
    ((TextView)findViewById(R.id.title_layout_text)).setText("意见反馈");
    this.versionText = ((TextView)findViewById(R.id.feedback_layout_version));
    // Prefixes the name from AppUtils with v, so a version name of 1.2 shows as v1.2.
    this.versionText.setText("v" + AppUtils.getVersionName(this));
    findViewById(R.id.feedback_layout_feedbacklinear).setOnClickListener(this);
    findViewById(R.id.feedback_layout_sendAPKlinear).setOnClickListener(this);
    findViewById(R.id.feedback_layout_fuzhi1).setOnClickListener(this);
    findViewById(R.id.feedback_layout_fuzhi2).setOnClickListener(this);
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    default:
      return;
    case R.id.title_layout_linear:
      finish();
      return;
    case R.id.feedback_layout_feedbacklinear:
      startActivity(new Intent(this, UMFeedBackActivity.class));
      return;
    case R.id.feedback_layout_fuzhi1:
      AppUtils.copyToClipboard(this, "fuzhi1", "123456789");
      AppUtils.showToast(this, "已复制了名师解题QQ群号");
      return;
    case R.id.feedback_layout_fuzhi2:
      AppUtils.copyToClipboard(this, "fuzhi2", "987654321");
      AppUtils.showToast(this, "已复制了产品经理QQ号");
      return;
    case R.id.feedback_layout_sendAPKlinear:
      // ACTION_SEND with type text/plain and EXTRA_TEXT lets the system offer the apps that accept
      // shared plain text.
      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_SEND);
      intent.putExtra(Intent.EXTRA_TEXT, "拍立答-拍题快，答案准，初高中数学科目解题神器。赶快到这里下载吧   >> http://downloads.example/app.apk");
      intent.setType("text/plain");
      startActivity(intent);
      return;
    }
  }

  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    // The layout must be set before initViews, because its findViewById lookups would otherwise
    // return null.
    setContentView(R.layout.feedback_layout);
    initViews();
  }
}
