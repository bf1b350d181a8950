/*
 * Shows text collapsed to three lines, with a toggle arrow, when the text is longer than that.
 * setText first lays the text out with no line limit, then posts a check of the line count that
 * sets overflow. overflow and expanded together drive updateState, which sets the arrow's
 * visibility, the max lines and the arrow's rotation. A click on the text or the arrow toggles
 * expanded, but only when overflow is true.
 */
package cn.com.syderix.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhenbaoshijie.R;

/**
 * 可展开的简介：超过 3 行时先只显示 3 行，下面的箭头（或正文）点一下展开全文，再点收起
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 3;

    @BindView(R.id.tv_content)
    ChangeTextSpaceView mSourceTextview;
    @BindView(R.id.iv_expand)
    ImageView mIvExpand;

    private boolean expanded;
    /** 全文是否超过 COLLAPSED_LINES 行，每次 setText 后排版完成时算一次 */
    private boolean overflow;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflating with this view as the root puts the layout's children inside this
        // LinearLayout. Binding then finds tv_content and iv_expand among them.
        ButterKnife.bind(this, inflate(context, R.layout.view_expandable_text, this));
        mSourceTextview.setOnClickListener(this);
        mIvExpand.setOnClickListener(this);
        // The arrow stays hidden until the measurement shows the text overflows.
        mIvExpand.setVisibility(GONE);
    }

    /**
     * 新文字总是从收起状态开始；先不限行数排版，量出是否超过 3 行再决定显示箭头和收起
     */
    public void setText(CharSequence text) {
        expanded = false;
        overflow = false;
        // The limit is lifted before the new text is set, so the line count measured below covers
        // the whole text.
        mSourceTextview.setMaxLines(Integer.MAX_VALUE);
        mSourceTextview.setText(text);
        // Posted so the count is read after the new text has been laid out. Any click before then
        // sees overflow as false and does nothing.
        mSourceTextview.post(new Runnable() {
            @Override
            public void run() {
                overflow = mSourceTextview.getLineCount() > COLLAPSED_LINES;
                updateState();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Text of three lines or fewer ignores clicks entirely.
        if (overflow) {
            expanded = !expanded;
            updateState();
        }
    }

    private void updateState() {
        mIvExpand.setVisibility(overflow ? VISIBLE : GONE);
        mSourceTextview.setMaxLines(overflow && !expanded ? COLLAPSED_LINES : Integer.MAX_VALUE);
        // 箭头图标朝右，收起时转向下，展开时转向上
        mIvExpand.setRotation(expanded ? -90 : 90);
    }
}
