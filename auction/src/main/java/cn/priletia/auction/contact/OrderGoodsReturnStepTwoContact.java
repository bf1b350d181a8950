/*
 * Defines the contract for the shipping step of a goods return. The presenter loads the return
 * order, fetches a list of ExpressItemBean, and submits a company code, tracking number and phone
 * through one of two methods. The view has a success callback and a failure callback for each of
 * these four requests.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.ExpressItemBean;
import cn.priletia.auction.factory.bean.ReturnRefundOrderBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

import java.util.List;

public interface OrderGoodsReturnStepTwoContact {

    interface view extends BaseView{

        void initSuc(ReturnRefundOrderBean returnRefundOrderBean);

        void initFailed(String errorMsg);

        void getExpressSuc(List<ExpressItemBean> expressItemBeans);

        void getExpressFailed(String errorMsg);

        void changeSuc();

        void changeFailed(String errorMsg);

        void refundGoodsSuc();

        void refundGoodsFailed(String errorMsg);

    }

    interface presenter extends BasePresenter{
        void init(long orderId);

        void getExpress();

        //提交修改,没客服同意退货
        void changeExpress(long orderId,String companyCode,String num,String phoneNum);

        //客服同意退货,提交
        void refundGoods(long orderId,String companyCode,String num,String phoneNum);

    }
}
