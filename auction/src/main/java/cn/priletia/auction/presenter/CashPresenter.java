/*
 * Runs the withdraw-to-bank-card form. init loads prefill data under a page-level loading state,
 * getSmsCode asks for a verification code for a phone number, and commitApply validates the form
 * locally before submitting the withdrawal. Each request uses one RequestContext field whose
 * callbacks report to the view. The SMS callback also reads mPhone and mContext to build its
 * message. The stored Context serves the validation failure text and the SMS text.
 */
package cn.priletia.auction.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.priletia.auction.R;
import cn.priletia.auction.contact.CashContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.DrawCashInitInfoBean;
import cn.priletia.auction.utils.Utils;
import cn.priletia.auction.utils.VerifyUtils;

import com.quamelia.core.mvp.BasePresenterImpl;

public class CashPresenter extends BasePresenterImpl<CashContact.view> implements CashContact.presenter {
    private Context mContext;
    public CashPresenter(Context context, CashContact.view view) {
        super(view);
        mContext = context;
    }

    @Override
    public void init() {
        // init uses showLoading, showContent and showError, the whole-page states, rather than the
        // loading dialog that the other two requests use.
        view.showLoading();
        DataFactory.getInstance().getWithdrawInitInfo(initRequest);
    }

    @Override
    public void commitApply(String bankName, String subbranchName, String bankNumber, String dccName, String cardId, String phone, String verCode) {
        if (checked(bankName, subbranchName, bankNumber, dccName, cardId, phone, verCode)){
            view.showLoadingDialog();
            DataFactory.getInstance().applyDrawCash(bankName, subbranchName, bankNumber, dccName, cardId, phone, verCode, cashRequest);
        } else{
            // A validation failure never shows the dialog, so there is nothing to dismiss and only
            // the check_data string is reported.
            view.commitApplyFail(mContext.getString(R.string.check_data));
        }
    }

    /**
     * Returns false at the first field that is blank after trim; for example, a bankName of "  "
     * trims to "" and fails. verCode must also pass VerifyUtils.isVerfityCode. Every argument is
     * trimmed, so passing null throws a NullPointerException.
     */
    private boolean checked(String bankName, String subbranchName, String bankNumber, String dccName,
                            String cardId, String phone, String verCode) {
        if (TextUtils.isEmpty(bankName.trim())
                || TextUtils.isEmpty(subbranchName.trim())
                || TextUtils.isEmpty(bankNumber.trim())
                || TextUtils.isEmpty(dccName.trim())
                || TextUtils.isEmpty(cardId.trim())
                || TextUtils.isEmpty(phone.trim())
                || !VerifyUtils.isVerfityCode(verCode.trim())) {
            return false;
        }
        return true;
    }

    @Override
    public void getSmsCode(String phone) {
        view.showLoadingDialog();
        // The number is stored before the request so the success callback can build its message.
        // If this method is called again before the first reply arrives, that message uses the
        // later number.
        mPhone = phone;
        DataFactory.getInstance().sendSmsCode(phone, mSmsCodeRequest);
    }

    @Override
    public void detach() {
        // The dialog is dismissed first, before super.detach runs and before the callbacks are
        // handed to removeRequest.
        view.dismissLoadingDialog();
        super.detach();
        DataFactory.getInstance().removeRequest(cashRequest);
        DataFactory.getInstance().removeRequest(mSmsCodeRequest);
        DataFactory.getInstance().removeRequest(initRequest);
    }

    private RequestContext<DrawCashInitInfoBean> initRequest = new RequestContext<DrawCashInitInfoBean>() {
        @Override
        public void onSucc(DrawCashInitInfoBean data) {
            view.getInitDataSuc(data);
            view.showContent();
        }

        @Override
        public void onError(int errorCode, String originMsg, String showMsg) {
            view.getInitDataFail(showMsg);
            view.showError();
        }
    };

    private String mPhone;
    private RequestContext<Void> mSmsCodeRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void data) {
            String smsStr = Utils.getCombinationSmsStr(mPhone, mContext);
            view.getSmsSuc(smsStr);
            view.dismissLoadingDialog();
        }

        @Override
        public void onError(int errorCode, String originMsg, String showMsg) {
            view.getSmsFail(showMsg);
            view.dismissLoadingDialog();
        }
    };

    private RequestContext<Void> cashRequest = new RequestContext<Void>(){
        @Override
        public void onSucc(Void data) {
            view.dismissLoadingDialog();
            view.commitApplySuc();
        }

        @Override
        public void onError(int errorCode, String originMsg, String showMsg) {
            view.dismissLoadingDialog();
            view.commitApplyFail(showMsg);
        }
    };
}
