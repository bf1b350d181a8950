/*
 * Password reset. getVerificationCode sends a reset SMS code, and commit checks the phone, code
 * and both passwords before calling resetPassword. When the reset returns a User, its callback
 * chains into saving that user locally, and the save callback stores it in GlobalContext and
 * reports success. A null User skips the save and reports the same success message directly. The
 * loading dialog stays open across the reset-then-save chain until the last step ends. detach
 * closes the dialog, runs the base detach and removes all three callbacks.
 */
package cn.priletia.auction.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.priletia.auction.GlobalContext;
import cn.priletia.auction.R;
import cn.priletia.auction.contact.RestPassFirstCotact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.User;
import cn.priletia.auction.utils.Utils;
import cn.priletia.auction.utils.VerifyUtils;

import com.quamelia.core.mvp.BasePresenterImpl;

/**
 * 重置密码
 */
public class ResetPassFirstPresenter extends BasePresenterImpl<RestPassFirstCotact.view>
        implements RestPassFirstCotact.presenter{

    private Context mContext;

    /**
     * Number from the last getVerificationCode call, read by the SMS callback to build its
     * message.
     */
    private String mPhone;

    //发送手机验证码请求
    private RequestContext<Void> getSmsCodeRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void data) {
            String smsCode = Utils.getCombinationSmsStr(mPhone, mContext);
            view.getVerificationCodeSuc(smsCode);
            view.dismissLoadingDialog();
        }

        @Override
        public void onError(int errCode, String errMsg, String msg) {
            view.getVerificationCodeFail(msg);
            view.dismissLoadingDialog();
        }
    };

    /**
     * 重置密码
     */
    private RequestContext<User> mResetPassRequest = new RequestContext<User>() {
        @Override
        public void onSucc(User data) {
            // Both success paths end with the same user_reset_suc message, so the view cannot tell
            // whether a user was saved.
            if (data != null) {
                // The dialog is left open here; both handlers of mSaveUserRequest dismiss it.
                DataFactory.getInstance().saveUserInfo(data, mSaveUserRequest);
            } else {
                view.dismissLoadingDialog();
                view.commitSuc(mContext.getResources().getString(R.string.user_reset_suc));
            }
        }

        @Override
        public void onError(int errCode, String errMsg, String msg) {
            view.dismissLoadingDialog();
            view.commitFail(msg);
        }
    };

    private RequestContext<User> mSaveUserRequest = new RequestContext<User>() {
        @Override
        public void onSucc(User data) {
            // The global user is replaced before the view is told, so the view sees the new user
            // inside commitSuc.
            GlobalContext.setUser(data);
            view.dismissLoadingDialog();
            view.commitSuc(mContext.getResources().getString(R.string.user_reset_suc));
        }

        @Override
        public void onError(int errCode, String errMsg, String msg) {
            view.dismissLoadingDialog();
            view.commitFail(msg);
        }
    };

    public ResetPassFirstPresenter(Context context, RestPassFirstCotact.view v) {
        super(v);
        this.mContext = context;
    }

    @Override
    public void getVerificationCode(String phone) {
        view.showLoadingDialog();
        this.mPhone = phone;
        DataFactory.getInstance().sendSmsCodeForRestPassword(phone, getSmsCodeRequest);
    }

    @Override
    public void commit(String phone, String verificationCode, String pass, String confirmPass) {
        // Checks run in the order phone, code, empty password, match, and the first failure wins:
        // a valid phone with a malformed code reports check_verfity_code even if the passwords
        // differ.
        if (VerifyUtils.isPhone(phone) == false) {
            view.commitFail(mContext.getResources().getString(R.string.phone_err));
            return;
        }
        if (VerifyUtils.isVerfityCode(verificationCode) == false) {
            view.commitFail(mContext.getResources().getString(R.string.check_verfity_code));
            return;
        }
        // Only the first password needs an empty check: once it is non-empty, an empty
        // confirmation fails the equality test below.
        if (TextUtils.isEmpty(pass)) {
            view.commitFail(mContext.getString(R.string.check_pass_empty));
            return;
        }
        if (isCheckPass(pass, confirmPass) == false) {
            view.commitFail(mContext.getResources().getString(R.string.check_pass_defrient));
            return;
        }
        view.showLoadingDialog();
        DataFactory.getInstance().resetPassword(phone, verificationCode, pass, mResetPassRequest);
    }

    private boolean isCheckPass(String pass, String confirmPass) {
        // pass is non-null here because of the isEmpty check above, and a null confirmPass simply
        // gives false.
        return pass.equals(confirmPass) ? true : false;
    }

    @Override
    public void detach() {
        view.dismissLoadingDialog();
        super.detach();
        DataFactory.getInstance().removeRequest(getSmsCodeRequest);
        DataFactory.getInstance().removeRequest(mResetPassRequest);
        DataFactory.getInstance().removeRequest(mSaveUserRequest);
    }

}
