/*
 * Declares no layout resource, returning 0 from setLayout, and does nothing in intUI, so it adds
 * no views or behaviour of its own to the wrapped view.
 */
package cn.priletia.auction.customview;

import android.content.Context;
import android.view.View;

import cn.priletia.auction.ui.activity.auction.view.BaseInflaterView;

public class LotPreviewBannerPriceVIew extends BaseInflaterView {


    public LotPreviewBannerPriceVIew(Context context, View v) {
        super(context, v);
    }

    @Override
    public void intUI(Context context) {

    }

    @Override
    public int setLayout() {
        return 0;
    }
}
