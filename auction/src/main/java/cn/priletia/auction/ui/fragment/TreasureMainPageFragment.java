/*
 * Shows a web page of treasure content inside a pull-to-refresh layout, with the title bar set to
 * the treasure title and the back arrow hidden. initView builds the page URL from three parts: a
 * base address read when the fragment object is created, the signed-in user's token and the
 * current time. It then starts the refresh spinner and loads the page. The nested web client stops
 * the spinner when the page finishes or fails, and sends tapped links to BaseWebActivity instead
 * of loading them here. A pull gesture reloads the same URL.
 */
package cn.priletia.auction.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.priletia.auction.GlobalContext;
import cn.priletia.auction.R;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.bean.User;
import cn.priletia.auction.ui.activity.common.BaseWebActivity;
import cn.priletia.auction.utils.WebViewSetting;

import com.quamelia.core.UIFragment;

public class TreasureMainPageFragment extends UIFragment
        implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.treasure_web_view)
    WebView mTreasureWebView;
    @BindView(R.id.treasure_web_progress_line)
    ProgressBar mTreasureWebProgressLine;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;
    Unbinder unbinder;

    private User mUser;
    private String mUrl;
    /**
     * Read once when the fragment object is constructed, so a later change to the address is only
     * seen by a new instance.
     */
    private String mBaseUrl = DataFactory.getInstance().getTreasureAddress();

    @BindString(R.string.main_page_table_treasure)
    String mTreasureTitle;

    @Override
    public int setLayout() {
        return R.layout.treasure_main_fragment;
    }

    public static TreasureMainPageFragment newInstance() {
        Bundle args = new Bundle();
        TreasureMainPageFragment fragment = new TreasureMainPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, getRootView());
        mUser = GlobalContext.getUSER();
        // With no signed-in user the zb_token parameter is sent without a value.
        String token = "";
        if (mUser != null) {
            token = mUser.getToken();
        }
        mSwipeLayout.setOnRefreshListener(this);
        WebViewSetting.initWebViewSetting(mTreasureWebView);
        // Set before the first loadUrl so its finish and error callbacks also end the spinner
        // started for the initial load.
        mTreasureWebView.setWebViewClient(new TreasureWebViewClient());
        mSwipeLayout.setRefreshing(true);
        // 默认加载的url
        mUrl = mBaseUrl + "?zb_token=" + token + "&ts=" + System.currentTimeMillis();
        mTreasureWebView.loadUrl(mUrl);
        //解决滚动冲突
        mSwipeLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent,  View child) {
                // Reports the child as scrollable whenever the page is scrolled down at all, so a
                // pull only triggers a refresh when scrollY is 0, at the top of the page.
                return mTreasureWebView.getScrollY() > 0;
            }
        });
        mIvBack.setVisibility(View.GONE);
        mTvTitle.setText(mTreasureTitle);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
    }


    class TreasureWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // Each navigation reported here is handed to a separate web screen titled with the
            // treasure title. Returning true keeps this view on its current page.
            BaseWebActivity.gotoWebPage(mTreasureTitle, s, getContext());
            return true;
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            // Ends the spinner started in initView or by a pull, so it does not keep spinning
            // after the page has loaded.
            mSwipeLayout.setRefreshing(false);
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
            // A failed load also ends the spinner, leaving the user free to pull again.
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onRefresh() {
        // Reloads the URL built in initView, keeping its original token and ts values. The web
        // client callbacks then stop the spinner that the swipe layout started.
        mTreasureWebView.loadUrl(mUrl);
    }
}
