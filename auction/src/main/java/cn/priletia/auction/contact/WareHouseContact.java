/*
 * Pairs a presenter that pages a user's ware by type and deletes lots with a view that holds
 * failure and success callbacks for both requests.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.ShopLotItemBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

import java.util.List;

public interface WareHouseContact {
    interface presenter extends BasePresenter{
        void getMyWare(int type, int page);

        void deleteLot(long lotId);
    }

    interface view extends BaseView{
        void getMyWareFailed(String msg);
        void getMyWareSuc(List<ShopLotItemBean> data);

        void deleteFailed(String msg);
        void deleteSuc();
    }
}
