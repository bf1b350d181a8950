/*
 * Defines the contract between an account balance screen and its presenter. The presenter fetches
 * the cash account and the bid bond account and requests a bond payout, and the view has a success
 * callback and a failure callback for each of these three requests.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.BidBondAccountInfoBean;
import cn.priletia.auction.factory.bean.CashAccountBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

import java.math.BigDecimal;

public interface MyPropertyInfoContact {

    interface view extends BaseView{

        void getMyCashSuc(CashAccountBean cashAccountInfo);

        void getMyCashFail(String message);

        void getMyBidBondSuc(BidBondAccountInfoBean bidBondAccountInfoBean);

        void getMyBidBondFail(String message);

        void cashBondOutSuc();

        void cashBondOutFail(String message);
    }

    interface prsenter extends BasePresenter{

        void getMyCash();

        void getMyBidBond();

        void cashBondOut(BigDecimal totalOut);
    }

}
