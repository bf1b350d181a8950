/*
 * A footer view that returns footer_live_lot_layout as its layout and places a MeChatServiceView
 * inside the bound service container. It forwards unregister and unread-refresh calls to that chat
 * view.
 */
package cn.priletia.auction.ui.activity.auction.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.priletia.auction.R;
import cn.priletia.auction.customview.MeChatServiceView;

public class LiveLotDetailFooterView extends BaseInflaterView {

    private Context mContext;
    @BindView(R.id.layout_service_view) LinearLayout mLayoutServiceView;
    private MeChatServiceView mMeChatServiceView;

    public LiveLotDetailFooterView(Context context, View view) {
        super(context, view);
    }

    /**
     * Builds the chat service view on mLayoutServiceView, so that field must already be bound when
     * this runs; otherwise the container passed in is null.
     */
    @Override
    public void intUI(Context context) {
        mContext = context;
        mMeChatServiceView = new MeChatServiceView(mContext, mLayoutServiceView);
    }



    /**
     * The null check makes this, and refreshUnRead, do nothing when called before intUI has
     * created the chat view.
     */
    public void unRegister() {
        if (mMeChatServiceView!=null){
            mMeChatServiceView.unRegister();
        }
    }

    public void refreshUnRead() {
        if (mMeChatServiceView!=null){
            mMeChatServiceView.refreshUnRead();
        }
    }

    @Override
    public int setLayout() {
        return R.layout.footer_live_lot_layout;
    }
}
