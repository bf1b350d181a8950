/*
 * A plain AppCompatTextView subclass that adds no behaviour. Its three constructors pass straight
 * to the superclass so it can be inflated from XML with or without a style.
 */
package cn.com.syderix.views.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 正文文字控件（ExpandableTextView 的内容），行距和字距由布局设置
 */
public class ChangeTextSpaceView extends AppCompatTextView {

    public ChangeTextSpaceView(Context context) {
        super(context);
    }

    public ChangeTextSpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangeTextSpaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
