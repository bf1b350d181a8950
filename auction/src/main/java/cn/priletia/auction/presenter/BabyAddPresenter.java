/*
 * Supports adding and editing lots. It loads starting data for a new lot under an auction or for
 * an existing lot, loads the lot category list, and submits new or edited lot data. The two init
 * calls move the page between loading, content and error states. The two submissions show a
 * loading dialog, and each of their callbacks closes it before reporting. Loading categories shows
 * nothing and only passes on the list or the message. Each operation has its own callback field,
 * and detach removes all five after super.detach.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.BabyAddContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.LotTypeBean;
import cn.priletia.auction.factory.bean.ShopLotBean;

import com.quamelia.core.mvp.BasePresenterImpl;

import java.util.List;

public class BabyAddPresenter extends BasePresenterImpl<BabyAddContact.view> implements BabyAddContact.presenter {
    public BabyAddPresenter(BabyAddContact.view view) {
        super(view);
    }

    @Override
    public void initAddLotView(long auctionId) {
        view.showLoading();
        // Add-init is keyed by the auction id, while initEditLot is keyed by the lot id.
        DataFactory.getInstance().addShopLotInit(auctionId,mAddInitRequest);
    }

    private RequestContext<ShopLotBean> mAddInitRequest = new RequestContext<ShopLotBean>() {
        @Override
        public void onSucc(ShopLotBean result) {
            // The data is delivered before content is shown, so the view can fill its fields
            // before they appear.
            view.getInitDataSuc(result);
            view.showContent();
        }

        @Override
        public void onError(int code, String detail, String message) {
            view.getInitDataFailed(message);
            view.showError();
        }
    };

    @Override
    public void getLotCategoryList() {
        // Runs apart from the init requests, so the categories and the init data may arrive in
        // either order.
        DataFactory.getInstance().getLotCategoryList(mLotTypeRequest);
    }

    private RequestContext<List<LotTypeBean>> mLotTypeRequest = new RequestContext<List<LotTypeBean>>() {
        @Override
        public void onSucc(List<LotTypeBean> result) {
            view.getLotType(result);
        }

        @Override
        public void onError(int code, String detail, String message) {
            view.getLotTypeFailed(message);
        }
    };

    @Override
    public void initEditLot(long lotId) {
        view.showLoading();
        DataFactory.getInstance().editShopLotInit(lotId,mEditInitRequest);
    }

    private RequestContext<ShopLotBean> mEditInitRequest = new RequestContext<ShopLotBean>() {
        @Override
        public void onSucc(ShopLotBean result) {
            view.getEditDataSuc(result);
            view.showContent();
        }

        @Override
        public void onError(int code, String detail, String message) {
            view.getEditDataFailed(message);
            view.showError();
        }
    };

    @Override
    public void addLotInfo(ShopLotBean addUpdateShopLotInputModel) {
        view.showLoadingDialog();
        // The same ShopLotBean type is used for add and edit. Adding answers with an Integer that
        // reaches addLotSuc unchanged; editing answers with nothing.
        DataFactory.getInstance().addLotShop(addUpdateShopLotInputModel,mAddLotRequest);
    }

    private RequestContext<Integer> mAddLotRequest = new RequestContext<Integer>() {
        @Override
        public void onSucc(Integer result) {
            // Both outcomes dismiss the dialog that addLotInfo showed before they report.
            view.dismissLoadingDialog();
            view.addLotSuc(result);
        }

        @Override
        public void onError(int code, String detail, String message) {
            view.dismissLoadingDialog();
            view.addLotFailed(message);
        }
    };

    @Override
    public void commitEditLotInfo(ShopLotBean updateLotBean) {
        view.showLoadingDialog();
        DataFactory.getInstance().editShopLot(updateLotBean,mEditLotRequest);
    }

    private RequestContext<Void> mEditLotRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void result) {
            view.dismissLoadingDialog();
            view.editSuc();
        }

        @Override
        public void onError(int code, String detail, String message) {
            // Same order as the add callbacks: close the dialog, then report.
            view.dismissLoadingDialog();
            view.editFailed(message);
        }
    };

    @Override
    public void detach() {
        super.detach();
        DataFactory.getInstance().removeRequest(mAddInitRequest);
        DataFactory.getInstance().removeRequest(mEditInitRequest);
        DataFactory.getInstance().removeRequest(mLotTypeRequest);
        DataFactory.getInstance().removeRequest(mAddLotRequest);
        DataFactory.getInstance().removeRequest(mEditLotRequest);
    }
}
