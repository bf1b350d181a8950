/*
 * Backs the shop profile screen with four requests against one shop: fetching the calculated shop
 * info, fetching share info, initialising shop info, and saving edits. Each request has its own
 * callback field, and detach passes all four to removeRequest. The two shop-info callbacks report
 * through the same view methods, so the view cannot tell a getShopInfo result from a shopInit
 * result. Every callback dismisses the loading dialog, though only getShopInfo and getShareInfo
 * show it.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.SellerShopInfoContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.AuctionShareInfoBean;
import cn.priletia.auction.factory.bean.ShopBaseInfoBean;

import com.quamelia.core.mvp.BasePresenterImpl;

public class SellerShopInfoPresenter extends BasePresenterImpl<SellerShopInfoContact.view>
        implements SellerShopInfoContact.presenter{

    public SellerShopInfoPresenter(SellerShopInfoContact.view view) {
        super(view);
    }

    @Override
    public void getShopInfo(long shopId) {
        view.showLoadingDialog();
        DataFactory.getInstance().getCalcShopInfo(shopId, mShopInfoRequest);
    }

    @Override
    public void getShareInfo(long shopId) {
        // If getShopInfo and getShareInfo are both in flight, the first callback to return calls
        // dismissLoadingDialog while the other request is still pending.
        view.showLoadingDialog();
        DataFactory.getInstance().getShopShareInfo(shopId, shareRequest);
    }

    @Override
    public void updateShop(ShopBaseInfoBean mCurrentShop) {
        // Only these five values from the passed bean are sent: id, logo, name, address and
        // description. No dialog is shown before the save.
        DataFactory.getInstance().updateShopInfo(mCurrentShop.getId(),mCurrentShop.getLogo(),mCurrentShop.getName(),mCurrentShop.getAddress(),mCurrentShop.getDesc(),stringRequest);
    }

    @Override
    public void shopInit(long shopId) {
        DataFactory.getInstance().shopInfoInit(shopId,mShopInfoInitRequest);
    }

    private RequestContext<ShopBaseInfoBean> mShopInfoRequest = new RequestContext<ShopBaseInfoBean>() {
        @Override
        public void onSucc(ShopBaseInfoBean shopBaseInfoBean) {
            view.dismissLoadingDialog();
            view.getShopInfoSuc(shopBaseInfoBean);
        }

        @Override
        public void onError(int i, String isFinalActivity, String message) {
            view.dismissLoadingDialog();
            view.getShopInfoFailed(message);
        }
    };

    private RequestContext<ShopBaseInfoBean> mShopInfoInitRequest = new RequestContext<ShopBaseInfoBean>() {
        @Override
        public void onSucc(ShopBaseInfoBean shopBaseInfoBean) {
            view.dismissLoadingDialog();
            view.getShopInfoSuc(shopBaseInfoBean);
        }

        @Override
        public void onError(int i, String isFinalActivity, String message) {
            view.dismissLoadingDialog();
            view.getShopInfoFailed(message);
        }
    };

    private RequestContext<AuctionShareInfoBean> shareRequest = new RequestContext<AuctionShareInfoBean>() {
        @Override
        public void onSucc(AuctionShareInfoBean bean) {
            // Unlike the shop-info callbacks, this one and stringRequest report to the view before
            // dismissing the dialog.
            view.getShareSuc(bean);
            view.dismissLoadingDialog();
        }

        @Override
        public void onError(int i, String s, String s1) {
            view.getShareFailed(s1);
            view.dismissLoadingDialog();
        }
    };


    private RequestContext<String> stringRequest = new RequestContext<String>() {
        @Override
        public void onSucc(String s) {
            view.updateSuc();
            view.dismissLoadingDialog();
        }

        @Override
        public void onError(int i, String s, String s1) {
            // The failure message goes to the view's generic onError rather than to a
            // save-specific method.
            view.onError(s1);
            view.dismissLoadingDialog();
        }
    };
    @Override
    public void detach() {
        super.detach();
        DataFactory.getInstance().removeRequest(mShopInfoRequest);
        DataFactory.getInstance().removeRequest(shareRequest);
        DataFactory.getInstance().removeRequest(stringRequest);
        DataFactory.getInstance().removeRequest(mShopInfoInitRequest);
    }
}
