/*
 * Fills an order timeline view from either OrderDetailInfoBean or ShopOrderDetailInfoBean. The two
 * update overloads follow identical steps. The order number and creation time are always set. Each
 * later event (paid, sent, received, commented, return steps, settled, closed) has its row made
 * visible and filled only when its date string is non-empty. No row is ever hidden here, so a
 * second update with fewer dates leaves earlier rows showing their old text. intUI creates
 * mOrderPictureView, and update relies on it for return images.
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
import cn.priletia.auction.factory.bean.ShopOrderDetailInfoBean;
import cn.priletia.auction.ui.activity.auction.view.BaseInflaterView;
import cn.priletia.auction.utils.CommonUtil;

import java.util.List;

public class OrderTimeView extends BaseInflaterView {

    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_order_time)
    TextView mTvCreateOrderTime;
    @BindView(R.id.layout_pay_time)
    LinearLayout mLayoutPayTime;
    @BindView(R.id.tv_pay_time)
    TextView mTvPayTime;
    @BindView(R.id.layout_send_time)
    LinearLayout mLayoutSendTime;
    @BindView(R.id.tv_send_time)
    TextView mTvSendTime;
    @BindView(R.id.layout_accept_time)
    LinearLayout mLayoutAcceptTime;
    @BindView(R.id.tv_accept_time)
    TextView mTvAcceptTime;
    @BindView(R.id.layout_comment_time)
    LinearLayout mLayoutCommentTime;
    @BindView(R.id.tv_comment_time)
    TextView mTvCommentTime;
    @BindView(R.id.layout_apply_return_time)
    LinearLayout mLayoutApplyReturnTime;
    @BindView(R.id.tv_return_apply)
    TextView mTvReturnApply;
    @BindView(R.id.tv_return_time)
    TextView mTvReturnTime;
    @BindView(R.id.layout_return_refuse_time)
    LinearLayout mLayoutReturnRefuseTime;
    @BindView(R.id.tv_return_refuse)
    TextView mTvReturnRefuse;
    @BindView(R.id.tv_return_refuse_time)
    TextView mTvReturnRefuseTime;
    @BindView(R.id.layout_return_agreen_time)
    LinearLayout mLayoutReturnAgreenTime;
    @BindView(R.id.tv_return_agreen)
    TextView mTvReturnAgreen;
    @BindView(R.id.tv_return_agren_time)
    TextView mTvReturnAgreenTime;
    @BindView(R.id.layout_return_send_time)
    LinearLayout mLayoutReturnSendTime;
    @BindView(R.id.tv_return_send_time)
    TextView mReturnTvSendTime;
    @BindView(R.id.layout_cancel_order_time)
    LinearLayout mLayoutCancelOrderTime;
    @BindView(R.id.tv_return_cancel_time)
    TextView mTvReturnCancelTime;
    @BindView(R.id.layout_return_accept_time)
    LinearLayout mLayoutReturnAcceptTime;
    @BindView(R.id.tv_return_accept_time)
    TextView mTvReturnAcceptTime;
    @BindView(R.id.tv_return_reason)
    TextView mTvReturnReason;
    @BindView(R.id.layout_return_picture)
    LinearLayout mLayoutReturnPicture;
    @BindView(R.id.layout_finish_time)
    LinearLayout mLayoutFinishTime;
    @BindView(R.id.tv_finish_time)
    TextView mTvFinishTime;
    @BindView(R.id.layout_close_time)
    LinearLayout mLayoutCloseTime;
    @BindView(R.id.tv_close_time)
    TextView mTvCloseTime;
    /**
     * Not bound by ButterKnife. It is created in intUI around mLayoutReturnPicture, and it stays
     * null until then.
     */
    private OrderPictureView mOrderPictureView;
    @BindView(R.id.layout_return_price_time)
    LinearLayout mLayoutReturnPriceTime;
    @BindView(R.id.tv_return_price_time)
    TextView mTvReturnPriceTime;
    private Context mContext;

    public OrderTimeView(Context context, View view) {
        super(context, view);
        mContext = context;
    }

    @Override
    public void intUI(Context mContext) {
        // The parameter shadows the mContext field. The picture view draws into the return picture
        // container.
        mOrderPictureView = new OrderPictureView(mContext, mLayoutReturnPicture);
    }

    @Override
    public int setLayout() {
        return R.layout.order_time_view;
    }


    /**
     * Sets the two fixed fields with no checks. It then walks the bean's dates in timeline order,
     * and for each date that is present it makes that row visible and writes the text.
     */
    public void update(OrderDetailInfoBean orderDetailInfoBean) {
        mTvOrderNo.setText(orderDetailInfoBean.getOrderNo());
        mTvCreateOrderTime.setText(orderDetailInfoBean.getCreateTime());

        // TextUtils.isEmpty treats null and "" the same, so a missing date leaves the row as it
        // was.
        if (!TextUtils.isEmpty(orderDetailInfoBean.getPayDate())) {
            mLayoutPayTime.setVisibility(View.VISIBLE);
            mTvPayTime.setText(orderDetailInfoBean.getPayDate());
        }
        if (!TextUtils.isEmpty(orderDetailInfoBean.getSendDate())) {
            mLayoutSendTime.setVisibility(View.VISIBLE);
            mTvSendTime.setText(orderDetailInfoBean.getSendDate());
        }

        if (!TextUtils.isEmpty(orderDetailInfoBean.getReceiveDate())) {
            mLayoutAcceptTime.setVisibility(View.VISIBLE);
            mTvAcceptTime.setText(orderDetailInfoBean.getReceiveDate());
        }
        if (!TextUtils.isEmpty(orderDetailInfoBean.getCommentDate())) {
            mLayoutCommentTime.setVisibility(View.VISIBLE);
            mTvCommentTime.setText(orderDetailInfoBean.getCommentDate());
        }

        // The whole return block is skipped when there is no return. Inside it, each return step
        // is tested separately, so any mix of return dates can appear.
        if (orderDetailInfoBean.getOrderReturn() != null) {
            if (!TextUtils.isEmpty(orderDetailInfoBean.getOrderReturn().getApplyDate())) {
                mLayoutApplyReturnTime.setVisibility(View.VISIBLE);
                // The apply row uses a fixed label, while the reject and accept labels below are
                // built from the return type.
                mTvReturnApply.setText("买家申请退货：");
                mTvReturnTime.setText(orderDetailInfoBean.getOrderReturn().getApplyDate());
            }
            if (!TextUtils.isEmpty(orderDetailInfoBean.getOrderReturn().getRejectDate())) {
                mLayoutReturnRefuseTime.setVisibility(View.VISIBLE);
                // The label is the return type's description plus a fixed suffix, so a description
                // "X" gives "X拒绝时间：". A reject date therefore needs a non-null getReturnType, or
                // getDes() throws NullPointerException.
                mTvReturnRefuse.setText(orderDetailInfoBean.getOrderReturn().getReturnType().getDes() + "拒绝时间：");
                mTvReturnRefuseTime.setText(orderDetailInfoBean.getOrderReturn().getRejectDate());
            }
            if (!TextUtils.isEmpty(orderDetailInfoBean.getOrderReturn().getAcceptDate())) {
                mLayoutReturnAgreenTime.setVisibility(View.VISIBLE);
                // Same label pattern as the reject row, with the accept suffix. It has the same
                // need for a non-null return type.
                mTvReturnAgreen.setText(orderDetailInfoBean.getOrderReturn().getReturnType().getDes() + "同意时间：");
                mTvReturnAgreenTime.setText(orderDetailInfoBean.getOrderReturn().getAcceptDate());
            }
            if (!TextUtils.isEmpty(orderDetailInfoBean.getOrderReturn().getSendDate())) {
                mLayoutReturnSendTime.setVisibility(View.VISIBLE);
                mReturnTvSendTime.setText(orderDetailInfoBean.getOrderReturn().getSendDate());
            }
            // This is the return's own close date, and it fills the cancel row. The order-level
            // close date is handled at the end.
            if (!TextUtils.isEmpty(orderDetailInfoBean.getOrderReturn().getCloseDate())) {
                mLayoutCancelOrderTime.setVisibility(View.VISIBLE);
                mTvReturnCancelTime.setText(orderDetailInfoBean.getOrderReturn().getCloseDate());
            }
            if (!TextUtils.isEmpty(orderDetailInfoBean.getOrderReturn().getReceviceDate())) {
                mLayoutReturnAcceptTime.setVisibility(View.VISIBLE);
                mTvReturnAcceptTime.setText(orderDetailInfoBean.getOrderReturn().getReceviceDate());
            }
            // For the reason, the TextView itself is shown, not a surrounding layout.
            if (!TextUtils.isEmpty(orderDetailInfoBean.getOrderReturn().getReasonDesc())) {
                mTvReturnReason.setVisibility(View.VISIBLE);
                mTvReturnReason.setText(orderDetailInfoBean.getOrderReturn().getReasonDesc());
            }
            if (!TextUtils.isEmpty(orderDetailInfoBean.getOrderReturn().getReasonImages())) {
                // The stored image string is turned into a path list and handed to the picture
                // view. If intUI has not run, mOrderPictureView is null here.
                List<String> listPath = CommonUtil.pareFiles2List(orderDetailInfoBean.getOrderReturn().getReasonImages());
                mOrderPictureView.updateImageList(listPath);
            }
        }
        // The settle date fills the finish row.
        if (!TextUtils.isEmpty(orderDetailInfoBean.getSettleDate())) {
            mLayoutFinishTime.setVisibility(View.VISIBLE);
            mTvFinishTime.setText(orderDetailInfoBean.getSettleDate());
        }
        // The order-level close date fills its own row, separate from the return's cancel row.
        if (!TextUtils.isEmpty(orderDetailInfoBean.getCloseDate())) {
            mLayoutCloseTime.setVisibility(View.VISIBLE);
            mTvCloseTime.setText(orderDetailInfoBean.getCloseDate());
        }
    }

    /**
     * Repeats update(OrderDetailInfoBean) step for step using the shop bean's getters, so any
     * change to the row logic must be made in both methods.
     */
    public void update(ShopOrderDetailInfoBean orderDetailInfoBean) {
        mTvOrderNo.setText(orderDetailInfoBean.getOrderNo());
        mTvCreateOrderTime.setText(orderDetailInfoBean.getCreateTime());

        if (!TextUtils.isEmpty(orderDetailInfoBean.getPayDate())) {
            mLayoutPayTime.setVisibility(View.VISIBLE);
            mTvPayTime.setText(orderDetailInfoBean.getPayDate());
        }
        if (!TextUtils.isEmpty(orderDetailInfoBean.getSendDate())) {
            mLayoutSendTime.setVisibility(View.VISIBLE);
            mTvSendTime.setText(orderDetailInfoBean.getSendDate());
        }

        if (!TextUtils.isEmpty(orderDetailInfoBean.getReceiveDate())) {
            mLayoutAcceptTime.setVisibility(View.VISIBLE);
            mTvAcceptTime.setText(orderDetailInfoBean.getReceiveDate());
        }
        if (!TextUtils.isEmpty(orderDetailInfoBean.getCommentDate())) {
            mLayoutCommentTime.setVisibility(View.VISIBLE);
            mTvCommentTime.setText(orderDetailInfoBean.getCommentDate());
        }

        // Same rule as the other overload: no return means none of the return rows are touched.
        if (orderDetailInfoBean.getOrderReturn() != null) {
            if (!TextUtils.isEmpty(orderDetailInfoBean.getOrderReturn().getApplyDate())) {
                mLayoutApplyReturnTime.setVisibility(View.VISIBLE);
                mTvReturnApply.setText("买家申请退货：");
                mTvReturnTime.setText(orderDetailInfoBean.getOrderReturn().getApplyDate());
            }
            if (!TextUtils.isEmpty(orderDetailInfoBean.getOrderReturn().getRejectDate())) {
                mLayoutReturnRefuseTime.setVisibility(View.VISIBLE);
                // A reject date again requires getReturnType to be non-null for this label.
                mTvReturnRefuse.setText(orderDetailInfoBean.getOrderReturn().getReturnType().getDes() + "拒绝时间：");
                mTvReturnRefuseTime.setText(orderDetailInfoBean.getOrderReturn().getRejectDate());
            }
            if (!TextUtils.isEmpty(orderDetailInfoBean.getOrderReturn().getAcceptDate())) {
                mLayoutReturnAgreenTime.setVisibility(View.VISIBLE);
                mTvReturnAgreen.setText(orderDetailInfoBean.getOrderReturn().getReturnType().getDes() + "同意时间：");
                mTvReturnAgreenTime.setText(orderDetailInfoBean.getOrderReturn().getAcceptDate());
            }
            if (!TextUtils.isEmpty(orderDetailInfoBean.getOrderReturn().getSendDate())) {
                mLayoutReturnSendTime.setVisibility(View.VISIBLE);
                mReturnTvSendTime.setText(orderDetailInfoBean.getOrderReturn().getSendDate());
            }
            if (!TextUtils.isEmpty(orderDetailInfoBean.getOrderReturn().getCloseDate())) {
                mLayoutCancelOrderTime.setVisibility(View.VISIBLE);
                mTvReturnCancelTime.setText(orderDetailInfoBean.getOrderReturn().getCloseDate());
            }
            if (!TextUtils.isEmpty(orderDetailInfoBean.getOrderReturn().getReceviceDate())) {
                mLayoutReturnAcceptTime.setVisibility(View.VISIBLE);
                mTvReturnAcceptTime.setText(orderDetailInfoBean.getOrderReturn().getReceviceDate());
            }
            if (!TextUtils.isEmpty(orderDetailInfoBean.getOrderReturn().getReasonDesc())) {
                mTvReturnReason.setVisibility(View.VISIBLE);
                mTvReturnReason.setText(orderDetailInfoBean.getOrderReturn().getReasonDesc());
            }
            // Images are shown only when the string is non-empty. This needs mOrderPictureView to
            // exist, since intUI creates it.
            if (!TextUtils.isEmpty(orderDetailInfoBean.getOrderReturn().getReasonImages())) {
                List<String> listPath = CommonUtil.pareFiles2List(orderDetailInfoBean.getOrderReturn().getReasonImages());
                mOrderPictureView.updateImageList(listPath);
            }
        }
        if (!TextUtils.isEmpty(orderDetailInfoBean.getSettleDate())) {
            mLayoutFinishTime.setVisibility(View.VISIBLE);
            mTvFinishTime.setText(orderDetailInfoBean.getSettleDate());
        }
        // This is the last step. Nothing after it resets a row, so rows shown by earlier calls
        // stay visible.
        if (!TextUtils.isEmpty(orderDetailInfoBean.getCloseDate())) {
            mLayoutCloseTime.setVisibility(View.VISIBLE);
            mTvCloseTime.setText(orderDetailInfoBean.getCloseDate());
        }
    }
}
