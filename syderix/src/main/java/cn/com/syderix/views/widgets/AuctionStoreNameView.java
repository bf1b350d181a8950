/*
 * Builds a horizontal store row entirely in code: a round avatar, a name that fills the free
 * width, and a fixed go-to-store label. Their clicks are routed to an optional
 * StoreActionListener. Callers fill the row through setStoreName and setStoreHead and attach the
 * listener with setListener.
 */
package cn.com.syderix.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.syderix.utils.ImageLoader;

import com.zhenbaoshijie.R;

/**
 * 详情页的店铺行：头像、店名、进店按钮。点头像看个人资料，点店名或进店打开店铺。
 */
public class AuctionStoreNameView extends LinearLayout implements View.OnClickListener {

    public interface StoreActionListener {
        void onGotoStore();

        void onGotoPersonalInfo();
    }

    private CircleImageView mHead;
    private TextView mName;
    private TextView mGotoStore;
    private StoreActionListener listener;

    public AuctionStoreNameView(Context context) {
        this(context, null);
    }

    public AuctionStoreNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // All sizes go through dp, so at density 2 the 12dp padding is 24px and the avatar is 80px
        // square.
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);

        mHead = new CircleImageView(context);
        LayoutParams headParams = new LayoutParams(dp(40), dp(40));
        headParams.rightMargin = dp(10);
        addView(mHead, headParams);

        mName = new TextView(context);
        mName.setTextColor(getResources().getColor(R.color.main_text_color));
        mName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mName.setSingleLine(true);
        // Zero width with weight 1 gives the name all the space left after the avatar and the
        // label. Single-line keeps the row one line high.
        addView(mName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mGotoStore = new TextView(context);
        mGotoStore.setText("进店看看");
        mGotoStore.setTextColor(getResources().getColor(R.color.app_main_color));
        mGotoStore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(mGotoStore);

        mHead.setOnClickListener(this);
        mName.setOnClickListener(this);
        mGotoStore.setOnClickListener(this);
    }

    public void setStoreName(String name) {
        mName.setText(name);
    }

    public void setStoreHead(String url) {
        ImageLoader.with(getContext()).loadAvatar(url).into(mHead);
    }

    public void setListener(StoreActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks do nothing.
        if (listener == null) {
            return;
        }
        // Only the avatar opens personal info; the name and the label both go to the store.
        if (v == mHead) {
            listener.onGotoPersonalInfo();
        } else {
            listener.onGotoStore();
        }
    }

    private int dp(float value) {
        // The pixel value is truncated, e.g. 12dp at density 1.5 is 18px and 10dp at density 1.75
        // is 17px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
