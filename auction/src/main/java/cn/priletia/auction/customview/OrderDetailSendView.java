/*
 * Shows an order's receiver and shipping details and switches the visible actions by order state.
 * Each update overload fills the same bound views from a different source: an auction order, a
 * return setup, a plain contact, or a shop order. The overloads differ in which prompts they
 * reveal: add address, change express, and query logistics. Every click handler calls the
 * registered OnClickChangeExpress at click time, so a listener must be set through
 * setOnClickChangeExpress before the user taps any of these views. Views that a branch does not
 * touch keep whatever state an earlier update call left on them.
 */
package cn.priletia.auction.customview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.priletia.auction.R;
import cn.priletia.auction.factory.bean.OrderDetailInfoBean;
import cn.priletia.auction.factory.bean.OrderReturnType;
import cn.priletia.auction.factory.bean.ShopOrderConfirmReturnInitBean;
import cn.priletia.auction.factory.bean.ShopOrderDetailInfoBean;
import cn.priletia.auction.ui.activity.auction.view.BaseInflaterView;
import cn.priletia.auction.utils.CommonUtil;

/**
 * 订单收货/发货信息视图，提供修改地址、修改物流和查看物流的入口
 */

public class OrderDetailSendView extends BaseInflaterView {

    @BindView(R.id.layout_parent)
    LinearLayout mLayoutParent;
    @BindView(R.id.tv_send_type)
    TextView mTvSendType;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.tv_buyer_name)
    TextView mTvBuyerName;
    @BindView(R.id.tv_buyer_phone)
    TextView mTvBuyerPhone;
    @BindView(R.id.tv_buyer_address)
    TextView mTvBuyerAddress;
    @BindView(R.id.tv_order_type)
    TextView mTvOrderType;
    @BindView(R.id.tv_add_address)
    TextView mTvAddAddress;
    @BindView(R.id.tv_change_express)
    TextView mTvChangeExpress;
    @BindView(R.id.layout_order_return)
    LinearLayout mLayoutOrderReturn;

    /**
     * Receives the address, express-change and logistics-query actions; this stays null until
     * setOnClickChangeExpress is called.
     */
    private OnClickChangeExpress onClickChangeExpress;
    private Context mContent;

    public OrderDetailSendView(Context context, View contentView) {
        super(context, contentView);
        mContent = context;
    }

    /**
     * Renders an auction order. It starts with the change-express button hidden, and only the W
     * state makes it visible again.
     */
    public void update(OrderDetailInfoBean infoBean) {
        // INVISIBLE rather than GONE, so the button keeps its space in the layout while hidden.
        mTvChangeExpress.setVisibility(View.INVISIBLE);
        // In this overload the change button opens address editing (onChangeAddress), not express
        // editing.
        mTvChangeExpress.setOnClickListener(view -> {
            onClickChangeExpress.onChangeAddress();
        });
        mTvBuyerName.setText(infoBean.getReceiverName());
        mTvBuyerPhone.setText(CommonUtil.parePhoneAre86(infoBean.getReceiverPhone()));
        mTvBuyerAddress.setText(infoBean.getReceiverAddress());

        // The return/express row is shown only when a tracking number exists, as
        // "expressName(trackingNo)"; an empty or null number hides it.
        if (!TextUtils.isEmpty(infoBean.getTrackingNo())) {
            mLayoutOrderReturn.setVisibility(View.VISIBLE);
            mTvOrderType.setText(infoBean.getExpressName() + "(" + infoBean.getTrackingNo() + ")");
        } else {
            mLayoutOrderReturn.setVisibility(View.GONE);
        }
        // Each state sets its own status text and click target; a state not listed leaves the
        // views as they were.
        switch (infoBean.getStatus()) {
            case W:
                mTvChangeExpress.setVisibility(View.VISIBLE);
                mTvOrderStatus.setText("");
                // When no receiver address exists yet, the parent is forced visible so the
                // add-address prompt can be reached.
                if (infoBean.isHasReceiverAddress()) {
                    mTvAddAddress.setVisibility(View.GONE);
                } else {
                    mLayoutParent.setVisibility(View.VISIBLE);
                    mTvAddAddress.setVisibility(View.VISIBLE);
                    mTvAddAddress.setOnClickListener(view -> {
                        onClickChangeExpress.onChangeAddress();
                    });
                }
                break;
            // P always shows the parent. The "待发货" label appears only together with the
            // add-address prompt, when no address is on file.
            case P:
                mLayoutParent.setVisibility(View.VISIBLE);
                if (infoBean.isHasReceiverAddress()) {
                    mTvAddAddress.setVisibility(View.GONE);
                    mTvOrderStatus.setText("");
                } else {
                    mTvOrderStatus.setText("待发货");
                    mTvAddAddress.setVisibility(View.VISIBLE);
                    mTvAddAddress.setOnClickListener(view -> {
                        onClickChangeExpress.onChangeAddress();
                    });
                }
                break;
            // S and F both open logistics through onQueryExpress and differ only in label.
            case S:
                mTvOrderStatus.setEnabled(true);
                mTvOrderStatus.setText("查看物流");
                mTvOrderStatus.setOnClickListener(view -> {
                    onClickChangeExpress.onQueryExpress();
                });
                break;
            case F:
                mTvOrderStatus.setEnabled(true);
                mTvOrderStatus.setText("已签收");
                mTvOrderStatus.setOnClickListener(view -> {
                    onClickChangeExpress.onQueryExpress();
                });
                break;
            // C and R check for a non-null order return before reading its type. Only an RT return
            // shows "已签收" with a logistics link and the express row text "name(单号number)".
            case C:
                // C disables the status text before either label is chosen.
                mTvOrderStatus.setEnabled(false);
                if (infoBean.getOrderReturn() != null && infoBean.getOrderReturn().getReturnType() == OrderReturnType.RT) {
                    mTvOrderStatus.setText("已签收");
                    mTvOrderType.setText(infoBean.getExpressName() + "(" + "单号" + infoBean.getTrackingNo() + ")");
                    mTvOrderStatus.setOnClickListener(view -> {
                        onClickChangeExpress.onQueryExpress();
                    });
                } else {
                    mTvOrderStatus.setText("交易关闭");
                }
                break;
            case R:
                if (infoBean.getOrderReturn() != null && infoBean.getOrderReturn().getReturnType() == OrderReturnType.RT) {
                    mTvOrderStatus.setEnabled(true);
                    mTvOrderStatus.setText("已签收");
                    mTvOrderStatus.setOnClickListener(view -> {
                        onClickChangeExpress.onQueryExpress();
                    });
                    mTvOrderType.setText(infoBean.getExpressName() + "(" + "单号" + infoBean.getTrackingNo() + ")");
                } else {
                    mTvOrderStatus.setText("");
                }
                break;
        }
    }

    /**
     * Renders the return-address form for a return request. An RF return hides the whole block,
     * and any other return type shows the receiver fields.
     */
    public void update(ShopOrderConfirmReturnInitBean infoBean) {
        // The heading and empty status are set before the RF check, so they apply even when the
        // block ends up hidden.
        mTvSendType.setText("退货地址");
        mTvOrderStatus.setText("");
        mTvChangeExpress.setVisibility(View.VISIBLE);

        if (infoBean.getReturnType() == OrderReturnType.RF) {
            mLayoutParent.setVisibility(View.GONE);
        } else {
            // The return/express row is hidden because no shipment exists yet on this screen.
            mLayoutOrderReturn.setVisibility(View.GONE);
            mTvBuyerName.setText(infoBean.getReceiverName());
            mTvBuyerPhone.setText(CommonUtil.parePhoneAre86(infoBean.getReceiverPhone()));
            mTvBuyerAddress.setText(infoBean.getReceiverAddress());

            mTvChangeExpress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickChangeExpress.onChangeAddress();
                }
            });
            // The add-address prompt appears if any one of name, phone or address is empty. It is
            // never hidden here, so a prompt shown by an earlier call stays visible.
            if (TextUtils.isEmpty(infoBean.getReceiverName()) || TextUtils.isEmpty(infoBean.getReceiverPhone()) || TextUtils.isEmpty(infoBean.getReceiverAddress())) {
                mTvAddAddress.setVisibility(View.VISIBLE);
                mTvAddAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickChangeExpress.onChangeAddress();
                    }
                });
            }
        }

    }

    /**
     * Fills in a contact picked elsewhere and hides the add-address prompt, since an address is
     * now present. The phone goes through parePhoneAre, unlike the other overloads, which use
     * parePhoneAre86.
     */
    public void update(String contact, String phone, String address) {

        mTvBuyerName.setText(contact);
        mTvBuyerPhone.setText(CommonUtil.parePhoneAre(phone));
        mTvBuyerAddress.setText(address);
        mTvAddAddress.setVisibility(View.GONE);
    }

    /**
     * 更新店铺订单显示
     */

    public void update(ShopOrderDetailInfoBean infoBean) {

        mTvBuyerName.setText(infoBean.getReceiverName());
        mTvBuyerPhone.setText(CommonUtil.parePhoneAre86(infoBean.getReceiverPhone()));
        mTvBuyerAddress.setText(infoBean.getReceiverAddress());
        // Chooses the heading, status visibility and express row by shop order state.
        switch (infoBean.getStatus()) {
            // W has no break, so it hides the parent and then also applies all of P's settings.
            case W:
                mLayoutParent.setVisibility(View.GONE);
            case P:
                mTvSendType.setText("买家收货信息");
                mTvOrderStatus.setVisibility(View.GONE);
                mLayoutOrderReturn.setVisibility(View.GONE);
                break;
            // S is the only state here that wires both logistics query and express change. F, C
            // and R show a fixed label and set no click handler.
            case S:
                mTvSendType.setText("发货信息");
                mTvOrderStatus.setVisibility(View.VISIBLE);
                mLayoutOrderReturn.setVisibility(View.VISIBLE);
                mTvOrderStatus.setText("查看物流");
                mTvOrderType.setText(infoBean.getExpressName() + "(" + "单号" + infoBean.getTrackingNo() + ")");
                mTvOrderStatus.setOnClickListener(view -> {
                    onClickChangeExpress.onQueryExpress();
                });
                mTvChangeExpress.setOnClickListener(view -> {
                    onClickChangeExpress.onChangeExpress();
                });
                break;
            case F:
            case C:
                mTvSendType.setText("发货信息");
                mTvOrderStatus.setVisibility(View.VISIBLE);
                mLayoutOrderReturn.setVisibility(View.VISIBLE);
                mTvOrderStatus.setText("已签收");
                mTvOrderType.setText(infoBean.getExpressName() + "(" + "单号" + infoBean.getTrackingNo() + ")");
                break;
            case R:
                mTvSendType.setText("发货信息");
                mTvOrderStatus.setVisibility(View.VISIBLE);
                mLayoutOrderReturn.setVisibility(View.VISIBLE);
                mTvOrderStatus.setText("已签收");
                mTvOrderType.setText(infoBean.getExpressName() + "(" + "单号" + infoBean.getTrackingNo() + ")");

                // For R, an RF return, where no goods are shipped back, hides the whole block
                // after the fields were filled.
                if (infoBean.getOrderReturn().getReturnType()!=null && infoBean.getOrderReturn().getReturnType() == OrderReturnType.RF) {
                    mLayoutParent.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public int setLayout() {
        return R.layout.order_send_layout;
    }

    @Override
    public void intUI(Context context) {

    }

    public OnClickChangeExpress getOnClickChangeExpress() {
        return onClickChangeExpress;
    }

    public void setOnClickChangeExpress(OnClickChangeExpress onClickChangeExpress) {
        this.onClickChangeExpress = onClickChangeExpress;
    }

    /**
     * Callbacks for the three actions: editing the address, editing the express, and viewing
     * logistics.
     */
    public interface OnClickChangeExpress {
        void onChangeAddress();

        void onChangeExpress();

        void onQueryExpress();
    }
}
