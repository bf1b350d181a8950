/*
 * Loads a page of draft auction items and deletes an auction by id, routing both through
 * DataFactory. A page whose total is 0 puts the view into its empty state instead of delivering
 * rows.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.OffShelfContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.HomeAuctionItemBean;
import cn.priletia.auction.factory.bean.ResponseDataPage;

import com.quamelia.core.mvp.BasePresenterImpl;

public class OffShelfPresenter extends BasePresenterImpl<OffShelfContact.view> implements OffShelfContact.presenter {
    public OffShelfPresenter(OffShelfContact.view view) {
        super(view);
    }

    private RequestContext<ResponseDataPage<HomeAuctionItemBean>> mDraftAuctionRequest = new RequestContext<ResponseDataPage<HomeAuctionItemBean>>() {
        @Override
        public void onSucc(ResponseDataPage<HomeAuctionItemBean> homeAuctionItemBeanResponseDataPage) {
            // Decides on the overall total, not this page's rows: with a total of 20, a page past
            // the end still goes to getDraftAuctionSuc with whatever rows it holds.
            if (homeAuctionItemBeanResponseDataPage.getTotal() > 0) {
                view.getDraftAuctionSuc(homeAuctionItemBeanResponseDataPage.getRows());
            } else {
                view.showEmpty();
            }
        }

        @Override
        public void onError(int code, String reason, String desc) {
            view.getDraftAuctionFailed(desc);
        }
    };

    private RequestContext<String> mDeleteRequest = new RequestContext<String>() {
        @Override
        public void onSucc(String bean) {
            view.onDeleteSuc();
            view.dismissLoadingDialog();
        }

        @Override
        public void onError(int code, String reason, String desc) {
            view.onError(desc);
            view.dismissLoadingDialog();
        }
    };


    @Override
    public void getDraftAuctionList(int pageNum, int pageSize) {
        DataFactory.getInstance().getDraftAuctionPage(pageNum, pageSize, mDraftAuctionRequest);
    }

    @Override
    public void deleteAuction(long auctionId) {
        // Either delete callback dismisses this dialog after telling the view the outcome.
        view.showLoadingDialog();
        DataFactory.getInstance().deleteAuction(auctionId, mDeleteRequest);
    }

    /**
     * Dismisses the dialog before the base detach, then passes both callbacks to removeRequest.
     */
    @Override
    public void detach() {
        view.dismissLoadingDialog();
        super.detach();
        DataFactory.getInstance().removeRequest(mDraftAuctionRequest);
        DataFactory.getInstance().removeRequest(mDeleteRequest);
    }
}
