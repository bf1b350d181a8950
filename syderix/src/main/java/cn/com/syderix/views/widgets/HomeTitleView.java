/*
 * Section header with a title and an optional "more" link, both set from the HomeTitle attributes.
 * The layout is inflated without a parent, bound and configured, and only then added as this
 * frame's child; callers attach the link's click action through setMoreClickListener.
 */
package cn.com.syderix.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.syderix.AppResources.Styleables;
import cn.com.syderix.utils.Logger2;

import com.zhenbaoshijie.R;

public class HomeTitleView extends FrameLayout{

    private static final String TAG = HomeTitleView.class.getSimpleName();

    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_more)
    TextView mMore;

    public HomeTitleView(Context context) {
        super(context);
        init(context, null);
    }

    public HomeTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HomeTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = inflate(context, R.layout.view_home_title, null);
        ButterKnife.bind(this, view);

        TypedArray array = context.obtainStyledAttributes(attrs, Styleables.HomeTitle);
        try {
            mTitle.setText(array.getText(0));
            // When attribute 1 is missing or empty, the link becomes INVISIBLE rather than GONE,
            // so it still takes its space in the header.
            if (!TextUtils.isEmpty(array.getText(1))) {
                mMore.setVisibility(View.VISIBLE);
                mMore.setText(array.getText(1));
            } else {
                mMore.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            Logger2.log(TAG, "e = " + e.toString());
        } finally {
            array.recycle();
        }

        // Without this call the inflated header would never appear, since inflate was given a null
        // root.
        addView(view);
    }


    /**
     * Replaces any earlier listener; the null check skips the call if the link was never bound.
     */
    public void setMoreClickListener(OnClickListener onClickListener) {
        if (mMore != null) {
            mMore.setOnClickListener(onClickListener);
        }
    }
}
