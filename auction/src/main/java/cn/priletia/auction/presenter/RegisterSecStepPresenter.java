/*
 * Second registration step. commit takes the bean from the earlier steps plus the two password
 * entries, checks length and match locally, then registers by phone with a shop id parsed from the
 * context. On success the callback tells the view and then stores the returned User in
 * GlobalContext; on error it passes the server message through. detach closes the dialog, runs the
 * base detach and removes the callback.
 */
package cn.priletia.auction.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.priletia.auction.GlobalContext;
import cn.priletia.auction.R;
import cn.priletia.auction.contact.RegisterSecStepContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.RegisterUserRequestBean;
import cn.priletia.auction.factory.bean.User;
import cn.priletia.auction.utils.CommonUtil;

import com.quamelia.core.mvp.BasePresenterImpl;

public class RegisterSecStepPresenter extends BasePresenterImpl<RegisterSecStepContact.view>
        implements RegisterSecStepContact.presenter{

    private Context mContext;

    public RegisterSecStepPresenter(Context context, RegisterSecStepContact.view v) {
        super(v);
        this.mContext = context;
    }

    private RequestContext<User> mPhoneRegisterRequest = new RequestContext<User>() {
        @Override
        public void onSucc(User data) {
            view.dismissLoadingDialog();
            view.commitSuc("");
            // The global user is set after commitSuc, so anything the view does synchronously
            // inside commitSuc still sees the previous user.
            GlobalContext.setUser(data);
        }
        @Override
        public void onError(int errCode, String errMsg, String msg) {
            view.dismissLoadingDialog();
            view.commitFail(msg);
        }
    };

    @Override
    public void commit(RegisterUserRequestBean requestBean,String password,String confirmPass) {
        // Length is checked first: a five-character password such as "abcde" stops here with
        // check_pass_length, and six or more moves on to the match check.
        if(password.length()<6){
            view.commitFail(mContext.getResources().getString(R.string.check_pass_length));
            return ;
        }
        if(checkPass(password,confirmPass)==false){
            view.commitFail(mContext.getResources().getString(R.string.check_pass_defrient));
            return;
        }
        view.showLoadingDialog();

        final String shopId = CommonUtil.parseShopId(mContext);

        // Nickname and avatar are taken from the bean as they stand, and the phone and SMS code
        // are the ones the first step recorded.
        DataFactory.getInstance().registerByPhone(shopId, requestBean.getPhone(),
                password,requestBean.getNickname(),requestBean.getAvatar(),requestBean.getSmsCode(),mPhoneRegisterRequest);
    }

    /**
     * 校验密码
     */
    private boolean checkPass(String password,String confirmPass){
        // Returns false when either entry is empty, and otherwise requires an exact,
        // case-sensitive match.
        if(TextUtils.isEmpty(password)||TextUtils.isEmpty(confirmPass)){
            return false;
        }
        return password.equals(confirmPass)?true:false;
    }


    @Override
    public void detach() {
        view.dismissLoadingDialog();
        super.detach();
        DataFactory.getInstance().removeRequest(mPhoneRegisterRequest);
    }
}
