/*
 * Loads one page of promotion achievement users. getPromotionAchieveData forwards the page number
 * and size to DataFactory with a single reusable callback, which passes the total and rows to the
 * view. A null payload is ignored, and a total of zero also triggers the empty state.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.PromotionAchieveContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.PromotionAchieveUser;
import cn.priletia.auction.factory.bean.Rowsinfo;

import com.quamelia.core.mvp.BasePresenterImpl;

import java.util.List;

public class PromotionAchievePresenter extends BasePresenterImpl<PromotionAchieveContact.view>
        implements PromotionAchieveContact.presenter {

    public PromotionAchievePresenter(PromotionAchieveContact.view v) {
        super(v);
    }

    private RequestContext<Rowsinfo<List<PromotionAchieveUser>>> promotionAchieveRequest = new RequestContext<Rowsinfo<List<PromotionAchieveUser>>>() {
        @Override
        public void onSucc(Rowsinfo<List<PromotionAchieveUser>> data) {
            // A null result makes no view call at all, so the view gets neither success nor
            // failure.
            if (data != null) {
                view.getPromotionAchieveSuc(data.getTotal(), data.getRows());
                // The rows are delivered before showEmpty, so the view first receives the zero
                // total and then switches to the empty state.
                if (data.getTotal() == 0) {
                    view.showEmpty();
                }
            }
        }

        @Override
        public void onError(int errCode, String errMsg, String msg) {
            // Both errMsg and msg are passed on, leaving the view to pick which one to show.
            view.getPromotionAchieveFailed(errMsg, msg);
        }
    };

    @Override
    public void detach() {
        DataFactory.getInstance().removeRequest(promotionAchieveRequest);
        super.detach();
    }

    @Override
    public void getPromotionAchieveData(int pageNum, int pageSize) {
        DataFactory.getInstance().getPromotionAchieve(pageNum, pageSize, promotionAchieveRequest);
    }

}
