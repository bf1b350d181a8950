/*
 * Pairs a presenter that pages sold lots by type and deletes lots with a view that receives the
 * lots or a delete outcome, each with its own failure message.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.ShopLotItemBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

import java.util.List;

public interface SellerSoldContact {
    interface presenter extends BasePresenter{
        void getSoldWareData(int type, int page);

        void deleteLot(long lotId);
    }

    interface view extends BaseView{
        void getSoldWareSuc(List<ShopLotItemBean> lots);
        void getSoldWareFailed(String msg);

        void deleteSuc();
        void deleteFailed(String msg);
    }
}
