/*
 * Loads one page of a shop's buyer evaluations and hands the total count and rows to the view
 * through the requestEva callback, which detach passes to removeRequest.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.SellShopEvaluateContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.EvaluateInfoBean;
import cn.priletia.auction.factory.bean.Rowsinfo;

import com.quamelia.core.mvp.BasePresenterImpl;

import java.util.List;

public class SellerShopEvaluatePresenter extends BasePresenterImpl<SellShopEvaluateContact.view>
        implements SellShopEvaluateContact.presenter{

    public SellerShopEvaluatePresenter(SellShopEvaluateContact.view view) {
        super(view);
    }

    @Override
    public void getSellerEvaluateList(long shopId, int pageNum) {
        DataFactory.getInstance().getSellerEvaluate(shopId, pageNum, requestEva);
    }

    private RequestContext<Rowsinfo<List<EvaluateInfoBean>>> requestEva=new RequestContext<Rowsinfo<List<EvaluateInfoBean>>>(){

        @Override
        public void onSucc(Rowsinfo<List<EvaluateInfoBean>> evaluateInfoBeanRowsinfo) {
            // A non-null result always reaches getSellerEvaluateSuc. When its total is 0 the view
            // also gets showEmpty, so an empty shop triggers both calls, in that order. A null
            // result triggers neither.
            if (evaluateInfoBeanRowsinfo!=null) {
                view.getSellerEvaluateSuc(evaluateInfoBeanRowsinfo.getTotal(),evaluateInfoBeanRowsinfo.getRows());
            }
            if (evaluateInfoBeanRowsinfo!=null&&evaluateInfoBeanRowsinfo.getTotal()==0){
                view.showEmpty();
            }
        }

        @Override
        public void onError(int i, String s, String s1) {
            // Only the third argument, the message, is passed on.
            view.getSellerEvaluateFailed(s1);

        }
    };

    @Override
    public void detach() {
        super.detach();
        DataFactory.getInstance().removeRequest(requestEva);
    }
}
