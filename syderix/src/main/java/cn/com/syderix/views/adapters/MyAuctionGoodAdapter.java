/*
 * Shows a list of auction goods, one row each, and works in one of three modes chosen by the
 * caller. In select mode, rows are widened to fit a checkbox, and tapping the row or the checkbox
 * toggles the good's selection up to a limit. In add mode, a tap opens the add-good screen.
 * Otherwise a tap opens either a timing screen or a detail screen. Selection state lives in
 * selectedMap, keyed by the good, and getSelectedGoods reads it back. A delete button removes the
 * row from the inherited data list and calls EmptyListener once the list is empty.
 */
package cn.com.syderix.views.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.syderix.activitys.TimingActivity;
import cn.com.syderix.activitys.auction.AuctionGoodDetailActivity;
import cn.com.syderix.activitys.shop.AddAuctionGoodActivity;
import cn.com.syderix.utils.NumberFormatter;
import cn.com.syderix.utils.ScreenUtil;
import cn.com.syderix.utils.ToastUtils;
import cn.com.syderix.utils.DensityUtil;
import cn.com.syderix.utils.ImageLoader;

import com.zhenbaoshijie.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zenvavik.bean.AuctionGoodInfo;

public class MyAuctionGoodAdapter extends BaseRecyclerAdapter {
    /**
     * Selection flag per good. It relies on AuctionGoodInfo's equals and hashCode, so two goods
     * that compare equal share one flag. Every constructor good starts false, and goods first seen
     * in bind are added there.
     */
    private Map<AuctionGoodInfo, Boolean> selectedMap = new HashMap<>();

    private boolean addEnabled;
    private boolean deletable;
    private boolean selectMode;
    /**
     * -1 when no limit was passed. Any value of 0 or below means unlimited, because toggleSelected
     * checks only for maxSelect > 0.
     */
    private int maxSelect;
    /**
     * Read only in the holder constructor, so it must be set before rows are created. Holders
     * already built keep their old card color, and 0 leaves the layout's color.
     */
    private int cardColorRes;

    private EmptyListener emptyListener;

    public MyAuctionGoodAdapter(List<AuctionGoodInfo> push, boolean selectMode, boolean deletable, int... maxSelect) {
        super(push);
        this.selectMode = selectMode;
        this.deletable = deletable;
        // Only the first vararg counts. new MyAuctionGoodAdapter(list, true, false, 3) caps
        // selection at 3, while omitting it gives -1 (no cap).
        this.maxSelect = maxSelect == null || maxSelect.length == 0 ? -1 : maxSelect[0];
        // push must not be null. Seeding the map here lets getSelectedGoods report every initial
        // good, even one that has never been bound.
        for (AuctionGoodInfo good : push) {
            selectedMap.put(good, false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public void setEmptyListener(EmptyListener emptyListener) {
        this.emptyListener = emptyListener;
    }

    public void setAddEnabled(boolean addEnabled) {
        this.addEnabled = addEnabled;
    }

    public void setCardColorRes(int cardColorRes) {
        this.cardColorRes = cardColorRes;
    }

    /**
     * The result follows HashMap iteration order, not the on-screen order of the list.
     */
    public List<AuctionGoodInfo> getSelectedGoods() {
        List<AuctionGoodInfo> selected = new ArrayList<>();
        for (Map.Entry<AuctionGoodInfo, Boolean> goodBooleanEntry : selectedMap.entrySet()) {
            if (goodBooleanEntry.getValue()) {
                selected.add(goodBooleanEntry.getKey());
            }
        }
        return selected;
    }

    /**
     * viewType is ignored, so every row uses the same layout.
     */
    public MyAuctionGoodViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.adapter_my_auction_good, parent, false);
        return new MyAuctionGoodViewHolder(view);
    }

    class MyAuctionGoodViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_image)
        ImageView mImage;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_start_price)
        TextView mStartPrice;
        @BindView(R.id.tv_market_price)
        TextView mMarketPrice;
        @BindView(R.id.cb_good)
        ImageView mCbGood;
        @BindView(R.id.rl_root)
        RelativeLayout mRoot;
        @BindView(R.id.iv_delete)
        ImageView mDelete;
        @BindView(R.id.cv_good)
        CardView mCardView;

        private Context context;

        MyAuctionGoodViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            context = view.getContext();

            // selectMode and deletable are fixed in the constructor, so sizing and visibility can
            // be done once per holder instead of on every bind.
            int screenWidth = ScreenUtil.getScreenWidth();
            int height = (int) context.getResources().getDimension(R.dimen.my_auction_good_item_height);
            RelativeLayout.LayoutParams selectParam = null;
            int w = 0;
            if (selectMode) {
                // Widen the row so the checkbox fits beside a full-width item
                mCbGood.setVisibility(View.VISIBLE);
                // Example: on a 1080 px wide screen at density 3, 107dp is 321 px. The row is then
                // 1401 px plus the checkbox right padding and the left margin, which is wider than
                // the screen.
                w = (int) (DensityUtil.dpToPxFloat(107.0F) + screenWidth + context.getResources().getDimension(R.dimen.my_auction_good_item_cb_paddingright) + context.getResources().getDimension(R.dimen.normal_marginleft));
                selectParam = new RelativeLayout.LayoutParams(w, height);
                mRoot.setClickable(false);
            } else {
                mCbGood.setVisibility(View.GONE);
                selectParam = new RelativeLayout.LayoutParams(screenWidth, height);
                mRoot.setClickable(true);
            }
            mRoot.setLayoutParams(selectParam);
            mRoot.requestLayout();

            // The delete icon is shown only for adapters built with deletable true.
            mDelete.setVisibility(deletable ? View.VISIBLE : View.GONE);
            if (cardColorRes > 0) {
                mCardView.setCardBackgroundColor(context.getResources().getColor(cardColorRes));
            }
        }

        @Override
        public void bind(Object item) {
            // Runs again for each recycled row. The listeners below capture this row's info, so
            // taps always act on the good now shown.
            final AuctionGoodInfo info = (AuctionGoodInfo) item;
            ImageLoader.with(context)
                .load(info.getImage())
                .into(mImage);
            mName.setText(info.getName());
            mStartPrice.setText(NumberFormatter.formatPrice(info.getInitPrice()));
            mMarketPrice.setText(NumberFormatter.formatPrice(info.getMarketPrice()));
            // Goods added to data after construction get an entry here. Without it, unboxing a
            // missing flag at the next line or in toggleSelected would throw.
            if (!selectedMap.containsKey(info)) {
                selectedMap.put(info, false);
            }
            mCbGood.setSelected(selectedMap.get(info));
            mCbGood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleSelected(info);
                }
            });
            mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The order of checks matters. Add mode applies only outside select mode. In
                    // select mode a row tap toggles just like the checkbox. Otherwise a sellTime
                    // of "1" opens the timing screen with the bid room and good ids, and anything
                    // else opens the detail screen.
                    if (!selectMode && addEnabled) {
                        AddAuctionGoodActivity.start(context, info.getId());
                    } else if (selectMode) {
                        toggleSelected(info);
                    } else {
                        if ("1".equals(info.getSellTime())) {
                            TimingActivity.launch(context, info.getBidroomid(), info.getId());
                        } else {
                            AuctionGoodDetailActivity.start(context, info.getId());
                        }
                    }
                }
            });
            mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row index is taken at click time. The good's selection entry is removed
                    // too, so it no longer shows up in getSelectedGoods.
                    data.remove(getAdapterPosition());
                    selectedMap.remove(info);
                    notifyDataSetChanged();

                    if (emptyListener != null) {
                        // The empty check runs only when a listener is set, and fires each time a
                        // delete leaves data with no items.
                        if (data.size() == 0) {
                            emptyListener.onEmpty();
                        }
                    }
                }
            });
        }

        /**
         * Deselecting is always allowed. Selecting first counts the current true flags. With
         * maxSelect 3 and 3 already selected, it shows the limit toast and returns unchanged. With
         * 2 selected, the good becomes selected.
         */
        private void toggleSelected(final AuctionGoodInfo info) {
            boolean selected = selectedMap.get(info);
            if (!selected && maxSelect > 0) {
                //选择数目+1是否超过最大限制
                int selectCount = 0;
                for (Map.Entry<AuctionGoodInfo, Boolean> entry : selectedMap.entrySet()) {
                    selectCount = entry.getValue() ? selectCount + 1 : selectCount;
                }
                if (selectCount >= maxSelect) {
                    ToastUtils.show(String.format(context.getString(R.string.apply_auction_good_select_max), maxSelect));
                    return;
                }
            }

            // The checkbox look and the map are updated together, so the row and getSelectedGoods
            // agree.
            mCbGood.setSelected(!selected);
            selectedMap.put(info, !selected);
        }
    }

    /**
     * Called after a delete leaves the list empty, so the screen can show its empty state.
     */
    public interface EmptyListener {
        void onEmpty();
    }
}
