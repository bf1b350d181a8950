/*
 * Defines the contract for a paged list of promotion results: success delivers a total count with
 * one page of PromotionAchieveUser, and failure delivers both a code and a message.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.PromotionAchieveUser;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

import java.util.List;

public interface PromotionAchieveContact {

    interface view extends BaseView{

        void getPromotionAchieveSuc(int total, List<PromotionAchieveUser> promotionAchieveUsers);
        void getPromotionAchieveFailed(String code,String msg);
    }

    interface presenter extends BasePresenter{

        void getPromotionAchieveData(int page, int pageSize);
    }
}
