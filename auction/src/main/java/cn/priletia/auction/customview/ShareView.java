/*
 * A share panel whose bound click handler acts only on the space area, hiding the panel's view.
 * Taps on the other four entries reach onViewClicked but fall through without any action.
 */
package cn.priletia.auction.customview;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.ui.activity.auction.view.BaseInflaterView;

public class ShareView extends BaseInflaterView {
    private Context mContext;

    public ShareView(Context context, View view) {
        super(context, view);
        mContext = context;
    }


    @OnClick({R.id.space, R.id.tv_chat, R.id.tv_chat_zoom, R.id.tv_qq, R.id.tv_qq_zoom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.space:
                // Hides the whole panel rather than just the tapped area.
                getView().setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public int setLayout() {
        return R.layout.share_layout;
    }

    @Override
    public void intUI(Context context) {

    }

}
