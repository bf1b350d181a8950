/*
 * Contract for a cash withdrawal form: the presenter loads initial data, sends an SMS code to a
 * mobile number, and commits an application with bank, branch, card, name, mobile, code and
 * amount. Every field, the amount included, is passed as a String.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.DrawCashInitInfoBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

public interface CashContact {
    interface view extends BaseView {
        void getInitDataSuc(DrawCashInitInfoBean info);
        void getInitDataFail(String msg);

        void getSmsSuc(String msg);
        void getSmsFail(String msg);

        void commitApplySuc();
        void commitApplyFail(String msg);
    }

    interface presenter extends BasePresenter {
        void init();
        void getSmsCode(String mobile);

        void commitApply(String bank, String branch, String card, String name, String mobile, String code, String amount);
    }
}
