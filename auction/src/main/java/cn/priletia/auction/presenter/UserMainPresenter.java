/*
 * Fetches the member summary through DataFactory.calcMemberInfo and forwards either the
 * MemberInfoBean or the error message to the view, touching no loading state on either path. One
 * request context is reused for every call, and detach unregisters it after the base detach.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.UserMainContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.MemberInfoBean;

import com.quamelia.core.mvp.BasePresenterImpl;

public class UserMainPresenter extends BasePresenterImpl<UserMainContact.view> implements UserMainContact.presenter {
    public UserMainPresenter(UserMainContact.view view) {
        super(view);
    }

    @Override
    public void getUserData() {
        DataFactory.getInstance().calcMemberInfo(getUserInfoRequest);
    }

    @Override
    public void detach() {
        super.detach();
        DataFactory.getInstance().removeRequest(getUserInfoRequest);
    }

    private RequestContext<MemberInfoBean> getUserInfoRequest = new RequestContext<MemberInfoBean>() {

        @Override
        public void onSucc(MemberInfoBean user) {
            view.getUserDataSuc(user);
        }

        @Override
        public void onError(int code, String tag, String errorMsg) {
            // Only the error message reaches the view; the code and tag are dropped.
            view.getUserDataFail(errorMsg);
        }
    };

}
