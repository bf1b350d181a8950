/*
 * Fetches the pay-password setup data and switches the view between loading, content and error
 * states around that request. queryPayData shows the loading state, and the callback moves to
 * content on success or error on failure.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.PayQueryContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.PayPasswordInitBean;

import com.quamelia.core.mvp.BasePresenterImpl;

public class PayQueryPresenter extends BasePresenterImpl<PayQueryContact.view> implements PayQueryContact.presenter {

    /**
     * On success the content state is shown before the bean is handed over; on error the message
     * s1 is reported first and the error state set after it.
     */
    private RequestContext<PayPasswordInitBean> queryRequest = new RequestContext<PayPasswordInitBean>() {
        @Override
        public void onSucc(PayPasswordInitBean payPasswordInitBean) {
            view.showContent();
            view.querySuc(payPasswordInitBean);
        }

        @Override
        public void onError(int i, String s, String s1) {
            view.queryFail(s1);
            view.showError();
        }
    };

    public PayQueryPresenter(PayQueryContact.view view) {
        super(view);
    }

    @Override
    public void queryPayData() {
        view.showLoading();
        DataFactory.getInstance().initPayPassword(queryRequest);
    }

    @Override
    public void detach() {
        super.detach();
        DataFactory.getInstance().removeRequest(queryRequest);
    }
}
