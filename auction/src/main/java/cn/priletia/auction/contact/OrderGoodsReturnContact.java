/*
 * Defines the contract for a goods-return request form, shaped like the refund form. init loads
 * OrderApplyRRInitInfoBean for the order, and applyOrderReturn submits a ReturnReasonType with
 * free-text reason fields. Each step has its own success and failure callbacks.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.OrderApplyRRInitInfoBean;
import cn.priletia.auction.factory.bean.ReturnReasonType;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

public interface OrderGoodsReturnContact {

    interface view extends BaseView{

        void initFailed(String errorMsg);

        void initSuc(OrderApplyRRInitInfoBean orderApplyRRInitInfoBean);

        void applyFailed(String errorMsg);
        void applySuc();
    }

    interface presenter extends BasePresenter{
        void init(long orderId);
        void applyOrderReturn(final long orderId, final ReturnReasonType returnReasonType, final String otherReason, final String reasonDetail);
    }
}
