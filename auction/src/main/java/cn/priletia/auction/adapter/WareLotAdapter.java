/*
 * Shows an auction's lots in a grid of square cells. While fewer than MAX_IMAGE lots are present,
 * an extra add cell follows the last lot. getItemCount counts that cell, getItemViewType marks the
 * position just past the data as TYPE_ADD_LOT, and convert draws it as the add icon with the
 * number and delete button hidden. The cell size is computed once in the constructor and reused
 * for every row.
 */
package cn.priletia.auction.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.viewHolder.WareLotViewHolder;
import cn.priletia.auction.factory.bean.ShopLotItemBean;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.ImageUtil;
import cn.priletia.auction.utils.Utils;

import com.quamelia.core.util.SystemUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class WareLotAdapter extends BaseQuickAdapter<ShopLotItemBean, WareLotViewHolder> {

    public static final int TYPE_ADD_LOT = 1;

    public static final int TYPE_LOT = 2;

    private Context mContext;

    /**
     * Taken from getData, so the count and type checks read the adapter's own list.
     */
    private List<ShopLotItemBean> mDataList;

    private LinearLayout.LayoutParams mParams;

    /**
     * Cap on lots; once it is reached, the add cell is no longer offered.
     */
    private final int MAX_IMAGE = 32;

    public WareLotAdapter(Context context, @Nullable List<ShopLotItemBean> data) {
        super(R.layout.item_auction_add_layout, data);
        mContext = context;
        mDataList = getData();
        // Three cells share the screen width after two 12dp side paddings and one more 12dp gap.
        // On a 1080px screen where 12dp is 36px, (1080 - 108) / 3 gives 324px, used for both width
        // and height.
        int width = (SystemUtil.getScreenWidth() - (Utils.dp2px(12f) * 2 + Utils.dp2px(12f))) / 3;
        mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mParams.height = width;
        mParams.width = width;
        mParams.topMargin = Utils.dp2px(3f);
        mParams.leftMargin = Utils.dp2px(3f);
        mParams.rightMargin = Utils.dp2px(3f);
        mParams.bottomMargin = Utils.dp2px(3f);
    }


    /**
     * Every cell gets the same square params and child-click registration. Lot cells show their
     * 1-based position, so the third lot reads "3", and load their first image at the small
     * picture size.
     */
    @Override
    protected void convert(WareLotViewHolder helper, ShopLotItemBean item) {
        helper.itemView.findViewById(R.id.layout_parent).setLayoutParams(mParams);
        helper.addOnClickListener(R.id.layout_parent);
        helper.addOnClickListener(R.id.tv_delete);
        if (helper.getItemViewType() == TYPE_ADD_LOT) {
            helper.setGone(R.id.tv_goods_no, false);
            helper.setGone(R.id.tv_delete, false);
            helper.setImageResource(R.id.iv_lot_image, R.mipmap.ic_auciton_default_add_lot);
        } else {
            helper.setGone(R.id.tv_goods_no, true);
            helper.setGone(R.id.tv_delete, true);
            helper.setText(R.id.tv_goods_no, "" + (helper.getLayoutPosition() + 1));
            ImageUtil.loadImage(mContext, ALiPicturePathUtil.getLittlePicPath(CommonUtil.getFirstImage(item.getImages())), (ImageView) helper.itemView.findViewById(R.id.iv_lot_image));
        }
    }

    /**
     * With 5 lots the count is 6, the last cell being the add cell; with 32 lots it stays 32.
     */
    @Override
    public int getItemCount() {
        if (mDataList.size() < MAX_IMAGE) {
            return mDataList.size() + 1;
        } else {
            return mDataList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_ADD_LOT;
        } else {
            return TYPE_LOT;
        }
    }

    /**
     * The add cell sits at index size, which is never a data index; at the cap it is not shown at
     * all.
     */
    private boolean isShowAddItem(int position) {
        int size = mDataList.size();
        int addIndex = size == 0 ? 0 : mDataList.size();
        if (addIndex == MAX_IMAGE) {
            return false;
        } else if (position == addIndex) {
            return true;
        } else {
            return false;
        }
    }
}
