/*
 * Binds a phone number to the current user. First a verification SMS is requested; then the phone
 * and code are checked locally and sent to the server. A successful bind starts a second request
 * that saves the updated user locally. Only that second success replaces the global user and
 * reports success, so the loading dialog stays up across both requests. mPhone carries the number
 * into the asynchronous callbacks. detach dismisses the dialog and removes all three callbacks.
 */
package cn.priletia.auction.presenter;

import android.content.Context;

import cn.priletia.auction.GlobalContext;
import cn.priletia.auction.R;
import cn.priletia.auction.contact.VerificationCodeContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.User;
import cn.priletia.auction.utils.Utils;
import cn.priletia.auction.utils.VerifyUtils;

import com.quamelia.core.mvp.BasePresenterImpl;

public class BindPhonePresenter extends BasePresenterImpl<VerificationCodeContact.view> implements VerificationCodeContact.presenter {

    /**
     * Holds the phone last passed to getVerificationCode or accepted by commit; a newer call
     * overwrites the number an earlier pending callback will read.
     */
    private String mPhone;
    private Context mContext;

    public BindPhonePresenter(Context mContext,VerificationCodeContact.view view) {
        super(view);
        this.mContext = mContext;
    }

    @Override
    public void getVerificationCode(String phone) {
        view.showLoadingDialog();
        mPhone = phone;
        DataFactory.getInstance().sendSmsCode(phone,mSmsCodeRequest);
    }

    private RequestContext<Void> mSmsCodeRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void result) {
            // The text shown to the view is built from mPhone and the context, not taken from the
            // response.
            String smsStr = Utils.getCombinationSmsStr(mPhone,mContext);
            view.getVerificationCodeSuc(smsStr);
            view.dismissLoadingDialog();
        }

        @Override
        public void onError(int code, String detail, String message) {
            view.getVerificationCodeError(message);
            view.dismissLoadingDialog();
        }
    };

    @Override
    public void commit(String phone, String verificationCode) {
        // Bad input never reaches the network. The phone is checked before the code, so when both
        // are wrong only the phone error is shown.
        if (!VerifyUtils.isPhone(phone)) {
            view.commitFail(mContext.getResources().getString(R.string.phone_err));
        } else if (!VerifyUtils.isVerfityCode(verificationCode)) {
            view.commitFail(mContext.getResources().getString(R.string.check_verfity_code));
        } else {
            view.showLoadingDialog("");
            mPhone = phone;
            DataFactory.getInstance().bindPhone(phone,verificationCode,mBindPhoneRequest);
        }
    }

    private RequestContext<Void> mBindPhoneRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void result) {
            // Sets the new phone on the user returned by GlobalContext.getUSER, then saves it. The
            // dialog stays open for the save step.
            User user = GlobalContext.getUSER();
            user.setPhone(mPhone);
            DataFactory.getInstance().saveUserInfo(user,mSaveUserLocalRequest);
        }

        @Override
        public void onError(int code, String detail, String message) {
            view.dismissLoadingDialog();
            view.commitFail(message);
        }
    };

    private RequestContext<User> mSaveUserLocalRequest = new RequestContext<User>() {
        @Override
        public void onSucc(User result) {
            view.dismissLoadingDialog();
            GlobalContext.setUser(result);
            view.commitSuc("");
        }

        @Override
        public void onError(int code, String detail, String message) {
            view.dismissLoadingDialog();
            view.commitFail(message);
        }
    };

    @Override
    public void detach() {
        view.dismissLoadingDialog();
        super.detach();
        DataFactory.getInstance().removeRequest(mBindPhoneRequest);
        DataFactory.getInstance().removeRequest(mSmsCodeRequest);
        DataFactory.getInstance().removeRequest(mSaveUserLocalRequest);
    }
}
