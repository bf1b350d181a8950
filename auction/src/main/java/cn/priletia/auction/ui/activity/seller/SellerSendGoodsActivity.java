/*
 * Shows the seller's shipping form for one order and submits either a first shipment or a change
 * of logistics, chosen by an intent extra. initView reads the order id and mode, then asks the
 * presenter for the order's send info and the express company list, whose callbacks fill the
 * views. Choosing from the PopExpress popup replaces the express code to be submitted. Commit
 * opens a confirm dialog. In send mode it uploads the pictures first, and only the upload-success
 * callback calls commitSend. In change mode it calls changeExpress directly. Either success
 * returns RESULT_OK and closes the screen.
 */
package cn.priletia.auction.ui.activity.seller;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.contact.SellerSendGoodsContact;
import cn.priletia.auction.customview.OrderAddressView;
import cn.priletia.auction.customview.OrderDetailView;
import cn.priletia.auction.customview.OrderReturnPictureView;
import cn.priletia.auction.factory.bean.ExpressItemBean;
import cn.priletia.auction.factory.bean.ShopOrderChangeInitBean;
import cn.priletia.auction.popupwindow.PopExpress;
import cn.priletia.auction.presenter.SellerSendGoodsPresenter;
import cn.priletia.auction.utils.DialogUtil;

import com.quamelia.core.mvp.MvpActivity;
import com.quamelia.core.util.SoftHideKeyBoardUtil;

import java.util.ArrayList;
import java.util.List;

public class SellerSendGoodsActivity extends MvpActivity<SellerSendGoodsPresenter> implements SellerSendGoodsContact.view, OrderReturnPictureView.onPictureUploadListener, PopExpress.OnChooseExpressListener {

    public static final String KEY_ORDER_ID = "order_id";
    public static final String KEY_SEND_TYPE = "send_type";
    /**
     * These are mutable static ints, not constants. Any sendType other than TYPE_SEND takes the
     * change path in initView and in the confirm callback.
     */
    public static int TYPE_SEND = 0;
    public static int TYPE_CHANGE = 1;
    @BindView(R.id.layout_order_view)
    LinearLayout mLayoutOrderView;
    private OrderDetailView mOrderDetailView;
    @BindView(R.id.layout_buyer_address_view)
    LinearLayout mLayoutBuyerAddressView;
    private OrderAddressView mOrderAddressView;
    @BindView(R.id.tv_logistics)
    TextView mTvLogistics;
    @BindView(R.id.tv_logistics_id)
    TextView mTvLogisticsId;
    @BindView(R.id.tv_btn_commit)
    TextView mTvBtnCommit;
    @BindView(R.id.layout_picture)
    LinearLayout mLayoutPicture;
    private OrderReturnPictureView mOrderReturnPictureView;
    private long orderId;
    private int sendType;
    /**
     * expressCode is what gets submitted. It is seeded from the server and then replaced by a
     * popup choice. trackingNo only seeds the text field, and commits read the field instead.
     */
    private String expressCode,trackingNo;
    private PopExpress mExpressPop;
    /**
     * Holds what getExpressSuc delivered, and the popup shows exactly this list. It is empty until
     * that request succeeds.
     */
    private List<ExpressItemBean> expressList = new ArrayList<>();

    @Override
    public void initView() {
        // Binding must come first because the helper views below are built on the bound layouts.
        ButterKnife.bind(this);
        SoftHideKeyBoardUtil.assistActivity(this);
        mOrderDetailView = new OrderDetailView(this, mLayoutOrderView);
        mOrderAddressView = new OrderAddressView(this, mLayoutBuyerAddressView);
        mOrderReturnPictureView = new OrderReturnPictureView(this, mLayoutPicture);
        mOrderReturnPictureView.setOnUpLoad(this);
        mExpressPop = new PopExpress(this);
        mExpressPop.setOnChooseExpressListener(this);

        // Without an intent nothing is requested, and orderId keeps its default of 0.
        if (getIntent() != null) {
            orderId = getIntent().getLongExtra(KEY_ORDER_ID, 0);
            sendType = getIntent().getIntExtra(KEY_SEND_TYPE, TYPE_SEND);
            if (sendType == TYPE_SEND) {
                setTitle("发货信息");
                mTvBtnCommit.setText("确认发货");
            } else {
                setTitle("修改物流");
                // The picture section is hidden because the change path never uploads pictures and
                // sends an empty picture string.
                mLayoutPicture.setVisibility(View.GONE);
                mTvBtnCommit.setText("确认修改");
            }
            // The two requests are independent. Only the send-info result switches the screen to
            // content, while the express list matters only when the popup opens.
            presenter.getSendInfo(orderId);
            presenter.getExpress();
        }
    }

    @Override
    public void getSendInfoSuc(ShopOrderChangeInitBean bean) {
        mOrderDetailView.update(bean);
        mOrderAddressView.update(bean.getReceiverName(), bean.getReceiverAddress(), bean.getReceiverPhone());
        // Seeding the code means that a change committed without picking a new company resubmits
        // the existing one.
        expressCode = bean.getExpressCode();
        trackingNo = bean.getTrackingNo();
        mTvLogistics.setText(bean.getExpressName());
        mTvLogisticsId.setText(trackingNo);
        // Only send info decides the content state. An express-list failure just shows a toast and
        // leaves the form usable.
        showContent();
    }

    @Override
    public void getSendInfoFailed(String msg) {
        showShortToastMsg(msg);
        showError();
    }

    @Override
    public void commitSendSuc() {
        // RESULT_OK signals the caller that the order's logistics changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void commitSendFailed(String msg) {
        dismissLoadingDialog();
        showShortToastMsg(msg);
    }

    @Override
    public void changeExpressSuc() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void changeExpressFailed(String msg) {
        dismissLoadingDialog();
        showShortToastMsg(msg);
    }

    @Override
    public void getExpressSuc(List<ExpressItemBean> list) {
        // Clearing first makes a reload replace the list instead of appending duplicates.
        expressList.clear();
        expressList.addAll(list);
    }

    @Override
    public void getExpressFailed(String msg) {
        showShortToastMsg(msg);
    }

    @Override
    public SellerSendGoodsPresenter initPresenter() {
        return new SellerSendGoodsPresenter(this);
    }

    @Override
    public int setLayout() {
        return R.layout.seller_send_goods_activity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded so the picture view can handle the requests it started from
        // this activity.
        mOrderReturnPictureView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void uploadSuc(String urls) {
        // This is the only route to commitSend. The tracking number is read from the field at
        // upload completion, and the urls string is passed through unchanged.
        presenter.commitSend(orderId,expressCode,mTvLogisticsId.getText().toString().trim(),urls);
    }

    @Override
    public void uploadFailed(String msg) {
        dismissLoadingDialog();
        showShortToastMsg(msg);
    }

    @Override
    public void onChoose(ExpressItemBean bean) {
        mExpressPop.dismiss();
        // Only the code and the displayed name change. The tracking number field is left as typed.
        expressCode = bean.getCode();
        mTvLogistics.setText(bean.getName());
    }

    @OnClick({R.id.layout_choose_express, R.id.tv_btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_choose_express:
                mExpressPop.show(expressList);
                break;
            case R.id.tv_btn_commit:
                String title = "";
                String content = "";
                if (sendType == TYPE_SEND) {
                    title = "发货提醒";
                    content = "是否确认发货？";
                } else if (sendType == TYPE_CHANGE) {
                    title = "修改提醒";
                    content = "是否确认修改物流信息？";
                }
                // Nothing is sent on cancel, whose listener is null. The chosen action runs only
                // from the confirm button.
                DialogUtil.showDialogTwoButton(this, title, content, "取消", null, "确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (sendType == TYPE_SEND) {
                            // The loading dialog opened here is closed by uploadFailed or
                            // commitSendFailed, or goes away when a success finishes the activity.
                            showLoadingDialog();
                            mOrderReturnPictureView.uploadPicture();
                        } else {
                            presenter.changeExpress(orderId,expressCode,mTvLogisticsId.getText().toString().trim(),"");
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void reload() {
        // Retry repeats both initial requests for the same orderId.
        presenter.getSendInfo(orderId);
        presenter.getExpress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The picture view is detached so it stops calling back into a destroyed activity.
        mOrderReturnPictureView.detach();
    }
}
