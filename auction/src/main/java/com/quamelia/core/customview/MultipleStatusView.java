package com.quamelia.core.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Container that shows its own children (the content) or lays one of four opaque state views over
 * them: loading, empty, error and no network. The content children are left as they are. The error
 * and no-network states call the retry listener when tapped. The state views are built in code on
 * first use.
 */
public class MultipleStatusView extends FrameLayout {

    private View mLoadingView;
    private TextView mEmptyView;
    private TextView mErrorView;
    private TextView mNoNetworkView;
    private final List<View> mStatusViews = new ArrayList<>();
    private OnClickListener mOnRetryClickListener;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        mOnRetryClickListener = listener;
    }

    public void showLoading() {
        if (mLoadingView == null) {
            FrameLayout frame = new FrameLayout(getContext());
            frame.setBackgroundColor(Color.WHITE);
            frame.setClickable(true);
            frame.addView(new ProgressBar(getContext()), new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            mLoadingView = addStatusView(frame);
        }
        show(mLoadingView);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            mEmptyView = (TextView) addStatusView(makeText("暂无数据", false));
        }
        show(mEmptyView);
    }

    public void showError() {
        showError("加载失败，点击重试");
    }

    public void showError(String message) {
        if (mErrorView == null) {
            mErrorView = (TextView) addStatusView(makeText(message, true));
        }
        mErrorView.setText(message);
        show(mErrorView);
    }

    public void showNoNetwork() {
        if (mNoNetworkView == null) {
            mNoNetworkView = (TextView) addStatusView(makeText("网络异常，点击重试", true));
        }
        show(mNoNetworkView);
    }

    /**
     * Hides the state views, uncovering the layout's own children.
     */
    public void showContent() {
        show(null);
    }

    private TextView makeText(String text, boolean retry) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(14);
        view.setTextColor(Color.GRAY);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        if (retry) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnRetryClickListener != null) {
                        mOnRetryClickListener.onClick(v);
                    }
                }
            });
        } else {
            // Swallows touches so the hidden content below cannot be tapped.
            view.setClickable(true);
        }
        return view;
    }

    private View addStatusView(View view) {
        mStatusViews.add(view);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    private void show(View statusView) {
        for (View view : mStatusViews) {
            view.setVisibility(view == statusView ? VISIBLE : GONE);
        }
        if (statusView != null) {
            statusView.bringToFront();
        }
    }
}
