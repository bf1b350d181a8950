/*
 * A layout that wraps a progress web view and a failure panel, and shows one or the other
 * depending on whether the last page load failed. The private web view client sets the state: each
 * page start marks it not failed, a load error marks it failed, and each change swaps the two
 * children's visibility. Tapping the failure panel calls the reload listener, which decides how to
 * reload. The loading and navigation methods pass straight through to the inner WebView.
 */
package cn.com.syderix.views.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.zhenbaoshijie.R;

import ptr.header.ReloadListener;

/**
 * 自带加载状态的WebView控件
 */
public class StateWebView extends LinearLayout implements View.OnClickListener {

    /**
     * Links that do not start with this prefix, such as custom schemes, are swallowed by the web
     * view client; https links also start with it.
     */
    private static final String PREFIX_HTTP = "http";

    private LinearLayout failLayout;
    private ProgressWebView webContainer;

    /**
     * No visibility is applied until the first setState, so until a page starts the children keep
     * the visibility given in the inflated layout.
     */
    private LoadState state = LoadState.NO_FAIL;

    private ReloadListener reloadListener;

    private enum LoadState{
        // 加载正常，无失败
        NO_FAIL,
        // 加载失败
        FAIL
    }

    public StateWebView(Context context, AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public StateWebView(Context context) {
        this(context, null);
    }

    public StateWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.view_web_load, this);
        failLayout = (LinearLayout) view.findViewById(R.id.load_fail_Ll);
        webContainer = (ProgressWebView) view.findViewById(R.id.load_webview);

        webContainer.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        failLayout.setOnClickListener(this);

        bindWebViewClient();
    }

    private void updateVisibility(){
        if(state == LoadState.NO_FAIL){
            // The panel is disabled as well as hidden, so it cannot deliver a reload click while
            // the page is showing.
            failLayout.setEnabled(false);
            failLayout.setVisibility(GONE);
            webContainer.setVisibility(VISIBLE);
        }else{
            failLayout.setEnabled(true);
            failLayout.setVisibility(VISIBLE);
            webContainer.setVisibility(GONE);
        }
    }

    /**
     * 设置webview的加载状态
     */
    public void setState(LoadState state){
        this.state = state;
        updateVisibility();
    }

    /**
     * 设置加载的内容页面
     */
    public void setContent(String content) {
        webContainer.getWebView().loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    /**
     * 获取到webview
     */
    public WebView getWebView(){
        return webContainer.getWebView();
    }

    /**
     * 添加WebViewClient，以处理跳转
     */
    public void bindWebViewClient() {
        // Called once from initView; calling it again, or setting a client through getWebView,
        // replaces the client and with it the state tracking.
        webContainer.getWebView().setWebViewClient(new LoadWebViewClient());
    }

    public void loadUrl2(String url) {
        webContainer.getWebView().loadUrl(url);
    }

    public void goBack2(){
        webContainer.getWebView().goBack();
    }

    public boolean canGoBack2(){
        return webContainer.getWebView().canGoBack();
    }

    /**
     * 设置重新加载的监听
     */
    public void setOnReloadListener(ReloadListener reloadListener){
        this.reloadListener = reloadListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.load_fail_Ll:
                if(reloadListener != null){
                    reloadListener.onReload();
                }
                break;
        }
    }


    /** 处理WebView的点击事件(防止在新的WebView中打开 ) **/
    private class LoadWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the URL; http and https links return
            // false and load in this same view rather than being handed elsewhere.
            if (!url.startsWith(PREFIX_HTTP)) {
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new page hides the failure panel again, so after a reload the web view
            // reappears as soon as the page starts.
            setState(LoadState.NO_FAIL);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            setState(LoadState.FAIL);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            //图片已正常显示
            view.getSettings().setBlockNetworkImage(false);
            // Once the page finishes, network images are unblocked, and the view's layer type is
            // reset to none, dropping any hardware or software layer.
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

}
