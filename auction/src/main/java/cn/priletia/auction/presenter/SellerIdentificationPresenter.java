/*
 * Drives the seller verification screen. It loads shop-certification and real-name starting data,
 * and submits either the real-name documents or the shop details through DataFactory. Each request
 * has its own RequestContext field, whose onSucc and onError route the result to a matching view
 * method and switch the view between loading, content and error states. Because the callbacks are
 * fields, detach() can pass the same four instances to removeRequest.
 */
package cn.priletia.auction.presenter;

import android.content.Context;

import cn.priletia.auction.contact.SellerIdentificationContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.RealNameCertBean;
import cn.priletia.auction.factory.bean.ShopAuthInitInfoBean;

import com.quamelia.core.mvp.BasePresenterImpl;

import java.util.List;

public class SellerIdentificationPresenter extends BasePresenterImpl<SellerIdentificationContact.view>
        implements SellerIdentificationContact.presenter {

    private Context mContext;

    public SellerIdentificationPresenter(Context mContext, SellerIdentificationContact.view view) {
        super(view);
        this.mContext = mContext;
    }

    /**
     * Handles the shop-certification starting data. On success the bean goes to the view and
     * content is shown; on failure msg is reported and the error state is shown.
     */
    private RequestContext<ShopAuthInitInfoBean> initShopRequest = new RequestContext<ShopAuthInitInfoBean>() {
        @Override
        public void onSucc(ShopAuthInitInfoBean obt) {
            view.initIdentificationSuc(obt);
            view.showContent();
        }

        @Override
        public void onError(int code, String network, String msg) {
            view.initIdentificationFailed(msg);
            view.showError();
        }
    };

    @Override
    public void initIdentification() {
        view.showLoading();
        DataFactory.getInstance().applyCertShopInit(initShopRequest);
    }

    /**
     * Handles the real-name starting data. Unlike initShopRequest, a failure neither reports msg
     * nor shows the error state; it only returns the view to content.
     */
    private RequestContext<RealNameCertBean> initRequest = new RequestContext<RealNameCertBean>() {
        @Override
        public void onSucc(RealNameCertBean obt) {
            view.init(obt);
            view.showContent();
        }

        @Override
        public void onError(int code, String network, String msg) {
            view.showContent();

        }
    };

    @Override
    public void init() {
        view.showLoading();
        DataFactory.getInstance().applyRealNameInit(initRequest);

    }

    private RequestContext<Void> commitRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void obt) {
            view.dismissLoadingDialog();
            view.commitSuc();
        }

        @Override
        public void onError(int code, String network, String msg) {
            view.dismissLoadingDialog();
            view.commitFailed(msg);
        }
    };

    /**
     * Forwards all five values unchanged to applyRealName. The result arrives in commitRequest,
     * which closes the loading dialog and reports commitSuc or commitFailed(msg).
     */
    @Override
    public void commitShopIdentification(String name, String identification, String zhenPath, String fanPath, List<String> shopPaths) {
        DataFactory.getInstance().applyRealName(name, identification, zhenPath, fanPath, shopPaths, commitRequest);
    }

    private RequestContext<Void> shopApplyRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void obt) {
            view.dismissLoadingDialog();
            view.commitShopSuc();
        }

        @Override
        public void onError(int code, String network, String msg) {
            view.dismissLoadingDialog();
            view.commitFailed(msg);
        }
    };

    /**
     * Opens the loading dialog before the request so that shopApplyRequest can close it on either
     * outcome. A failure reuses commitFailed, the same view method as the real-name submission.
     */
    @Override
    public void commitShop(String shopName, String shopAddress, String telName, String contactPhone) {
        view.showLoadingDialog();
        DataFactory.getInstance().applyCertShop(shopName, shopAddress, telName, contactPhone, shopApplyRequest);
    }

    @Override
    public void detach() {
        view.dismissLoadingDialog();
        super.detach();
        DataFactory.getInstance().removeRequest(initShopRequest);
        DataFactory.getInstance().removeRequest(initRequest);
        DataFactory.getInstance().removeRequest(commitRequest);
        DataFactory.getInstance().removeRequest(shopApplyRequest);
    }
}
