/*
 * Fills a footer that shows the buyer commission, hosts a chat service view, and opens web pages
 * for two notices. mContext and mMeChatServiceView are set only in intUI. The click handler and
 * update therefore rely on intUI having run first, while unRegister and refreshUnRead do nothing
 * until it has.
 */
package cn.priletia.auction.ui.activity.auction.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priletia.auction.GlobalContext;
import cn.priletia.auction.R;
import cn.priletia.auction.customview.MeChatServiceView;
import cn.priletia.auction.factory.bean.AuctionDetailBean;
import cn.priletia.auction.ui.activity.common.BaseWebActivity;
import cn.priletia.auction.ui.activity.common.TelWebActivity;

public class LiveSpaceFooterView extends BaseInflaterView {

    private MeChatServiceView mMeChatServiceView;

    private Context mContext;

    @BindView(R.id.tv_service_price)
    TextView mTvServicePrice;
    @BindView(R.id.layout_service_view)
    LinearLayout mLayoutServiceView;

    public LiveSpaceFooterView(Context context, View v) {
        super(context, v);
    }

    @Override
    public int setLayout() {
        return R.layout.footer_space_live_detail;
    }

    @Override
    public void intUI(Context context) {
        mContext = context;

        mMeChatServiceView = new MeChatServiceView(context, mLayoutServiceView);
    }

    @OnClick({R.id.tv_competition_know, R.id.layout_pay_know})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the bidding notice page in BaseWebActivity, passing the page title and url as
            // intent extras.
            case R.id.tv_competition_know:
                //竞拍须知
                Intent intent = new Intent(mContext, BaseWebActivity.class);
                intent.putExtra("title", mContext.getString(R.string.set_competition_know));
                intent.putExtra("url", GlobalContext.H5_BIDDING_NOTICE);
                mContext.startActivity(intent);
                break;
            case R.id.layout_pay_know:
                //交易
                TelWebActivity.gotoUserProtocolPage(mContext.getString(R.string.set_pay_know), GlobalContext.H5_PAYMENT_NOTICE, mContext);
                break;
        }
    }

    public void update(AuctionDetailBean data) {
        // Only a strictly positive percent is shown: 5 displays the service price label followed
        // by "5%", while 0 or a negative value shows the no-fee text. data must not be null.
        if (data.getBuyerCommissionPercent() > 0) {
            mTvServicePrice.setText(mContext.getString(R.string.order_service_price) + data.getBuyerCommissionPercent() + "%");
        } else {
            mTvServicePrice.setText(mContext.getString(R.string.order_service_un_price));
        }

    }

    public void unRegister() {
        // These null checks make this method and refreshUnRead no-ops if they are called before
        // intUI creates the chat view.
        if (null != mMeChatServiceView) {
            mMeChatServiceView.unRegister();
        }
    }

    public void refreshUnRead() {
        if (null != mMeChatServiceView) {
            mMeChatServiceView.refreshUnRead();
        }
    }

}
