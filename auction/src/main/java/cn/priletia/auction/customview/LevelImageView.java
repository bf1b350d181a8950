/*
 * Image view that shows either one of five level badges or one of three verification-status icons.
 * Each call replaces the current image.
 */
package cn.priletia.auction.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import cn.priletia.auction.R;

public class LevelImageView extends AppCompatImageView {

    /**
     * Indexes 0 to 4 hold icon_lv1 to icon_lv5.
     */
    private int[] mRrcs = {R.mipmap.icon_lv1, R.mipmap.icon_lv2,
            R.mipmap.icon_lv3, R.mipmap.icon_lv4,
            R.mipmap.icon_lv5};

    public LevelImageView(Context context) {
        super(context);
    }

    public LevelImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LevelImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Values at or below 0 become 0, and the array has five entries, so level must be at most 4.
     * For example, 3 shows icon_lv4 and -2 shows icon_lv1.
     */
    public void setLevel(int level) {
        if (level <= 0) {
            level = 0;
        }
        this.setImageResource(mRrcs[level]);
    }

    public void authing(){
        this.setImageResource(R.mipmap.icon_review);
    }

    public void auth(){
        this.setImageResource(R.mipmap.icon_merchant_certification);
    }

    public void authFailed(){
        this.setImageResource(R.mipmap.icon_review_fail);
    }
}
