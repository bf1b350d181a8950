/*
 * Reports each scroll position change of this ScrollView to one optional listener, passing the
 * view with its new and previous horizontal and vertical offsets. Setting a listener replaces the
 * previous one, and setting null stops the calls.
 */
package cn.com.syderix.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class NaviBarChangeStatusScrollView extends ScrollView {
    private OnScrollChangedListener mScrollistener;
    public interface OnScrollChangedListener {
        void onScrollChanged2(NaviBarChangeStatusScrollView scrollView, int x, int y, int oldx, int oldy);
    }
    public OnScrollChangedListener getmScrollistener() {
        return mScrollistener;
    }

    public void setmScrollistener(OnScrollChangedListener mScrollistener) {
        this.mScrollistener = mScrollistener;
    }


    public NaviBarChangeStatusScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NaviBarChangeStatusScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NaviBarChangeStatusScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass handles the change first, then the listener is called, and only if one is
        // set.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollistener != null) {
            mScrollistener.onScrollChanged2(this, l, t, oldl, oldt);
        }
    }
}
