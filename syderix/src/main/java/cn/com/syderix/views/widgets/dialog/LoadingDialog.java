/*
 * Builds an untitled Dialog whose content, added in onCreate, is a single ProgressBar on a
 * transparent window background with light dimming behind it.
 */
package cn.com.syderix.views.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 加载中对话框：透明背景上的一个转圈，点外面不消失，返回键可以关掉
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        // Has to come before any content is set, which is why setContentView only runs later in
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(getContext()));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 0.2 of full dimming darkens the screen behind only slightly, so the spinner is the
            // only clearly visible content.
            window.setDimAmount(0.2f);
        }
    }
}
