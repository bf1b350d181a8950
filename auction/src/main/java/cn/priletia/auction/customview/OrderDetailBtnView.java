/*
 * Rebuilds the row of action buttons on an order detail screen from the order's status, in one
 * variant for the buyer's order bean and one for the seller's shop order bean. Each update call
 * first empties mOrderBtnLinearLayout. It then creates TextViews through addBtnText, which all
 * share one LayoutParams built in the constructor, attaches a click lambda to each and adds them
 * in display order. Buyer buttons call OnBtnClickListener and seller buttons call
 * onSellerBtnClickListener. Each listener is read only when a button is tapped, so it has to be
 * set before the first tap on that side's buttons. When the order status is R, the buttons depend
 * on a second status taken from the order's return record.
 */
package cn.priletia.auction.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.priletia.auction.R;
import cn.priletia.auction.customview.paypass.Util;
import cn.priletia.auction.factory.bean.OrderDetailInfoBean;
import cn.priletia.auction.factory.bean.ShopOrderDetailInfoBean;
import cn.priletia.auction.ui.activity.auction.view.BaseInflaterView;

public class OrderDetailBtnView extends BaseInflaterView {
    @BindView(R.id.ll_order_btn_layout)
    LinearLayout mOrderBtnLinearLayout;
    /**
     * Shared by every button this view creates, so the width and margins set in the constructor
     * apply to all of them.
     */
    private LinearLayout.LayoutParams params;
    private OnBtnClickListener onBtnClickListener;
    /**
     * Used for inflating buttons, reading strings and colors, and converting sizes through
     * Util.dp2px.
     */
    private Context mContext;
    private onSellerBtnClickListener onSellerBtnClickListener;

    /**
     * Prepares the shared button params: height wraps content, width is overwritten with
     * Util.dp2px(mContext, 90), and the right, top and bottom margins each get
     * Util.dp2px(mContext, 15) while the left margin stays 0. mContext is assigned first because
     * every one of these calls reads it.
     */
    public OrderDetailBtnView(Context mContext, View view) {
        super(mContext, view);
        this.mContext = mContext;
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = Util.dp2px(this.mContext, 15);
        params.topMargin = Util.dp2px(this.mContext, 15);
        params.bottomMargin = Util.dp2px(this.mContext, 15);
        params.width = Util.dp2px(this.mContext, 90);
    }

    /**
     * Clears the row, then chooses buttons by order status; T and any status without a case leave
     * the row empty. Each lambda captures this bean, so a tap reports the bean from the update
     * call that built that button.
     */
    public void update(OrderDetailInfoBean bean) {
        mOrderBtnLinearLayout.removeAllViews();
        switch (bean.getStatus()) {
            case T:
                break;
            case W:
                TextView w = addBtnText(mContext.getString(R.string.order_btn_pay));
                w.setOnClickListener(v -> onBtnClickListener.onClickPayOrder(bean));
                mOrderBtnLinearLayout.addView(w);
                break;
            case P:
                // With isCanRefund false, status P shows no buttons at all.
                if (bean.isCanRefund()) {
                    TextView btn = addBtnText(mContext.getString(R.string.order_apply_black));
                    btn.setOnClickListener(v -> onBtnClickListener.onClickReturnPrice(bean));
                    mOrderBtnLinearLayout.addView(btn);
                }
                break;
            case S:
                // Both buttons are created first, then added logistics-query before accept-goods,
                // which fixes their order in the row.
                TextView accpt = addBtnText(mContext.getString(R.string.order_btn_query_logistics));
                TextView tv = addBtnText(mContext.getString(R.string.order_btn_accpte_goods));
                accpt.setOnClickListener(v -> onBtnClickListener.onQueryLogistics(bean));
                tv.setOnClickListener(v -> onBtnClickListener.onAcceptGoods(bean));
                mOrderBtnLinearLayout.addView(accpt);
                mOrderBtnLinearLayout.addView(tv);
                break;
            // Traced cases: isCanReturn true gives only the apply-return button, because
            // addDeleteBtn then adds nothing; isCanReturn false with isComment false gives
            // evaluate then delete; isCanReturn false with isComment true gives only delete.
            case F:
                if (bean.isCanReturn()) {
                    TextView applyBtn = addBtnText(mContext.getString(R.string.order_btn_apply_return_goods));
                    mOrderBtnLinearLayout.addView(applyBtn);
                    applyBtn.setOnClickListener(v -> onBtnClickListener.onApplyReturnGoods(bean));
                }
                if (!bean.isCanReturn()) {
                    if (!bean.isComment()) {
                        TextView evaluate = addBtnText(mContext.getString(R.string.order_btn_evaluate));
                        mOrderBtnLinearLayout.addView(evaluate);
                        evaluate.setOnClickListener(v -> onBtnClickListener.onEvaluate(bean));
                    }
                }
                addDeleteBtn(bean);
                break;
            // Delete appears here only when isCanReturn is false, as in status F.
            case C:
                addDeleteBtn(bean);
                break;
            case R:
                // Without a return record the method returns early, and the row stays empty
                // because it was cleared above.
                if (null == bean.getOrderReturn()) {
                    return;
                }
                // Buttons follow the return record's own status. S and A build the same pair wired
                // to onClickContactPlatform and onClickCancel, and any return status without a
                // case leaves the row empty.
                switch (bean.getOrderReturn().getStatus()) {
                    case S:
                        TextView contactPlatformTV = addBtnText("联系平台");
                        contactPlatformTV.setOnClickListener(v -> onBtnClickListener.onClickContactPlatform(bean));

                        TextView cancelTv = addBtnText("取消");
                        cancelTv.setOnClickListener(v -> onBtnClickListener.onClickCancel(bean));
                        mOrderBtnLinearLayout.addView(contactPlatformTV);
                        mOrderBtnLinearLayout.addView(cancelTv);
                        break;
                    case P:
                        TextView sendTv = addBtnText("发送退货");
                        sendTv.setOnClickListener(v -> onBtnClickListener.onClickSendReturnGoods(bean));
                        TextView cancelPTv = addBtnText("取消");
                        cancelPTv.setOnClickListener(v -> onBtnClickListener.onClickCancel(bean));
                        mOrderBtnLinearLayout.addView(sendTv);
                        mOrderBtnLinearLayout.addView(cancelPTv);
                        break;
                    case A:
                        TextView contactTv = addBtnText("联系平台");
                        contactTv.setOnClickListener(v -> onBtnClickListener.onClickContactPlatform(bean));

                        TextView cancelATv = addBtnText("取消");
                        cancelATv.setOnClickListener(v -> onBtnClickListener.onClickCancel(bean));
                        mOrderBtnLinearLayout.addView(contactTv);
                        mOrderBtnLinearLayout.addView(cancelATv);
                        break;
                    case R:
                        TextView contactPlatformRTV = addBtnText("联系平台");
                        contactPlatformRTV.setOnClickListener(v -> onBtnClickListener.onClickContactPlatform(bean));
                        TextView modifyTv = addBtnText("修改物流");
                        modifyTv.setOnClickListener(v -> onBtnClickListener.onClickChangeLogistics(bean));
                        TextView queryRTv = addBtnText("查看物流");
                        // Reads getOrderReturn again at tap time and passes that record's id
                        // rather than the bean; if the record is null by then, the tap does
                        // nothing.
                        queryRTv.setOnClickListener(v -> {
                            if (bean.getOrderReturn() != null)
                                onBtnClickListener.onClickQueryLogistics(bean.getOrderReturn().getId());
                        });
                        mOrderBtnLinearLayout.addView(contactPlatformRTV);
                        mOrderBtnLinearLayout.addView(modifyTv);
                        mOrderBtnLinearLayout.addView(queryRTv);
                        break;
                }
                break;
        }
    }

    /**
     * Seller variant with the same clear-then-build flow. Only the W button passes the order bean
     * to its callback; every other callback takes no arguments. T and any status without a case
     * leave the row empty.
     */
    public void update(ShopOrderDetailInfoBean shopOrderDetailInfoBean) {
        mOrderBtnLinearLayout.removeAllViews();
        switch (shopOrderDetailInfoBean.getStatus()) {
            case T:
                break;
            case W:
                TextView w = addBtnText(mContext.getString(R.string.update_cash));
                w.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSellerBtnClickListener.onUpdateCash(shopOrderDetailInfoBean);
                    }
                });
                mOrderBtnLinearLayout.addView(w);
                break;
            case P:
                TextView p = addBtnText("发货");
                mOrderBtnLinearLayout.addView(p);
                p.setOnClickListener(v -> onSellerBtnClickListener.onSendGoods());
                break;
            case S:
                TextView alter = addBtnText("修改物流");
                TextView showExpress = addBtnText("查看物流");
                mOrderBtnLinearLayout.addView(alter);
                mOrderBtnLinearLayout.addView(showExpress);
                alter.setOnClickListener(v -> onSellerBtnClickListener.onChangeExpress());
                showExpress.setOnClickListener(v -> onSellerBtnClickListener.onQueryExpress());
                break;
            // F and C share one delete button, shown without any isCanReturn check, unlike the
            // buyer variant.
            case F:
            case C:
                TextView delete = addBtnText("删除");
                delete.setOnClickListener(v -> onSellerBtnClickListener.onDelete());
                mOrderBtnLinearLayout.addView(delete);
                break;
            case R:
                // Without a return record the row stays empty, since it was cleared above.
                if (shopOrderDetailInfoBean.getOrderReturn() == null)
                    return;
                switch (shopOrderDetailInfoBean.getOrderReturn().getStatus()) {
                    case R:
                        TextView showRE = addBtnText("查看物流");
                        showRE.setOnClickListener(v -> onSellerBtnClickListener.onQueryRetrunExpress());
                        mOrderBtnLinearLayout.addView(showRE);
                        TextView sure = addBtnText("确认收货");
                        sure.setOnClickListener(v -> onSellerBtnClickListener.onSureAccept());
                        mOrderBtnLinearLayout.addView(sure);
                        break;
                    // P and M show only the contact button; A and S add the agree button after it,
                    // so contact comes first.
                    case P:
                    case M:
                        mOrderBtnLinearLayout.addView(addContactPlatformTv());
                        break;
                    case A:
                    case S:
                        mOrderBtnLinearLayout.addView(addContactPlatformTv());
                        TextView agree = addBtnText("同意");
                        agree.setOnClickListener(v -> onSellerBtnClickListener.onArgee());
                        mOrderBtnLinearLayout.addView(agree);
                        break;
                }
                break;
        }
    }

    /**
     * Used for statuses F and C: the delete button is added only when isCanReturn is false, so an
     * order that still allows a return offers no delete.
     */
    private void addDeleteBtn(OrderDetailInfoBean bean) {
        if (!bean.isCanReturn()) {
            addDeleteTv();
        }
    }

    private void addDeleteTv() {
        TextView delete = addBtnText(mContext.getString(R.string.order_btn_delete));
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBtnClickListener.onDeleteOrder();
            }
        });
        mOrderBtnLinearLayout.addView(delete);
    }

    /**
     * Inflates order_btn_layout without a parent and casts the root to TextView, so that layout's
     * root must be a TextView or a ClassCastException follows. The button gets the shared params,
     * a fixed text color and the text; a null text fails at toString. It comes back unattached,
     * and each caller adds it to mOrderBtnLinearLayout itself, which is how callers control button
     * order.
     */
    public TextView addBtnText(String text) {
        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.order_btn_layout, null);
        tv.setTextColor(mContext.getResources().getColor(R.color.ph_text_color));
        tv.setLayoutParams(params);
        tv.setText(text.toString());
        return tv;
    }

    /**
     * Builds the contact button for the seller return states P, M, A and S; a tap goes to
     * onSellerBtnClickListener.onContactPlatform.
     */
    private TextView addContactPlatformTv() {
        TextView contact = addBtnText("联系平台");
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSellerBtnClickListener.onContactPlatform();
            }
        });
        return contact;
    }

    @Override
    public void intUI(Context context) {
    }

    @Override
    public int setLayout() {
        return R.layout.order_detail_btn_view;
    }

    public OnBtnClickListener getOnBtnClickListener() {
        return onBtnClickListener;
    }

    /**
     * Stored only; the lambdas read this field when a buyer button is tapped.
     */
    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    /**
     * Buyer-side callbacks, each tied to a button built in update(OrderDetailInfoBean). All
     * receive the order bean except onDeleteOrder, which gets nothing, and onClickQueryLogistics,
     * which gets a long.
     */
    public interface OnBtnClickListener {

        void onQueryLogistics(OrderDetailInfoBean bean);

        void onDeleteOrder();

        void onAcceptGoods(OrderDetailInfoBean bean);

        void onClickPayOrder(OrderDetailInfoBean bean);

        void onClickContactPlatform(OrderDetailInfoBean bean);

        void onClickCancel(OrderDetailInfoBean bean);

        void onApplyReturnGoods(OrderDetailInfoBean bean);

        void onClickSendReturnGoods(OrderDetailInfoBean bean);

        void onClickReturnPrice(OrderDetailInfoBean bean);

        /**
         * Receives the return record's id from getOrderReturn().getId(), not an order bean.
         */
        void onClickQueryLogistics(long bean);

        void onClickChangeLogistics(OrderDetailInfoBean bean);

        void onEvaluate(OrderDetailInfoBean bean);
    }

    /**
     * Seller-side callbacks, used only by update(ShopOrderDetailInfoBean). onUpdateCash is the
     * only one that receives the order, so the other handlers get no order data from this view.
     */
    public interface onSellerBtnClickListener {

        void onQueryExpress();

        void onChangeExpress();

        void onUpdateCash(ShopOrderDetailInfoBean bean);

        void onSendGoods();

        void onDelete();

        void onQueryRetrunExpress();

        void onSureAccept();

        void onArgee();

        void onContactPlatform();
    }


    public onSellerBtnClickListener getOnSellerBtnClickListener() {
        return onSellerBtnClickListener;
    }

    /**
     * Stored only; read when a seller button is tapped.
     */
    public void setOnSellerBtnClickListener(onSellerBtnClickListener onSellerBtnClickListener) {
        this.onSellerBtnClickListener = onSellerBtnClickListener;
    }
}
