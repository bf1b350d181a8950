/*
 * Popup offering two ways into an auction: paying the bid bond or entering to watch. The caller
 * sets the auction id and bond data before showing. Each button reports the stored id to the
 * EnterAuctionListener and then closes the popup. Views and the tips format string are bound
 * through ButterKnife onto the root inflated by the base class. Dismissing restores the host
 * activity's window alpha.
 */
package cn.priletia.auction.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.factory.bean.CheckEnterAuctionStatusBean;
import cn.priletia.auction.utils.CommonUtil;

public class PopEnterAuctionDialog extends BasePopupWindow implements PopupWindow.OnDismissListener {


    @BindView(R.id.home_enter_auction_bond_btn)
    TextView mHomeEnterAuctionBondBtn;
    @BindView(R.id.home_enter_auction_onlooking_btn)
    TextView mHomeEnterAuctionOnlookingBtn;
    @BindView(R.id.home_enter_auction_tips_content)
    TextView mHomeEnterAuctionTipsContent;
    @BindString(R.string.home_page_tips_content)
    String mTipsContent;

    /**
     * Stays 0 until setAuctionId is called, and 0 is then what the listener receives.
     */
    private long mAuctionId;

    private View rootView;

    private Context context;

    private EnterAuctionListener mListener;

    /**
     * The context is kept for onDismiss, which casts it to Activity, so it must be an Activity.
     */
    public PopEnterAuctionDialog(Context context, EnterAuctionListener listener) {
        super(context);
        this.setOnDismissListener(this);
        this.context = context;
        mListener = listener;
        // Binding runs after the base constructor has inflated the layout, so the root is
        // available here.
        initView();
    }

    public void setAuctionBondData(CheckEnterAuctionStatusBean data) {
        // The bond amount is formatted by CommonUtil.getDecimal, prefixed with the yuan sign and
        // substituted into the tips template. This needs initView to have bound both the text view
        // and mTipsContent.
        String content = "¥" + CommonUtil.getDecimal(data.getAuctionBidBondAmount());
        mHomeEnterAuctionTipsContent.setText(String.format(mTipsContent, content));
    }

    public void setAuctionId(long auctionId) {
        this.mAuctionId=auctionId;
    }

    public void initView() {
        rootView = getRootView();
        ButterKnife.bind(this, rootView);
    }

    @OnClick({R.id.home_enter_auction_bond_btn, R.id.home_enter_auction_onlooking_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_enter_auction_bond_btn:
                gotoBidBond();
                break;
            case R.id.home_enter_auction_onlooking_btn:
                enterAuctionByOnlooking();
                break;
        }
    }

    private void gotoBidBond() {
        // With a null listener the popup still closes.
        if (mListener != null) {
            mListener.onBidBond(mAuctionId);
        }
        dismiss();
    }

    private void enterAuctionByOnlooking() {
        if (mListener != null) {
            mListener.onEnterAuctionByOnlooking(mAuctionId);
        }
        dismiss();
    }


    @Override
    public int setLayout() {
        return R.layout.home_enter_auction_button_view;
    }

    @Override
    public void onDismiss() {
        dismiss();
        showNormal((Activity) context);
    }


    public interface EnterAuctionListener {
        void onBidBond(long auctionId);

        void onEnterAuctionByOnlooking(long auctionId);
    }

}
