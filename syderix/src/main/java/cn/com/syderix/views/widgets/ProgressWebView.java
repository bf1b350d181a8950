/*
 * Wraps a WebView and a HorizontalProgressView from the progress_webview layout in one
 * FrameLayout. The constructor configures the WebView and starts the opening progress animation.
 * The chrome client then drives the bar from the page's load progress. Callers load content
 * through the WebView returned by getWebView.
 */
package cn.com.syderix.views.widgets;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.zhenbaoshijie.R;

/**
 * 带进度条的WebView
 * 进度条先用1秒的动画从0走到90，之后随onProgressChanged在90的基础上加上加载进度的十分之一
 */

public class ProgressWebView extends FrameLayout {
    WebView webView;
    HorizontalProgressView progressBar;
    /**
     * The animation covers 0..90; page progress is mapped into the remaining 90..100.
     */
    private static final int MAX_ANIMATED_PROGRESS = 90;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.progress_webview, this);
        progressBar = (HorizontalProgressView) findViewById(R.id.progress);
        webView = (WebView) findViewById(R.id.webview);

        WebSettings settings = webView.getSettings();
        // JavaScript is on; text zoom is pinned at 100 percent so the system font scale does not
        // resize page text, and zooming is turned off.
        settings.setJavaScriptEnabled(true);
        settings.setTextZoom(100);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);

        webView.setWebChromeClient(new ProgressChromeClient());

        // Progress values reach the bar only through the update listener below.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(progressBar, "", 0, MAX_ANIMATED_PROGRESS)
                .setDuration(1000);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.start();
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated float runs from 0 to 90 over one second, easing in and out.
                float animatedValue = (float)animation.getAnimatedValue();
                progressBar.setProgress(animatedValue);
            }
        });
    }

    public WebView getWebView() {
        return webView;
    }

    class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar fades out; on later loads it is made visible again before it is
            // updated.
            if (newProgress == 100) {
                progressBar.fadeOut();
            } else {
                if (progressBar.getVisibility() == GONE)
                    progressBar.setVisibility(VISIBLE);
                // Example: newProgress 45 gives (int)4.5=4, plus 90 = 94; newProgress 99 gives 99.
                progressBar.setProgress((int) (newProgress * 0.1F) + MAX_ANIMATED_PROGRESS);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
