/*
 * Draws a filled bar along the bottom of the view that follows a pager to mark the current tab.
 * The view width is split evenly into tabCount slots, the bar is centered in a slot, and its slot
 * start is translateX, which onPageScrolled sets to the fractional page position times the slot
 * width. setInitialPosition stores a starting tab, which the next layout turns into that offset.
 */
package cn.com.syderix.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.com.syderix.utils.ScreenUtil;

import com.zhenbaoshijie.R;

/**
 * 标题下方随页面滑动的指示线，默认宽度为屏幕宽度的一半
 */
public class TitleSlidLineView extends View{

    /**默认宽度*/
    private static final float DEFAULT_WIDTH = ScreenUtil.getScreenRect().width() / 2;

    /**默认高度*/
    private static final float DEFAULT_HEIGHT = 3f;

    /**高度*/
    float lineHeight = 0f;

    /**宽度*/
    float lineWidth = 0;

    /**一个tab占有的宽度*/
    private float tabWidth = 0;

    /**RectF的offset*/
    private float translateX = 0;


    /**线在一个tab内居中时的偏移*/
    private int offset;

    /**画笔*/
    private Paint paint;


    /**这个RectF的X起点也需要偏移*/
    private RectF rect;

    /**tab数量*/
    private int tabCount;


    int tabIndex;

    /**判断View是否已经初始化*/
    private boolean initialized;


    public TitleSlidLineView(Context context) {
        this(context,null);
    }

    public TitleSlidLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public TitleSlidLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs){
        TypedArray ta = context.obtainStyledAttributes(attrs, cn.com.syderix.R.styleable.TitleSlidLine);
        // Indexes follow the TitleSlidLine styleable: width, height, color and tab count, with the
        // tab count defaulting to 2.
        lineWidth = ta.getDimension(0,DEFAULT_WIDTH);
        lineHeight = ta.getDimension(1,DEFAULT_HEIGHT);
        int mColor = ta.getColor(2,getResources().getColor(R.color.black));
        tabCount = ta.getInteger(3,2);
        ta.recycle();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1f);
        paint.setColor(mColor);
    }

    int[] location = new int[2];

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputed on every layout; a 1080 px wide view with 2 tabs gives 540 px slots.
        tabWidth =(float) getWidth() / tabCount;
        getLocationOnScreen(location);

        // The starting offset is applied only while the flag is false; passing false to
        // setInitialPosition makes the next layout apply the new tab.
        if(!initialized){
            translateX = tabIndex * getW();
            initialized= true;
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A bar narrower than its slot is centered: a 540 px slot and a 200 px bar give an offset
        // of 170, so the bar spans 170 to 370 px past translateX.
        offset = (int)((tabWidth - lineWidth) / 2);
        rect = new RectF(translateX + offset, getMeasuredHeight() - lineHeight,
                translateX + offset + lineWidth, getMeasuredHeight());//设置个新的长方形
        canvas.drawRect(rect,paint);
    }




    public float getW() {
        // Every call also requests a redraw, so onLayout and onPageScrolled both schedule drawing
        // through it.
        invalidate();
        return tabWidth;
    }

    /**
     * 界面滑动回调
     */
    public void onPageScrolled(int currPos, float currentPositionOffset) {
        // Equals (currPos + offset) times the slot width: page 1 at offset 0.5 with 540 px slots
        // starts the bar's slot at 810 px.
        translateX = currentPositionOffset * getW() + currPos * getW();
        invalidate();
    }


    /**
     * 设置最初始的位置
     */
    public void setInitialPosition(boolean initialized, int currentItem) {
        this.initialized = initialized;
        this.tabIndex = currentItem;
    }
}
