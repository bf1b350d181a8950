/*
 * Shows a return request to the seller and lets them agree to it, optionally with a different
 * return address. initView reads the order id and return type from the launching intent and asks
 * the presenter for the order detail. getOrderDetailSuc fills the order, reason, picture and
 * address views and seeds the receiver name, phone and address fields from the order. An address
 * picked through OrderAddressManageActivity overwrites those three fields, and the commit button
 * sends whatever they hold at that moment with the order's return type. A successful commit
 * returns RESULT_OK to the caller and closes the screen.
 */
package cn.priletia.auction.ui.activity.seller;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.contact.SellerAgreeReturnContact;
import cn.priletia.auction.customview.OrderDetailSendView;
import cn.priletia.auction.customview.OrderDetailView;
import cn.priletia.auction.customview.OrderPictureView;
import cn.priletia.auction.factory.bean.MemberAddressBean;
import cn.priletia.auction.factory.bean.ShopOrderConfirmReturnInitBean;
import cn.priletia.auction.presenter.SellerAgreeReturnPresenter;
import cn.priletia.auction.ui.activity.order.OrderAddressManageActivity;
import cn.priletia.auction.utils.CommonUtil;

import com.quamelia.core.mvp.MvpActivity;

/**
 * 类名： SellerAgreeReturnActivity
 * 功能描述： 同意退货 申请
 */
public class SellerAgreeReturnActivity extends MvpActivity<SellerAgreeReturnPresenter> implements SellerAgreeReturnContact.view, OrderDetailSendView.OnClickChangeExpress {

    @BindView(R.id.layout_order_view)
    LinearLayout mLayoutOrderView;
    @BindView(R.id.tv_return_reason)
    TextView mTvReturnReason;
    @BindView(R.id.layout_return_picture)
    LinearLayout mLayoutReturnPicture;
    @BindView(R.id.layout_order_send_address_view)
    LinearLayout mLayoutOrderSendAddressView;
    @BindView(R.id.tv_btn_commit)
    TextView mTvBtnCommit;
    private OrderDetailView mOrderDetailView;
    private OrderDetailSendView mOrderDetailSendView;
    private OrderPictureView mOrderPictureView;
    /**
     * Set only by getOrderDetailSuc; the commit click reads its return type, so the loaded detail
     * decides the type that is sent, not the intent extra.
     */
    private ShopOrderConfirmReturnInitBean mOrderBean;
    private MemberAddressBean mMemberAddressBean;

    /**
     * Read from KEY_ORDER_ID, 0 when the extra is absent, and reused by reload for a retry.
     */
    private long orderId;
    private String returnType;

    /**
     * These start from the loaded order and are replaced by an address picked in onActivityResult;
     * commit always sends their latest values.
     */
    private String receiverPhone;
    private String receiverName;
    private String receiverAddress;

    /**
     * Intent extra keys a caller uses to pass the order id as a long and the return type text
     * shown after the agree prefix in the title and button.
     */
    public static final String KEY_ORDER_ID = "order_id";
    public static final String KEY_TYPE = "return_type";

    @Override
    public int setLayout() {
        return R.layout.seller_agree_return_activity;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Empty placeholder until a picked address replaces it.
        mMemberAddressBean = new MemberAddressBean();
        mOrderDetailView = new OrderDetailView(this, mLayoutOrderView);
        mOrderDetailSendView = new OrderDetailSendView(this, mLayoutOrderSendAddressView);
        // Registers this activity as the send view's express callback.
        mOrderDetailSendView.setOnClickChangeExpress(this);
        mOrderPictureView = new OrderPictureView(this, mLayoutReturnPicture);

        if (getIntent() != null) {
            orderId = getIntent().getLongExtra(KEY_ORDER_ID, 0);
            returnType = getIntent().getStringExtra(KEY_TYPE);
            setTitle("同意" + returnType);
            mTvBtnCommit.setText("同意" + returnType);
            // The detail request is sent only when an intent is present; its result arrives in
            // getOrderDetailSuc or getOrderDetailFailed.
            presenter.getOrderDetail(orderId);
        }
    }

    @OnClick({R.id.tv_btn_commit})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_btn_commit) {
            // Sends the order's own return type rather than the returnType extra, plus the
            // receiver fields as they stand after any address change.
            presenter.commit(orderId, mOrderBean.getReturnType(), receiverName, receiverPhone, receiverAddress);
        }
    }

    @Override
    public SellerAgreeReturnPresenter initPresenter() {
        return new SellerAgreeReturnPresenter(this);
    }

    @Override
    public void onChangeExpress() {

    }

    @Override
    public void onQueryExpress() {

    }

    @Override
    public void getOrderDetailSuc(ShopOrderConfirmReturnInitBean bean) {
        this.mOrderBean = bean;
        // Seeding the receiver fields means a commit without an address change sends the order's
        // existing address.
        this.receiverName = mOrderBean.getReceiverName();
        this.receiverPhone = mOrderBean.getReceiverPhone();
        this.receiverAddress = mOrderBean.getReceiverAddress();
        mTvReturnReason.setText(mOrderBean.getReasonDesc());
        mOrderDetailView.update(mOrderBean);
        mOrderDetailSendView.update(mOrderBean);
        // The reason images value is turned into a list by CommonUtil.pareFiles2List before the
        // picture view shows it.
        mOrderPictureView.updateImageList(CommonUtil.pareFiles2List(mOrderBean.getReasonImages()));
        mMemberAddressBean.setReceiverAddress(mOrderBean.getReceiverAddress());

        showContent();
    }

    @Override
    public void getOrderDetailFailed(String message) {
        showShortToastMsg(message);
        // showError switches to the error state, from which reload repeats the request.
        showError();
    }

    @Override
    public void commitSuc() {
        // RESULT_OK tells the calling screen that the return was agreed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void commitFailed(String message) {
        showShortToastMsg(message);
    }

    @Override
    public void onChangeAddress() {
        // Request code 1000 is the one onActivityResult matches before it accepts the picked
        // address.
        startActivityForResult(OrderAddressManageActivity.class, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with data replaces the address; a cancelled pick keeps the
        // current receiver fields.
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            // The picked address arrives as the serializable extra "receiver"; its three parts
            // replace the receiver fields and refresh the send view.
            mMemberAddressBean = (MemberAddressBean) data.getSerializableExtra("receiver");
            this.receiverName = mMemberAddressBean.getReceiverName();
            this.receiverPhone = mMemberAddressBean.getReceiverPhone();
            this.receiverAddress = mMemberAddressBean.getReceiverAddress();
            mOrderDetailSendView.update(mMemberAddressBean.getReceiverName()
                    , mMemberAddressBean.getReceiverPhone()
                    , mMemberAddressBean.getReceiverAddress());
        }
    }

    @Override
    protected void reload() {
        // Repeats the initial detail request with the stored orderId.
        presenter.getOrderDetail(orderId);
    }
}
