/*
 * Builds a row with a title, an optional value text and an arrow image from view_normal_item. init
 * binds the children and applies styled attributes, and the public methods route clicks to the row
 * root and read or set the value text.
 */
package cn.com.syderix.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.syderix.resources.Styleables;
import cn.com.syderix.utils.DensityUtil;
import cn.com.syderix.utils.Logger2;

import com.zhenbaoshijie.R;

public class NormalItemView extends LinearLayout {

    private static final String TAG = NormalItemView.class.getSimpleName();
    @BindView(R.id.rl_root)
    View mRoot;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_count_arrow)
    TextView mCountArrow;
    @BindView(R.id.iv_arrow)
    ImageView mArrow;

    public NormalItemView(Context context) {
        super(context);
        init(context, null);
    }

    public NormalItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NormalItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.view_normal_item, this);
        ButterKnife.bind(this, view);
        // If reading any attribute throws, the exception is logged and the remaining steps are
        // skipped, while finally still recycles the array.
        TypedArray t = context.obtainStyledAttributes(attrs, Styleables.NormalItem);
        try {
            mTitle.setText(t.getText(0));
            mArrow.setImageResource(t.getResourceId(5, R.mipmap.icon_home_more));
            // The value text stays hidden unless the attribute at index 1 is true; setText shows
            // it anyway.
            mCountArrow.setVisibility(t.getBoolean(1, false) ? VISIBLE : GONE);

            mCountArrow.setTextColor(t.getColor(4,
                    context.getResources().getColor(R.color.sub_text_color)));
            // getDimension yields pixels but setTextSize below takes DIP units, so the size is
            // passed through DensityUtil.px2dp first.
            int textsize = DensityUtil.px2dp(t.getDimension(3,
                    context.getResources().getDimension(R.dimen.textsize_14)));
            mCountArrow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
            Drawable arrowDrawable = t.getDrawable(2);

            // Without a drawable at index 2, the background from the layout stays.
            if (arrowDrawable != null) {
                mCountArrow.setBackground(arrowDrawable);
            }
        } catch (Exception e) {
            Logger2.log(TAG, "e = " + e.toString());
        } finally {
            t.recycle();
        }
    }

    /**
     * Spelled with a lowercase c, so it does not override View.setOnClickListener; the listener
     * goes to the inner root, not to this view.
     */
    public void setOnclickListener(OnClickListener listener) {
        mRoot.setOnClickListener(listener);
    }

    public String getText() {
        return mCountArrow.getText().toString().trim();
    }

    public void setText(String text) {
        mCountArrow.setVisibility(VISIBLE);
        mCountArrow.setText(text);
    }
}
