/*
 * Binds the bid records of a live room: avatar, bidder name, time, price and a leading or out
 * label. The delete action is shown only on the leading bid, and only after
 * setServerAndAnchor(true).
 */
package cn.priletia.auction.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.viewHolder.LiveGuestPriceViewHolder;
import cn.priletia.auction.factory.bean.LotPriceBidItemBean;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.ImageUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 直播间出价记录：头像、号牌、出价时间、价格，第一条（isHeight）标“领先”，其余标“出局”。
 * 管理员（setServerAndAnchor(true)）在领先那条上有“删除”，点击走 item child click。
 */
public class LiveGuestPriceAdapter extends BaseQuickAdapter<LotPriceBidItemBean, LiveGuestPriceViewHolder> {

    private Context mContext;
    /**
     * False until setServerAndAnchor is called, so the delete action starts hidden.
     */
    private boolean isServerAndAnchor;

    public LiveGuestPriceAdapter(Context context, @Nullable List<LotPriceBidItemBean> data) {
        super(R.layout.live_guest_price_adapter, data);
        this.mContext = context;
    }

    /**
     * 只影响之后绑定的行，所以这里刷新一次。
     */
    public void setServerAndAnchor(boolean serverAndAnchor) {
        this.isServerAndAnchor = serverAndAnchor;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(LiveGuestPriceViewHolder helper, LotPriceBidItemBean item) {
        ImageView imageView = helper.getView(R.id.iv_guest_img);
        // The bidder's avatar is loaded through its small-picture path.
        ImageUtil.loadImage(mContext, ALiPicturePathUtil.getLittlePicPath(item.getAvatar()), imageView);

        // A name made only of digits, such as "128", gets the live_chat_no suffix; a name with any
        // other character, or an empty name, is shown unchanged.
        String bidName = item.getBidName() != null ? item.getBidName() : "";
        // A bidder shown by paddle number gets the number suffix, as in the live header.
        if (!TextUtils.isEmpty(bidName) && TextUtils.isDigitsOnly(bidName)) {
            bidName = bidName + mContext.getString(R.string.live_chat_no);
        }
        helper.setText(R.id.tv_guest_number, bidName);
        // A missing bid time shows as empty text.
        helper.setText(R.id.tv_guest_price_time, item.getBidTime() != null ? item.getBidTime() : "");
        // A null bid price shows as "¥0".
        helper.setText(R.id.tv_price, "¥" + (item.getBidPrice() != null ? CommonUtil.getDecimal(item.getBidPrice().floatValue()) : "0"));

        // The label and its color are set on every bind, so a recycled row never keeps the status
        // of another bid.
        if (item.isHeight()) {
            helper.setText(R.id.tv_guest_status, "领先");
            helper.setTextColor(R.id.tv_guest_status, mContext.getResources().getColor(R.color.ph_yellow_gray));
        } else {
            helper.setText(R.id.tv_guest_status, "出局");
            helper.setTextColor(R.id.tv_guest_status, mContext.getResources().getColor(R.color.ph_gray_999999));
        }
        // The button is visible only when both flags are true, but the click is registered on
        // every row.
        helper.setGone(R.id.tv_guest_delete, isServerAndAnchor && item.isHeight());
        helper.addOnClickListener(R.id.tv_guest_delete);
    }
}
