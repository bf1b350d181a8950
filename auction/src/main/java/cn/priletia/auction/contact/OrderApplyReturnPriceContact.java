/*
 * Defines the contract for a refund request form: init loads form data for an order into initSuc,
 * and applyOrderRefund submits a RefundReasonType with free-text reason fields. Each step has its
 * own failure callback carrying an error message.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.OrderApplyRRInitInfoBean;
import cn.priletia.auction.factory.bean.RefundReasonType;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

public interface OrderApplyReturnPriceContact {

    interface view extends BaseView{

        void initFailed(String errorMsg);

        void initSuc(OrderApplyRRInitInfoBean orderApplyRRInitInfoBean);

        void applySuc();
        void applyFailed(String errorMsg);
    }

    interface presenter extends BasePresenter{
        void init(long orderId);
        void applyOrderRefund(long orderId, RefundReasonType refundReasonType, String otherReason, String reasonDetail);
    }
}
