/*
 * Drives the change-phone screen. getSmsCode asks DataFactory to send a code to a number, and
 * phoneChange checks the number and code locally before submitting the change. Each request shows
 * a loading dialog and passes one of two reusable callback objects, whose handlers report to the
 * view and close the dialog. The number is kept in a field so the SMS callback can build its
 * message from it. detach removes both callbacks before the base detach runs.
 */
package cn.priletia.auction.presenter;

import android.content.Context;

import cn.priletia.auction.R;
import cn.priletia.auction.contact.PhoneChangeContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.utils.Utils;
import cn.priletia.auction.utils.VerifyUtils;

import com.quamelia.core.mvp.BasePresenterImpl;

public class PhoneChangePresenter extends BasePresenterImpl<PhoneChangeContact.view>
        implements PhoneChangeContact.presenter {

    private Context mContext;

    /**
     * Set by both getSmsCode and phoneChange and read only by the SMS callback, so it holds the
     * number from the most recent request.
     */
    private String mPhoneNum; //该手机号

    //发送手机验证码请求
    private RequestContext<Void> getSmsCodeRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void data) {
            // The request returns no data (Void), so the message is built from the stored number
            // instead of the callback argument.
            String smsStr = Utils.getCombinationSmsStr(mPhoneNum, mContext);
            view.getSmsCodeSuc(smsStr);
            view.dismissLoadingDialog();
        }

        @Override
        public void onError(int errCode, String errMsg, String msg) {
            view.getSmsCodeFail(msg);
            view.dismissLoadingDialog();
        }
    };

    //更换手机请求
    private RequestContext<Void> changePhoneRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void data) {
            view.dismissLoadingDialog();
            view.phoneChangeSuc();
        }

        @Override
        public void onError(int errCode, String errMsg, String msg) {
            view.phoneChangeFail(msg);
            view.dismissLoadingDialog();
        }
    };

    public PhoneChangePresenter(Context context, PhoneChangeContact.view v) {
        super(v);
        this.mContext = context;
    }

    //获取手机验证码
    @Override
    public void getSmsCode(String phoneNum) {
        view.showLoadingDialog();
        this.mPhoneNum = phoneNum;
        DataFactory.getInstance().sendSmsCode(phoneNum, getSmsCodeRequest);
    }

    @Override
    public void phoneChange(String phoneNum, String code) {
        // Failed checks return before the loading dialog is shown, so these paths have nothing to
        // dismiss.
        if (!VerifyUtils.isPhone(phoneNum)) {
            view.phoneChangeFail(mContext.getResources().getString(R.string.check_phone));
            return;
        }
        if (!VerifyUtils.isVerfityCode(code)) {
            view.phoneChangeFail(mContext.getResources().getString(R.string.check_verfity_code));
            return;
        }
        view.showLoadingDialog();
        this.mPhoneNum = phoneNum;
        DataFactory.getInstance().changePhone(phoneNum, code, changePhoneRequest);
    }

    @Override
    public void detach() {
        // Both callbacks go back to DataFactory for removal before the base class detaches the
        // view.
        DataFactory.getInstance().removeRequest(getSmsCodeRequest);
        DataFactory.getInstance().removeRequest(changePhoneRequest);
        super.detach();
    }
}
