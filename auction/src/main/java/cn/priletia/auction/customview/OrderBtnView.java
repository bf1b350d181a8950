/*
 * Builds the row of action buttons for an order inside the order_btn_view layout, either for a
 * regular order item or for an after-sales item. Each update overload reads the item's status,
 * creates the buttons that status allows through addBtnText, attaches click handlers that hand the
 * same item to a caller-supplied listener, and appends the buttons to the bound container. The two
 * listener fields pair with the two overloads: update(OrderItemBean) calls onBtnClickListener and
 * update(OrderAfterSalesItemBean) calls onReturnBtnListener. Each two-listener-free constructor
 * sets one of them and leaves the other null.
 */
package cn.priletia.auction.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.priletia.auction.R;
import cn.priletia.auction.customview.paypass.Util;
import cn.priletia.auction.factory.bean.OrderAfterSalesItemBean;
import cn.priletia.auction.factory.bean.OrderItemBean;
import cn.priletia.auction.ui.activity.auction.view.BaseInflaterView;

// 订单操作按钮
public class OrderBtnView extends BaseInflaterView {
    @BindView(R.id.layout_btn)
    LinearLayout mOrderBtnLinearLayout;

    /**
     * Used only by buttons from update(OrderItemBean); null when built through the
     * OnReturnBtnListener constructor.
     */
    public OnBtnClickListener onBtnClickListener;
    /**
     * Used only by buttons from update(OrderAfterSalesItemBean); null when built through the
     * OnBtnClickListener constructor.
     */
    public OnReturnBtnListener onReturnBtnListener;
    /**
     * One params object is shared by every button this view creates, so all of them get the same
     * 10dp left margin and 90dp width.
     */
    private LinearLayout.LayoutParams params;
    private Context mContext;

    public OrderBtnView(Context context, View view, OnBtnClickListener onBtnClickListener) {
        this(context, view, onBtnClickListener, null);
    }

    public OrderBtnView(Context context, View view, OnReturnBtnListener onReturnBtnListener) {
        this(context, view, null, onReturnBtnListener);
    }

    /**
     * Both shorter constructors delegate here; params is built here, so it is ready before any
     * update call reaches addBtnText.
     */
    public OrderBtnView(Context context, View view,
                        OnBtnClickListener onBtnClickListener,
                        OnReturnBtnListener onReturnBtnListener) {
        super(context, view);
        this.mContext = context;
        this.onBtnClickListener = onBtnClickListener;
        this.onReturnBtnListener = onReturnBtnListener;

        //设置按钮的宽和高
        params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置左边距和按钮宽度
        params.leftMargin = Util.dp2px(mContext, 10);
        // This fixed width replaces the WRAP_CONTENT width set just above, while the height stays
        // WRAP_CONTENT.
        params.width = Util.dp2px(mContext, 90);
    }

    @Override
    public int setLayout() {
        return R.layout.order_btn_view;
    }

    /**
     * Nothing to set up here: buttons are created only when update is called.
     */
    @Override
    public void intUI(Context context) {
    }

    /**
     * Buttons are appended after whatever the container already holds; nothing here removes
     * earlier children. Statuses without a case add no button. On screen, order follows the
     * addView calls, so for S the logistics query comes before accept, even though both are
     * created first.
     */
    public void update(final OrderItemBean item) {
        switch (item.getStatus()) {
            case W: {
                TextView payBtn = addBtnText(mContext.getString(R.string.order_btn_pay));
                payBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBtnClickListener.onClickPayOrder(item);
                    }
                });
                mOrderBtnLinearLayout.addView(payBtn);
                break;
            }
            // The refund button appears only when isCanRefund is true; otherwise P leaves the
            // container unchanged.
            case P: {
                if (item.isCanRefund()) {
                    TextView returnPriceBtn = addBtnText(mContext.getString(R.string.order_apply_black));
                    returnPriceBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onBtnClickListener.onClickReturnPrice(item);
                        }
                    });
                    mOrderBtnLinearLayout.addView(returnPriceBtn);
                }
                break;
            }
            case S: {
                TextView queryLogisticsBtn = addBtnText(mContext.getString(R.string.order_btn_query_logistics));
                TextView acceptBtn = addBtnText(mContext.getString(R.string.order_btn_accpte_goods));

                queryLogisticsBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBtnClickListener.onQueryLogistics(item);
                    }
                });
                acceptBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBtnClickListener.onAcceptGoods(item);
                    }
                });
                mOrderBtnLinearLayout.addView(queryLogisticsBtn);
                mOrderBtnLinearLayout.addView(acceptBtn);
                break;
            }
            // Two flags decide the buttons. canReturn true gives only the return-goods button.
            // canReturn false and not yet commented gives evaluate, then delete. canReturn false
            // and already commented gives delete alone.
            case F: {
                if (item.isCanReturn()) {
                    TextView applyReturnGoodsBtn = addBtnText(mContext.getString(R.string.order_btn_apply_return_goods));
                    mOrderBtnLinearLayout.addView(applyReturnGoodsBtn);
                    applyReturnGoodsBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onBtnClickListener.onApplyReturnGoods(item);
                        }
                    });
                }

                if (!item.isCanReturn() && !item.isComment()) {
                    TextView pingjiaBtn = addBtnText(mContext.getString(R.string.order_btn_evaluate));
                    mOrderBtnLinearLayout.addView(pingjiaBtn);
                    pingjiaBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onBtnClickListener.onEvaluate(item);
                        }
                    });
                }

                if (!item.isCanReturn()) {
                    TextView deleteBtn = addBtnText(mContext.getString(R.string.order_btn_delete));
                    deleteBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onBtnClickListener.onDeleteOrder(item);
                        }
                    });
                    mOrderBtnLinearLayout.addView(deleteBtn);
                }
                break;
            }
            case C: {
                TextView deleteBtn = addBtnText(mContext.getString(R.string.order_btn_delete));
                deleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBtnClickListener.onDeleteOrder(item);
                    }
                });
                mOrderBtnLinearLayout.addView(deleteBtn);
                break;
            }
        }
    }

    /**
     * Follows the same pattern as the order overload, but every handler goes to
     * onReturnBtnListener and the labels are literal strings, not resources. M and S fall through
     * to one shared case and get identical buttons: query logistics, contact platform, cancel.
     * Statuses that are not listed add nothing.
     */
    public void update(final OrderAfterSalesItemBean bean) {
        switch (bean.getStatus()) {
            case A: {
                TextView contactPlatformBtn = addBtnText("联系平台");
                contactPlatformBtn.setOnClickListener((view) -> onReturnBtnListener.onClickContactPlatform(bean));

                TextView cancelBtn = addBtnText("取消");
                cancelBtn.setOnClickListener((view) -> onReturnBtnListener.onClickCancel(bean));

                mOrderBtnLinearLayout.addView(contactPlatformBtn);
                mOrderBtnLinearLayout.addView(cancelBtn);
                break;
            }
            case M:
            case S: {
                TextView queryLogisticsBtn = addBtnText("查看物流");
                queryLogisticsBtn.setOnClickListener((view) ->
                        onReturnBtnListener.onClickQueryLogistics(bean));

                TextView contactPlatformBtn = addBtnText("联系平台");
                contactPlatformBtn.setOnClickListener((view) ->
                        onReturnBtnListener.onClickContactPlatform(bean));

                TextView cancelBtn = addBtnText("取消");
                cancelBtn.setOnClickListener((view) ->
                        onReturnBtnListener.onClickCancel(bean));

                mOrderBtnLinearLayout.addView(queryLogisticsBtn);
                mOrderBtnLinearLayout.addView(contactPlatformBtn);
                mOrderBtnLinearLayout.addView(cancelBtn);
                break;
            }
            case P: {
                TextView sendBtn = addBtnText("发送退货");
                sendBtn.setOnClickListener((view) ->
                        onReturnBtnListener.onClickSendReturnGoods(bean));

                TextView cancelBtn = addBtnText("取消");
                cancelBtn.setOnClickListener((view) ->
                        onReturnBtnListener.onClickCancel(bean));

                mOrderBtnLinearLayout.addView(sendBtn);
                mOrderBtnLinearLayout.addView(cancelBtn);
                break;
            }
            // Here contact platform is added first, then change logistics and query logistics, so
            // the same button can sit in a different position from one status to another.
            case R: {
                TextView contactPlatformBtn = addBtnText("联系平台");
                contactPlatformBtn.setOnClickListener((view) ->
                        onReturnBtnListener.onClickContactPlatform(bean));

                TextView changeLogisticsBtn = addBtnText("修改物流");
                changeLogisticsBtn.setOnClickListener((view) ->
                        onReturnBtnListener.onClickChangeLogistics(bean));

                TextView queryLogisticsBtn = addBtnText("查看物流");
                queryLogisticsBtn.setOnClickListener((view) ->
                        onReturnBtnListener.onClickQueryLogistics(bean));

                mOrderBtnLinearLayout.addView(contactPlatformBtn);
                mOrderBtnLinearLayout.addView(changeLogisticsBtn);
                mOrderBtnLinearLayout.addView(queryLogisticsBtn);
                break;
            }
        }
    }

    /**
     * Inflating with a null parent leaves the button without layout params from the XML root, so
     * the shared params are set explicitly. text must be non-null, since toString is called on it.
     * The button is returned unattached, and the caller adds it to the container.
     */
    public TextView addBtnText(String text) {
        TextView btn = (TextView) LayoutInflater.from(mContext).inflate(R.layout.order_btn_layout, null);
        btn.setTextColor(mContext.getResources().getColor(R.color.ph_text_color));
        btn.setLayoutParams(params);
        btn.setText(text.toString());
        return btn;
    }

    /**
     * Callbacks for regular orders; each one receives the same OrderItemBean the buttons were
     * built for.
     */
    public interface OnBtnClickListener {
        void onClickPayOrder(OrderItemBean item);

        void onQueryLogistics(OrderItemBean item);

        void onAcceptGoods(OrderItemBean item);

        void onApplyReturnGoods(OrderItemBean item);

        void onDeleteOrder(OrderItemBean item);

        void onClickReturnPrice(OrderItemBean item);

        void onEvaluate(OrderItemBean item);
    }

    /**
     * Callbacks for after-sales items, one per action button that update(OrderAfterSalesItemBean)
     * can create.
     */
    public interface OnReturnBtnListener {
        void onClickContactPlatform(OrderAfterSalesItemBean bean);

        void onClickCancel(OrderAfterSalesItemBean bean);

        void onClickQueryLogistics(OrderAfterSalesItemBean bean);

        void onClickChangeLogistics(OrderAfterSalesItemBean bean);

        void onClickSendReturnGoods(OrderAfterSalesItemBean bean);
    }
}
