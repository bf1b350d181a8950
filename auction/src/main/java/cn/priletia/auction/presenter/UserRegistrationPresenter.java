/*
 * Runs the real-name registration screen. initRegistration fetches a RealNameCertBean for
 * view.init under the page loading state, and commitRegistration checks the input locally before
 * submitting it under the loading dialog. The submit context is passed to removeRequest both by
 * the dialog's dismiss listener and by detach.
 */
package cn.priletia.auction.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import cn.priletia.auction.R;
import cn.priletia.auction.contact.UserRegistrationContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.RealNameCertBean;

import com.quamelia.core.mvp.BasePresenterImpl;
import com.quamelia.core.util.LoadingDialog;

import java.util.List;

public class UserRegistrationPresenter extends BasePresenterImpl<UserRegistrationContact.view> implements UserRegistrationContact.presenter {
    private Context mContext;
    private LoadingDialog.CustomDialog dialog;

    public UserRegistrationPresenter(Context context,UserRegistrationContact.view view) {
        super(view);
        this.mContext=context;
    }

    @Override
    public void initRegistration() {
        view.showLoading();
        DataFactory.getInstance().applyRealNameInit(initReigistration);
    }

    @Override
    public void commitRegistration(String name, String cardNo, String phone, String address, List<String> imgUploadUrls) {
        // TextUtils.isEmpty treats null and empty strings alike, so all four fields must be
        // non-null and non-empty, and at least two image URLs are required. With one URL, size()>1
        // is false and the localized check-all message is shown instead of sending. imgUploadUrls
        // itself must not be null.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(cardNo) && !TextUtils
                .isEmpty(phone) && !TextUtils.isEmpty(address) && imgUploadUrls.size()>1) {
            // The dialog is kept so that a dismiss listener can be attached to it after the
            // request is issued.
            dialog = view.showLoadingDialog();
            DataFactory.getInstance().applyRealName(name, cardNo, phone, address, imgUploadUrls, commitReigistration);
            // Both submit callbacks dismiss this dialog, which fires the listener, and any other
            // dismissal of the dialog fires it too.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    //不管成功失败，兜底解决，务必干掉这个请求
                    DataFactory.getInstance().removeRequest(commitReigistration);
                }
            });

        } else {
            view.commitFail(mContext.getResources().getString(R.string.real_check_all));
        }

    }


    @Override
    public void detach() {
        view.dismissLoadingDialog();
        super.detach();
        DataFactory.getInstance().removeRequest(initReigistration);
        DataFactory.getInstance().removeRequest(commitReigistration);
    }

    private RequestContext<RealNameCertBean> initReigistration = new RequestContext<RealNameCertBean>() {

        @Override
        public void onSucc(RealNameCertBean memberRealNameCertBean) {
            view.init(memberRealNameCertBean);
            view.showContent();
        }

        @Override
        public void onError(int code, String tag, String errorMsg) {
            // On failure view.init is not called and the error message is discarded; the content
            // is shown anyway.
            view.showContent();
        }
    };

    private RequestContext<Void> commitReigistration = new RequestContext<Void>() {

        @Override
        public void onSucc(Void aVoid) {
            view.dismissLoadingDialog();
            view.commitSuc();
        }

        @Override
        public void onError(int code, String tag, String errorMsg) {
            view.dismissLoadingDialog();
            view.commitFail(errorMsg);
        }
    };
}
