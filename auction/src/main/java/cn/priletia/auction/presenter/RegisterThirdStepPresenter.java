/*
 * Final registration step. With no nickname, commit only applies the avatar to the global user and
 * saves it locally. With a nickname, it first sends the nickname to the server, and the nickname
 * callback then applies both values and chains into the same save. The save callback reports
 * completion and replaces the global user with the saved one. Nickname and avatar live in fields
 * so that the nickname callback can read them.
 */
package cn.priletia.auction.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.priletia.auction.GlobalContext;
import cn.priletia.auction.R;
import cn.priletia.auction.contact.RegisterThirdStepContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.RegisterUserRequestBean;
import cn.priletia.auction.factory.bean.User;

import com.quamelia.core.mvp.BasePresenterImpl;

public class RegisterThirdStepPresenter extends BasePresenterImpl<RegisterThirdStepContact.view>
        implements RegisterThirdStepContact.presenter {

    private Context mContext;

    /**
     * Values from the last commit that had a nickname, read later by mSetNickNameRequest.
     */
    private String mUserName;
    private String mUserAvatar;

    /**
     * 提交昵称
     */
    private RequestContext<Void> mSetNickNameRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void data) {
            view.dismissLoadingDialog();
            User user = GlobalContext.getUSER();
            // Only non-empty values overwrite the user's fields, so an empty avatar keeps the one
            // already set.
            if (!TextUtils.isEmpty(mUserAvatar)) {
                user.setAvatar(mUserAvatar);
            }
            if (!TextUtils.isEmpty(mUserName)) {
                user.setNickname(mUserName);
            }
            // The dialog was dismissed just above, so the chained save runs with none showing; its
            // handlers dismiss again.
            DataFactory.getInstance().saveUserInfo(user, mSaveUserLocalRequest);
        }

        @Override
        public void onError(int errCode, String errMsg, String msg) {
            view.dismissLoadingDialog();
            // Error code 400 is shown as the nickname-check message instead of the server text.
            if (errCode == 400) {
                view.commitFail(mContext.getString(R.string.nick_name_check));
            } else {
                view.commitFail(msg);
            }
        }
    };

    /**
     * 保存用户信息
     */
    private RequestContext<User> mSaveUserLocalRequest = new RequestContext<User>() {
        @Override
        public void onSucc(User data) {
            view.dismissLoadingDialog();
            view.commitSuc(mContext.getString(R.string.register_finish));
            GlobalContext.setUser(data);
        }

        @Override
        public void onError(int errCode, String errMsg, String msg) {
            view.commitFail(msg);
            view.dismissLoadingDialog();
        }
    };

    public RegisterThirdStepPresenter(Context context, RegisterThirdStepContact.view v) {
        super(v);
        this.mContext = context;
    }

    @Override
    public void commit(RegisterUserRequestBean requestBean, boolean haveEditInfo) {
        // On this path no loading dialog is shown and mUserName is left unchanged; only the avatar
        // is applied before saving.
        if (TextUtils.isEmpty(requestBean.getNickname())) {
            mUserAvatar = requestBean.getAvatar();
            User user = GlobalContext.getUSER();
            if (!TextUtils.isEmpty(mUserAvatar)) {
                user.setAvatar(mUserAvatar);
            }
            DataFactory.getInstance().saveUserInfo(user, mSaveUserLocalRequest);
        } else {
            // The dialog stays open until mSetNickNameRequest answers.
            view.showLoadingDialog();
            mUserName = requestBean.getNickname();
            mUserAvatar = requestBean.getAvatar();
            DataFactory.getInstance().editNickname(requestBean.getNickname(), mSetNickNameRequest);
        }
    }

    @Override
    public void detach() {
        view.dismissLoadingDialog();
        super.detach();
        DataFactory.getInstance().removeRequest(mSetNickNameRequest);
        DataFactory.getInstance().removeRequest(mSaveUserLocalRequest);
    }

    public void commit(RegisterUserRequestBean requestBean) {
    }
}
