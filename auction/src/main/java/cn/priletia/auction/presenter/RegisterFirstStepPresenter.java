/*
 * First registration step. getVerificationCode sends an SMS code to the entered number. commit
 * checks the number and code format, records them in a RegisterUserRequestBean and asks the server
 * to verify the pair. The bean is created in the constructor, and later steps read it through
 * getReigsterInfo. Each request has its own reusable callback that reports to the view and closes
 * the loading dialog; detach closes the dialog, runs the base detach, then removes both callbacks.
 */
package cn.priletia.auction.presenter;

import android.content.Context;

import cn.priletia.auction.R;
import cn.priletia.auction.contact.RegisterFirstContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.RegisterUserRequestBean;
import cn.priletia.auction.utils.Utils;
import cn.priletia.auction.utils.VerifyUtils;

import com.quamelia.core.mvp.BasePresenterImpl;

/**
 * 验证手机号码
 */
public class RegisterFirstStepPresenter extends BasePresenterImpl<RegisterFirstContact.view>
        implements RegisterFirstContact.prsenter {

    /**
     * Collects registration input across the steps; in this presenter only the phone and SMS code
     * are set.
     */
    private RegisterUserRequestBean mRegisterUserRequestBean;

    private Context mContext;

    /**
     * Keeps the number as typed, while the request itself sends phone.trim(), so the SMS message
     * is built from the untrimmed value.
     */
    private String mPhone;

    //发送手机验证码请求
    private RequestContext<Void> getSmsCodeRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void data) {
            String smsStr = Utils.getCombinationSmsStr(mPhone, mContext);
            view.getVerificationCodeSuc(smsStr);
            view.dismissLoadingDialog();
        }

        @Override
        public void onError(int errCode, String errMsg, String msg) {
            view.getVerificationCodeFailed(msg);
            view.dismissLoadingDialog();
        }
    };

    //校验手机验证码
    private RequestContext<Void> checkVerfityCodeRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void data) {
            view.dismissLoadingDialog();
            // Success carries an empty message because the view only needs the signal.
            view.checkSuc("");
        }

        @Override
        public void onError(int errCode, String errMsg, String msg) {
            view.dismissLoadingDialog();
            view.checkFailed(msg);
        }
    };

    public RegisterFirstStepPresenter(Context context, RegisterFirstContact.view v) {
        super(v);
        this.mContext = context;
        mRegisterUserRequestBean = new RegisterUserRequestBean();
    }

    @Override
    public void getVerificationCode(String phone) {
        view.showLoadingDialog();
        this.mPhone = phone;
        DataFactory.getInstance().sendSmsCode(phone.trim(), getSmsCodeRequest);
    }

    @Override
    public void commit(String phone,String code) {
        if (VerifyUtils.isPhone(phone) == false) {
            view.checkFailed(mContext.getResources().getString(R.string.phone_err));
            return;
        }
        // The code is checked with isNumber here, while the reset and phone-change presenters use
        // isVerfityCode.
        if(VerifyUtils.isNumber(code)==false){
            view.checkFailed(mContext.getResources().getString(R.string.check_verfity_code));
            return;
        }
        // The bean is filled before the server answers, so it holds these values even if
        // verification later fails.
        mRegisterUserRequestBean.setPhone(phone);
        mRegisterUserRequestBean.setSmsCode(code);
        // No loading dialog is shown before this request, although both of its handlers dismiss
        // one.
        DataFactory.getInstance().verifyPhone(phone,code,checkVerfityCodeRequest);
    }

    /**
     * Returns the same instance every time, so a caller sees the values commit writes into it.
     */
    public RegisterUserRequestBean getReigsterInfo() {
        return mRegisterUserRequestBean;
    }


    @Override
    public void detach() {
        view.dismissLoadingDialog();
        super.detach();
        DataFactory.getInstance().removeRequest(getSmsCodeRequest);
        DataFactory.getInstance().removeRequest(checkVerfityCodeRequest);
    }

}
