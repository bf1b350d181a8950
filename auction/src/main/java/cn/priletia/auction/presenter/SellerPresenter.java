/*
 * Loads the current seller's shop details, with no arguments, and forwards them to the view.
 * shopRequest is the single callback: it is passed to getShopDetailInfo and later to removeRequest
 * in detach. No loading state is shown or cleared here.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.SellerContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.ShopDetailInfoBean;

import com.quamelia.core.mvp.BasePresenterImpl;

public class SellerPresenter extends BasePresenterImpl<SellerContact.view> implements SellerContact.presenter{

    public SellerPresenter(SellerContact.view view) {
        super(view);
    }

    @Override
    public void getSellerData() {
        DataFactory.getInstance().getShopDetailInfo(shopRequest);
    }

    private RequestContext<ShopDetailInfoBean> shopRequest = new RequestContext<ShopDetailInfoBean>() {
        @Override
        public void onSucc(ShopDetailInfoBean shopDetailInfoBean) {
            view.getSellerDataSuc(shopDetailInfoBean);
        }

        @Override
        public void onError(int i, String isFinalActivity, String message) {
            // Only the third argument reaches the view; the code and the second string are
            // dropped.
            view.getSellerDataFailed(message);
        }
    };

    @Override
    public void detach() {
        super.detach();
        DataFactory.getInstance().removeRequest(shopRequest);
    }
}
