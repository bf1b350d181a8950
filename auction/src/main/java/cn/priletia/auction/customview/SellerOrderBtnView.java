/*
 * Adds action buttons for a seller's order row into a LinearLayout, choosing the set of buttons by
 * the order's status. One update overload serves plain orders through OnBtnClickListener, the
 * other serves after-sale items through OnReturnBtnListener. Each overload returns at once when
 * its listener is null, and the two-listener constructor lets either one be null. Every button is
 * a TextView inflated from order_btn_layout, sharing one LayoutParams object, and a click passes
 * the item to the listener. update only appends buttons and never removes the container's existing
 * children.
 */
package cn.priletia.auction.customview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.priletia.auction.R;
import cn.priletia.auction.customview.paypass.Util;
import cn.priletia.auction.factory.bean.ShopOrderAfterSaleItemBean;
import cn.priletia.auction.factory.bean.ShopOrderItemBean;
import cn.priletia.auction.ui.activity.auction.view.BaseInflaterView;

public class SellerOrderBtnView extends BaseInflaterView {


    /**
     * Annotated for ButterKnife binding. update writes buttons into it, so it must be bound before
     * any update call.
     */
    @BindView(R.id.layout_btn)
    LinearLayout mOrderBtnLinearLayout;
    private Context mContext;

    private OnBtnClickListener onBtnClickListener;
    private OnReturnBtnListener onReturnBtnListener;
    /**
     * One params object is shared by every button: 90 dp wide with a 10 dp left margin, both
     * converted to pixels once in the constructor.
     */
    private LinearLayout.LayoutParams params;


    /**
     * Either listener may be null, and then the matching update overload does nothing.
     */
    public SellerOrderBtnView(@NonNull Context context, @Nullable View view, OnBtnClickListener onBtnClickListener, OnReturnBtnListener onReturnBtnListener) {
        super(context, view);
        this.mContext = context;
        this.onBtnClickListener = onBtnClickListener;
        this.onReturnBtnListener = onReturnBtnListener;
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = Util.dp2px(mContext, 10);
        params.width = Util.dp2px(mContext, 90);
    }

    /**
     * Builds the view for plain orders only, so update on an after-sale item does nothing.
     */
    public SellerOrderBtnView(@NonNull Context context, @Nullable View view, OnBtnClickListener onBtnClickListener) {
        this(context, view, onBtnClickListener, null);
    }

    /**
     * Builds the view for after-sale items only, so update on a plain order does nothing.
     */
    public SellerOrderBtnView(@NonNull Context context, @Nullable View view, OnReturnBtnListener onReturnBtnListener) {
        this(context, view, null, onReturnBtnListener);
    }

    /**
     * Status W adds a change-amount button, P adds a ship button, S adds change-logistics and
     * query-logistics, and F and C each add a delete button. Any other status adds nothing.
     */
    public void update(final ShopOrderItemBean item) {
        if (onBtnClickListener == null) {
            return;
        }
        switch (item.getStatus()) {
            case W:
                TextView tvCash = addBtnText(R.string.update_cash);
                tvCash.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBtnClickListener.onUpdateCash(item);
                    }
                });
                mOrderBtnLinearLayout.addView(tvCash);
                break;
            case P:
                TextView tvSendGoods = addBtnText("发货");
                tvSendGoods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBtnClickListener.onSendGoods(item);
                    }
                });
                mOrderBtnLinearLayout.addView(tvSendGoods);
                break;
            case S:
                TextView changeLogistics = addBtnText(mContext.getString(R.string.order_btn_change_logistics));
                changeLogistics.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBtnClickListener.onChangeLogistics(item);
                    }
                });
                mOrderBtnLinearLayout.addView(changeLogistics);

                TextView mLogistics = addBtnText(mContext.getString(R.string.order_btn_query_logistics));
                mLogistics.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBtnClickListener.onQueryLogistics(item);
                    }
                });
                mOrderBtnLinearLayout.addView(mLogistics);
                break;
            case F:
                TextView mDeleteOne = addBtnText(mContext.getString(R.string.order_btn_delete));
                mDeleteOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBtnClickListener.onDeleteOrder(item);
                    }
                });
                mOrderBtnLinearLayout.addView(mDeleteOne);
                break;
            case C:
                TextView mDelete = addBtnText(mContext.getString(R.string.order_btn_delete));
                mDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBtnClickListener.onDeleteOrder(item);
                    }
                });
                mOrderBtnLinearLayout.addView(mDelete);

                break;
            default:
                break;

        }
    }


    /**
     * M, P and S show only the contact-platform button. R shows query logistics and then confirm
     * receipt. A shows contact platform and then agree. Any status not listed adds nothing.
     */
    public void update(ShopOrderAfterSaleItemBean item) {
        if (onReturnBtnListener == null) {
            return;
        }
        switch (item.getStatus()) {
            case M:
            case P:
            case S:
                mOrderBtnLinearLayout.addView(ContactPlatformTextView(item));
                break;
            case R:
                TextView queryTextView = addBtnText("查看物流");
                queryTextView.setOnClickListener((view) -> {
                    onReturnBtnListener.onQueryLogistics(item);
                });
                mOrderBtnLinearLayout.addView(queryTextView);

                TextView acceptTextView = addBtnText("确认收货");
                acceptTextView.setOnClickListener((view) -> {
                    onReturnBtnListener.onAcceptGoods(item);
                });
                mOrderBtnLinearLayout.addView(acceptTextView);
                break;
            case A:
                mOrderBtnLinearLayout.addView(ContactPlatformTextView(item));
                TextView agreenTextView = addBtnText("同意");
                agreenTextView.setOnClickListener((view) -> {
                    onReturnBtnListener.onArgeenReturnGoods(item);
                });
                mOrderBtnLinearLayout.addView(agreenTextView);
                break;
        }
    }

    /**
     * Resolves the string resource and then delegates to the String overload.
     */
    public TextView addBtnText(int strId) {
        return addBtnText(mContext.getString(strId));
    }

    public TextView addBtnText(String strId) {
        // Inflated with no parent, so the layout's root must be a TextView for this cast to
        // succeed, and the shared params are set by hand below.
        TextView mChangeLogistics = (TextView) LayoutInflater.from(mContext).inflate(R.layout.order_btn_layout, null);
        mChangeLogistics.setTextColor(mContext.getResources().getColor(R.color.ph_text_color));
        mChangeLogistics.setLayoutParams(params);
        mChangeLogistics.setText(strId.toString());
        return mChangeLogistics;
    }

    @Override
    public int setLayout() {
        return R.layout.seller_order_btn_view;
    }

    @Override
    public void intUI(Context context) {

    }

    /**
     * Called only from the after-sale update, after onReturnBtnListener has already been checked
     * for null.
     */
    private TextView ContactPlatformTextView(ShopOrderAfterSaleItemBean itemBean) {
        TextView textVIew = addBtnText("联系平台");
        textVIew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReturnBtnListener.onContactPlatform(itemBean);
            }
        });
        return textVIew;
    }

    /**
     * Callbacks for plain-order buttons. Each one receives the item its button was built for.
     */
    public interface OnBtnClickListener {

        //发货
        void onSendGoods(ShopOrderItemBean item);

        //查看物流
        void onQueryLogistics(ShopOrderItemBean item);

        //更改订单金额
        void onUpdateCash(ShopOrderItemBean item);

        // 更改物流
        void onChangeLogistics(ShopOrderItemBean item);

        // 删除订单
        void onDeleteOrder(ShopOrderItemBean item);

    }

    /**
     * Callbacks for after-sale buttons. Each one receives the after-sale item its button was built
     * for.
     */
    public interface OnReturnBtnListener {

        //退货申请处理 这里没有拒绝
        void onArgeenReturnGoods(ShopOrderAfterSaleItemBean itemList);


        //确认收货
        void onAcceptGoods(ShopOrderAfterSaleItemBean item);


        //查看物流
        void onQueryLogistics(ShopOrderAfterSaleItemBean item);


        //联系平台
        void onContactPlatform(ShopOrderAfterSaleItemBean item);


    }
}
