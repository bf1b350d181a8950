/*
 * Lists the user's unsold lots page by page and deletes a lot, each through DataFactory with a
 * reusable request context. Listing reports the rows, an empty state or an error. Deleting shows
 * the loading dialog, and both delete callbacks close it. detach unregisters both contexts after
 * the base detach.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.WareHouseContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.ResponseDataPage;
import cn.priletia.auction.factory.bean.ShopLotItemBean;

import com.quamelia.core.mvp.BasePresenterImpl;

public class WareHousePresenter extends BasePresenterImpl<WareHouseContact.view> implements WareHouseContact.presenter {
    public WareHousePresenter(WareHouseContact.view view) {
        super(view);
    }

    @Override
    public void getMyWare(int page, int pageSize) {
        // Here the page number comes before the page size.
        DataFactory.getInstance().getUnsoldLotListPage(page, pageSize, mWareRequest);
    }

    @Override
    public void deleteLot(long lotId) {
        view.showLoadingDialog();
        DataFactory.getInstance().deleteShopLot(lotId,mDeleteRequest);
    }

    @Override
    public void detach() {
        super.detach();
        DataFactory.getInstance().removeRequest(mWareRequest);
        DataFactory.getInstance().removeRequest(mDeleteRequest);
    }

    private RequestContext<ResponseDataPage<ShopLotItemBean>> mWareRequest = new RequestContext<ResponseDataPage<ShopLotItemBean>>() {
        @Override
        public void onSucc(ResponseDataPage<ShopLotItemBean> myWareBeanPage) {
            // The choice rests on the response's total, not on the rows list. With a total of 0
            // the view gets showEmpty and the rows are ignored; with a total of 12 and 10 rows on
            // this page, those 10 rows are passed on.
            if (myWareBeanPage.getTotal()>0) {
                view.getMyWareSuc(myWareBeanPage.getRows());
            }else {
                view.showEmpty();
            }
        }

        @Override
        public void onError(int code, String tag, String errorMsg) {
            // No dialog was opened for listing, so only the message is forwarded.
            view.getMyWareFailed(errorMsg);
        }
    };

    private RequestContext<Void> mDeleteRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void aVoid) {
            view.dismissLoadingDialog();
            view.deleteSuc();
        }

        @Override
        public void onError(int code, String tag, String errorMsg) {
            view.dismissLoadingDialog();
            view.deleteFailed(errorMsg);
        }
    };

}
