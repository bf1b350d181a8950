/*
 * Full-screen live auction overlay that shows one lot's price line and a status and countdown pair
 * over a wrapped view. setLotInfo stores the current lot and renders its starting price.
 * showTopPrice later replaces that line with the highest bid, or falls back to the stored lot's
 * starting price when no bid is given. refreshTimer rewrites the status and countdown texts on
 * each call. The price line is a two-part span, the first part tinted and the rest white, and
 * tapping it asks the lot-list listener for the price list of the lot last passed to setLotInfo.
 */
package cn.priletia.auction.customview;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import cn.priletia.auction.R;
import cn.priletia.auction.factory.bean.LiveAuctionRefreshDataBean;
import cn.priletia.auction.factory.bean.LotStatus;
import cn.priletia.auction.factory.bean.LotSwitchLiveAuctionBean;
import cn.priletia.auction.ui.activity.auction.view.BaseInflaterView;
import cn.priletia.auction.ui.activity.auction.view.LiveHeaderView;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.DateUtil;

import java.util.regex.Pattern;

public class LiveAuctionFullScreenView extends BaseInflaterView {
    @BindView(R.id.tv_lot_price_no)
    TextView mTvLotPriceNo;
    @BindView(R.id.tv_status_desc)
    TextView mTvStatusDesc;
    @BindView(R.id.tv_count_down)
    TextView mTvCountDown;
    private Context mContext;

    @BindColor(R.color.ph_translation)
    int mTranslation;
    @BindString(R.string.live_end)
    String mLiveEnd;
    @BindString(R.string.live_start_time)
    String mLiveStartTime;
    @BindString(R.string.live_next)
    String mLiveNext;
    @BindString(R.string.live_voer)
    String mLiveOver;
    @BindString(R.string.live_begin_price)
    String mBeginPrice;

    private OnShowLotDetailPopListener onShowLotDetailPopListener;
    /**
     * Lot last given to setLotInfo; showTopPrice reads it to rebuild the starting-price text when
     * called without a bid, and shows ¥__ placeholders while it is still null.
     */
    private LotSwitchLiveAuctionBean mCurrentLotInfo;
    /**
     * Receives price-list requests from price-line clicks; while it is null those clicks do
     * nothing.
     */
    private LiveHeaderView.LotListListener showLotListener;

    public LiveAuctionFullScreenView(Context context, View v) {
        super(context, v);
        v.setBackgroundColor(mTranslation);
        this.mContext = context;
    }

    @Override
    public void intUI(Context context) {

    }


    public void setLotInfo(final LotSwitchLiveAuctionBean item) {
        this.mCurrentLotInfo = item;
        String str1;
        String str2;
        // A starting price of zero or less puts the label first ("label：¥amount") with an empty
        // second part, while a positive one gives "¥amount" followed by " / label".
        if (item.getBeginPrice().floatValue() <= 0) {
            str1 = mBeginPrice + "：¥" + CommonUtil.getDecimalLive(item.getBeginPrice());
            str2 = "";
        } else {
            str1 = "¥" + CommonUtil.getDecimalLive(item.getBeginPrice());
            str2 = " / " + mBeginPrice;
        }
        String text = str1 + str2;
        Spannable sp = new SpannableString(text);

        // Spans are placed by the two parts' lengths: a str1 of 6 chars and a str2 of 5 tint [0,6)
        // and whiten [6,11), so together they cover the whole text.
        sp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.ph_yellow_gray)),
                0, str1.length(),
                0
        );
        sp.setSpan(new ForegroundColorSpan(Color.WHITE),
                str1.length(), str1.length() + str2.length(),
                0
        );
        mTvLotPriceNo.setText(sp);
        // Each call replaces the click listener, and the new one captures this item, so a click
        // always asks for the id of the latest lot.
        mTvLotPriceNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showLotListener != null) {
                    showLotListener.showPriceList(item.getId());
                }
            }
        });
    }

    public void setShowLotListener(LiveHeaderView.LotListListener showLotListener) {
        this.showLotListener = showLotListener;
    }

    public void showTopPrice(LiveAuctionRefreshDataBean.AuctionLotMaxBidder msg) {

        String str1;
        String str2;

        // Without a bid the line uses the same starting-price format as setLotInfo, though its
        // first part gets a different tint here.
        if (msg == null) {
            if (mCurrentLotInfo == null) {
                str1 = "¥__";
                str2 = " / __";
            } else {
                if (mCurrentLotInfo.getBeginPrice().floatValue() <= 0) {
                    str1 = mBeginPrice + "：¥" + CommonUtil.getDecimalLive(mCurrentLotInfo.getBeginPrice());
                    str2 = "";
                } else {
                    str1 = "¥" + CommonUtil.getDecimalLive(mCurrentLotInfo.getBeginPrice());
                    str2 = " / " + mBeginPrice;
                }
            }
        } else {
            // A bid's price goes through getDecimal rather than getDecimalLive; an all-digit
            // bidder name gets the live_chat_no string appended, and any other name is shown as
            // is.
            str1 = "¥" + CommonUtil.getDecimal(msg.getBidPrice().floatValue());
            str2 = isNumeric(msg.getBidName()) ? " / " + msg.getBidName() + mContext.getString(R.string.live_chat_no) : " / " + msg.getBidName();
        }

        String text = str1 + str2;
        Spannable sp = new SpannableString(text);

        sp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.ph_yellow_gray_white)),
                0, str1.length(),
                0
        );
        sp.setSpan(new ForegroundColorSpan(Color.WHITE),
                str1.length(), str1.length() + str2.length(),
                0
        );

        mTvLotPriceNo.setText(sp);
    }

    public void refreshTimer(LotStatus status, long time, boolean isLastOne) {
        String millisecond = DateUtil.formatTime(time);

        // Only these three statuses change the views, and any other status leaves both texts
        // untouched. In this first branch a negative time is skipped, so the last shown countdown
        // stays.
        if (status == LotStatus.A) {

            if (time >= 0) {
                mTvStatusDesc.setVisibility(View.VISIBLE);
                mTvStatusDesc.setText(mLiveEnd);
                mTvCountDown.setText(millisecond);
            }

        } else if (status == LotStatus.N) {
            mTvStatusDesc.setVisibility(View.VISIBLE);
            mTvStatusDesc.setText(millisecond);
            mTvCountDown.setText(mLiveStartTime);
        } else if (status == LotStatus.F) {
            // This branch hides the status line and never shows the time; the countdown view reads
            // the over text for the last lot and the next text otherwise.
            if (isLastOne) {
                mTvCountDown.setText(mLiveOver);
                mTvStatusDesc.setVisibility(View.GONE);
            } else {
                mTvCountDown.setText(mLiveNext);
                mTvStatusDesc.setVisibility(View.GONE);
            }
        }

    }

    /**
     * True when every character of str is a digit from 0 to 9. The pattern is compiled again on
     * each call.
     */
    private boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }


    @Override
    public int setLayout() {
        return R.layout.live_auction_full_screen_view;
    }

    public OnShowLotDetailPopListener getOnShowLotDetailPopListener() {
        return onShowLotDetailPopListener;
    }

    public void setOnShowLotDetailPopListener(OnShowLotDetailPopListener onShowLotDetailPopListener) {
        this.onShowLotDetailPopListener = onShowLotDetailPopListener;
    }

    /**
     * Callback for a lot-detail popup; this class only stores and returns it and never invokes it.
     */
    public interface OnShowLotDetailPopListener {
        void onShowLotListener();
    }
}
