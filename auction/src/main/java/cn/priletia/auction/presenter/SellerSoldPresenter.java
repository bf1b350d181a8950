/*
 * Lists the seller's sold lots page by page and deletes single lots, each through its own callback
 * field; detach passes both to removeRequest. Paging uses an offset and a size rather than a page
 * number. Only deleteLot shows the loading dialog, and mDeleteRequest closes it on both success
 * and failure.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.SellerSoldContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.ResponseDataPage;
import cn.priletia.auction.factory.bean.ShopLotItemBean;

import com.quamelia.core.mvp.BasePresenterImpl;

public class SellerSoldPresenter extends BasePresenterImpl<SellerSoldContact.view>
        implements SellerSoldContact.presenter {

    public SellerSoldPresenter(SellerSoldContact.view view) {
        super(view);
    }

    @Override
    public void getSoldWareData(int offset, int size) {
        DataFactory.getInstance().getSoldLotListPage(offset,size,mSoldRequest);
    }

    @Override
    public void deleteLot(long lotId) {
        view.showLoadingDialog();
        DataFactory.getInstance().deleteShopLot(lotId,mDeleteRequest);
    }

    private RequestContext<ResponseDataPage<ShopLotItemBean>> mSoldRequest = new RequestContext<ResponseDataPage<ShopLotItemBean>>() {
        @Override
        public void onSucc(ResponseDataPage<ShopLotItemBean> responseDataPage) {
            // The choice rests on the total, not on the rows. A total of 0 or below shows the
            // empty state even if rows came back. Any positive total passes the rows on, even an
            // empty list for an offset past the end.
            if (responseDataPage.getTotal() > 0) {
                view.getSoldWareSuc(responseDataPage.getRows());
            } else {
                view.showEmpty();
            }
        }

        @Override
        public void onError(int i, String isFinalActivity, String message) {
            view.getSoldWareFailed(message);
        }
    };
    private RequestContext<Void> mDeleteRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void aVoid) {
            // The dialog is closed before the view handles the outcome, the same order as in
            // onError.
            view.dismissLoadingDialog();
            view.deleteSuc();
        }

        @Override
        public void onError(int i, String code, String message) {
            view.dismissLoadingDialog();
            view.deleteFailed(message);
        }
    };


    @Override
    public void detach() {
        super.detach();
        DataFactory.getInstance().removeRequest(mSoldRequest);
        DataFactory.getInstance().removeRequest(mDeleteRequest);
    }
}
