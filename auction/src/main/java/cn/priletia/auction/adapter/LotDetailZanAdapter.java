/*
 * Binds a row of avatars of users who liked a lot, using the context given at construction for
 * image loading; addSelf puts the current user's avatar at the front.
 */
package cn.priletia.auction.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.priletia.auction.GlobalContext;
import cn.priletia.auction.R;
import cn.priletia.auction.adapter.viewHolder.LotDetailZanViewHolder;
import cn.priletia.auction.factory.bean.FavourLotBean;
import cn.priletia.auction.factory.bean.User;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.ImageUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Collections;
import java.util.List;

/**
 * 拍品“点赞”用户的头像横排。
 */
public class LotDetailZanAdapter extends BaseQuickAdapter<FavourLotBean, LotDetailZanViewHolder> {

    /**
     * Used for image loading.
     */
    private Context mContext;

    public LotDetailZanAdapter(Context context, @Nullable List<FavourLotBean> data) {
        super(R.layout.lot_detail_zan_adapter, data);
        this.mContext = context;
    }

    @Override
    protected void convert(LotDetailZanViewHolder helper, FavourLotBean item) {
        ImageView imageView = helper.getView(R.id.iv_zan);
        // Only the avatar is shown, through its small-picture path.
        ImageUtil.loadImage(mContext, ALiPicturePathUtil.getLittlePicPath(item.getAvatar()), imageView);
    }

    /**
     * 当前用户点赞成功后，把自己的头像加到最前面。未登录时不加。
     */
    public void addSelf() {
        // With no logged-in user there is no avatar to add, so the list is left unchanged.
        User user = GlobalContext.getUSER();
        if (user == null) {
            return;
        }
        FavourLotBean self = new FavourLotBean();
        self.setAvatar(user.getAvatar());
        // The new item carries only the avatar; its other fields keep their defaults, and
        // inserting at index 0 places it before all existing entries.
        addData(0, Collections.singletonList(self));
    }
}
