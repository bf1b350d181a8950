/*
 * Makes a GridView measure tall enough to show all its rows at full height instead of a scrolling
 * window.
 */
package cn.com.syderix.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 功能: 高度随内容完全展开的 GridView
 */
public class NestGridView extends GridView {
    public NestGridView(Context context) {
        super(context);
    }

    public NestGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * MeasureSpec keeps the mode in its top two bits, so Integer.MAX_VALUE >> 2 is the largest
     * size that fits; the width spec passes through unchanged.
     */
    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以尽可能大的高度测量，使所有行都显示出来
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST));
    }
}
