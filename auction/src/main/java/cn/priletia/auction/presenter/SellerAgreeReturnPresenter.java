/*
 * Seller side of agreeing to a return. getOrderDetail loads the initial data for an order, and
 * commit submits the agreement, with a full address required for every return type except RF. Two
 * reusable callbacks pass results to the view and close the loading dialog. detach closes the
 * dialog, runs the base detach and removes both callbacks.
 */
package cn.priletia.auction.presenter;

import android.text.TextUtils;

import cn.priletia.auction.contact.SellerAgreeReturnContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.OrderReturnType;
import cn.priletia.auction.factory.bean.ShopOrderConfirmReturnInitBean;

import com.quamelia.core.mvp.BasePresenterImpl;

/**
 * desc:确认退货
 */
public class SellerAgreeReturnPresenter extends BasePresenterImpl<SellerAgreeReturnContact.view>
        implements SellerAgreeReturnContact.presenter {

    public SellerAgreeReturnPresenter(SellerAgreeReturnContact.view v) {
        super(v);
    }

    private RequestContext<ShopOrderConfirmReturnInitBean> initRequest = new RequestContext<ShopOrderConfirmReturnInitBean>() {
        @Override
        public void onSucc(ShopOrderConfirmReturnInitBean data) {
            view.dismissLoadingDialog();
            view.getOrderDetailSuc(data);
        }

        @Override
        public void onError(int errCode, String errMsg, String msg) {
            view.dismissLoadingDialog();
            view.getOrderDetailFailed(msg);
        }
    };

    private RequestContext<Void> commitRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void data) {
            view.dismissLoadingDialog();
            view.commitSuc();
        }

        @Override
        public void onError(int errCode, String errMsg, String msg) {
            view.dismissLoadingDialog();
            view.commitFailed(msg);
        }
    };

    @Override
    public void getOrderDetail(long orderId) {
        // Calls the view's showLoading rather than showLoadingDialog, while both handlers of
        // initRequest call dismissLoadingDialog.
        view.showLoading();
        DataFactory.getInstance().agreeShopOrderReturnInit(orderId, initRequest);
    }

    @Override
    public void commit(long orderId, OrderReturnType orderReturnType, String provinceId, String cityId, String areaId) {
        // For RF the address fields are sent as empty strings, and any ids passed in are ignored.
        if (orderReturnType == OrderReturnType.RF) {
            view.showLoadingDialog();
            DataFactory.getInstance().agreeShopOrderReturn(orderId, "", "", "", commitRequest);
        } else {
            // All three ids must be non-empty. A province and city with no area, for example,
            // fails locally with a fixed message and nothing is sent.
            if (TextUtils.isEmpty(provinceId) || TextUtils.isEmpty(cityId) || TextUtils.isEmpty(areaId)) {
                // No dialog was shown on this path, so there is nothing to dismiss.
                view.commitFailed("请选择发货地址");
            } else {
                view.showLoadingDialog();
                DataFactory.getInstance().agreeShopOrderReturn(orderId, provinceId, cityId, areaId, commitRequest);
            }
        }
    }

    @Override
    public void detach() {
        view.dismissLoadingDialog();
        super.detach();
        DataFactory.getInstance().removeRequest(initRequest);
        DataFactory.getInstance().removeRequest(commitRequest);
    }
}
