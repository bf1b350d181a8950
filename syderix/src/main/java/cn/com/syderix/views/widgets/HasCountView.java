/*
 * Compound view of an image, a description and a count badge, inflated straight into this layout
 * and bound with ButterKnife. The description and image come from the HasCount attributes at
 * construction; setCount then updates the badge.
 */
package cn.com.syderix.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.syderix.AppResources.Styleables;
import cn.com.syderix.utils.Logger2;

import com.zhenbaoshijie.R;

public class HasCountView extends LinearLayout{

    private static final String TAG = HasCountView.class.getSimpleName();

    @BindView(R.id.iv_image)
    ImageView mImage;
    @BindView(R.id.tv_dis)
    TextView mDis;
    @BindView(R.id.tv_count)
    TextView mCount;

    public HasCountView(Context context) {
        super(context);
        init(context, null);
    }

    public HasCountView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HasCountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = inflate(context, R.layout.view_has_count, this);
        ButterKnife.bind(this, view);

        // Index 0 is read as text and index 1 as a drawable; a failure while applying them is
        // logged, and the finally block still recycles the array.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.HasCount);
        try {
            mDis.setText(a.getText(0));
            mImage.setImageDrawable(a.getDrawable(1));

        } catch (Exception e) {
            Logger2.log(TAG, "e = " + e.toString());
        } finally {
            a.recycle();
        }

    }

    /**
     * Zero hides the badge; any other value, negative included, is shown as plain digits, e.g. 12
     * shows "12".
     */
    public void setCount(int count) {
        mCount.setText(String.valueOf(count));
        mCount.setVisibility(count == 0 ? GONE : VISIBLE);
    }
}
