/*
 * Loads a seller's lot library one page at a time for a given warehouse and hands the result to
 * the view. The single callback, mLotRequest, is kept as a field so detach() can pass it to
 * removeRequest.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.SellerLotLibraryContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.ResponseDataPage;
import cn.priletia.auction.factory.bean.ShopLotItemBean;

import com.quamelia.core.mvp.BasePresenterImpl;

public class SellerLotLibraryPresenter extends BasePresenterImpl<SellerLotLibraryContact.view>
        implements SellerLotLibraryContact.presenter {

    public SellerLotLibraryPresenter(SellerLotLibraryContact.view view) {
        super(view);
    }

    @Override
    public void detach() {
        super.detach();
        DataFactory.getInstance().removeRequest(mLotRequest);
    }

    /**
     * Chooses by total, not by row count: total 0 shows the empty state, and any positive total
     * passes total and rows to the view. For example, total 12 with an empty later page still goes
     * to getSellerLotLibrarySuc.
     */
    private RequestContext<ResponseDataPage<ShopLotItemBean>> mLotRequest = new RequestContext<ResponseDataPage<ShopLotItemBean>>() {
        @Override
        public void onSucc(ResponseDataPage<ShopLotItemBean> obt) {
            if (obt.getTotal() > 0) {
                view.getSellerLotLibrarySuc(obt.getTotal(), obt.getRows());
            } else {
                view.showEmpty();
            }
        }

        @Override
        public void onError(int code, String network, String msg) {
            view.getSellerLotLibraryFailed(msg);
        }
    };

    @Override
    public void getSellerLotLibrary(int page, long warehouseId) {
        DataFactory.getInstance().getLotLibraryListPage(page, warehouseId, mLotRequest);
    }

    @Override
    public void deleteLot(long id) {
    }

}
