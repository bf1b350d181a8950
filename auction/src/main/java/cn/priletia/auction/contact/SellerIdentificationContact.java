/*
 * Defines the contract for seller verification and shop setup. The presenter loads real-name data
 * and shop verification setup data, and it submits organization details with a picture list as
 * well as shop details. The view has a success and failure callback pair for each of the four
 * requests.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.RealNameCertBean;
import cn.priletia.auction.factory.bean.ShopAuthInitInfoBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

import java.util.List;

public interface SellerIdentificationContact {

    interface view extends BaseView{

        void init(RealNameCertBean realName);
        /**
         * initFail carries no message, unlike every other failure callback in this view.
         */
        void initFail();

        void initIdentificationSuc(ShopAuthInitInfoBean shopAuthInitInfoBean);
        void initIdentificationFailed(String errorMsg);

        void commitSuc();
        void commitFailed(String errorMsg);

        void commitShopSuc();
        void commitShopFailed(String errorMsg);
    }

    interface presenter extends BasePresenter{

        void init();

        void initIdentification();

        void commitShopIdentification(String phoneNo,String organizationName,String licenseNo,String licenseAddress, List<String> picList);

        //申请开店
        void commitShop(String phoneNo,String shopName,String shopLogo,String shopIntro);
    }
}
