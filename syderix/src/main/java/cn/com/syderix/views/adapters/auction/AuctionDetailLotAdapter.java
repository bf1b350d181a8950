/*
 * Shows the lots of an auction as rows, each with a swipeable image pager, a name, a praise
 * counter and a status tag. onCreateViewHolder inflates adapter_auction_detail_lot_item into an
 * AuctionGoodViewHolder. bind reads an AuctionGoodInfo, keeps its id and image list in the holder,
 * and gives the pager a fresh ImagePagerAdapter that reads those holder fields. Tapping any image
 * opens AuctionGoodDetailActivity for the bound lot, and the CircleIndicator is bound to the pager
 * at the end of every bind.
 */
package cn.com.syderix.views.adapters.auction;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.syderix.activitys.auction.AuctionGoodDetailActivity;
import cn.com.syderix.utils.ImageLoader;
import cn.com.syderix.utils.TimeFormatter;
import cn.com.syderix.views.adapters.BaseRecyclerAdapter;
import cn.com.syderix.views.widgets.CircleIndicator;
import cn.com.syderix.views.widgets.PraiseCountView;

import com.zhenbaoshijie.R;

import java.util.List;

import zenvavik.bean.AuctionGoodInfo;
import zenvavik.bean.ImageInfo;

public class AuctionDetailLotAdapter extends BaseRecyclerAdapter {

    public AuctionDetailLotAdapter(List list) {
        super(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    /**
     * viewType is ignored; every lot uses one layout, inflated unattached so that RecyclerView can
     * add it.
     */
    public AuctionGoodViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_auction_detail_lot_item, parent, false);
        return new AuctionGoodViewHolder(view);
    }

    class AuctionGoodViewHolder extends BaseViewHolder implements ViewPager.OnPageChangeListener {

        @BindView(R.id.tv_auction_good_name)
        TextView mTvAuctionGoodName;
        @BindView(R.id.vp_auction_good_cycle_image)
        ViewPager mVpAuctionGoodCycleImage;
        @BindView(R.id.ci_auction_lot_indicator)
        CircleIndicator mPbImage;
        @BindView(R.id.praise_view)
        PraiseCountView mPraiseView;
        @BindView(R.id.tv_start_time)
        TextView mStartTime;
        @BindView(R.id.tv_status)
        TextView mStatus;
        @BindView(R.id.root_view)
        View mRootView;

        private Context context;
        private List<ImageInfo> images;
        private String goodId;

        public AuctionGoodViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = itemView.getContext();
        }

        @Override
        public void bind(Object data) {
            AuctionGoodInfo good = (AuctionGoodInfo) data;
            goodId = good.getId();
            mTvAuctionGoodName.setText(good.getName());
            images = good.getImageList();
            mPraiseView.setData(good.getId(), good.getAgreeList(), good.isUserAgreed());
            // Without an image list the pager loses its adapter, so no page of an earlier lot
            // stays.
            if (images != null) {
                mVpAuctionGoodCycleImage.setAdapter(new ImagePagerAdapter());
                // Every bind starts at the first image, even when a recycled row was showing a
                // later page.
                mVpAuctionGoodCycleImage.setCurrentItem(0);
                // The holder's own page callbacks below are empty, so page position is shown only
                // through the indicator bound at the end.
                mVpAuctionGoodCycleImage.addOnPageChangeListener(this);
            } else {
                mVpAuctionGoodCycleImage.setAdapter(null);
            }
            mStartTime.setVisibility(View.VISIBLE);
            // Status is compared as a string. "10" shows the in-progress tag, "3" the formatted
            // start time, and "100" or "101" the stopped tag; any other value, including null,
            // hides the tag. The VISIBLE above undoes that hiding for a recycled row.
            if ("10".equals(good.getStatus())) {//正在拍卖中
                mStartTime.setText(context.getString(R.string.auction_doing));
                mStartTime.setBackgroundResource(R.mipmap.bg_home_tag01);
            } else if ("3".equals(good.getStatus())) {//显示开始时间
                mStartTime.setText(TimeFormatter.formatTime(good.getStartTime()));
                mStartTime.setBackgroundResource(R.mipmap.bg_home_tag02);
            } else if ("100".equals(good.getStatus()) || "101".equals(good.getStatus())) {
                mStartTime.setText(context.getString(R.string.auction_good_has_stop));
                mStartTime.setBackgroundResource(R.mipmap.bg_home_tag03);
            } else {
                mStartTime.setVisibility(View.GONE);
            }
            // Runs on both pager branches, after the adapter has been set or cleared.
            mPbImage.bindViewPager(mVpAuctionGoodCycleImage, 0);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        /**
         * Reads images, context and goodId from the enclosing holder at call time. bind replaces
         * images before it creates the new adapter.
         */
        private class ImagePagerAdapter extends PagerAdapter {
            @Override
            public int getCount() {
                // This adapter is created only when images is non-null; an empty list gives a
                // pager with no pages.
                return images.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a new full-size, centre-cropped ImageView added to the container.
                // The view is returned as the page object, and isViewFromObject compares it by
                // identity.
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                container.addView(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // goodId is read at tap time, so the tap opens whichever lot the holder is
                        // bound to then.
                        AuctionGoodDetailActivity.start(context, goodId);
                    }
                });
                ImageLoader.with(context).load(images.get(position).getPath()).into(imageView);
                return imageView;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return (view == object);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The page object is the view that instantiateItem added, so it can be removed
                // directly.
                container.removeView((View) object);
            }
        }
    }

}
