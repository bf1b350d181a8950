/*
 * Header for a lot preview page. From a ShopLotPreviewlBean it fills a picture banner, the name
 * and a collapsible description, starting and step prices, the market price, the lot's position,
 * the seller logo and name, and a horizontal likes list that starts empty. intUI stores the
 * context and sets fixed visibilities and label text. update writes the bean's values, and because
 * mContext is only set in intUI, update relies on intUI having run first. Each update call
 * rebuilds the banner, the description toggle and the likes adapter.
 */
package cn.priletia.auction.customview;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.LotDetailZanAdapter;
import cn.priletia.auction.factory.bean.ShopLotPreviewlBean;
import cn.priletia.auction.ui.activity.auction.view.BaseInflaterView;
import cn.priletia.auction.ui.activity.common.PhotoAty;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.ImageUtil;
import cn.priletia.auction.view.banner.BannerHolderView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LotPreviewHeaderView extends BaseInflaterView {

    @BindView(R.id.banner_lot)
    ConvenientBanner mBannerLot;
    @BindView(R.id.tv_lot_name)
    TextView mTvLotName;
    @BindView(R.id.tv_lot_decs)
    TextView mTvLotDesc;
    @BindView(R.id.tv_start_price)
    TextView mTvStartPrice;
    @BindView(R.id.tv_step_price)
    TextView mTvStepPrice;
    @BindView(R.id.tv_auction_time)
    TextView mTvAuctionTime;
    @BindView(R.id.layout_show)
    LinearLayout mLayoutShow;
    @BindView(R.id.iv_seller_img)
    CircleImageView mIvSellerImg;
    @BindView(R.id.tv_seller_name)
    TextView mTvSellerName;
    @BindView(R.id.tv_into_shop)
    TextView mTvIntoShop;
    @BindView(R.id.recycler_zan_list)
    RecyclerView mRecyclerZanList;
    @BindView(R.id.tv_ob_count)
    TextView mTvObCount;
    @BindView(R.id.tv_other_lot)
    TextView mTvOtherLot;
    @BindView(R.id.tv_lot_index_at_auction)
    TextView mTvLotIndex;
    @BindView(R.id.tv_mark_price)
    TextView mTvMarkPrice;
    @BindView(R.id.tv_remand)
    TextView mTvRemand;
    private final int MAX_LINE_COUNT = 3;
    private LotDetailZanAdapter mZanAdapter;
    private Context mContext;
    private ShopLotPreviewlBean mShopLotPreviewlBean;
    /**
     * Passed to setPageIndicator as the banner's two indicator drawables.
     */
    private int[] mIndicator = {R.drawable.drawable_oval_white_tanslation_banner, R.drawable.drawable_oval_white_banner};

    public LotPreviewHeaderView(Context context, View v) {
        super(context, v);
    }

    @Override
    public void intUI(Context context) {
        mContext = context;
        // INVISIBLE keeps the shop button's space in the layout, while the other views hidden here
        // use GONE and free theirs.
        mTvIntoShop.setVisibility(View.INVISIBLE);
        mTvRemand.setVisibility(View.GONE);
        mTvAuctionTime.setText(mContext.getString(R.string.live_begin_time));
        mTvOtherLot.setVisibility(View.GONE);
    }

    public void update(ShopLotPreviewlBean item) {
        this.mShopLotPreviewlBean = item;

        setBanner();
        dealMore();
        initVoteAdapter();

        mTvStartPrice.setText(CommonUtil.getDecimalDouble(item.getBeginPrice().doubleValue()));
        mTvStepPrice.setText(mContext.getString(R.string.live_lot_detail_price_add) + "  ¥" + CommonUtil.getDecimal(item.getBidStep().floatValue()));
        // The watcher count is fixed at 0 here, with its label on the next line.
        mTvObCount.setText("0" + "\n" + mContext.getString(R.string.index_goods_watch));
        // A null or non-positive market price shows the placeholder text; intValue truncates, so a
        // value such as 0.5 counts as 0. Otherwise the price follows its label and ends with a
        // plus sign.
        if (item.getMarketPrice() == null || item.getMarketPrice().intValue() <= 0) {
            mTvMarkPrice.setText(mContext.getString(R.string.live_space_un_market_price));
        } else {
            mTvMarkPrice.setText(mContext.getString(R.string.live_lot_detail_price) + "  ¥" + CommonUtil.getDecimal(item.getMarketPrice().floatValue()) + "+");
        }
        mTvLotIndex.setText(String.valueOf(item.getPriority()));


        mTvLotName.setText(item.getName());
        mTvLotDesc.setText(item.getDesc());

        // A missing shop gives an empty logo path and an empty seller name, and the views are
        // still updated with them.
        String logoStr = item.getShop() != null ? item.getShop().getLogo() : "";
        ImageUtil.loadImage(mContext, ALiPicturePathUtil.getLittlePicPath(logoStr), mIvSellerImg);
        mTvSellerName.setText(item.getShop() != null ? item.getShop().getName() : "");


    }

    private void setBanner() {

        // When there are no pictures the banner is left untouched and keeps whatever pages it
        // showed before.
        List<String> pictures = CommonUtil.pareFiles2List(mShopLotPreviewlBean.getImages());
        if (pictures != null && pictures.size() > 0) {
            mBannerLot.setPages(new CBViewHolderCreator() {
                @Override
                public BannerHolderView createHolder(View itemView) {
                    return new BannerHolderView(mContext, itemView);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.item_banner_lot_layout;
                }
            }, pictures).setPageIndicator(mIndicator);
            // The click copies the picture list into an ArrayList, the type that
            // putStringArrayListExtra takes, and passes the tapped index as select_position.
            mBannerLot.setOnItemClickListener(position -> {
                ArrayList<String> items = new ArrayList<>(pictures);
                Intent intent = new Intent(mContext, PhotoAty.class);
                intent.putStringArrayListExtra("img_list", items);
                intent.putExtra("select_position", position);
                mContext.startActivity(intent);
            });
        }
    }

    private void initVoteAdapter() {
        // This text view becomes the adapter's empty view, and since the adapter starts with an
        // empty list it is what the likes row shows.
        TextView textView = new TextView(mContext);

        textView.setTextColor(mContext.getResources().getColor(R.color.ph_white_gray));
        textView.setTextSize(14);
        textView.setText(mContext.getString(R.string.lot_vote));
        mZanAdapter = new LotDetailZanAdapter(mContext, new ArrayList<>());
        mZanAdapter.setEmptyView(textView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerZanList.setLayoutManager(linearLayoutManager);
        mRecyclerZanList.setAdapter(mZanAdapter);
    }


    private void dealMore() {
        // show the "more" toggle only when the description fills the collapsed line count
        mTvLotDesc.post(() -> {
            if (MAX_LINE_COUNT == mTvLotDesc.getLineCount()) {
                mLayoutShow.setVisibility(View.VISIBLE);
            } else {
                mLayoutShow.setVisibility(View.GONE);
            }
        });


        // Expanding raises the limit to 1000 lines, which in practice means no limit, and hides
        // the toggle; nothing here collapses the text again.
        mLayoutShow.setOnClickListener(view -> {
            mTvLotDesc.setMaxLines(1000);
            mLayoutShow.setVisibility(View.GONE);
        });
    }

    @Override
    public int setLayout() {
        return R.layout.header_space_lot_detail;
    }
}
