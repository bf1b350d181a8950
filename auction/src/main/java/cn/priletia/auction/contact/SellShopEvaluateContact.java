/*
 * Defines the contract for a seller's review list: the presenter pages reviews by id, and success
 * gives the view a total count with one page of EvaluateInfoBean.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.EvaluateInfoBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

import java.util.List;

public interface SellShopEvaluateContact {

    interface view extends BaseView{

        void getSellerEvaluateSuc(int total, List<EvaluateInfoBean> evaluateInfoBeans);
        void getSellerEvaluateFailed(String message);
    }

    interface presenter extends BasePresenter{

        void getSellerEvaluateList(final long id, final int page);
    }
}
