/*
 * Displays a web page whose URL and title come from Intent extras. While a page is loading, the
 * layout_parent view is shown, and it is hidden when the page finishes. initView binds the views
 * and reads both extras; setView then loads the URL, sets the title and applies WebViewSetting,
 * and initWebSet installs the client that toggles the view. Back steps through the WebView history
 * before leaving the activity, while the right title button closes the activity directly.
 */
package cn.priletia.auction.ui.activity.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.utils.WebViewSetting;

import com.quamelia.core.UIActivity;

/**
 * 通用WebView ，界面
 */
public class BaseWebActivity extends UIActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_right)
    ImageView mTvTitleRight;
    @BindDrawable(R.drawable.title_close_icon)
    Drawable mTitleCloseIcon;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.base_web_view)
    WebView mBaseWebView;
    /**
     * Bound to layout_parent and visible only between onPageStarted and onPageFinished.
     */
    @BindView(R.id.layout_parent)
    RelativeLayout mBaseWebProgressLine;
    private String mUrl;
    private String mTitle;

    /**
     * The static launch helpers below write the same literal keys that initView reads through
     * these constants.
     */
    public static final String WEB_URL = "url";
    public static final String WEB_TITLE = "title";

    @Override
    public int setLayout() {
        return R.layout.base_webview_page;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Either extra may be absent, and then the value read is null.
        mUrl = getIntent().getStringExtra(WEB_URL);
        mTitle = getIntent().getStringExtra(WEB_TITLE);
        setView();
        initWebSet();
    }

    private void initWebSet() {

        mBaseWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown at the start of each page load, including history navigation.
                mBaseWebProgressLine.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hidden again when the page finishes.
                mBaseWebProgressLine.setVisibility(View.GONE);

            }
        });
    }


    private void setView() {
        mBaseWebView.loadUrl(mUrl);
        mTvTitle.setText(mTitle);
        WebViewSetting.initWebViewSetting(mBaseWebView);
    }

    @Override
    public void onBackPressedSupport() {
        // The null check covers a back press before the views are bound.
        if (mBaseWebView != null) {
            // Goes back one history entry and consumes the press; the activity is left only when
            // there is no history left.
            if (mBaseWebView.canGoBack()) {
                mBaseWebView.goBack();
                return;
            }
        }
        super.onBackPressedSupport();
    }

    //跳转用户协议
    public static void gotoUserProtocolPage(String title, String url, Context context) {
        // The keys "title" and "url" match WEB_TITLE and WEB_URL.
        Intent intent = new Intent(context, BaseWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * 通用页面跳转 隐私 用户协议
     */
    public static void gotoWebPage(String title, String url, Context context) {
        // Delegates to the same launcher with the same arguments.
        gotoUserProtocolPage(title, url, context);
    }


    @OnClick({R.id.iv_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        // iv_back goes through onBackPressed, while tv_title_right finishes without consulting the
        // WebView history.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_title_right:
                finish();
                break;
        }
    }

}
