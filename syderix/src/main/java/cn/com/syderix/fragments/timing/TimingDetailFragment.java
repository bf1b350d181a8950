/*
 * Shows the detail page of a timed-auction lot: an image pager, prices, the stop time, the store,
 * the description, praise, the first comment and the lookers count. showAuctionDetail fills all of
 * this from an AuctionGoodInfo and keeps the lot and its image URLs in fields. The pager adapter,
 * the page counter and the store click later read those fields. Bid and lookers callbacks from
 * TimingBidListener update the price and count, and refreshAuctionState pulls the time and price
 * from TimingActivity. The views are bound in onCreateView and released in onDestroy.
 */
package cn.com.syderix.fragments.timing;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.syderix.activitys.ShowPhotosActivity;
import cn.com.syderix.activitys.TimingActivity;
import cn.com.syderix.activitys.shop.OthersShopActivity;
import cn.com.syderix.utils.ImageLoader;
import cn.com.syderix.utils.NumberFormatter;
import cn.com.syderix.utils.StatusBarUtils;
import cn.com.syderix.utils.TimeFormatter;
import cn.com.syderix.fragments.BaseFragment;
import cn.com.syderix.views.widgets.AuctionGoodLiveStatusView;
import cn.com.syderix.views.widgets.AuctionStoreNameView;
import cn.com.syderix.views.widgets.CommentItemView;
import cn.com.syderix.views.widgets.ExpandableTextView;
import cn.com.syderix.views.widgets.PraiseCountView;

import com.zhenbaoshijie.R;

import java.util.ArrayList;
import java.util.List;

import zenvavik.bean.AuctionGoodInfo;
import zenvavik.bean.ImageInfo;
import zenvavik.bean.TimingBidInfo;

public class TimingDetailFragment extends BaseFragment implements ViewPager.OnPageChangeListener, TimingBidListener {

    @BindView(R.id.virtual_status_bar)
    View mVirtualStatusBar;
    @BindView(R.id.vp_auction_good_image)
    ViewPager mVpAcutionGoodImage;
    @BindView(R.id.auction_good_status)
    AuctionGoodLiveStatusView mAuctionGoodStatus;
    @BindView(R.id.tv_auction_good_name)
    TextView mTvAuctionGoodName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_market_price)
    TextView mTvMarketPrice;
    @BindView(R.id.tv_init_price)
    TextView mTvInitPrice;
    @BindView(R.id.asnv_store_name)
    AuctionStoreNameView mAsnvStoreName;
    @BindView(R.id.etv_auction_introduce)
    ExpandableTextView mEtvAuctionIntroduce;
    @BindView(R.id.praise_view)
    PraiseCountView mPraiseView;
    @BindView(R.id.ll_no_comment)
    LinearLayout mLlNoComment;
    @BindView(R.id.comment_view)
    CommentItemView mCommentView;
    @BindView(R.id.tv_add_price_region)
    TextView mTvAddPriceRegion;
    @BindView(R.id.tv_auction_good_count)
    TextView mTvAuctionGoodCount;
    @BindView(R.id.tv_onlookers_count)
    TextView mTvOnLookersCount;
    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;
    @BindView(R.id.tv_comment_see_more)
    TextView mTvCommentSeeMore;
    @BindView(R.id.rv_others_goods)
    RecyclerView mRvOthersGoods;
    @BindView(R.id.iv_goto_bid)
    ImageView mIvGotoBid;
    @BindView(R.id.tv_start_to_auction)
    TextView mTvStartToAuction;
    @BindView(R.id.tv_price_dis)
    TextView mTvPriceDis;
    @BindView(R.id.tv_price_count)
    TextView mTvPriceCount;
    @BindView(R.id.tv_stop_time)
    TextView mStopTime;
    /**
     * Owned by this class, not the inherited binder, and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Assigned only in showAuctionDetail. The pager adapter, onPageSelected and the photo viewer
     * all read it, so they depend on that call having run.
     */
    private ArrayList<String> imageUrls;
    private String auctionGoodId;
    /**
     * newInstance writes this key and initViews reads it back.
     */
    private static final String INTENT_AUCTION_GOOD_ID = "intentAuctionGoodId";
    /**
     * Set in onAttach. gotoBid and refreshAuctionState cast it further to TimingActivity.
     */
    private Activity activity;
    /**
     * The latest lot passed to showAuctionDetail. The store click and share read it when they run,
     * not when they are set up.
     */
    private AuctionGoodInfo auctionGood;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timing_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        StatusBarUtils.setStatusBarHeight(getResources(), mVirtualStatusBar);
        mVirtualStatusBar.setBackgroundResource(R.color.transparent_black_50);
        initViews();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity.
        activity = (Activity) context;
    }

    private void initViews() {
        Bundle args = getArguments();
        // getArguments is not checked for null, so the fragment must be built with newInstance.
        auctionGoodId = args.getString(INTENT_AUCTION_GOOD_ID);
        mVpAcutionGoodImage.setCurrentItem(0);
        // Keeps one page on each side of the current page alive.
        mVpAcutionGoodImage.setOffscreenPageLimit(1);
        mVpAcutionGoodImage.addOnPageChangeListener(this);
        mStopTime.setVisibility(View.VISIBLE);
        mTvStartToAuction.setVisibility(View.GONE);
        mIvGotoBid.setVisibility(View.VISIBLE);
        mTvStartToAuction.setVisibility(View.GONE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position starts at zero, so selecting position 2 of 5 images shows 3 and 5.
        mTvAuctionGoodCount.setText(String.format(getString(R.string.auction_good_img_looks_count), position + 1, imageUrls.size()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onBidListChanged(List<TimingBidInfo> bidInfoList) {
        // A non-empty list shows the first entry's price. Null or empty shows 0.0 formatted.
        if ((bidInfoList != null) && (bidInfoList.size() > 0)) {
            mTvPrice.setText(NumberFormatter.formatPrice(bidInfoList.get(0).getBiddingPrice()));
        } else {
            mTvPrice.setText(NumberFormatter.formatPrice(0.0));
        }
    }

    @Override
    public void onBidAdded(TimingBidInfo bidInfo, int bidCount) {
        // A null bid shows a zero price instead of throwing.
        if (null != bidInfo)
            mTvPrice.setText(NumberFormatter.formatPrice(bidInfo.getBiddingPrice()));
        else mTvPrice.setText(NumberFormatter.formatPrice(0.0));
    }

    @Override
    public void onLookersChanged(long lookersCount) {
        mTvOnLookersCount.setText(String.format(getString(R.string.live_lookers_count), NumberFormatter.formatCount(lookersCount)));
    }


    public void showAuctionDetail(AuctionGoodInfo auctionDetail, long lookersCount) {
        auctionGood = auctionDetail;
        // The limit time is multiplied by 1000 before formatting. Any result of 0 or less shows
        // the stopped text instead of a countdown.
        long stopTime = (auctionDetail.getLimitTimeLong() * 1000);
        if (stopTime <= 0) {
            mStopTime.setText(R.string.home_has_stop);
        } else {
            mStopTime.setText(String.format(getString(R.string.timing_detail_stop_time), TimeFormatter.formatRemainTime(stopTime)));
        }
        List<ImageInfo> imageList = auctionDetail.getImageList();
        // A new list is built on each call, so a null or empty image list leaves it empty. The
        // counter then still receives 1 and 0.
        imageUrls = new ArrayList<>();
        if (imageList != null && imageList.size() > 0) {
            for (int i = 0; i < imageList.size(); i++) {
                imageUrls.add(imageList.get(i).getPath());
            }
        }
        mTvAuctionGoodCount.setText(String.format(getString(R.string.auction_good_img_looks_count), 1, imageUrls.size()));
        // A fresh adapter is set on each call, so the pager reflects the newly built imageUrls.
        mVpAcutionGoodImage.setAdapter(new PhotoPagerAdapter());
        mTvOnLookersCount.setText(String.format(getString(R.string.live_lookers_count), NumberFormatter.formatCount(lookersCount)));
        mTvAuctionGoodName.setText(auctionDetail.getName());
        mTvPrice.setText(NumberFormatter.formatPrice(auctionDetail.getCurrentPrice()));
        mTvInitPrice.setText(NumberFormatter.formatPrice(auctionDetail.getInitPrice()));
        // Only the status string "100" selects the finished-price label. Any other status,
        // including null, shows the current-price label.
        mTvPriceDis.setText("100".equals(auctionGood.getStatus()) ? R.string.auction_good_price_finish : R.string.auction_good_price_current);
        mTvMarketPrice.setText(NumberFormatter.formatPrice(auctionDetail.getMarketPrice()));
        mTvAddPriceRegion.setText(NumberFormatter.formatPrice(auctionDetail.getPriceStep()));
        mAsnvStoreName.setStoreHead(auctionDetail.getUserImage());
        mAsnvStoreName.setStoreName(auctionDetail.getUserName());
        mAsnvStoreName.setListener(new AuctionStoreNameView.StoreActionListener() {
            @Override
            public void onGotoStore() {
                // Reads auctionGood when tapped, so it uses the latest lot. An empty store id
                // makes the tap do nothing.
                if (auctionGood != null && !TextUtils.isEmpty(auctionGood.getStoreId()))
                    OthersShopActivity.start(activity, auctionGood.getStoreId());
            }

            @Override
            public void onGotoPersonalInfo() {

            }
        });

        mEtvAuctionIntroduce.setText(auctionDetail.getRemark());
        mPraiseView.setData(auctionDetail.getId(), auctionDetail.getAgreeList(), auctionDetail.isUserAgreed());
        //拍品无评论
        if (auctionDetail.getCommentList() == null || auctionDetail.getCommentList().size() == 0) {
            //评论条数
            mTvCommentCount.setText(String.format(getString(R.string.double_parenthesis), "0"));
            //查看更多按钮隐藏
            mTvCommentSeeMore.setVisibility(View.INVISIBLE);
            //无评论布局显示
            mLlNoComment.setVisibility(View.VISIBLE);
            //评论布局隐藏
            mCommentView.setVisibility(View.GONE);
        } else {
            //评论条数
            mTvCommentCount.setText(String.format(getString(R.string.double_parenthesis),
                    String.valueOf(auctionDetail.getCommentList().size())));
            //查看更多显示
            mTvCommentSeeMore.setVisibility(View.VISIBLE);
            //无评论布局隐藏
            mLlNoComment.setVisibility(View.GONE);
            //评论布局显示
            mCommentView.setVisibility(View.VISIBLE);
            // Only the first comment is bound, even when there are more. The count text shows the
            // full size, and the see-more link is visible.
            mCommentView.bindComment(auctionDetail.getCommentList().get(0));
        }
    }

    /**
     * Creates one ImageView per page when the pager asks for it, and removes it when the page is
     * destroyed. The view itself is the page key, which is why isViewFromObject compares by
     * identity.
     */
    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A new ImageView is built for each instantiated page. Views are not reused across
            // pages.
            ImageView imageView = new ImageView(activity);
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView);
            ImageLoader.with(activity).load(imageUrls.get(position)).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {  //查看图片
                    // Opens the photo viewer with the whole URL list, starting at the tapped
                    // page's position.
                    ShowPhotosActivity.startLook(activity, imageUrls, position, true);
                }
            });
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View v, Object o) {
            return v == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Formats the same way as showAuctionDetail but does not multiply by 1000, so the caller
     * passes an already scaled value.
     */
    public void updateStopTime(long stopTime) {
        if (stopTime <= 0) {
            mStopTime.setText(R.string.home_has_stop);
        } else {
            mStopTime.setText(String.format(getString(R.string.timing_detail_stop_time), TimeFormatter.formatRemainTime(stopTime)));
        }
    }

    @OnClick(R.id.iv_back)
    void back() {
        // Closes the whole activity, whereas the bid tab's back button only switches tabs.
        getActivity().finish();
    }

    @OnClick(R.id.iv_share)
    void share() {
        if (auctionGood == null) return;
    }

    @OnClick(R.id.tv_start_to_auction)
    void startToAuction() {
    }

    @OnClick(R.id.iv_goto_bid)
    void gotoBid() {
        ((TimingActivity) activity).switchTab();
    }

    @OnClick(R.id.tv_itroduce_see_more)
    void gotoComment() {

    }

    @Override
    protected void refreshAuctionState() {
        super.refreshAuctionState();
        //更新剩余时间
        updateStopTime(((TimingActivity) activity).getRemainingTime());
        // Unlike the bid fragment, this sets the price even when it is 0.
        mTvPrice.setText(NumberFormatter.formatPrice(((TimingActivity) activity).getCurrentPrice()));
    }

    public static TimingDetailFragment newInstance(String auctionGoodId) {
        TimingDetailFragment fragment = new TimingDetailFragment();
        Bundle args = new Bundle();
        args.putString(INTENT_AUCTION_GOOD_ID, auctionGoodId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreateView never ran, so there is no binder to
        // release.
        if (unbinder != null) unbinder.unbind();
    }
}
