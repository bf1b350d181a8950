package cn.priletia.auction.customview;

import android.content.Context;
import android.view.View;

/**
 * Title bar of the seller centre: the same fading bar as LiveTitleView, whose right icon is given
 * by the screen (an edit action instead of share) through setDefaultRightIcon /
 * setDefaultRighTransIcon and its own click listener on getIvShare().
 */
public class MultTitleView extends LiveTitleView {

    public MultTitleView(Context context, View v) {
        super(context, v);
    }
}
