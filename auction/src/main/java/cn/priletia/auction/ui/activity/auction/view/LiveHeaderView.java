/*
 * Drives the header of the live auction screen: it inflates its layout into the given root, binds
 * widgets and resources, and restyles them for live mode or chat mode. Callers push data in
 * through setAuctionInfo, setLotInfo, showTopPrice and refreshTimer, and the view keeps the last
 * lot and top bidder so a mode switch can redraw the price line. User actions go out through
 * HandleCallBack (chat/live toggle, go-live, share) and LotListListener (lot spinner, exit,
 * detail, price list). The lot number badge color follows the status passed to refreshTimer.
 */
package cn.priletia.auction.ui.activity.auction.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;
import cn.priletia.auction.factory.bean.BaseLiveAuctionInfoBean;
import cn.priletia.auction.factory.bean.LiveAuctionRefreshDataBean;
import cn.priletia.auction.factory.bean.LotStatus;
import cn.priletia.auction.factory.bean.LotSwitchLiveAuctionBean;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.DateUtil;
import cn.priletia.auction.utils.ImageUtil;
import cn.priletia.auction.utils.SoftUitl;

import java.util.regex.Pattern;

public class LiveHeaderView implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{
    //UI
    @BindView(R.id.layout_title)
    LinearLayout mLayoutTitle;
    @BindView(R.id.layout_header)
    LinearLayout mLayoutHeader;
    @BindView(R.id.iv_exit)
    ImageView mIvExit;
    @BindView(R.id.iv_live_title_goods)
    ImageView mIvLiveTitleGoods;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_goods_desc)
    TextView mTvGoodsDesc;
    @BindView(R.id.layout_goods_choose)
    LinearLayout mLayoutGoodsChoose;
    @BindView(R.id.tv_goods_number)
    TextView mTvGoodsNumber;
    @BindView(R.id.tv_goods_all)
    TextView mTvGoodsAll;
    @BindView(R.id.tv_lot_price_no)
    TextView mTvLotPriceNo;
    @BindView(R.id.tv_goods_id)
    TextView mTvGoodsId;
    @BindView(R.id.live_head_finish_remand)
    TextView mLiveHeadFinishRemand;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;


    @BindDrawable(R.drawable.drawable_corners_traslation)
    Drawable mDrawableTranslation;
    @BindDrawable(R.drawable.drawable_corners_white_gray)
    Drawable mDrawableWhiteGray;
    @BindColor(R.color.ph_translation)
    int mColorTranslation;
    @BindColor(R.color.whites)
    int mColorChatWhite;
    @BindColor(R.color.ph_whiter_light)
    int mColorChatWhiteLight;
    @BindColor(R.color.ph_yellow_gray)
    int mColorChatYellowGray;
    @BindColor(R.color.ph_gray_F3F3F3)
    int mColorChatBg;
    @BindColor(R.color.ph_text_color)
    int mColorChatTextColor;

    // 计时器房间变化颜色
    @BindColor(R.color.ph_yellow_gray_white)
    int mCountdownLiveColor;
    @BindColor(R.color.ph_yellow_gray)
    int mCountdownChatColor;
    // 底部操作
    @BindView(R.id.status_control_layout)
    LinearLayout mStatusControlLayout;
    @BindView(R.id.live_header_switch_live_chat_btn)
    CheckBox mCheckChatLiveStatus;
    @BindView(R.id.live_header_turn_on_live_btn)
    CheckBox mLiveObTurnOnLiveBtn;
    @BindView(R.id.live_header_share_btn)
    CheckBox mLiveHeaderShareBtn;

    @BindDrawable(R.drawable.drawable_oval_gray)
    Drawable mOvalGray;
    @BindDrawable(R.drawable.drawable_oval_red)
    Drawable mOvalRed;
    @BindDrawable(R.drawable.drawable_oval_yellow)
    Drawable mOvalYellow;

    @BindString(R.string.live_voer)
    String mLiveOver;
    @BindString(R.string.live_begin_price)
    String mBeginPrice;
    @BindString(R.string.live_end)
    String mLiveEnd;
    @BindString(R.string.live_next)
    String mLiveNext;
    @BindString(R.string.live_start_time)
    String mLiveStartTime;

    // 变量
    private Context mContent;
    private View mRootView;
    /**
     * Spinner open state, flipped only by clicks on the lot chooser; it is not reset from outside.
     */
    private boolean isShowSpinner;
    //是否在直播中
    private boolean isLiving;
    /**
     * Last lot passed to setLotInfo; null until then, which changes the price text and disables
     * the detail and price-list clicks.
     */
    private LotSwitchLiveAuctionBean lotInfo;
    private BaseLiveAuctionInfoBean mAuctionInfo;
    private LotListListener showLotListener;
    /**
     * Last top bidder passed to showTopPrice, kept so showLivingUI and showChatUI can redraw the
     * price line in the new colors.
     */
    private LiveAuctionRefreshDataBean.AuctionLotMaxBidder mBidder;
    /**
     * Starts null, so the first changeLotStatus call always sets the badge background.
     */
    private LotStatus mCurrentStatus;
    private HandleCallBack mCallBack;

    public interface LotListListener {
        void show(boolean isShow);
        void backAuctionLive();
        void showLotDetail(long lotId);
        void showPriceList(long lotId);
        void notifyLotChange();
    }

    /**
     * Not implemented or called in this class.
     */
    public interface onRecordCallBack{
        void onStartAudioReord();
        void cancelAudioRecord(boolean cancel);
        //cancelAudio : true 取消录音   false: 完成录音
        void onEndAudioRecord(boolean cancelAudio);
        void recordTimeError(boolean timeOut);
    }

    /**
     * Supplied by the host; isLiveStatus decides whether the chat/live toggle may be unchecked.
     */
    public interface HandleCallBack {
        void onSwitchChatOrLive(boolean isLive);
        boolean isLiveStatus();
        void onShareAuction();
        void onTurnOnLive(boolean turnLive);
    }

    public LiveHeaderView(Context context, View rootView, HandleCallBack callBack) {
        mContent = context;
        mRootView = rootView;
        mCallBack = callBack;
        // Binding must finish before initUI, which uses the bound widgets and resources.
        ButterKnife.bind(this, LayoutInflater.from(mContent).inflate(R.layout.live_header_layout, (ViewGroup) mRootView));
        initUI();
    }

    private void initUI() {
        // Applies live styling first; mAuctionInfo is still null here, so the control buttons keep
        // their layout visibility until setAuctionInfo runs.
        showLivingUI();
        mLayoutGoodsChoose.setOnClickListener(this);
        mTvLotPriceNo.setOnClickListener(this);
        mIvLiveTitleGoods.setOnClickListener(this);
        mIvExit.setOnClickListener(this);
        //切换聊天和直播
        mCheckChatLiveStatus.setOnCheckedChangeListener(this);
        //切换打开直播
        mLiveObTurnOnLiveBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mCallBack != null) {
                    mCallBack.onTurnOnLive(isChecked);
                }
                //处理开启直播按钮禁用
                mLiveObTurnOnLiveBtn.setEnabled(false);
                // Disables the go-live button for 6 s (6 × 1000 ms) after each change, including
                // changes made through setLiveStatus, since setChecked also fires this listener.
                mLiveObTurnOnLiveBtn.postDelayed(() -> { mLiveObTurnOnLiveBtn.setEnabled(true);}, 6*1000 * 1L);
            }
        });
        //分享
        mLiveHeaderShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.onShareAuction();
                }
            }
        });

    }

    /**
     * 设置密聊按钮选中或取消
     */
    public void setChatStatus(boolean isLiveCheck) {
        // setChecked fires onCheckedChanged when the state changes, so this can call back into
        // HandleCallBack.
        mCheckChatLiveStatus.setChecked(isLiveCheck);
    }
    /**
     * 设置直播按钮选中或取消
     */
    public void setLiveStatus(boolean isLiveCheck) {
        // Also triggers the go-live listener, including the callback and the 6 s lockout.
        mLiveObTurnOnLiveBtn.setChecked(isLiveCheck);
    }
    /**
     * 处理控制按钮
     * boolean isLiving  是否在直播
     */
    private void actionUi(boolean isOpen, boolean isLiving) {
        if (isLiving) {
            if (isOpen) {
                //直播端
                mCheckChatLiveStatus.setVisibility(View.GONE);
            } else {
                //观看端
                mCheckChatLiveStatus.setVisibility(View.VISIBLE);
            }
        } else {
            if (isOpen) {
                mLiveObTurnOnLiveBtn.setVisibility(View.VISIBLE);
                mCheckChatLiveStatus.setVisibility(View.GONE);
            } else {
                mCheckChatLiveStatus.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 直播中UI
     */
    public void showLivingUI(){
        isLiving = true;
        //背景
        mLayoutHeader.setBackgroundColor(mColorTranslation);
        //标题
        mTvGoodsName.setTextColor(mColorChatWhite);
        // Shadow radius 1 with a 2 px offset keeps white text readable over the translucent live
        // background.
        mTvGoodsName.setShadowLayer(1f, 2,  2, ContextCompat.getColor(mContent, R.color.ph_black80));
        //描述
        mTvGoodsDesc.setTextColor(mColorChatWhite);
        mTvGoodsDesc.setShadowLayer(1f, 1.6f,  1.6f, ContextCompat.getColor(mContent, R.color.ph_black80));
        //最高价模块背景
        mTvLotPriceNo.setBackgroundResource(R.mipmap.ic_live_price_bg_traslation);
        //选择拍卖品
        mLayoutGoodsChoose.setBackground(mDrawableTranslation);
        //右侧拍卖品数量
        mTvGoodsAll.setTextColor(mColorChatWhite);
        //计时器变更前文字
        mLiveHeadFinishRemand.setTextColor(mColorChatWhite);
        //计时器
        mTvEndTime.setTextColor(mCountdownLiveColor);
        // Redraws the price line, since its span colors depend on isLiving, which has just been
        // set.
        showTopPrice(mBidder);
        if (mAuctionInfo != null) {
            actionUi(mAuctionInfo.isAnchor(), true);
        }
    }

    /**
     * 密聊mode
     */
    public void showChatUI(){
        isLiving = false;
        //背景
        mLayoutHeader.setBackgroundColor(mColorChatWhite);
        //标题
        mTvGoodsName.setTextColor(mColorChatTextColor);
        // Radius 0 removes the shadow; the last argument is passed as a resource id rather than a
        // resolved color.
        mTvGoodsName.setShadowLayer(0, 2, 2, R.color.transparent);
        //描述
        mTvGoodsDesc.setTextColor(mColorChatWhiteLight);
        mTvGoodsDesc.setShadowLayer(0, 1.6f, 1.6f, R.color.transparent);
        //最高价模块背景
        mTvLotPriceNo.setBackgroundResource(R.mipmap.ic_live_price_bg);
        //选择拍卖品
        mLayoutGoodsChoose.setBackground(mDrawableWhiteGray);
        //右侧拍卖品数量
        mTvGoodsAll.setTextColor(mColorChatWhiteLight);
        //计时器变更前文字
        mLiveHeadFinishRemand.setTextColor(mColorChatYellowGray);
        //计时器
        mTvEndTime.setTextColor(mCountdownChatColor);
        showTopPrice(mBidder);
        if (mAuctionInfo != null) {
            actionUi(mAuctionInfo.isAnchor(), false);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_goods_choose:
                // Toggles and reports the new state, so two clicks open and then close the
                // spinner.
                isShowSpinner = !isShowSpinner;
                if(showLotListener != null) {
                    showLotListener.show(isShowSpinner);
                }
                break;
            case R.id.iv_exit://退出拍卖会
                if(showLotListener != null) {
                    //退出拍卖会关闭键盘
                    SoftUitl.hideSoftInput(mContent, v);
                    showLotListener.backAuctionLive();
                }
                break;
            case R.id.iv_live_title_goods://查看拍卖品详情
                if(showLotListener != null && lotInfo != null) {
                    // Ignored until setLotInfo has run, since lotInfo is dereferenced.
                    showLotListener.showLotDetail(lotInfo.getId());
                }
                break;
            case R.id.tv_lot_price_no://查看价格榜
                if(showLotListener != null && lotInfo != null) {
                    showLotListener.showPriceList(lotInfo.getId());
                }
                break;
        }
    }

    /**
     * 拍卖会数据
     * @param baseInfo
     */
    public void setAuctionInfo(BaseLiveAuctionInfoBean baseInfo){
        mAuctionInfo = baseInfo;
        // For a lot count of 12 this shows " / 12" followed by the unit string.
        mTvGoodsAll.setText(" / " +  baseInfo.getLotCount() + mContent.getString(R.string.live_util));
        // Passes false for isLiving regardless of the current mode; a later showLivingUI or
        // showChatUI reapplies the right case.
        actionUi(baseInfo.isAnchor(), false);
    }
    /**
     * 头部拍卖品信息
     * @param lotInfo
     */
    public void setLotInfo(LotSwitchLiveAuctionBean lotInfo) {
        this.lotInfo = lotInfo;
        // Only the first parsed image is shown, using its small-picture path; with no images the
        // old picture stays.
        String[] images = CommonUtil.pareFiles(lotInfo.getImages());
        if (images.length > 0) {
            String imageFile = ALiPicturePathUtil.getLittlePicPath(images[0]);
            ImageUtil.loadAuctionImage(mContent, imageFile, mIvLiveTitleGoods);
        }
        //编号
        mTvGoodsId.setText(String.valueOf(lotInfo.getPriority()));
        // Both the id text and the badge number show the lot's priority.
        mTvGoodsNumber.setText(String.valueOf(lotInfo.getPriority()));
        //描述
        StringBuilder builder = new StringBuilder();
        // A positive market price shows as label " : ¥" + formatted price + "+"; zero or negative
        // shows the no-market-price string instead.
        if (lotInfo.getMarketPrice().doubleValue() > 0) {
            builder.append(mContent.getString(R.string.live_auction_markprice));
            builder.append(" : ¥" + CommonUtil.getDecimalLive(lotInfo.getMarketPrice()) + "+");
        } else {
            builder.append(mContent.getString(R.string.live_space_un_market_price));
        }
        // The bid step is always appended after " / ", e.g. market text + " / " + step label + " :
        // ¥" + formatted step.
        builder.append(" / " + mContent.getString(R.string.live_lot_detail_price_add)).append(" : ¥" + CommonUtil.getDecimalLive(lotInfo.getBidStep()));
        mTvGoodsName.setText(lotInfo.getName());
        // The price line is not refreshed here; it still reflects the previous lot until
        // showTopPrice is called.
        mTvGoodsDesc.setText(builder.toString());
    }

    /**
     * 更新倒计时
     */
    public void refreshTimer(LotStatus lotStatus, long time, boolean isFull) {
        String formatTime = DateUtil.formatTime(time);
        // During status A the label shows the end text and the time view shows the countdown; a
        // negative time leaves both texts unchanged.
        if (lotStatus == LotStatus.A && time >= 0) {
            mLiveHeadFinishRemand.setVisibility(View.VISIBLE);
            mLiveHeadFinishRemand.setText(mLiveEnd);
            mTvEndTime.setText(formatTime);
        } else if (lotStatus == LotStatus.N) {
            mLiveHeadFinishRemand.setVisibility(View.VISIBLE);
            mLiveHeadFinishRemand.setText(formatTime);
            mTvEndTime.setText(mLiveStartTime);
        } else if (lotStatus == LotStatus.F) {
            // isFull selects the final "over" text; otherwise the "next" text is shown and
            // notifyLotChange fires on every call with this status, not just the first.
            if (isFull) {
                mTvEndTime.setText(mLiveOver);
                mLiveHeadFinishRemand.setVisibility(View.GONE);
            } else {
                mTvEndTime.setText(mLiveNext);
                mLiveHeadFinishRemand.setVisibility(View.GONE);
                if (showLotListener != null) {
                    showLotListener.notifyLotChange();
                }
            }
        }
        // Runs for every status, even when no text branch matched.
        changeLotStatus(lotStatus);
    }

    /**
     * 改变拍卖品状态
     * @param lotStatus
     */
    private void changeLotStatus(LotStatus lotStatus) {
        // Repaints only when the status changes, so repeated timer ticks cost nothing.
        if (lotStatus != mCurrentStatus) {
            mCurrentStatus = lotStatus;
            // Statuses other than N, A and F leave the background as it is.
            switch (lotStatus) {
                case N:
                    mTvGoodsNumber.setBackground(mOvalYellow);
                    break;
                case A:
                    mTvGoodsNumber.setBackground(mOvalRed);
                    break;
                case F:
                    mTvGoodsNumber.setBackground(mOvalGray);
                    break;
            }
        }
    }

    /**
     * 头部最高价
     * @param bidder
     */
    public void showTopPrice(LiveAuctionRefreshDataBean.AuctionLotMaxBidder bidder){
        mBidder = bidder;
        String str_left = "";
        String str_right = "";
        // With no bidder and no lot, placeholders show: "¥__ / __".
        if (bidder == null) {
            if (lotInfo == null) {
                str_left = "¥__";
                str_right = " / " + "__";
            } else {
                // With no bidder, a begin price of 0 or less gives label + "：¥" + formatted price
                // and an empty right part; a positive one gives "¥" + formatted price + " / " +
                // label.
                if (lotInfo.getBeginPrice().floatValue() <= 0) {
                    str_left = mBeginPrice + "：" + "¥" + CommonUtil.getDecimalLive(lotInfo.getBeginPrice());
                } else {
                    str_left = "¥" + CommonUtil.getDecimalLive(lotInfo.getBeginPrice());
                    str_right = " / " + mBeginPrice ;
                }
            }
        } else {
            // The bid price is formatted the same way as the begin price: the label is prefixed
            // only when the price is 0 or less.
            if (bidder.getBidPrice().floatValue() <= 0) {
                str_left = mBeginPrice + "：" + "¥" + CommonUtil.getDecimalLive(bidder.getBidPrice());
            } else {
                str_left = "¥" + CommonUtil.getDecimalLive(bidder.getBidPrice());
            }
            // A bidder name made only of digits gets the number suffix string, e.g. "23" becomes "
            // / 23" + suffix.
            if (isNumeric(bidder.getBidName())) {
                str_right = " / " + bidder.getBidName() + mContent.getString(R.string.live_chat_no);
            } else {
                str_right = " / " + bidder.getBidName();
            }
        }
        // The left part is colored from index 0 to its length and the right part from there to the
        // end, so both spans follow the live or chat palette.
        String str = str_left + str_right;
        Spannable spanStr = new SpannableString(str);
        if (isLiving) {
            mTvGoodsId.setTextColor(mCountdownLiveColor);
            spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContent, R.color.ph_yellow_gray_white)), 0, str_left.length(), 0);
            spanStr.setSpan(new ForegroundColorSpan(Color.WHITE), str_left.length(), str_left.length() + str_right.length(), 0);
        } else {
            mTvGoodsId.setTextColor(mColorChatYellowGray);
            spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContent, R.color.ph_yellow_gray)), 0, str_left.length(), 0);
            spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContent, R.color.ph_whiter_light)), str_left.length(), str_left.length() + str_right.length(), 0);
        }
        mTvLotPriceNo.setText(spanStr);
    }
    /**
     * 聊天和直播切换
     * @param buttonView
     * @param isChecked
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (mCallBack != null) {
            // Checking is always allowed. Unchecking is blocked while the host is not live: it
            // shows a toast and sets the box back to checked, which fires this method again with
            // true and calls onSwitchChatOrLive(true).
            if (mCallBack.isLiveStatus() || isChecked) {
                mCallBack.onSwitchChatOrLive(isChecked);
            } else {
                Toast.makeText(mContent, mContent.getString(R.string.live_dont_start), Toast.LENGTH_SHORT).show();
                mCheckChatLiveStatus.setChecked(true);
            }
        }
    }

    /**
     * The pattern allows only digits, and the whole string must match.
     */
    private boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * Until this is set, the lot chooser, exit, detail and price-list clicks and notifyLotChange
     * do nothing.
     */
    public void setShowLotListener(LotListListener showLotListener) {
        this.showLotListener = showLotListener;
    }
}
