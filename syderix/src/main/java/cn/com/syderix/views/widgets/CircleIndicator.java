/*
 * Draws one dot per page of a bound ViewPager and highlights the selected page, sizing itself from
 * the dot count. bindViewPager reads the page count once and registers for page changes. onMeasure
 * and onDraw use the same radius and gap spacing. onPageSelected updates the highlight from the
 * pager's current item.
 */
package cn.com.syderix.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.zhenbaoshijie.R;

/**
 * 图片/页面翻页的圆点指示器：每页一个点，当前页用主题色。
 * 当前页取 ViewPager.getCurrentItem()，所以 LoopViewPager 上显示的是真实位置。
 */
public class CircleIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mGap;
    private final int mSelectedColor;
    private final int mNormalColor;

    private ViewPager mViewPager;
    private int mCount;
    private int mSelected;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Radius 3dp and gap 6dp converted to pixels, e.g. 6px and 12px at density 2.
        mRadius = 3 * density;
        mGap = 6 * density;
        mSelectedColor = ContextCompat.getColor(context, R.color.app_main_color);
        mNormalColor = ContextCompat.getColor(context, R.color.image_pressed_color);
    }

    /**
     * 绑定（或重新绑定）一个已设好 adapter 的 ViewPager，并从 position 页开始显示。
     */
    public void bindViewPager(ViewPager viewPager, int position) {
        // Detaching from the old pager first keeps a rebind from receiving page selections from
        // two pagers.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        // The count is read only here, so pages added to the adapter later need another
        // bindViewPager.
        mCount = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        mSelected = position;
        viewPager.addOnPageChangeListener(this);
        // Width depends on the count, so a new layout is requested as well as a redraw.
        requestLayout();
        invalidate();
    }

    public void setViewPager(ViewPager viewPager, int position) {
        bindViewPager(viewPager, position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // E.g. three dots at density 2 give 3 * 12 + 2 * 12 = 60px of width and 12px of height,
        // each plus padding.
        int width = (int) (getPaddingLeft() + getPaddingRight() + mCount * 2 * mRadius
                + Math.max(0, mCount - 1) * mGap);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCount <= 0) {
            return;
        }
        float total = mCount * 2 * mRadius + (mCount - 1) * mGap;
        // Centres the row in the actual width, which can differ from the measured width when the
        // parent imposes a size.
        float x = (getWidth() - total) / 2 + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            // A selected index outside 0 to mCount - 1 leaves every dot in the normal colour.
            mPaint.setColor(i == mSelected ? mSelectedColor : mNormalColor);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 2 * mRadius + mGap;
        }
    }

    @Override
    public void onPageSelected(int position) {
        mSelected = mViewPager.getCurrentItem();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
