/*
 * Title bar for auction screens, with back and share buttons, a title and a background layer whose
 * opacity follows scrolling. Clicks on the two buttons reach onViewClicked: back finishes the
 * hosting Activity, and share forwards to the optional OnShareListener. onScroll turns a scroll
 * offset into an alpha between 0 and 1, fades the background to it, and swaps both icons to their
 * alternate images once the bar is mostly opaque. The two share icons can be replaced through
 * setters.
 */
package cn.priletia.auction.customview;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.ui.activity.auction.view.BaseInflaterView;

public class LiveTitleView extends BaseInflaterView {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.bg_translate)
    RelativeLayout mBgTranslate;

    private OnShareListener onShareListener;
    /**
     * Share icon used while alpha is 0.8 or less. A new value set through setDefaultRightIcon
     * shows from the next onScroll call.
     */
    private int defaultRightIcon = R.mipmap.ic_share;
    /**
     * Share icon used once alpha is above 0.8.
     */
    private int defaultRighTransIcon = R.mipmap.ic_share_right;
    private Context mContext;
    /**
     * Scroll distance, in the same units as onScroll's dy, at which the background reaches full
     * opacity.
     */
    private int indexDy = 240;

    public LiveTitleView(Context context, View v) {
        super(context, v);
        mContext = context;
    }


    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                Log.i("dispatchTouchEvent", "onViewClicked");
                finish();
                break;
            case R.id.iv_share:
                multAction();
                break;
        }
    }

    protected void multAction() {
        if (onShareListener != null)
            onShareListener.onShare();
    }

    /**
     * The Activity is only closed when the context is one; with any other context a back click
     * does nothing beyond the log line.
     */
    protected void finish() {
        if (mContext instanceof Activity)
            ((Activity) mContext).finish();
    }


    @Override
    public void intUI(Context context) {

    }

    @Override
    public int setLayout() {
        return R.layout.layout_auction_title;
    }

    public void updateTitle(int id) {
        updateTitle(mContext.getResources().getString(id));
    }

    /**
     * Sets the opacity directly, without clamping and without swapping the icons, unlike onScroll.
     */
    public void setTitleBackGroundAlpha(float progress) {
        mBgTranslate.setAlpha(progress);
    }

    public void onScroll(int dy) {

        // The float cast keeps the fraction: dy 120 gives 0.5, where integer division would give 0
        // for any dy under 240.
        onScroll(dy / ((float) indexDy));
    }

    public void onScroll(float alpha) {
        // Clamping maps dy 300 (1.25) to 1 and any negative dy to 0. The icons switch only above
        // 0.8, which means dy above 192, and the same clamped value is then set as the background
        // alpha.
        if (alpha > 1.0f)
            alpha = 1.0f;
        if (alpha < 0)
            alpha = 0;

        if (alpha > 0.8) {
            mIvBack.setImageResource(R.mipmap.iv_arrow_left_no_bg);
            mIvShare.setImageResource(defaultRighTransIcon);
        } else {
            mIvBack.setImageResource(R.mipmap.ic_arrow_left_bg);
            mIvShare.setImageResource(defaultRightIcon);
        }

        mBgTranslate.setAlpha(alpha);
    }

    public void updateTitle(String string) {

        mTvTitle.setText(string);
    }

    public interface OnShareListener {
        void onShare();
    }

    public OnShareListener getOnShareListener() {
        return onShareListener;
    }

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    public ImageView getIvShare() {
        return mIvShare;
    }

    public ImageView getmIvBack() {
        return mIvBack;
    }

    public int getDefaultRightIcon() {
        return defaultRightIcon;
    }

    public void setDefaultRightIcon(int defaultRightIcon) {
        this.defaultRightIcon = defaultRightIcon;
    }

    public int getDefaultRighTransIcon() {
        return defaultRighTransIcon;
    }

    public void setDefaultRighTransIcon(int defaultRighTransIcon) {
        this.defaultRighTransIcon = defaultRighTransIcon;
    }
}
