/*
 * Fullscreen status-bar setup for screens using the shared titled layout returned by getLayoutId.
 * After the base onCreate, which must have set a layout containing view_status_bar, the
 * placeholder view is fitted with StatusBarUtils.
 */
package cn.com.syderix.activitys;

import android.os.Bundle;
import android.view.View;

import cn.com.syderix.utils.StatusBarUtils;

import com.zhenbaoshijie.R;

/**
 * 处理状态栏
 */

public class TitledActivity extends TitledBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.initFullscreenStatusBar(this, false);
        View view = findViewById(R.id.view_status_bar);
        StatusBarUtils.fitStatusBarView(getResources(), view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_titled_fullscreen_base;
    }
}
