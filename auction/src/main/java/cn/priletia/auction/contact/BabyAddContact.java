/*
 * Contract for adding and editing a lot. The presenter loads the category list, initial data for a
 * new lot from a goods id, or existing data from a lot id, and commits either an add or an edit
 * with a ShopLotBean. Each request has its own success and failure callback on the view, and
 * addLotSuc hands back a lot id.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.LotTypeBean;
import cn.priletia.auction.factory.bean.ShopLotBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

import java.util.List;

public interface BabyAddContact {
    interface view extends BaseView {
        void getLotType(List<LotTypeBean> list);
        void getLotTypeFailed(String errMsg);

        void addLotSuc(long lotId);
        void addLotFailed(String errMsg);

        void getInitDataSuc(ShopLotBean shopLotBean);
        void getInitDataFailed(String errMsg);

        void editSuc();
        void editFailed(String errMsg);

        void getEditDataSuc(ShopLotBean shopLotBean);
        void getEditDataFailed(String errMsg);
    }

    interface presenter extends BasePresenter {
        void getLotCategoryList();
        void addLotInfo(ShopLotBean shopLotBean);
        void initAddLotView(long goodsId);
        void commitEditLotInfo(ShopLotBean shopLotBean);
        void initEditLot(long lotId);
    }
}
