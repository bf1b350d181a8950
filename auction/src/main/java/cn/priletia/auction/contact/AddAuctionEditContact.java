/*
 * Contract for loading an existing auction for editing: the presenter takes an auction id, and the
 * view receives either the preview bean or an error message.
 */
package cn.priletia.auction.contact;

import cn.priletia.auction.factory.bean.AddAuctionPreviewBean;

import com.quamelia.core.mvp.BasePresenter;
import com.quamelia.core.mvp.BaseView;

public interface AddAuctionEditContact {

    interface view extends BaseView{
        void editAuctionSuc(AddAuctionPreviewBean addAuctionPreviewBean);
        void editAuctionFailed(String errorMsg);
    }

    interface presenter extends BasePresenter {
        void editAuctionInit(long auctionId);
    }
}
