/*
 * Sets a payment password in two steps: getSmsCode requests an SMS code for a phone number, then
 * commitPayPass checks the form and submits the new password, ID card and code. The phone number
 * is kept in a field between the request and its callback so the success message can be built from
 * it. Both requests show a loading dialog that the callbacks close, and both failures are reported
 * through commitFail.
 */
package cn.priletia.auction.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.priletia.auction.R;
import cn.priletia.auction.contact.PaySetPassContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.utils.Utils;
import cn.priletia.auction.utils.VerifyUtils;

import com.quamelia.core.mvp.BasePresenterImpl;

public class PaySetPassPresenter extends BasePresenterImpl<PaySetPassContact.view> implements PaySetPassContact.presenter {

    /**
     * Context given to the constructor; used to read the check_data string and to build the SMS
     * message.
     */
    private Context mContext;

    /**
     * Phone number of the latest getSmsCode call, read by getSmsCodeRequest on success.
     */
    private String mPhoneNumber;

    /**
     * On success the view receives the text that Utils.getCombinationSmsStr builds from the stored
     * phone number and the context; on error it goes through commitFail, the same path as a failed
     * password submit.
     */
    private RequestContext<Void> getSmsCodeRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void aVoid) {
            view.dismissLoadingDialog();
            String smsCodeStr = Utils.getCombinationSmsStr(mPhoneNumber, mContext);
            view.getSmsCodeSuc(smsCodeStr);
        }

        @Override
        public void onError(int i, String s, String s1) {
            view.dismissLoadingDialog();
            view.commitFail(s1);
        }
    };


    private RequestContext<Void> setPayPassRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void aVoid) {
            view.dismissLoadingDialog();
            view.commitSuc();
        }

        @Override
        public void onError(int i, String s, String s1) {
            view.dismissLoadingDialog();
            view.commitFail(s1);
        }
    };

    public PaySetPassPresenter(Context context, PaySetPassContact.view view) {
        super(view);
        mContext = context;
    }

    @Override
    public void getSmsCode(String userPhone) {
        view.showLoadingDialog();
        // Stored before the request starts so the success callback can read it; a second call
        // before the first answers replaces the number both callbacks will use.
        mPhoneNumber = userPhone;
        DataFactory.getInstance().sendSmsCode(userPhone, getSmsCodeRequest);
    }

    @Override
    public void commitPayPass(String newPass, String surePass, String idCard, String smsCode) {
        // Each field is trimmed only for the check; when the check fails no request is made and
        // the view gets the check_data string through commitFail.
        if (isCheck(newPass.trim(), surePass.trim(), idCard.trim(), smsCode.trim())) {
            view.showLoadingDialog();
            DataFactory.getInstance().setPayPassword(newPass, surePass, idCard, smsCode, setPayPassRequest);
        } else {
            view.commitFail(mContext.getString(R.string.check_data));
        }
    }

    @Override
    public void detach() {
        view.dismissLoadingDialog();
        super.detach();
        DataFactory.getInstance().removeRequest(getSmsCodeRequest);
        DataFactory.getInstance().removeRequest(setPayPassRequest);
    }

    /**
     * Returns false if the new password, confirm password or ID card is empty, or if
     * VerifyUtils.isVerfityCode rejects the SMS code; an idCard of "   " is trimmed to "" by the
     * caller and fails.
     */
    private boolean isCheck(String newPass, String surePass, String idCard, String smsCode) {
        if (TextUtils.isEmpty(newPass) || TextUtils.isEmpty(surePass) || TextUtils.isEmpty(idCard) || !VerifyUtils.isVerfityCode(smsCode)) {
            return false;
        }

        return true;
    }
}
