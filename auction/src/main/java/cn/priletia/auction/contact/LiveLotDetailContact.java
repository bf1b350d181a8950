/*
 * Contract for a lot detail page: the presenter loads the detail, likes the lot, fetches a preview
 * and fetches share data, each by lot id.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.LotFixedDetailBean;
import cn.priletia.auction.factory.bean.LotShareInfoBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

public interface LiveLotDetailContact {
    interface view extends BaseView {
        void getLotDetailSuc(LotFixedDetailBean lotFixedDetailBean);
        void getLotDetailFail(String msg);
        void doZanSuc();
        void doZanFail(String errMsg);

        void getLotShareSuc(LotShareInfoBean data);
        void getLotShareFail(String errMsg);
    }

    interface presenter extends BasePresenter {
        /**
         * The auction id is a String here, while the other contracts pass it as a long.
         */
        void getLotDetail(long lotId, String auctionId);
        void doZan(long lotId);
        void getLotPreview(long lotId);
        void getLotShareData(long lotId);
    }
}
