/*
 * Contract for a lot preview: one request takes a goods id and the other a lot id, and the view
 * declares a single success and failure pair for both.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.ShopLotPreviewlBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

public interface LotPreViewContact {

    interface view extends BaseView {
        void getLotPreviewSuc(ShopLotPreviewlBean preview);
        void getLotPreviewFailed(String errMsg);
    }

    interface presenter extends BasePresenter {
        void getLotPreview(long goodsId);
        void getLotPreviewForUser(long lotId);
    }
}
