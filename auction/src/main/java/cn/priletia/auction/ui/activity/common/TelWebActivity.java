/*
 * Shows a web page under a title bar and passes tel: links to CommonUtil.call instead of loading
 * them. gotoWebPage and gotoUserProtocolPage pass the title and address as extras. initView reads
 * the extras, loads the address, applies WebViewSetting and attaches a client that shows a view
 * while a page loads and hides it when loading finishes. Back steps through the web history before
 * it leaves the screen.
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
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.WebViewSetting;

import com.quamelia.core.UIActivity;

/**
 * @description: 可拨打电话webView
 * */

public class TelWebActivity extends UIActivity {

    @BindDrawable(R.drawable.title_close_icon)
    Drawable mTitleCloseIcon;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_right)
    ImageView mTvTitleRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    public static final String WEB_URL = "url";
    public static final String WEB_TITLE = "title";
    @BindView(R.id.base_web_view)
    WebView mBaseWebView;
    /**
     * Bound to the layout_parent view; the client shows it when a page starts and hides it when
     * the page finishes.
     */
    @BindView(R.id.layout_parent)
    View mBaseWebProgressLine;
    private String mUrl;
    private String mTitle;


    @Override
    public int setLayout() {
        return R.layout.base_webview_page;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Both extras come from the static launchers below; a missing extra leaves its field null.
        mUrl = getIntent().getStringExtra(WEB_URL);
        mTitle = getIntent().getStringExtra(WEB_TITLE);
        setView();
        initWebSet();
    }

    private void initWebSet() {
        mBaseWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mBaseWebProgressLine.setVisibility(View.VISIBLE);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any other scheme returns false, so the WebView loads the link itself.
                if (!url.startsWith("tel:")){
                    return false;
                }
                String[] phones = url.split(":");
                if (phones.length>1){
                    CommonUtil.call(TelWebActivity.this, phones[1].replaceAll("\\//",""));
                }else {
                    return false;
                }
                // Returning true tells the WebView the link was handled, so the WebView does not
                // try to load it.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mBaseWebProgressLine.setVisibility(View.GONE);
            }
        });
    }

    private void setView() {
        // The load is requested before initWebSet attaches the client and before WebViewSetting is
        // applied.
        mBaseWebView.loadUrl(mUrl);
        mTvTitle.setText(mTitle);
        WebViewSetting.initWebViewSetting(mBaseWebView);
    }

    @Override
    public void onBackPressedSupport() {
        // Steps back through the pages visited inside the WebView before closing the screen.
        if (mBaseWebView!=null && mBaseWebView.canGoBack()){
            mBaseWebView.goBack();
        }else {
            super.onBackPressedSupport();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
                finish();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }
    public static void gotoWebPage(String title, String url, Context context) {
        gotoUserProtocolPage(title, url, context);
    }
    public static void gotoUserProtocolPage(String title, String url, Context context) {
        Intent intent = new Intent(context, TelWebActivity.class);
        intent.putExtra(WEB_TITLE, title);
        intent.putExtra(WEB_URL, url);
        context.startActivity(intent);
    }
}
