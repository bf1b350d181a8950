/*
 * Pairs a presenter for the trade list by type with a view; refresh takes no page while load takes
 * one, and each has its own success callback receiving a ResponseDataPage of BillBriefInfoBean and
 * its own failure callback.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.BillBriefInfoBean;
import cn.priletia.auction.factory.bean.ResponseDataPage;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

public interface TradeDetailContact {

    interface presenter extends BasePresenter{
        void refreshTradeList(int type);
        void loadTradeList(int type, int page);
    }

    interface view extends BaseView{
        void loadTradeListSuc(ResponseDataPage<BillBriefInfoBean> data);

        void loadTradeListFail(String errorMsg);

        void refreshTradeListSuc(ResponseDataPage<BillBriefInfoBean> data);

        void refreshTradeListFail(String errorMsg);
    }

}
