/*
 * Fetches pages of bill briefs through the DataFactory singleton and reports each result to the
 * trade-detail view. Two separate request contexts split the traffic, one for loading a given page
 * and one for refreshing from page 1, so the view can tell which kind of request answered by which
 * callback fires. Every callback dismisses the loading dialog before it hands over the data or the
 * error message. detach runs the base detach first and then unregisters both contexts from
 * DataFactory.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.TradeDetailContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.BillBriefInfoBean;
import cn.priletia.auction.factory.bean.ResponseDataPage;

import com.quamelia.core.mvp.BasePresenterImpl;

public class TradeDetailPresenter extends BasePresenterImpl<TradeDetailContact.view> implements TradeDetailContact.presenter {
    public TradeDetailPresenter(TradeDetailContact.view view) {
        super(view);
    }

    @Override
    public void loadTradeList(int currentPage, int pageSize) {
        // getBillListPage takes the page size first and the page number second.
        DataFactory.getInstance().getBillListPage(pageSize, currentPage, mTradeListRequest);
    }

    @Override
    public void refreshTradeList(int pageSize) {
        // Always asks for page 1 and routes the answer to the refresh callbacks, not the load
        // ones.
        DataFactory.getInstance().getBillListPage(pageSize, 1, mFirstTradeListRequest);
    }

    /**
     * One instance serves every loadTradeList call, and detach passes that same instance to
     * removeRequest.
     */
    private RequestContext<ResponseDataPage<BillBriefInfoBean>> mTradeListRequest =
            new RequestContext<ResponseDataPage<BillBriefInfoBean>>() {
                @Override
                public void onSucc(ResponseDataPage<BillBriefInfoBean> listResponseDataPage) {
                    view.dismissLoadingDialog();
                    view.loadTradeListSuc(listResponseDataPage);
                }

                @Override
                public void onError(int code, String tag, String errorMsg) {
                    view.dismissLoadingDialog();
                    view.loadTradeListFail(errorMsg);
                }
            };

    private RequestContext<ResponseDataPage<BillBriefInfoBean>> mFirstTradeListRequest =
            new RequestContext<ResponseDataPage<BillBriefInfoBean>>() {
                @Override
                public void onSucc(ResponseDataPage<BillBriefInfoBean> listResponseDataPage) {
                    view.dismissLoadingDialog();
                    view.refreshTradeListSuc(listResponseDataPage);
                }

                @Override
                public void onError(int code, String tag, String errorMsg) {
                    view.dismissLoadingDialog();
                    view.refreshTradeListFail(errorMsg);
                }
            };

    @Override
    public void detach() {
        super.detach();
        DataFactory.getInstance().removeRequest(mTradeListRequest);
        DataFactory.getInstance().removeRequest(mFirstTradeListRequest);
    }
}
