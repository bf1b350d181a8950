/*
 * Feeds a ViewPager with banner pages built from a list of EventInfo items. setData replaces the
 * list and notifies the pager. instantiateItem then inflates one page per position, binds its
 * image and click handling through bindBanner, and adds it to the container. destroyItem removes
 * the page view again. Tapping a banner looks at its URL prefix and opens a goods, auction or
 * store screen with the id that follows the prefix; any other non-empty URL opens in a web page.
 */
package cn.com.syderix.views.widgets.banner.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.syderix.activitys.WebActivity;
import cn.com.syderix.activitys.auction.AuctionDetailActivity;
import cn.com.syderix.activitys.auction.AuctionGoodDetailActivity;
import cn.com.syderix.activitys.shop.OthersShopActivity;
import cn.com.syderix.utils.ImageLoader;

import com.zhenbaoshijie.R;

import java.util.ArrayList;
import java.util.List;

import zenvavik.bean.EventInfo;

public class BannerAdapter extends PagerAdapter {


    /**
     * Starts empty and is only cleared or refilled by setData, so getCount is zero until items are
     * supplied.
     */
    private List<EventInfo> mBanners = new ArrayList<>();
    private Context mContext;

    public BannerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not seen; an empty list clears all pages. Must not be null.
     */
    public void setData(List<EventInfo> banners) {
        if (banners.size() <= 0) {
            mBanners.clear();
            notifyDataSetChanged();
        } else {
            mBanners.clear();
            mBanners.addAll(banners);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mBanners.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager drop every existing page on each
        // notifyDataSetChanged, so all pages are rebuilt from the new list instead of keeping
        // stale content.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its root view, returned from instantiateItem.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * This deprecated View-typed overload does nothing; page removal happens in the ViewGroup
     * overload above.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A position at or past the list size yields null instead of a page; for example, position
        // 3 with three items.
        if (null == mBanners || mBanners.size() <= position) return null;
        final EventInfo eventInfo = mBanners.get(position);
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_item_finefare_layout, null);
        // Each page gets its own holder, which binds the banner image view from the inflated
        // layout.
        ViewHolder holder = new ViewHolder(view);

        bindBanner(holder, eventInfo);

        // Inflated without a parent, so the page is given full width and height here.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return view;
    }

    private void bindBanner(ViewHolder holder, final EventInfo eventInfo) {
        // Placeholder items show only the background shape; real items show it until their image
        // loads.
        if (eventInfo.isNoData()) {
            ImageLoader.with(mContext).load(Integer.valueOf(R.drawable.shape_banner_bg)).into(holder.mBannerImage);
        } else {
            ImageLoader.with(mContext).loadWithPlaceholder(eventInfo.getBannerImg(), R.drawable.shape_banner_bg).into(holder.mBannerImage);
        }
        holder.mBannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = eventInfo.getBannerUrl();
                if (!TextUtils.isEmpty(url) && url.startsWith("syderix://goods/")) {//商品详情
                    String goods_id = url.substring("syderix://goods/".length(), url.length());
                    AuctionGoodDetailActivity.start(mContext, goods_id);
                } else if (!TextUtils.isEmpty(url) && url.startsWith("syderix://auction/")) {//拍卖详情
                    String auction_id = url.substring("syderix://auction/".length(), url.length());
                    AuctionDetailActivity.start(mContext, auction_id);
                } else if (!TextUtils.isEmpty(url) && url.startsWith("syderix://store/")) {//店铺详情
                    String store_id = url.substring("syderix://store/".length(), url.length());
                    OthersShopActivity.start(mContext, store_id);
                } else if (!TextUtils.isEmpty(url)) {//URL
                    WebActivity.startWithUrl(mContext, url);
                }
            }
        });
    }

    /**
     * Wraps one inflated page so bindBanner can reach its ImageView through ButterKnife binding.
     */
    class ViewHolder {

        @BindView(R.id.banner_image)
        ImageView mBannerImage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Keeps the holder reachable from the page view.
            view.setTag(this);
        }
    }
}
