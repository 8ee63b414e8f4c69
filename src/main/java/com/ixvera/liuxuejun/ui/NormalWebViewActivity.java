/*
 * Shows either a web page or an HTML string in a TopProgressWebView, as chosen by intent extras,
 * with an optional title bar; onClick steps back through the web history before closing the
 * screen.
 */
package com.ixvera.liuxuejun.ui;

import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.liuxuejun.BaseActivity;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.config.NormalWebViewConfig;
import com.ixvera.liuxuejun.widget.TopProgressWebView;

/**
 * 通用网页页面：加载链接或 html 文本（注册协议等）
 */
public class NormalWebViewActivity extends BaseActivity {

    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.webVi_message_details)
    TopProgressWebView webViMessageDetails;
    @BindView(R.id.view_title)
    View view_title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal_web_view;
    }

    @Override
    protected void initData() {
        setStatusBar();
        String url = getIntent().getStringExtra(NormalWebViewConfig.URL);
        String title = getIntent().getStringExtra(NormalWebViewConfig.TITLE);
        // By default the extra is treated as a URL rather than HTML text, and the title bar is
        // shown.
        boolean isHtmlText = getIntent().getBooleanExtra(NormalWebViewConfig.IS_HTML_TEXT, false);
        boolean isShowTitle = getIntent().getBooleanExtra(NormalWebViewConfig.IS_SHOW_TITLE, true);

        centerTitle.setText(title == null ? "" : title);
        if (!isShowTitle) {
            // Hiding the title takes both the common title bar and view_title.
            findViewById(R.id.llyt_common_title_bar).setVisibility(View.GONE);
            view_title.setVisibility(View.GONE);
        }

        //页面内的链接仍在本页打开
        webViMessageDetails.setWebViewClient(new WebViewClient());
        if (isHtmlText) {
            // In HTML mode the URL extra holds the markup itself, and a null or missing extra
            // renders an empty page.
            webViMessageDetails.loadDataWithBaseURL(null, url == null ? "" : url, "text/html", "utf-8", null);
        } else if (url != null) {
            webViMessageDetails.loadUrl(url);
        }
    }

    public void onClick() {
        // Back first walks the page history, and the activity finishes only when no history is
        // left.
        if (webViMessageDetails.canGoBack()) {
            webViMessageDetails.goBack();
        } else {
            finish();
        }
    }
}
