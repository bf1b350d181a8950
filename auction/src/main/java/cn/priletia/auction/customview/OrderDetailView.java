/*
 * Fills one order summary card from whichever order bean a screen has: the counterpart's name and
 * icon, the lot's image, name, price and sale time, and two status lines. Each public update
 * overload calls a counterpart helper, a lot helper and usually a status helper. Overloads that
 * pass isBuyer true show the shop; the others show the buyer. The status helpers read fields that
 * some overloads assign first, and values left by an earlier call stay in force when a later
 * overload does not reset them. Views are reused across calls, so anything a path does not touch
 * keeps its previous text, colour or visibility.
 */
package cn.priletia.auction.customview;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.priletia.auction.R;
import cn.priletia.auction.factory.bean.OrderApplyRRInitInfoBean;
import cn.priletia.auction.factory.bean.OrderCommentInitBean;
import cn.priletia.auction.factory.bean.OrderDetailInfoBean;
import cn.priletia.auction.factory.bean.OrderLot;
import cn.priletia.auction.factory.bean.OrderReturn;
import cn.priletia.auction.factory.bean.OrderReturnStatus;
import cn.priletia.auction.factory.bean.OrderReturnType;
import cn.priletia.auction.factory.bean.OrderShop;
import cn.priletia.auction.factory.bean.OrderStatus;
import cn.priletia.auction.factory.bean.ReturnRefundOrderBean;
import cn.priletia.auction.factory.bean.ShopOrderBuyerBean;
import cn.priletia.auction.factory.bean.ShopOrderChangeInitBean;
import cn.priletia.auction.factory.bean.ShopOrderConfirmReturnInitBean;
import cn.priletia.auction.factory.bean.ShopOrderDetailInfoBean;
import cn.priletia.auction.nim.session.SessionHelper;
import cn.priletia.auction.ui.activity.auction.view.BaseInflaterView;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.DateUtil;
import cn.priletia.auction.utils.ImageUtil;

import java.math.BigDecimal;

/**
 * 订单详情视图
 */
public class OrderDetailView extends BaseInflaterView {
    @BindView(R.id.relative_content)
    RelativeLayout mRelativeContent;
    /**
     * Secondary status line that shows the amount due, the shipping wait or the review countdown.
     * Many update paths hide it after updateStatus has set it.
     */
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    /**
     * Divider that updateStatus shows or hides together with mTvOrderStatus.
     */
    @BindView(R.id.view_line)
    View mViewLine;

    /**
     * The buyer avatar and the shop icon are shown one at a time: updateShop shows the shop icon
     * and updateBuyer shows the avatar.
     */
    @BindView(R.id.iv_buyer_image)
    ImageView mIvBuyerImage;
    @BindView(R.id.iv_shop_image)
    ImageView mIvShopImage;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_status_name)
    TextView mTvStatusName;

    @BindView(R.id.iv_lot_image)
    ImageView mIvLotImage;
    @BindView(R.id.tv_order_name)
    TextView mTvOrderName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    private boolean canRefund;
    /**
     * Read by the F branch of updateStatus. Only some update overloads assign this and isComment,
     * so the others reuse the last value, or false on a fresh view.
     */
    private boolean canReturn;
    private boolean isComment;
    /**
     * Amount due, shown by the W branch. When null, the line ends at the currency sign with no
     * amount.
     */
    private BigDecimal mWaitPayAmount;
    /**
     * Formatted by DateUtil.formatDateTime into the countdown of the F else-branch.
     */
    private long remainSeconds;

    private Context mContext;

    public OrderDetailView(Context context, View parent, int backColorResId, boolean isVisibleBtn) {
        super(context, parent);
        mContext = context;
        // setVisibleBto touches mTvOrderStatus, so the views must already be bound when super
        // returns.
        setVisibleBto(isVisibleBtn);
        // The value goes straight to setBackgroundColor, so it is a colour value and not a
        // resource id; the two-argument constructor resolves ph_white first. Zero leaves the
        // layout's own background in place.
        if (backColorResId != 0) {
            mRelativeContent.setBackgroundColor(backColorResId);
        }

    }

    public OrderDetailView(Context context, View parent) {
        // Defaults to a white background with the secondary status line hidden.
        this(context, parent, context.getResources().getColor(R.color.ph_white), false);
    }

    @Override
    public void intUI(Context mContext) {

    }

    /**
     * A null shop leaves the name and both icons as they were.
     */
    private void updateShop(OrderShop shop) {
        if (shop != null) {
            mTvShopName.setText(shop.getName());
            mIvBuyerImage.setVisibility(View.GONE);
            mIvShopImage.setVisibility(View.VISIBLE);
        }
    }

    private void updateLog(OrderLot log,boolean isBuyer) {
        if (log != null) {
            mTvOrderName.setText(log.getName());
            ImageUtil.loadImage(mContext, ALiPicturePathUtil.getLittlePicPath
                    (CommonUtil.getFirstImage(log.getImages())), mIvLotImage);
            // With no hammer price, mTvPrice keeps whatever text it had before.
            if (log.getHammerPrice() != null) {
                StringBuilder builder = new StringBuilder();
                builder.append(mContext.getString(R.string.live_space_hammerPrice) + "：" + "¥");
                builder.append(CommonUtil.getDecimal(log.getHammerPrice()));
                // The commission comes from the buyer or the shop side. For example, buyer percent
                // 3 appends "(" + order_service_price + "3%)", while a percent of 0 or below
                // appends the order_service_un_price label with no number.
                if(isBuyer) {
                    if (log.getBuyerCommissionPercent() > 0) {
                        builder.append("(" + mContext.getString(R.string.order_service_price) + log.getBuyerCommissionPercent() + "%)");
                    } else {
                        builder.append("(" + mContext.getString(R.string.order_service_un_price) + ")");
                    }
                } else {
                    if (log.getShopCommissionPercent() > 0) {
                        builder.append("(" + mContext.getString(R.string.order_service_price) + log.getShopCommissionPercent() + "%)");
                    } else {
                        builder.append("(" + mContext.getString(R.string.order_service_un_price) + ")");
                    }
                }

                mTvPrice.setText(builder.toString());
            }

            // The sale date is formatted with a fixed year-month-day pattern down to the second.
            mTvTime.setText(mContext.getString(R.string.order_time) + DateUtil.getStringByFormat(log.getSellDate(),
                    "yyyy年MM月dd日 HH:mm:ss"));
        }
    }

    /**
     * Return variant with no commission suffix. Unlike updateLog, it also fills the price when the
     * hammer price is null, showing 0.
     */
    private void updateReturnLog(OrderLot log) {
        if (log != null) {
            mTvOrderName.setText(log.getName());
            ImageUtil.loadImage(mContext, ALiPicturePathUtil.getLittlePicPath
                    (CommonUtil.getFirstImage(log.getImages())), mIvLotImage);
            StringBuilder builder = new StringBuilder();
            String hammerPrice = mContext.getString(R.string.live_space_hammerPrice);
            String price = CommonUtil.getDecimal(log.getHammerPrice());
            builder.append(hammerPrice + "：" + "¥" + price);
            mTvPrice.setText(builder.toString());
            mTvTime.setText(mContext.getString(R.string.order_time) + DateUtil.getStringByFormat(log.getSellDate(),
                    "yyyy年MM月dd日 HH:mm:ss"));
        }
    }

    /**
     * status must not be null: a switch on a null enum throws NullPointerException. Branches W, P
     * and the F else-branch write to mTvOrderStatus and show it, whatever an earlier call left.
     */
    private void updateStatus(OrderStatus status) {
        switch (status) {
            case W:
                mTvStatusName.setTextColor(mContext.getResources().getColor(R.color.ph_yellow_gray));
                mTvStatusName.setText(mContext.getString(R.string.user_pay_wait));
                String prefix = mContext.getString(R.string.recharg_wait) + "：";
                // With mWaitPayAmount 12.5, the text is the recharg_wait label, "：¥", and then
                // CommonUtil.getDecimal(12.5f).
                String waitPrice = prefix + "¥" + (mWaitPayAmount != null ? CommonUtil.getDecimal(mWaitPayAmount.floatValue()) : "");
                SpannableString span = new SpannableString(waitPrice);
                // Colours are split at the fixed character index 3: the first three characters get
                // the normal text colour and the rest get yellow-gray.
                span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.ph_text_color)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.ph_yellow_gray)), 3, waitPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvOrderStatus.setText(span);
                mTvOrderStatus.setVisibility(View.VISIBLE);
                mViewLine.setVisibility(View.VISIBLE);
                break;
            case P:
                mViewLine.setVisibility(View.VISIBLE);
                mTvOrderStatus.setVisibility(View.VISIBLE);
                mTvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.ph_black_gray));
                mTvOrderStatus.setText(mContext.getString(R.string.order_wait_saler_send));
                mTvStatusName.setTextColor(mContext.getResources().getColor(R.color.ph_yellow_gray));
                mTvStatusName.setText(mContext.getString(R.string.user_send_wait));
                break;
            case S:
                mViewLine.setVisibility(View.GONE);
                mTvOrderStatus.setVisibility(View.GONE);
                mTvStatusName.setTextColor(mContext.getResources().getColor(R.color.ph_yellow_gray));
                mTvStatusName.setText(mContext.getString(R.string.user_accept_wait));
                break;
            case F:
                // The order counts as complete if it was already reviewed or can still be
                // returned. Otherwise the card shows the review countdown built from
                // remainSeconds.
                if (isComment || canReturn) {
                    mViewLine.setVisibility(View.GONE);
                    mTvOrderStatus.setVisibility(View.GONE);
                    mTvStatusName.setText(mContext.getString(R.string.order_business_suc));
                    mTvStatusName.setTextColor(mContext.getResources().getColor(R.color.ph_whiter_light));
                } else {
                    mViewLine.setVisibility(View.VISIBLE);
                    mTvOrderStatus.setVisibility(View.VISIBLE);
                    mTvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.ph_black_gray));
                    mTvStatusName.setTextColor(mContext.getResources().getColor(R.color.ph_yellow_gray));
                    mTvStatusName.setText(mContext.getString(R.string.user_assess_wait));
                    mTvOrderStatus.setText(DateUtil.formatDateTime(remainSeconds) + mContext.getString(R.string.order_goods_evaluate));
                }
                break;
            case C:
                mViewLine.setVisibility(View.GONE);
                mTvOrderStatus.setVisibility(View.GONE);
                mTvStatusName.setText(mContext.getString(R.string.order_business_colse));
                mTvStatusName.setTextColor(mContext.getResources().getColor(R.color.ph_whiter_light));
                break;
            // For R orders, update(OrderDetailInfoBean) then calls updateReturn, which replaces
            // this text with the return progress.
            case R:
                mViewLine.setVisibility(View.GONE);
                mTvOrderStatus.setVisibility(View.GONE);
                mTvStatusName.setText(mContext.getString(R.string.order_goods_return));
                mTvStatusName.setTextColor(mContext.getResources().getColor(R.color.ph_whiter_light));
                break;
        }
    }

    /**
     * A null return leaves the status untouched. The colour is set here because
     * updateOrderReturnStatus only sets text.
     */
    private void updateReturn(OrderReturn orderReturn) {
        if (orderReturn != null) {
            mTvOrderStatus.setVisibility(View.GONE);
            mTvStatusName.setTextColor(mContext.getResources().getColor(R.color.ph_yellow_gray));
            updateOrderReturnStatus(orderReturn.getReturnType(), orderReturn.getStatus());
        }

    }

    /**
     * status must not be null, because the switch on it would throw NullPointerException. For A
     * and S, RF picks the refund wording and any other type picks the return wording; a null type
     * leaves the text unchanged. F and M show the same text.
     */
    public void updateOrderReturnStatus(OrderReturnType type, OrderReturnStatus status) {
        switch (status) {
            case A:
                if (type != null) {
                    if (type == OrderReturnType.RF) {
                        mTvStatusName.setText("退款处理中");
                    } else {
                        mTvStatusName.setText("退货处理中");
                    }
                }
                break;
            case C:
                mTvStatusName.setText("退货关闭");
                break;
            case F:
            case M:
                mTvStatusName.setText("退货成功");
                break;
            case P:
                mTvStatusName.setText("待发送退货");
                break;
            case R:
                mTvStatusName.setText("待卖家收退货");
                break;
            case S:
                if (type != null) {
                    if (type == OrderReturnType.RF) {
                        mTvStatusName.setText("等待卖家退款");
                    } else {
                        mTvStatusName.setText("等待卖家退货");
                    }
                }
                break;
        }
    }

    public void update(OrderDetailInfoBean bean) {
        // These fields are assigned before the helpers run because the W and F branches of
        // updateStatus read them.
        canRefund = bean.isCanRefund();
        canReturn = bean.isCanReturn();
        isComment = bean.isComment();
        mWaitPayAmount = bean.getWaitPayAmount();
        remainSeconds = bean.getRemainSeconds();

        updateShop(bean.getShop());
        updateLog(bean.getLot(),true);
        updateStatus(bean.getStatus());
        // Only R orders get the return progress, and it overwrites the text from the R branch.
        if (bean.getStatus() == OrderStatus.R)
            updateReturn(bean.getOrderReturn());
    }

    /**
     * Sets only remainSeconds. isComment and canReturn keep earlier values, so on a fresh view the
     * F branch always shows the countdown.
     */
    public void update(OrderCommentInitBean bean) {
        remainSeconds = bean.getRemainSeconds();
        updateShop(bean.getShop());
        updateLog(bean.getLot(),true);
        updateStatus(bean.getStatus());
    }

    /**
     * Sets isComment but leaves canReturn as it was.
     */
    public void update(OrderApplyRRInitInfoBean bean) {
        isComment = bean.isComment();

        updateShop(bean.getShop());
        updateLog(bean.getLot(),true);
        updateStatus(bean.getStatus());
        // Hides the secondary line whatever updateStatus chose. mViewLine stays as updateStatus
        // left it.
        mTvOrderStatus.setVisibility(View.GONE);
    }

    public void update(ReturnRefundOrderBean bean) {

        updateShop(bean.getShop());
        updateReturnLog(bean.getLot());
        updateStatus(bean.getStatus());
        mTvOrderStatus.setVisibility(View.GONE);
    }

    /**
     * Seller-side overload: it shows the buyer, and the price uses the shop commission.
     */
    public void update(ShopOrderChangeInitBean bean) {

        updateBuyer(bean.getBuyer());
        updateLog(bean.getLot(),false);
        updateStatus(bean.getStatus());
        mTvOrderStatus.setVisibility(View.GONE);
    }

    public void update(ShopOrderDetailInfoBean bean) {

        updateBuyer(bean.getBuyer());
        updateLog(bean.getLot(),false);
        updateStatus(bean.getStatus());
        // Called for every status, not just R. A null return changes nothing.
        updateReturn(bean.getOrderReturn());
        mTvOrderStatus.setVisibility(View.GONE);
    }


    /**
     * No updateStatus here. The colour is set first because updateOrderReturnStatus only writes
     * text.
     */
    public void update(ShopOrderConfirmReturnInitBean bean) {

        mTvOrderStatus.setVisibility(View.GONE);
        mTvStatusName.setTextColor(mContext.getResources().getColor(R.color.ph_yellow_gray));
        updateBuyer(bean.getBuyer());
        updateReturnLog(bean.getLot());
        updateOrderReturnStatus(bean.getReturnType(), bean.getStatus());
    }

    protected void updateBuyer(ShopOrderBuyerBean buyer) {
        if (buyer != null) {
            // Shows "nickname(phone)", with the phone passed through CommonUtil.parePhoneAre86.
            mTvShopName.setText(buyer.getNickname() + "("+CommonUtil.parePhoneAre86(buyer.getPhone()) + ")");

            // Both listeners read buyer.getImUser() at click time. They stay attached after a
            // later updateShop call, because updateShop does not remove them.
            mTvShopName.setOnClickListener(view -> {
                SessionHelper.startP2PSession( mContext, buyer.getImUser().getUsername());
            });
            mIvBuyerImage.setVisibility(View.VISIBLE);
            mIvBuyerImage.setOnClickListener(view -> {
                SessionHelper.startP2PSession( mContext, buyer.getImUser().getUsername());
            });
            mIvShopImage.setVisibility(View.GONE);
            ImageUtil.loadImage(mContext, ALiPicturePathUtil.getLittlePicPath(buyer.getAvatar()), mIvBuyerImage);
        }
    }

    @Override
    public int setLayout() {
        return R.layout.seller_order_detail_layout;
    }

    /**
     * Also called by the constructor. Later update calls may show or hide the same view again.
     */
    public void setVisibleBto(boolean isVisible) {
        mTvOrderStatus.setVisibility(isVisible ?  View.VISIBLE : View.GONE);
    }


}
