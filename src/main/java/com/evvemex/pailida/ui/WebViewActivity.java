/*
 * Shows a saved search result: the launching intent carries the reply JSON under key_result_result
 * and the question image path under path. onCreate reads both extras, then initViews decodes the
 * image and renders the first hit as HTML in the WebView, or shows the no-result image. It also
 * wires a gesture detector so a rightward fling closes the screen. The back key, the title bar and
 * the fling all close through closeActivity, so every exit uses the same slide animation.
 */
package com.evvemex.pailida.ui;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvemex.pailida.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络访问返回的结果展示界面
 */
public class WebViewActivity extends Activity implements View.OnClickListener {

    private LinearLayout titleLayout;   // 标题栏返回按钮
    private TextView titleText;         // 标题栏返回文字对象
    private WebView webView;            // WebView对象
    private String result, imagePath;   // 服务器端返回结果数据与查询图片路径
    /**
     * Package-visible so WebViewTouchListener can pass touch events to it; initViews creates it
     * before it sets the touch listener.
     */
    GestureDetector gestureDetector;    // 手势监听对象

    private ImageView noResultImage;    // 没有找到结果提示图片


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取服务器端返回结果数据
        result = getIntent().getStringExtra( "key_result_result" );
        // Both extras are read before initViews, which uses them; either one is null when the
        // caller passes no extras.
        imagePath = getIntent().getStringExtra( "path" );

        // 加载布局文件
        setContentView( R.layout.webview_layout );
        initViews();

    }

    /**
     * 初始化界面控件
     */
    private void initViews() {

        // 标题栏返回按钮初始化
        titleLayout = (LinearLayout) findViewById( R.id.title_layout_linear );
        titleLayout.setOnClickListener( this );
        findViewById( R.id.title_layout_centtext ).setVisibility( View.VISIBLE );
        titleText = (TextView) findViewById( R.id.title_layout_text );
        titleText.setText( "返回" );

        // 初始化查询图片显示
        ((ImageView) findViewById(R.id.webview_layout_problemImage)).setImageBitmap( BitmapFactory.decodeFile( imagePath ) );

        // WebView控件初始化
        webView = (WebView) findViewById( R.id.webview_layout_webViewRel );

        // 查询无结果显示初始化
        noResultImage = (ImageView) findViewById(R.id.webview_layout_noresult );

        // 加载WebView数据
        if ( result == null || result.trim().length() == 0 ) {
            noResultImage.setVisibility( View.VISIBLE );
        } else {
            try {
                JSONObject data = new JSONObject(result);
                // Only the first entry of "hits" is rendered. A missing field or empty array
                // throws JSONException, and the catch shows the no-result image.
                JSONObject objData = data.getJSONArray("hits").getJSONObject(0);
                String html = objData.getString("question") + "<p></p>"
                        + "<hr style=\"border-color:gray; border-style: dashed; width=95%\">"
                        + "<p></p>" + objData.getString("answer");
                // The page is the question, an empty paragraph, a dashed rule, another empty
                // paragraph and the answer, the same markup ResultJsonListener builds.
                webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            } catch (JSONException e) {
                e.printStackTrace();
                noResultImage.setVisibility( View.VISIBLE );
            }
        }

        // 手势监听与设置
        gestureDetector = new GestureDetector( new WebViewFlingListener( this ) );
        webView.setOnTouchListener( new WebViewTouchListener( this ) );
    }

    /**
     * 关闭Activity，并增加切换动画
     */
    final void closeActivity() {
        finish();
        // This is called right after finish so the slide-right transition applies to this close.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }


    @Override
    public void onClick(View view) {
        switch ( view.getId() ) {
            case R.id.title_layout_linear:  // 标题栏返回按钮事件
                closeActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        switch ( keyCode ) {
            // Back is consumed here, so the default back handling does not also run and close the
            // screen without the slide animation.
            case KeyEvent.KEYCODE_BACK: // 设置系统按键调用与点击返回事件一致
                closeActivity();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
