/*
 * Renders home page auction cards, each with a horizontal strip of lot thumbnails, and routes
 * card, child and thumbnail taps to auction, lot or live-room screens. convert resets shared row
 * state first and then styles the card by status: N for preview, A for bidding and F for finished.
 * Finished titled rows also carry a private auction code entry. The adapter registers itself as
 * its own item and child click listener. Entering a live room is handed to
 * IndexPagePresenter.checkUserEnterAuctionStatus rather than started directly.
 */
package cn.priletia.auction.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.viewHolder.MainPageChildrenViewHolder;
import cn.priletia.auction.adapter.viewHolder.MainPageViewHolder;
import cn.priletia.auction.customview.SecretAuctionEditView;
import cn.priletia.auction.factory.bean.HomeAuctionItemBean;
import cn.priletia.auction.presenter.IndexPagePresenter;
import cn.priletia.auction.ui.activity.auction.detail.AuctionSpaceActivity;
import cn.priletia.auction.ui.activity.auction.detail.AuctionSpaceLotActivity;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.ImageUtil;

import com.quamelia.core.util.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Acts as its own OnItemClickListener and OnItemChildClickListener, so all row taps land in the
 * two handler methods below.
 */
public class MainPageAdapter extends BaseQuickAdapter<HomeAuctionItemBean, MainPageViewHolder> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private Context mContext;
    /**
     * Holds only the layout manager from the most recent bind. Each row's RecyclerView gets a
     * fresh one, since a LayoutManager cannot be attached to two RecyclerViews at once.
     */
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Like the layout manager, this is overwritten on every bind and refers only to the last row's
     * thumbnail adapter.
     */
    private ChildrenAdapter mChildrenAdapter;
    private IndexPagePresenter presenter;
    /**
     * Optional color string for the card background, parsed with Color.parseColor. Null or empty
     * leaves the layout's own background.
     */
    private String itemColor;

    public MainPageAdapter(Context context, @Nullable List<HomeAuctionItemBean> data, IndexPagePresenter presenter) {
        super(R.layout.item_main_page_layout, data);
        mContext = context;
        this.presenter = presenter;


        // Self-registration means clicks need no outside wiring; replacing these listeners
        // elsewhere would bypass the navigation below.
        setOnItemClickListener(this);
        setOnItemChildClickListener(this);
    }


    @Override
    protected void convert(MainPageViewHolder helper, HomeAuctionItemBean item) {
        // Applied only when set, so a row never gets its color cleared once a color is in use.
        if (!TextUtils.isEmpty(itemColor)) {
            helper.itemView.findViewById(R.id.item_layout).setBackgroundColor(Color.parseColor(itemColor));
        }

        helper.itemView.findViewById(R.id.title_layout).setVisibility(item.isShowTitle() ? View.VISIBLE : View.GONE);

        // Clear any card listener left by a finished titled row so taps reach the item click.
        helper.itemView.findViewById(R.id.item_layout).setOnClickListener(null);
        helper.itemView.findViewById(R.id.item_layout).setClickable(false);

        helper.addOnClickListener(R.id.iv_go_living);
        // A new horizontal layout manager and child adapter are built for each bind, feeding this
        // item's lot list into the thumbnail strip.
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mChildrenAdapter = new ChildrenAdapter(item.getLotList());
        ((RecyclerView) helper.itemView.findViewById(R.id.item_children_recycler)).setLayoutManager(mLinearLayoutManager);
        ((RecyclerView) helper.itemView.findViewById(R.id.item_children_recycler)).setAdapter(mChildrenAdapter);


        helper.setText(R.id.tv_title, item.getName());
        // The count of lots shown is simply the size of the lot list. The price field starts as
        // the bid count and may be overwritten by the bond in the preview case.
        helper.setText(R.id.tv_bot_goods_count, "" + item.getLotList().size());
        helper.setText(R.id.tv_bot_goods_price, "" + item.getBidPriceCount());
        helper.setText(R.id.tv_bot_goods_watch, "" + item.getObserverCount());
        ImageUtil.loadImage(mContext, ALiPicturePathUtil.getNormalPicPath(item.getIcon()),
                helper.itemView.findViewById(R.id.iv_content), R.mipmap.ic_picture_default);


        // Both overlays start hidden on every bind; only the finished and live branches turn them
        // back on, so reused rows do not keep stale overlays.
        helper.setVisible(R.id.iv_content_foreground, false);

        helper.setVisible(R.id.live_animate_img, false);

        // Statuses other than N, A and F fall to default, which keeps the reset state set above.
        switch (item.getStatus()) {
            case N:
                helper.itemView.findViewById(R.id.secret_auction_layout).setVisibility(View.GONE);
                helper.itemView.findViewById(R.id.view_secret_line).setVisibility(View.GONE);
                //预展
                if (item.getBidBondAmount() != null) {
                    if (item.getBidBondAmount().doubleValue() > 0) {
                        helper.setText(R.id.tv_count_or_bond, "保证金");
                        helper.setGone(R.id.tv_count_or_bond, true);
                        helper.setText(R.id.tv_bot_goods_price, "¥" + CommonUtil.getDecimal(item.getBidBondAmount().floatValue()));
                    } else {
                        helper.setGone(R.id.tv_count_or_bond, false);
                        helper.setText(R.id.tv_bot_goods_price, mContext.getString(R.string.live_pay_free));
                    }
                }
                // Preview cards show the formatted actual start time and a yellow status tag, and
                // hide the live button.
                helper.setText(R.id.tv_date_time, DateUtils.formatTimeToStr(item.getActualStartTime()));
                ((TextView) helper.itemView.findViewById(R.id.tv_date_time)).setCompoundDrawables(null, null, null, null);
                helper.itemView.findViewById(R.id.tv_living_layout).setBackground(mContext.getResources().getDrawable(R.drawable.drawable_corners_right_yellow));
                helper.setVisible(R.id.tv_status_name, false);
                helper.setVisible(R.id.tv_negotiation, false);
                helper.setVisible(R.id.iv_go_living, false);
                helper.setText(R.id.tv_group_title_name, mContext.getString(R.string.index_goods_title));
                break;
            case A:
                //竞拍

                helper.setVisible(R.id.live_animate_img, item.isLiving());
                if (item.isLiving()) {
                    // The live indicator's drawable is cast to AnimationDrawable and started only
                    // for live auctions. Its visibility was already tied to isLiving() just above.
                    AnimationDrawable animationDrawable = (AnimationDrawable) ((ImageView) helper.itemView.findViewById(R.id.live_animate_img)).getDrawable();
                    animationDrawable.start();
                }
                helper.itemView.findViewById(R.id.secret_auction_layout).setVisibility(View.GONE);
                helper.itemView.findViewById(R.id.view_secret_line).setVisibility(View.GONE);
                ((TextView) helper.itemView.findViewById(R.id.tv_date_time)).setCompoundDrawables(null, null, null, null);
                helper.setGone(R.id.tv_count_or_bond, true);
                helper.setText(R.id.tv_count_or_bond, "出价");
                helper.setText(R.id.tv_date_time, "竞价中");
                helper.itemView.findViewById(R.id.tv_living_layout).setBackground(mContext.getResources().getDrawable(R.drawable.drawable_corners_right_red));
                helper.setVisible(R.id.tv_status_name, false);
                helper.setVisible(R.id.tv_negotiation, false);
                helper.setVisible(R.id.iv_go_living, true);
                helper.setText(R.id.tv_group_title_name, mContext.getString(R.string.index_goods_title));
                break;
            case F:
                //已结束

                if (item.isShowTitle()) {
                    helper.itemView.findViewById(R.id.item_layout).setOnClickListener(v -> {

                    });
                    helper.addOnClickListener(R.id.layout_auction_content);
                }

                // The secret auction views are registered as child clicks so taps on them hit the
                // empty case in onItemChildClick rather than its default branch.
                helper.addOnClickListener(R.id.secret_auction_layout);
                helper.addOnClickListener(R.id.view_secret_line);

                helper.itemView.findViewById(R.id.view_secret_line).setVisibility(item.isShowTitle() ? View.VISIBLE : View.GONE);
                helper.itemView.findViewById(R.id.secret_auction_layout).setVisibility(item.isShowTitle() ? View.VISIBLE : View.GONE);

                helper.setGone(R.id.tv_count_or_bond, true);
                helper.setText(R.id.tv_count_or_bond, "出价");
                helper.itemView.findViewById(R.id.view_space).setVisibility(item.isShowTitle() ? View.VISIBLE : View.GONE);
                ((TextView) helper.itemView.findViewById(R.id.tv_date_time)).setCompoundDrawables(null, null, null, null);
                helper.setText(R.id.tv_date_time, DateUtils.formatTimeToStr(item.getActualEndTime()));
                helper.itemView.findViewById(R.id.tv_living_layout).setBackground(mContext.getResources().getDrawable(R.drawable.drawable_corners_right_gray));
                helper.setVisible(R.id.tv_status_name, true);
                helper.setVisible(R.id.tv_negotiation, true);
                // The finished total hammer amount is read without a null check and formatted with
                // CommonUtil.getDecimal.
                helper.setText(R.id.tv_negotiation, "¥" + CommonUtil.getDecimal(item.getTotalHammerAmount().floatValue()));
                helper.setVisible(R.id.iv_go_living, false);
                helper.setText(R.id.tv_group_title_name, mContext.getString(R.string.index_goods_title_finish));
                helper.setVisible(R.id.iv_content_foreground, true);
                // The secret button reads the code typed into secret_layout of the same row and
                // tries to open that auction.
                helper.itemView.findViewById(R.id.tv_secret_btn).setOnClickListener(v -> {
                    navigationAuction(helper.itemView.findViewById(R.id.secret_layout));
                });
                break;
            default:
                break;
        }

    }

    /**
     * Opens an auction by a typed code only when the view's checkAuctionId passes, then parses the
     * text as a Long. Otherwise a short toast asks for a correct private auction number.
     */
    private void navigationAuction(SecretAuctionEditView view) {
        if (view.checkAuctionId()) {
            Intent intent = new Intent(mContext, AuctionSpaceActivity.class);
            intent.putExtra("auction_id", Long.valueOf(view.getEditStr()));
            mContext.startActivity(intent);
        } else {
            Toast.makeText(mContext, "请输入正确的私密拍场号", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A card tap opens the auction detail screen, passing the row item's id as "auction_id".
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //点击卡片跳转拍卖会详情页面
        Intent intent = new Intent(mContext, AuctionSpaceActivity.class);
        intent.putExtra("auction_id", getData().get(position).getId());
        mContext.startActivity(intent);
    }

    /**
     * Both the live-button ids and the default branch ask the presenter to check entry with the
     * item's id and its anchor, manager and shop-owner flags. The content area opens auction
     * details, and the secret views do nothing.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //点击进入直播间
        switch (view.getId()) {
            case R.id.iv_go_living:
            case R.id.tv_living_layout:
                HomeAuctionItemBean data = getData().get(position);
                presenter.checkUserEnterAuctionStatus(data.getId(), data.isAnchor(), data.isManager(), data.isShopOwner());
                break;
            case R.id.layout_auction_content:
                Intent intent = new Intent(mContext, AuctionSpaceActivity.class);
                intent.putExtra("auction_id", getData().get(position).getId());
                mContext.startActivity(intent);
                break;
            // Intentionally empty so taps on the secret code area are consumed without navigating.
            case R.id.secret_auction_layout:
            case R.id.view_secret_line:
                break;
            default:
                HomeAuctionItemBean autionData = getData().get(position);
                presenter.checkUserEnterAuctionStatus(autionData.getId(), autionData.isAnchor(), autionData.isManager(), autionData.isShopOwner());
                break;
        }
    }


    //适配器
    private class ChildrenAdapter extends BaseQuickAdapter<HomeAuctionItemBean.LotInAuctionItem, MainPageChildrenViewHolder> {

        /**
         * Takes a raw List of lot items, the lot list of one home auction item.
         */
        public ChildrenAdapter(@Nullable List data) {
            super(R.layout.item_main_page_children_layout, data);
        }

        @Override
        protected void convert(MainPageChildrenViewHolder helper, HomeAuctionItemBean.LotInAuctionItem item) {
            ImageUtil.loadImage(mContext, ALiPicturePathUtil.getLittlePicPath(CommonUtil.getFirstImage(item.getImages())),
                    helper.itemView.findViewById(R.id.iv_content));

            // The id is copied into a local so each thumbnail's listener opens the lot of the row
            // it was bound for.
            long id = item.getId();
            helper.itemView.findViewById(R.id.iv_content).setOnClickListener(v -> {
                Intent intent = new Intent(mContext, AuctionSpaceLotActivity.class);
                // A thumbnail tap opens the lot detail screen with the lot id under "lot_id".
                intent.putExtra("lot_id", Long.valueOf(id));
                mContext.startActivity(intent);
            });
        }
    }

    /**
     * convert reads the color on each bind, so only rows bound after this call pick it up.
     */
    public void setItemColor(String itemColor) {
        this.itemColor = itemColor;
    }
}
