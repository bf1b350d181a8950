/*
 * Section that wraps an AuctionSpaceLotView for choosing lots. It rebuilds ShopLotItemBean items
 * from a preview bean's lot list and hands them to the inner view, and getLotList reads the
 * current list back from that view.
 */
package cn.priletia.auction.customview;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import cn.priletia.auction.R;
import cn.priletia.auction.factory.bean.AddAuctionPreviewBean;
import cn.priletia.auction.factory.bean.ShopLotItemBean;
import cn.priletia.auction.ui.activity.auction.view.BaseInflaterView;

import java.util.ArrayList;
import java.util.List;

public class LayoutActionLotPickView extends BaseInflaterView {


    @BindView(R.id.lot_pick_view)
    AuctionSpaceLotView mLotPickView;

    public LayoutActionLotPickView(Context context, View contentView) {
        super(context, contentView);
    }

    @Override
    public void intUI(Context mContext) {

    }

    @Override
    public int setLayout() {
        return R.layout.layout_auction_lot_view;
    }

    public void update(List<ShopLotItemBean> datas){
        mLotPickView.setLotList(datas);
    }

    /**
     * A null bean is ignored. For each lot, only the id and images are copied into a new bean, and
     * the rest of its fields keep their defaults. An empty lot list passes an empty list.
     */
    public void updateAuctionLot(AddAuctionPreviewBean bean) {
        if (bean != null) {
            List<ShopLotItemBean> source = new ArrayList<>();
            for (int i = 0; i < bean.getLotList().size(); i++) {
                ShopLotItemBean itemBean = new ShopLotItemBean();
                itemBean.setId(bean.getLotList().get(i).getId());
                itemBean.setImages(bean.getLotList().get(i).getImages());
                source.add(itemBean);
            }
            update(source);
        }
    }

    public List<ShopLotItemBean> getLotList(){
       return mLotPickView.getLotList();
    }

}
