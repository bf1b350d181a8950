/*
 * Overlay that switches between a loading panel, which plays a frame animation, and a failure
 * panel with a reload action. Each state method sets which panels are visible and starts or stops
 * the animation to match. A reload click goes back to the loading state, then notifies the
 * ReloadListener if one is set.
 */
package cn.com.syderix.views.widgets;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhenbaoshijie.R;

public class ShowLoadErrorView extends LinearLayout {
    @BindView(R.id.fl_load_root)
    FrameLayout mLoadRoot;
    @BindView(R.id.ll_loading)
    LinearLayout mLoading;
    @BindView(R.id.ll_load_fail)
    LinearLayout mLoadFail;
    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    private ReloadListener reloadListener;

    private AnimationDrawable loadingAnimation;

    public ShowLoadErrorView(Context context) {
        super(context);
        initViews(context);
    }

    public ShowLoadErrorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ShowLoadErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        View view = inflate(context, R.layout.view_show_load_error, this);
        ButterKnife.bind(this, view);
        // Assumes iv_loading's drawable is an AnimationDrawable; when it has no drawable, the
        // field is null and the start and stop calls below are skipped.
        loadingAnimation = (AnimationDrawable) mIvLoading.getDrawable();
    }

    public void showLoading() {
        mLoadRoot.setVisibility(VISIBLE);
        mLoading.setVisibility(VISIBLE);
        mLoadFail.setVisibility(GONE);
        // Starts the animation only if it is not already running, so repeated calls do not restart
        // it.
        if (loadingAnimation != null && !loadingAnimation.isRunning()) {
            loadingAnimation.start();
        }
    }

    public void showLoadFail() {
        mLoadRoot.setVisibility(VISIBLE);
        mLoading.setVisibility(GONE);
        mLoadFail.setVisibility(VISIBLE);
        // Stops the frames while the failure panel is shown.
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
    }

    /**
     * showLoading and showLoadFail show the inner panels again. After hideAll this view itself
     * stays gone until its visibility is set again.
     */
    public void hideAll() {
        mLoadRoot.setVisibility(GONE);
        setVisibility(GONE);
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
    }

    @OnClick(R.id.tv_reload)
    void reload() {
        // The loading state is shown even when no listener is set.
        showLoading();
        if(reloadListener != null){
            reloadListener.onReload();
        }
    }

    public void setReloadListener(ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public interface ReloadListener{
        void onReload();
    }
}
