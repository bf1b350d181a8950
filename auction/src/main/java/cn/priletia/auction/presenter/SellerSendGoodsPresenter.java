/*
 * Drives the ship-goods screen for one order. getSendInfo loads the order's shipping form,
 * getExpress loads the courier list, and commitSend or changeExpress submit a courier code,
 * tracking number and remark. Each request has its own RequestContext field, and detach passes all
 * four to removeRequest. getSendInfo uses the page-level loading, content and error states. The
 * two submit calls use the modal loading dialog, which their callbacks close on both success and
 * failure.
 */
package cn.priletia.auction.presenter;

import android.text.TextUtils;

import cn.priletia.auction.contact.SellerSendGoodsContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.ExpressItemBean;
import cn.priletia.auction.factory.bean.ShopOrderChangeInitBean;

import com.quamelia.core.mvp.BasePresenterImpl;

import java.util.List;

public class SellerSendGoodsPresenter extends BasePresenterImpl<SellerSendGoodsContact.view>
        implements SellerSendGoodsContact.presenter{

    public SellerSendGoodsPresenter(SellerSendGoodsContact.view view) {
        super(view);
    }

    @Override
    public void getSendInfo(long unionid) {
        view.showLoading();
        DataFactory.getInstance().getChangeShopOrderInit(unionid,sendInfoRequest);
    }

    @Override
    public void commitSend(long unionId, String expressCode, String expressNo, String expressRemark) {
        // TextUtils.isEmpty treats null and "" alike; either one stops the submit with a prompt
        // asking for the tracking number. This happens before the dialog is shown, so nothing
        // needs dismissing. The courier code and remark are not checked.
        if (TextUtils.isEmpty(expressNo)){
            view.changeExpressFailed("请输入快递单号");
            return;
        }
        view.showLoadingDialog();
        DataFactory.getInstance().sendShopOrder(unionId, expressCode, expressNo, expressRemark, sendGoods);
    }

    @Override
    public void changeExpress(long unionId, String expressCode, String expressNo, String expressRemark) {
        // Same check as in commitSend; the two methods differ only in the DataFactory call and the
        // callback that reports back.
        if (TextUtils.isEmpty(expressNo)){
            view.changeExpressFailed("请输入快递单号");
            return;
        }
        view.showLoadingDialog();
        DataFactory.getInstance().editShopOrderExpress(unionId,expressCode,expressNo,expressRemark,changeExpress);

    }

    @Override
    public void getExpress() {
        // Shows no loading state; the view gets the list or the failure message directly.
        DataFactory.getInstance().getExpressList(getExpressList);
    }

    private RequestContext<List<ExpressItemBean>> getExpressList = new RequestContext<List<ExpressItemBean>>() {

        @Override
        public void onSucc(List<ExpressItemBean> expressItemBeen) {
            view.getExpressSuc(expressItemBeen);
        }

        @Override
        public void onError(int code,  String resMsg, String message) {
            view.getExpressFailed(message);
        }
    };

    private RequestContext<ShopOrderChangeInitBean> sendInfoRequest = new RequestContext<ShopOrderChangeInitBean>() {
        @Override
        public void onSucc(ShopOrderChangeInitBean bean) {
            view.getSendInfoSuc(bean);
            view.showContent();
        }

        @Override
        public void onError(int code, String resMsg, String message) {
            view.getSendInfoFailed(message);
            view.showError();
        }
    };

    private RequestContext<Void> changeExpress = new RequestContext<Void>() {
        @Override
        public void onSucc(Void aVoid) {
            // The dialog is closed first, so it is gone before the view reacts to the result;
            // sendGoods follows the same order.
            view.dismissLoadingDialog();
            view.changeExpressSuc();
        }

        @Override
        public void onError(int code, String resMsg, String message) {
            view.dismissLoadingDialog();
            view.changeExpressFailed(message);
        }
    };


    private RequestContext<Void> sendGoods = new RequestContext<Void>() {
        @Override
        public void onSucc(Void aVoid) {
            view.dismissLoadingDialog();
            view.commitSendSuc();
        }

        @Override
        public void onError(int code, String resMsg, String message) {
            view.dismissLoadingDialog();
            view.commitSendFailed(message);
        }
    };


    @Override
    public void detach() {
        view.dismissLoadingDialog();
        super.detach();
        DataFactory.getInstance().removeRequest(sendInfoRequest);
        DataFactory.getInstance().removeRequest(sendGoods);
        DataFactory.getInstance().removeRequest(getExpressList);
        DataFactory.getInstance().removeRequest(changeExpress);
    }
}
