/*
 * A horizontal scroll view used as a swipeable row that reveals a menu: a scroll of 0 is closed
 * and a scroll equal to the menu width is open. While a finger is down or moving, the listener
 * hears of the touch; on release or cancel, settle snaps to the nearer end and reports an open.
 * Each scroll change shifts the content view to keep it in step with the scroll.
 */
package cn.com.syderix.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

/**
 * 侧滑菜单
 */
public class SwipeLeftLayout extends HorizontalScrollView {

    private SlidingButtonListener listener;

    private int menuWidth;

    private TextView contentView;

    public SwipeLeftLayout(Context context) {
        this(context, null);
    }

    public SwipeLeftLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLeftLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if(changed) {
            // On every layout change the row snaps back closed and the menu width is read again,
            // so settle and openMenu use the width from the last layout.
            scrollTo(0, 0);
            menuWidth = contentView.getWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                listener.onTouchStart(this);
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The scroll view's own up handling is skipped, so there is no fling; the row
                // always settles at 0 or at the menu width.
                settle();
                break;
            default:
                return super.onTouchEvent(ev);
        }
        return true;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // At scroll 0 the translation is minus the menu width, and at full open it is 0; with a
        // 200 px menu, a scroll of 80 gives -120.
        contentView.setTranslationX((float)l - menuWidth);
    }

    /**
     * 触发关闭或者打开侧滑菜单
     */
    public void settle(){
        // The midpoint decides: with a 200 px menu, scrolls of 100 or more open and 99 or less
        // close; integer division rounds an odd half down.
        if(getScrollX() >= menuWidth / 2){
            smoothScrollTo(menuWidth, 0);
            listener.onOpen(this);
        } else {
            smoothScrollTo(0, 0);
        }
    }

    /**
     * 打开侧滑菜单
     */
    public void openMenu(){
        smoothScrollTo(menuWidth, 0);
        listener.onOpen(this);
    }

    /**
     * 关闭侧滑菜单
     */
    public void closeMenu(){
        smoothScrollTo(0, 0);
    }

    public boolean isOpen(){
        // Any non-zero scroll counts as open, including a row that is partly dragged or still
        // animating.
        return (getScrollX() != 0);
    }


    public void setSlidingButtonListener(SlidingButtonListener listener){
        this.listener = listener;
    }

    public interface SlidingButtonListener{
        void onTouchStart(SwipeLeftLayout layout);// 触摸开始时回调
        void onOpen(SwipeLeftLayout layout);// 触发打开事件
    }
}
