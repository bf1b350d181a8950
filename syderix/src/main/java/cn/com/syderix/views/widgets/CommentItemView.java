/*
 * Builds one comment row entirely in code: a 36dp round avatar on the left, and to its right a
 * column with a name and time line above the comment body. The constructor creates the four child
 * views once and keeps references to them. bindComment then fills them from a CommentInfo, so the
 * same row can be rebound when it is reused in a list. The text and dp helpers turn sp and dp
 * sizes into values for the current screen.
 */
package cn.com.syderix.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.syderix.utils.ImageLoader;

import com.zhenbaoshijie.R;

import zenvavik.bean.CommentInfo;

/**
 * 一条评论：头像、昵称、时间、内容
 */
public class CommentItemView extends LinearLayout {

    private CircleImageView mHead;
    private TextView mName;
    private TextView mTime;
    private TextView mContent;

    public CommentItemView(Context context) {
        this(context, null);
    }

    public CommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // A 12dp padding on every side; at density 2.625 this gives 31.5, truncated by dp to 31px.
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);

        mHead = new CircleImageView(context);
        LayoutParams headParams = new LayoutParams(dp(36), dp(36));
        headParams.rightMargin = dp(10);
        addView(mHead, headParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        // A width of 0 with weight 1 lets the text column take whatever width is left after the
        // avatar and its 10dp right margin.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        LinearLayout top = new LinearLayout(context);
        top.setOrientation(HORIZONTAL);
        texts.addView(top);
        mName = text(context, R.color.main_text_color, 14);
        // Weight 1 on the name pushes the time to the right end of the top line, and a long name
        // gets narrower rather than the time.
        top.addView(mName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mTime = text(context, R.color.sub_text_color, 12);
        top.addView(mTime);

        mContent = text(context, R.color.main_text_color, 14);
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = dp(6);
        texts.addView(mContent, contentParams);
    }

    /**
     * The avatar is loaded through ImageLoader into the round view, while the three texts are set
     * at once. The comment must not be null.
     */
    public void bindComment(CommentInfo comment) {
        ImageLoader.with(getContext()).loadAvatar(comment.getUserImage()).into(mHead);
        mName.setText(comment.getUserName());
        mTime.setText(comment.getCreateTime());
        mContent.setText(comment.getContent());
    }

    private TextView text(Context context, int color, int sp) {
        TextView view = new TextView(context);
        // color is a resource id that is resolved here. The size uses COMPLEX_UNIT_SP, so it
        // follows the user's font scale.
        view.setTextColor(getResources().getColor(color));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return view;
    }

    private int dp(float value) {
        // applyDimension returns a float and the cast truncates it, e.g. 10dp at density 1.5 gives
        // 15px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
