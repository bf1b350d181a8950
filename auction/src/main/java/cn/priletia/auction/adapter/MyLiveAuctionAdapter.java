/*
 * Binds a list of live auctions to rows that show each auction's cover, counters and a horizontal
 * strip of its lots. convert first puts the row's shared views back to a default layout, because
 * RecyclerView reuses rows. dealStatusThings then switches on the auction status to show, hide,
 * relabel and recolor those views, and for the N and A branches hands the apply button text to
 * dealPublicStatus. Each bind builds a fresh ChildrenAdapter for the lot strip; tapping a lot
 * image opens AuctionSpaceLotActivity with the lot id and any action stored through setAction.
 * Button taps are registered as child clicks, so whoever listens on the adapter handles them.
 */
package cn.priletia.auction.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.viewHolder.MainPageChildrenViewHolder;
import cn.priletia.auction.adapter.viewHolder.MainPageViewHolder;
import cn.priletia.auction.factory.bean.HomeAuctionItemBean;
import cn.priletia.auction.ui.activity.auction.detail.AuctionSpaceLotActivity;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.DateUtil;
import cn.priletia.auction.utils.ImageUtil;

import com.quamelia.core.util.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * @ClassName: MyLiveAuctionAdapter
 * @Description: 直播拍卖Adapter
 */
public class MyLiveAuctionAdapter extends BaseQuickAdapter<HomeAuctionItemBean, MainPageViewHolder> {
    private Context mContext;
    /**
     * Each convert replaces both fields, so they only ever hold the strip adapter and layout
     * manager of the row bound most recently.
     */
    private ChildrenAdapter mChildrenAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Intent action added to lot-detail intents. It is read when the lot is tapped, not when the
     * row is bound, so a later setAction also changes rows already on screen; null or empty means
     * no action is set.
     */
    private String mAction;

    public MyLiveAuctionAdapter(Context context, @Nullable List<HomeAuctionItemBean> data) {
        super(R.layout.item_main_page_my_live_layout, data);
        this.mContext = context;
    }

    @Override
    protected void convert(MainPageViewHolder holder, HomeAuctionItemBean homeAuctionItem) {
        // The title header appears only when the item's isShowTitle flag is set; the F branch uses
        // the same flag for view_space.
        holder.itemView.findViewById(R.id.title_layout).setVisibility(homeAuctionItem.isShowTitle() ? View.VISIBLE : View.GONE);
        Log.i("zhuangtai", homeAuctionItem.getPublicStatus() + "!!" + homeAuctionItem.getRejectReason());
        // Registered ids send taps to the adapter's item-child click listener rather than to a
        // handler here; dealStatusThings registers more ids depending on the status.
        holder.addOnClickListener(R.id.iv_go_living);
        holder.addOnClickListener(R.id.apply_go_to_main_page);
        // Hidden by default, and only dealPublicStatus shows it again, for a PRIVATE auction with
        // a reject reason. In this helper setGone(id, true) shows a view and false makes it gone,
        // while setVisible switches between visible and invisible.
        holder.setGone(R.id.auction_rejected_layout, false);

        // A new layout manager is needed for each bind because a RecyclerView cannot share its
        // layout manager with another list. The strip lists every lot of this auction, side by
        // side.
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mChildrenAdapter = new ChildrenAdapter(homeAuctionItem.getLotList());
        ((RecyclerView) holder.itemView.findViewById(R.id.item_children_recycler)).setLayoutManager(mLinearLayoutManager);
        ((RecyclerView) holder.itemView.findViewById(R.id.item_children_recycler)).setAdapter(mChildrenAdapter);
        holder.setText(R.id.tv_title, homeAuctionItem.getName());
        // Number of lots in the auction; for example, three lots show "3".
        holder.setText(R.id.tv_bot_goods_count, homeAuctionItem.getLotList().size() + "");
        // By default the middle counter shows the bid count under the fixed bid label set below.
        // The N branch may swap it for the bond, and the W and D branches swap it for a date.
        holder.setText(R.id.tv_bot_goods_price, homeAuctionItem.getBidPriceCount() + "");
        holder.setText(R.id.tv_watch, mContext.getString(R.string.index_goods_watch));
        holder.setText(R.id.tv_count_or_bond, "出价");
        holder.setText(R.id.tv_bot_goods_watch, homeAuctionItem.getObserverCount() + "");
        ImageUtil.loadImage(mContext, ALiPicturePathUtil.getNormalPicPath(homeAuctionItem.getIcon()), (ImageView) holder.itemView.findViewById(R.id.iv_content));
        // These defaults hold for every status: no foreground overlay, no audit-fail layout, no
        // live animation, bid and watch labels shown, delete button gone. dealStatusThings must
        // run after them so that its changes take effect.
        holder.setVisible(R.id.iv_content_foreground, false);
        holder.setGone(R.id.layout_auditing, false);
        holder.setVisible(R.id.live_animate_img, false);
        holder.setGone(R.id.tv_count_or_bond, true);
        holder.setGone(R.id.tv_watch, true);
        holder.setGone(R.id.tv_delete_auction, false);
        dealStatusThings(holder, homeAuctionItem);
    }

    /**
     * An inner class rather than a static one, so it can read the outer adapter's mContext and
     * mAction.
     */
    private class ChildrenAdapter extends BaseQuickAdapter<HomeAuctionItemBean.LotInAuctionItem, MainPageChildrenViewHolder> {

        public ChildrenAdapter(@Nullable List<HomeAuctionItemBean.LotInAuctionItem> data) {
            super(R.layout.item_main_page_children_layout, data);
        }

        @Override
        protected void convert(MainPageChildrenViewHolder holder, HomeAuctionItemBean.LotInAuctionItem lotInAuctionItem) {
            // The thumbnail is the small-size path of the lot's first image.
            ImageUtil.loadImage(mContext, ALiPicturePathUtil.getLittlePicPath(CommonUtil.getFirstImage(lotInAuctionItem.getImages())), (ImageView) holder.itemView.findViewById(R.id.iv_content));
            // Copied to a local so that the click listener keeps the lot id from this bind.
            long lotId = lotInAuctionItem.getId();
            holder.itemView.findViewById(R.id.iv_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, AuctionSpaceLotActivity.class);
                    // The action is set only when it is non-empty; otherwise the intent carries
                    // only the target activity and the lot id extra.
                    if (!TextUtils.isEmpty(mAction)) {
                        intent.setAction(mAction);
                    }
                    // The extra is stored under the key lot_id, and the opened activity has to
                    // read that same key.
                    intent.putExtra("lot_id", Long.valueOf(lotId));
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * @Description : 处理状态
     */
    private void dealStatusThings(MainPageViewHolder holder, HomeAuctionItemBean auction) {
        // Each branch sets the same group of views, so a reused row keeps nothing from a different
        // status. A status outside these five cases keeps the defaults set in convert.
        switch (auction.getStatus()) {
            case N:// 尚未开始
                // N and A show the status layout and register the stop button, and they hide the
                // copy button; only F shows copy.
                holder.setGone(R.id.auction_status_layout, true);
                holder.setGone(R.id.tv_copy_auction, false);
                holder.addOnClickListener(R.id.tv_stop_auction);
                // A bond of 50 shows the bond label and "¥" followed by
                // CommonUtil.getDecimal(50f). A bond of 0 hides the label and shows the free text.
                // A null bond keeps the bid label and bid count from convert.
                if (auction.getBidBondAmount() != null) {
                    if (auction.getBidBondAmount().doubleValue() > 0) {
                        holder.setText(R.id.tv_count_or_bond, "保证金");
                        holder.setGone(R.id.tv_count_or_bond, true);
                        holder.setText(R.id.tv_bot_goods_price, "¥" + CommonUtil.getDecimal(auction.getBidBondAmount().floatValue()));
                    } else {
                        holder.setGone(R.id.tv_count_or_bond, false);
                        holder.setText(R.id.tv_bot_goods_price, mContext.getString(R.string.live_pay_free));
                    }
                }
                // The date label shows the actual start time, with its compound drawables cleared,
                // on a yellow corner background.
                holder.setGone(R.id.tv_date_time, true);
                holder.setText(R.id.tv_date_time, DateUtils.formatTimeToStr(auction.getActualStartTime()));
                ((TextView) holder.itemView.findViewById(R.id.tv_date_time)).setCompoundDrawables(null, null, null, null);
                holder.itemView.findViewById(R.id.tv_living_layout).setBackground(mContext.getResources().getDrawable(R.drawable.drawable_corners_right_yellow));
                holder.setVisible(R.id.tv_status_name, false);
                holder.setVisible(R.id.tv_negotiation, false);
                holder.setVisible(R.id.iv_go_living, false);
                holder.setText(R.id.tv_group_title_name, mContext.getString(R.string.index_goods_title));
                // A null public status falls back to the main_showing text; otherwise
                // dealPublicStatus chooses the text.
                if (auction.getPublicStatus() != null) {
                    dealPublicStatus(holder, auction);
                } else {
                    holder.setText(R.id.apply_go_to_main_page, mContext.getString(R.string.main_showing));
                }
                break;
            case A:// 当前活动
                // The live animation is shown and started only while isLiving is true. The image's
                // drawable has to be an AnimationDrawable, or the cast throws.
                holder.setVisible(R.id.live_animate_img, auction.isLiving());
                if (auction.isLiving()) {
                    AnimationDrawable animationDrawable = (AnimationDrawable) ((ImageView) holder.itemView.findViewById(R.id.live_animate_img)).getDrawable();
                    animationDrawable.start();
                }
                holder.setGone(R.id.auction_status_layout, true);
                holder.setGone(R.id.tv_copy_auction, false);
                holder.addOnClickListener(R.id.tv_stop_auction);
                ((TextView) holder.itemView.findViewById(R.id.tv_date_time)).setCompoundDrawables(null, null, null, null);
                holder.setGone(R.id.tv_date_time, true);
                holder.setText(R.id.tv_date_time, "竞价中");
                // A shows the fixed bidding text on a red corner background, where N uses yellow
                // and F uses gray.
                holder.itemView.findViewById(R.id.tv_living_layout).setBackground(mContext.getResources().getDrawable(R.drawable.drawable_corners_right_red));
                holder.setVisible(R.id.tv_status_name, false);
                holder.setVisible(R.id.tv_negotiation, false);
                // Only A shows the go-live button; its tap was registered in convert.
                holder.setVisible(R.id.iv_go_living, true);
                holder.setText(R.id.tv_group_title_name, mContext.getString(R.string.index_goods_title));
                if (auction.getPublicStatus() != null) {
                    dealPublicStatus(holder, auction);
                } else {
                    holder.setText(R.id.apply_go_to_main_page, mContext.getString(R.string.main_showing));
                }
                break;
            case F:// 结束
                // F hides the status layout and shows the copy button, registering its tap here.
                holder.setGone(R.id.auction_status_layout, false);
                holder.setGone(R.id.tv_copy_auction, true);
                holder.addOnClickListener(R.id.tv_copy_auction);
                holder.itemView.findViewById(R.id.view_space).setVisibility(auction.isShowTitle() ? View.VISIBLE : View.GONE);
                ((TextView) holder.itemView.findViewById(R.id.tv_date_time)).setCompoundDrawables(null, null, null, null);
                holder.setGone(R.id.tv_date_time, true);
                // For finished auctions the date label shows the actual end time instead of the
                // start time.
                holder.setText(R.id.tv_date_time, DateUtils.formatTimeToStr(auction.getActualEndTime()));
                holder.itemView.findViewById(R.id.tv_living_layout).setBackground(mContext.getResources().getDrawable(R.drawable.drawable_corners_right_gray));
                holder.setVisible(R.id.tv_status_name, true);
                holder.setVisible(R.id.tv_negotiation, true);
                // Shows the total hammer amount as "¥" plus CommonUtil.getDecimal, with its label
                // made visible just above.
                holder.setText(R.id.tv_negotiation, "¥" + CommonUtil.getDecimal(auction.getTotalHammerAmount().floatValue()));
                holder.setVisible(R.id.iv_go_living, false);
                holder.setText(R.id.tv_group_title_name, mContext.getString(R.string.index_goods_title_finish));
                // A foreground overlay is drawn over the cover image of finished auctions.
                holder.setVisible(R.id.iv_content_foreground, true);
                break;
            case W: //审核中
                // W hides the status layout and copy button, and replaces the bid counter with
                // DateUtil.getDateFromToday of the start time.
                holder.setGone(R.id.auction_status_layout, false);
                holder.setGone(R.id.tv_copy_auction, false);
                holder.setGone(R.id.tv_count_or_bond, false);
                holder.setText(R.id.tv_bot_goods_price, DateUtil.getDateFromToday(auction.getActualStartTime()));
                // Here the watch slot holds the bond instead. A bond above 0 shows the assure
                // label and the amount from getDecimalDouble; a bond of 0 or less hides the label
                // and shows the free text.
                if (auction.getBidBondAmount().doubleValue() > 0) {
                    holder.setGone(R.id.tv_watch, true);
                    holder.setText(R.id.tv_watch, mContext.getString(R.string.user_assure));
                    holder.setText(R.id.tv_bot_goods_watch, CommonUtil.getDecimalDouble(auction.getBidBondAmount().doubleValue()));
                } else {
                    holder.setGone(R.id.tv_watch, false);
                    holder.setText(R.id.tv_bot_goods_watch, mContext.getString(R.string.live_pay_free));
                }
                holder.setGone(R.id.tv_date_time, true);
                // This uses the resource-id overload, so the text comes from the auction_auditing
                // string.
                holder.setText(R.id.tv_date_time, R.string.auction_auditing);
                holder.itemView.findViewById(R.id.tv_living_layout).setBackground(mContext.getResources().getDrawable(R.drawable.drawable_corners_right_gray_));
                ((TextView) holder.itemView.findViewById(R.id.tv_date_time)).setCompoundDrawables(null, null, null, null);
                holder.setVisible(R.id.tv_status_name, false);
                holder.setVisible(R.id.tv_negotiation, false);
                holder.setVisible(R.id.iv_go_living, false);
                holder.setText(R.id.tv_group_title_name, mContext.getString(R.string.index_goods_title));
                break;
            case D: //草稿
                holder.setGone(R.id.tv_copy_auction, false);
                holder.setGone(R.id.tv_count_or_bond, false);
                // Only D shows the delete button, and its tap is registered at the end of this
                // branch.
                holder.setGone(R.id.tv_delete_auction, true);
                holder.setGone(R.id.auction_status_layout, false);
                holder.setText(R.id.tv_bot_goods_price, DateUtil.getDateFromToday(auction.getActualStartTime()));
                if (auction.getBidBondAmount().doubleValue() > 0) {
                    holder.setGone(R.id.tv_watch, true);
                    holder.setText(R.id.tv_watch, mContext.getString(R.string.user_assure));
                    holder.setText(R.id.tv_bot_goods_watch, CommonUtil.getDecimalDouble(auction.getBidBondAmount().doubleValue()));
                } else {
                    holder.setGone(R.id.tv_watch, false);
                    holder.setText(R.id.tv_bot_goods_watch, mContext.getString(R.string.live_pay_free));
                }
                holder.itemView.findViewById(R.id.tv_living_layout).setBackground(mContext.getResources().getDrawable(R.drawable.drawable_corners_right_gray_));
                holder.setVisible(R.id.tv_status_name, false);
                holder.setVisible(R.id.tv_negotiation, false);
                holder.setVisible(R.id.iv_go_living, false);
                holder.setText(R.id.tv_group_title_name, mContext.getString(R.string.index_goods_title));
                // A non-empty reject reason hides the date label and shows the audit-fail layout,
                // with the reason, over the foreground overlay. With no reason, the date label
                // shows the fixed draft text instead.
                if (!TextUtils.isEmpty(auction.getRejectReason())) {
                    holder.setGone(R.id.tv_date_time, false);
                    holder.setVisible(R.id.layout_auditing, true);
                    holder.setVisible(R.id.iv_content_foreground, true);
                    holder.setText(R.id.tv_auditing_fail_reason, auction.getRejectReason());
                } else {
                    holder.setGone(R.id.tv_date_time, true);
                    holder.setText(R.id.tv_date_time, "草稿");
                }
                holder.addOnClickListener(R.id.tv_delete_auction);
                break;
        }

    }

    /**
     * Sets the apply button for N and A rows. PRIVATE with an empty reason shows apply_main;
     * PRIVATE with a reason shows the rejected layout and apply_rejected. PUBLIC_APPLY hides the
     * rejected layout and shows apply_dealing, and any other value changes nothing here.
     */
    private void dealPublicStatus(MainPageViewHolder holder, HomeAuctionItemBean auction) {
        switch (auction.getPublicStatus()) {
            case PRIVATE:
                if (TextUtils.isEmpty(auction.getRejectReason())) {
                    holder.setText(R.id.apply_go_to_main_page, mContext.getString(R.string.apply_main));
                } else {
                    holder.setGone(R.id.auction_rejected_layout, true);
                    holder.setText(R.id.apply_reject_reseason, auction.getRejectReason());
                    holder.setText(R.id.apply_go_to_main_page, mContext.getString(R.string.apply_rejected));
                }
                break;
            case PUBLIC_APPLY:
                holder.setGone(R.id.auction_rejected_layout, false);
                holder.setText(R.id.apply_go_to_main_page, mContext.getString(R.string.apply_dealing));
                break;
        }
    }

    /**
     * Takes effect on the next lot tap in any row, whether that row was bound before or after this
     * call.
     */
    public void setAction(String action) {
        this.mAction = action;
    }
}
