/*
 * Shows a web page in a StateWebView, with an optional title resource and an optional close icon.
 * The static start methods build the intent, turning a null URL into "". onCreate loads the URL,
 * wires reload and reads the title. handleIntent shows or hides the close icon from a boolean
 * extra, both on create and on each new intent. The back key and the left title button step back
 * through web history before closing, the right icon closes at once, and the web view is paused
 * and resumed along with the activity.
 */
package cn.com.syderix.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.syderix.views.widgets.StateWebView;

import com.zhenbaoshijie.R;

import ptr.header.ReloadListener;

public class WebActivity extends TitledActivity {

  private static final String EXTRA_TITLE = "intentTitle";
  private static final String EXTRA_URL = "intentUrl";
  private static final String EXTRA_SHOW_CLOSE = "";
  private int titleRes;
  @BindView(R.id.web_contentView) StateWebView mStateWebView;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setPageTag("WebActivity", true);
    setContentView(R.layout.activity_web);
    // Binding must come after setContentView, because the web view lives inside the inflated
    // content layout.
    ButterKnife.bind(this);
    String url = getIntent().getStringExtra(EXTRA_URL);
    // Runs before loadUrl2, so when the close flag is set, bindWebViewClient has already been
    // called before the first page loads.
    handleIntent(getIntent());
    mStateWebView.loadUrl2(url);
    mStateWebView.setOnReloadListener(new ReloadListener() {
      @Override public void onReload() {
        mStateWebView.getWebView().reload();
      }
    });
    // A default of -1 means no title was given; onResume applies only positive ids.
    titleRes = getIntent().getIntExtra(EXTRA_TITLE, -1);
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    handleIntent(intent);
  }

  private void handleIntent(Intent intent) {
    // The extra defaults to false, so only startWithClose shows the close icon.
    boolean flag = intent.getBooleanExtra(EXTRA_SHOW_CLOSE, false);
    if (flag) {
      mStateWebView.bindWebViewClient();
      setRightIcon(R.mipmap.icon_common_nav_close);
    } else {
      hideRightIcon();
    }
  }

  @Override protected void onResume() {
    super.onResume();
    if (mStateWebView != null) {
      mStateWebView.getWebView().onResume();
    }
    // Applied on every resume, so the title from the resource replaces any title set in between.
    if (titleRes > 0) {
      setTitle(titleRes);
    }
  }

  @Override protected void onPause() {
    super.onPause();
    if (mStateWebView != null) {
      mStateWebView.getWebView().onPause();
    }
  }

  /**
   * 判断是否有上一页，有则返回到上一页，否则关闭页面
   */
  @Override public void onLeftClick() {
    // Steps back one page while the web view has history, and closes the screen only from the
    // first page.
    if (mStateWebView.canGoBack2()) {
      mStateWebView.goBack2();
    } else {
      finish();
    }
  }

  @Override public void onRightClick() {
    finish();
  }

  /**
   * The back key follows the same history-first path as the left title icon.
   */
  @Override public void onBackPressed() {
    onLeftClick();
  }

  public static void startWithUrl(Context context, String url) {
    Intent intent = new Intent(context, WebActivity.class);
    String strUrl = url == null ? "" : url;
    intent.putExtra(EXTRA_URL, strUrl);
    context.startActivity(intent);
  }

  public static void startWithTitle(Context context, String url, int titleRes) {
    Intent intent = new Intent(context, WebActivity.class);
    String strUrl = url == null ? "" : url;
    intent.putExtra(EXTRA_URL, strUrl);
    intent.putExtra(EXTRA_TITLE, titleRes);
    context.startActivity(intent);
  }

  public static void startWithClose(Context context, String url) {
    Intent intent = new Intent(context, WebActivity.class);
    // Sets the flag that handleIntent reads to bind the web view client and show the close icon.
    intent.putExtra(EXTRA_SHOW_CLOSE, true);
    String strUrl = url == null ? "" : url;
    intent.putExtra(EXTRA_URL, strUrl);
    context.startActivity(intent);
  }
}
