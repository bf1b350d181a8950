/*
 * Inflates a fixed layout into this LinearLayout, binds its root and text views with ButterKnife,
 * and sets the text from a styled attribute when the view is built. Afterwards the setters can
 * change the text and the root size, and a completed touch anywhere on the view fires its click
 * listener.
 */
package cn.com.syderix.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.syderix.utils.Logger2;
import cn.com.syderix.res.Styleables;

import com.zhenbaoshijie.R;

/**
 * 添加图片控件
 */

public class AddPhotoView extends LinearLayout {

    private static final String TAG = AddPhotoView.class.getSimpleName();

    @BindView(R.id.ll_root)
    View mRoot;

    @BindView(R.id.tv_dis)
    TextView mDis;

    public AddPhotoView(Context context) {
        super(context);
        init(context, null);
    }

    public AddPhotoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AddPhotoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View v = inflate(context, R.layout.view_add_photo, this);
        ButterKnife.bind(this, v);
        // Reads the entry at index 2 of the AddPhoto attribute array. Any failure while applying
        // the text is only logged, and the finally block recycles the TypedArray in every case so
        // it is handed back.
        TypedArray addPhotoArray = context.obtainStyledAttributes(attrs, Styleables.AddPhoto);
        try {
            mDis.setText(addPhotoArray.getText(2));
            mRoot.requestLayout();
        } catch (Exception e) {
            Logger2.logError(TAG, "e = " + e.toString());
        } finally {
            addPhotoArray.recycle();
        }
    }

    public void setDis(int res) {
        mDis.setText(res);
    }

    /**
     * LayoutParams here resolves to LinearLayout.LayoutParams, so width and height take pixels or
     * the MATCH_PARENT and WRAP_CONTENT constants.
     */
    public void setRootSize(int width, int height) {
        mRoot.setLayoutParams(new LayoutParams(width, height));
    }

    /**
     * Returns true for every action so the view keeps receiving the rest of each gesture. Only
     * ACTION_UP calls performClick, which runs the listener set with setOnClickListener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                performClick();
                break;
        }
        return true;
    }
}
