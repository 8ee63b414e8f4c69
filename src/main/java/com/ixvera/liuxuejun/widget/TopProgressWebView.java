/*
 * A WebView that overlays a 3 dp horizontal ProgressBar as a child view. The bar is fed from the
 * progress callback of its own WebChromeClient and hidden at 100. Because the WebView scrolls its
 * content, onScrollChanged moves the bar to the current scroll offset so it stays at the visible
 * top.
 */
package com.ixvera.liuxuejun.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 顶部带细进度条的 WebView
 */
public class TopProgressWebView extends WebView {

    private ProgressBar mProgressBar;

    public TopProgressWebView(Context context) {
        super(context);
        init(context);
    }

    public TopProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopProgressWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        // Converts 3 dp to pixels, rounding to nearest. For example, density 2.75 gives 3*2.75+0.5
        // = 8.75, so 8 px.
        int height = (int) (3 * context.getResources().getDisplayMetrics().density + 0.5f);
        // These LayoutParams come from WebView's AbsoluteLayout ancestry and take an x, y
        // position, which onScrollChanged later updates.
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        // 页面若另设 WebChromeClient，需自己在 onProgressChanged 里处理进度
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                updateProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    private void updateProgress(int newProgress) {
        // At 100 the bar hides. The next load's progress below 100 makes it visible again.
        if (newProgress >= 100) {
            mProgressBar.setVisibility(View.GONE);
        } else {
            if (mProgressBar.getVisibility() != View.VISIBLE) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
            mProgressBar.setProgress(newProgress);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // 进度条固定在可见区域顶部
        if (mProgressBar != null) {
            // Setting x and y to the scroll offset places the bar at the top-left of the visible
            // area, not of the page.
            LayoutParams lp = (LayoutParams) mProgressBar.getLayoutParams();
            lp.x = l;
            lp.y = t;
            mProgressBar.setLayoutParams(lp);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
