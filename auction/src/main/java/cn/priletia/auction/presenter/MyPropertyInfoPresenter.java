/*
 * Fetches the cash account and bid-bond account summaries, and withdraws an amount from the bid
 * bond, each through DataFactory with its own callback object. Every call shows the loading dialog
 * first, and each callback dismisses it before passing the result or the error text to the view.
 * The two account queries also switch the view to its content or error state.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.MyPropertyInfoContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.BidBondAccountInfoBean;
import cn.priletia.auction.factory.bean.CashAccountBean;

import com.quamelia.core.mvp.BasePresenterImpl;

import java.math.BigDecimal;

public class MyPropertyInfoPresenter extends BasePresenterImpl<MyPropertyInfoContact.view> implements MyPropertyInfoContact.prsenter {
    public MyPropertyInfoPresenter(MyPropertyInfoContact.view view) {
        super(view);
    }

    @Override
    public void getMyCash() {
        view.showLoadingDialog();
        DataFactory.getInstance().getCashAccountInfo(requestCash);
    }

    @Override
    public void getMyBidBond() {
        view.showLoadingDialog();
        DataFactory.getInstance().getBidBondAccountInfo(requestBoind);
    }

    @Override
    public void cashBondOut(BigDecimal cashNum) {
        view.showLoadingDialog();
        DataFactory.getInstance().cashBidBond(cashNum,cashBidBondRequest);
    }

    /**
     * Dismisses the dialog before the base detach, then passes each of the three callbacks to
     * removeRequest.
     */
    @Override
    public void detach() {
        view.dismissLoadingDialog();
        super.detach();
        DataFactory.getInstance().removeRequest(requestCash);
        DataFactory.getInstance().removeRequest(requestBoind);
        DataFactory.getInstance().removeRequest(cashBidBondRequest);

    }

    /**
     * One instance serves every getMyCash call, and it is the same instance that detach removes.
     */
    private RequestContext<CashAccountBean> requestCash = new RequestContext<CashAccountBean>() {
        @Override
        public void onSucc(CashAccountBean cashAccountBean) {
            view.dismissLoadingDialog();
            view.getMyCashSuc(cashAccountBean);
            view.showContent();
        }

        @Override
        public void onError(int code, String reason, String desc) {
            view.dismissLoadingDialog();
            view.getMyCashFail(desc);
            view.showError();
        }
    };
    private RequestContext<BidBondAccountInfoBean> requestBoind = new RequestContext<BidBondAccountInfoBean>() {
        @Override
        public void onSucc(BidBondAccountInfoBean bean) {
            view.dismissLoadingDialog();
            view.getMyBidBondSuc(bean);
            view.showContent();
        }

        @Override
        public void onError(int code, String reason, String desc) {
            view.dismissLoadingDialog();
            view.getMyBidBondFail(desc);
            view.showError();
        }
    };

    /**
     * Unlike the two query callbacks, the withdrawal callback leaves the content/error state
     * alone.
     */
    private RequestContext<Void> cashBidBondRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void aVoid) {
            view.dismissLoadingDialog();
            view.cashBondOutSuc();
        }

        @Override
        public void onError(int code, String reason, String desc) {
            view.dismissLoadingDialog();
            view.cashBondOutFail(desc);
        }
    };
}
