/*
 * Fills the header of an auction space screen from an AuctionDetailBean and handles taps on its
 * controls. update() is the entry point: it stores the bean, loads images and text, sets the bond
 * button, shows a padded code for non-public auctions and then styles the status strip through one
 * of four per-status methods. The bond button state is shared through mAlreadyInitBondView, which
 * those paths set so that later updateBond() calls leave the button alone. update() must run
 * before any tap on the chat, shop or reminder controls, because those handlers read the stored
 * bean. Setting a reminder schedules a broadcast alarm five minutes before the start time and
 * records the alarm's request id in preferences.
 */
package cn.priletia.auction.ui.activity.auction.view;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;

import cn.priletia.auction.R;
import cn.priletia.auction.factory.bean.AuctionDetailBean;
import cn.priletia.auction.factory.bean.AuctionSecretStatus;
import cn.priletia.auction.ui.activity.common.ShowPictureActivity;
import cn.priletia.auction.ui.activity.seller.SellerShopActivity;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.DateUtil;
import cn.priletia.auction.utils.DialogUtil;
import cn.priletia.auction.utils.ImageUtil;
import cn.priletia.auction.utils.NotificationUtils;
import cn.priletia.auction.utils.preference.CommonPreference;

import com.quamelia.core.util.DateUtils;
import com.netease.nim.uikit.api.NimUIKit;

public class LiveSpaceHeaderView extends BaseInflaterView implements View.OnClickListener {

    @BindView(R.id.iv_title)
    ImageView mIvTitle;
    @BindView(R.id.iv_comma_down)
    ImageView mIvCommaDow;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_auction_time)
    TextView mTvAuctionTime;
    @BindView(R.id.layout_time)
    LinearLayout mLayoutTime;
    @BindView(R.id.tv_remand)
    TextView mTvRemand;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_bond_price)
    TextView mTvBondPrice;
    @BindView(R.id.tv_pay_bond)
    TextView mTvPayBond;
    @BindView(R.id.tv_goods_count)
    TextView mTvGoodsCount;
    @BindView(R.id.tv_goods_ob)
    TextView mTvGoodsOb;
    @BindView(R.id.iv_seller_img)
    ImageView mIvSellerImg;
    @BindView(R.id.tv_seller_name)
    TextView mTvSellerName;
    @BindView(R.id.tv_goods_des)
    TextView mTvGoodsDes;
    @BindView(R.id.layout_show)
    LinearLayout mLayoutShow;
    @BindView(R.id.tv_bond_des)
    TextView mTvBondDes;
    @BindView(R.id.tv_into_shop)
    TextView mTvIntoShop;
    @BindView(R.id.tv_information)
    TextView mTvInforMation;
    @BindView(R.id.tv_foreground)
    TextView mTvForeground;
    @BindView(R.id.tv_status_name)
    TextView mTvStatusName;
    @BindView(R.id.tv_negotiation)
    TextView mTvNegotiation;

    @BindView(R.id.private_auction_code)
    TextView mAuctionCodeTv;

    @BindDrawable(R.drawable.drawable_corners_right_yellow)
    Drawable mDrawableYellow;
    @BindDrawable(R.drawable.drawable_corners_right_red)
    Drawable mDrawableRed;
    @BindDrawable(R.drawable.drawable_corners_right_gray_)
    Drawable mDrawableGray;

    @BindColor(R.color.ph_red_gray)
    int mPhRed;
    @BindColor(R.color.ph_red_CC000D)
    int mPhRed_;
    @BindColor(R.color.ph_yellow_gray)
    int mPhYellowGray;
    @BindColor(R.color.ph_yellow_gray_light)
    int mPhYellowGray_;
    @BindColor(R.color.ph_gray_999999)
    int mPhGray;
    @BindColor(R.color.ph_gray_B0B0B0)
    int mphGray_;


    @BindString(R.string.live_after)
    String mLiveAfter;
    @BindString(R.string.live_compete)
    String mLiveCompete;
    @BindString(R.string.live_finish)
    String mLiveFinish;
    @BindString(R.string.auction_auditing)
    String mAuditingAuction;

    @BindString(R.string.live_detail_already_set)
    String mAlreadySetRemand;
    @BindString(R.string.live_detail_remand)
    String mSetRemand;

    @BindString(R.string.live_pay_free)
    String mLivePayFree;
    @BindString(R.string.live_pay)
    String mLivePay;
    @BindString(R.string.live_pay_now)
    String mLivePayNow;
    @BindString(R.string.live_pay_dont_need_bid)
    String mLivePayDontNeedBid;

    /**
     * Line count at which the description is treated as cut off; dealMore() compares against it
     * for an exact match only.
     */
    private final int MAX_LINE_COUNT = 3;

    /**
     * Reminder lead time in milliseconds: 5 * 60 * 1000 = 300000.
     */
    private final static long FIVE_MIMUTE = 5 * 60 * 1000;

    private Context mContext;
    /**
     * Set by update(); the click handlers and the per-status methods read it, so they assume
     * update() has already run.
     */
    private AuctionDetailBean mAuctionDetail;
    /**
     * True once the bond button has been given a final state (free bond, anchor or manager, or
     * finished auction), so updateBond() must not overwrite it.
     */
    private boolean mAlreadyInitBondView = false;


    public void setListener(AuctionClickListener listener) {
        mListener = listener;
    }

    /**
     * Receives bond-button taps; may stay null, in which case those taps do nothing.
     */
    private AuctionClickListener mListener;

    /**
     * Keeps the context for starting activities, loading images and reading strings after
     * construction.
     */
    public LiveSpaceHeaderView(Context context, View realViewInstance) {
        super(context, realViewInstance);
        mContext = context;
    }

    @Override
    public int setLayout() {
        return R.layout.header_space_live_detail;
    }

    /**
     * Tapping the cover opens the picture viewer with the full icon URL, while update() loads only
     * the small version into the view; before the first update() the tap does nothing.
     */
    @Override
    public void intUI(Context context) {
        mIvTitle.setOnClickListener(view -> {
            if (mAuctionDetail != null) {
                Intent intent = new Intent(mContext, ShowPictureActivity.class);
                intent.putExtra("url", mAuctionDetail.getIcon());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Repeated calls reapply every field, but the bond and status branches only change some views,
     * so a view set by an earlier state can keep that state.
     */
    public void update(AuctionDetailBean auctionDetail) {
        mAuctionDetail = auctionDetail;
        ImageUtil.loadImage(mContext, ALiPicturePathUtil.getSmallPicPath(auctionDetail.getIcon()), mIvTitle);
        ImageUtil.loadImage(mContext, ALiPicturePathUtil.getLittlePicPath(auctionDetail.getShop() != null ? auctionDetail.getShop().getLogo() : ""), mIvSellerImg);
        mTvSellerName.setText(auctionDetail.getShop() != null ? auctionDetail.getShop().getName() : "");
        mTvTitle.setText(auctionDetail.getName());
        mTvGoodsOb.setText(auctionDetail.getObserverCount() + "");
        mTvGoodsDes.setText(auctionDetail.getDesc());

        mLayoutShow.setOnClickListener(this);
        mTvRemand.setOnClickListener(this);
        mTvPayBond.setOnClickListener(this);
        mTvIntoShop.setOnClickListener(this);
        mTvInforMation.setOnClickListener(this);

        // A stored value of 0 means no reminder; any other value is the request id saved by
        // setAlarm(), and the button is then made unclickable.
        if (CommonPreference.getInstance().getAuctionAlarmNotify(auctionDetail.getId()) == 0) {//0表示未设置提醒
            mTvRemand.setClickable(true);
            mTvRemand.setText(mSetRemand);
        } else {
            mTvRemand.setClickable(false);
            mTvRemand.setText(mAlreadySetRemand);
        }

        // Runs before the status branch; the line check itself is deferred until after layout.
        dealMore();

        // A bond of zero or less means no deposit is needed: the button is locked with its final
        // text and the flag stops updateBond() from changing it.
        if (mAuctionDetail != null && mAuctionDetail.getBidBondAmount().doubleValue() <= 0) {
            mAlreadyInitBondView = true;
            mTvPayBond.setText(mLivePayDontNeedBid);
            mTvBondDes.setVisibility(View.GONE);
            mTvBondPrice.setText(mLivePayFree);
            mTvPayBond.setEnabled(false);
        } else {
            // Positive amounts are shown with a currency sign and CommonUtil's decimal formatting,
            // together with the bond explanation.
            mTvBondPrice.setText("￥" + CommonUtil.getDecimal(auctionDetail.getBidBondAmount()));
            mTvBondDes.setVisibility(View.VISIBLE);
        }

        // Runs after the bond check, so for an anchor or manager the button text overrides the
        // free-bond text while the price label keeps whatever the bond check set.
        if (mAuctionDetail.isAnchor() || mAuctionDetail.isManager()) {
            mTvPayBond.setText(mLivePayDontNeedBid);
            mTvPayBond.setEnabled(false);
            mAlreadyInitBondView = true;
        }

        if(auctionDetail.getPublicStatus() != AuctionSecretStatus.PUBLIC){
            mAuctionCodeTv.setVisibility(View.VISIBLE);
            // Pads the id to at least four digits: id 7 shows as 0007, while id 12345 stays 12345.
            String auctionCode = String.format("%04d", auctionDetail.getId());
            mAuctionCodeTv.setText(mContext.getString(R.string.private_auction_id) + auctionCode);
        }else {
            mAuctionCodeTv.setVisibility(View.GONE);
        }

        // Statuses outside these four cases leave the status strip as it was.
        switch (auctionDetail.getStatus()) {
            case N://未开始
                initLiveUI();
                break;
            case A://进行中
                initLivingUI();
                break;
            case F://已结束
                // The final price is written before initLivedUI() makes its view visible.
                mTvNegotiation.setText("￥" + CommonUtil.getDecimalDouble(auctionDetail.getTotalHammerAmount().doubleValue()));
                initLivedUI();
                break;
            case W://待审核
                initLiveAuditingUI();
                break;
        }
    }

    /**
     * Posting the check defers it until the text view has been laid out, because getLineCount() is
     * not reliable before layout.
     */
    private void dealMore() {
        mTvGoodsDes.post(() -> {
            // Exactly three lines shows the expand control; any other count (such as 2) shows the
            // closing icon and hides the expand control.
            if (MAX_LINE_COUNT == mTvGoodsDes.getLineCount()) {
                mIvCommaDow.setVisibility(View.GONE);
                mLayoutShow.setVisibility(View.VISIBLE);
            } else {
                mIvCommaDow.setVisibility(View.VISIBLE);
                mLayoutShow.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Shows the item count passed in by the caller; this class does not work the count out itself.
     */
    public void updateCount(int i) {
        mTvGoodsCount.setText(i + "");
    }

    /**
     * Not-started state: yellow styling, start time relative to today, and the reminder button
     * shown only if the start is more than five minutes away.
     */
    private void initLiveUI() {
        mTvForeground.setVisibility(View.GONE);
        mTvStatusName.setVisibility(View.GONE);
        mTvNegotiation.setVisibility(View.GONE);
        mTvStatus.setTextColor(mPhYellowGray);
        mTvStatus.setText(mLiveAfter);
        mTvIntoShop.setVisibility(View.VISIBLE);
        mTvRemand.setBackgroundColor(mPhYellowGray_);
        mLayoutTime.setBackgroundColor(mPhYellowGray);
        mTvAuctionTime.setText(DateUtil.getDateFromToday(mAuctionDetail.getActualStartTime()));
        showRemand();
    }

    /**
     * Live state: red styling, no reminder button, and the bid count in place of the time.
     */
    private void initLivingUI() {
        mTvForeground.setVisibility(View.GONE);
        mTvStatusName.setVisibility(View.GONE);
        mTvNegotiation.setVisibility(View.GONE);
        mTvStatus.setTextColor(mPhRed);
        mTvStatus.setText(mLiveCompete);
        mTvIntoShop.setVisibility(View.VISIBLE);
        mTvRemand.setBackgroundColor(mPhRed_);
        mLayoutTime.setBackgroundColor(mPhRed);
        mTvRemand.setVisibility(View.GONE);
        // The time slot shows the bid count followed by a localized suffix, e.g. 12 bids gives
        // "12" plus that suffix.
        mTvAuctionTime.setText(mAuctionDetail.getBidPriceCount() + mContext.getString(R.string.live_bid_price_count));

    }

    /**
     * Finished state: gray styling, final-price views shown, and the bond button locked with the
     * finished text; the flag keeps later updateBond() calls from re-enabling it.
     */
    private void initLivedUI() {
        mTvForeground.setVisibility(View.VISIBLE);
        mTvStatusName.setVisibility(View.VISIBLE);
        mTvNegotiation.setVisibility(View.VISIBLE);
        mTvStatus.setText(mLiveFinish);
        mTvIntoShop.setVisibility(View.VISIBLE);
        mTvStatus.setTextColor(mPhGray);
        mTvRemand.setBackgroundColor(mphGray_);
        mLayoutTime.setBackgroundColor(mPhGray);
        mTvRemand.setVisibility(View.GONE);
        mTvPayBond.setEnabled(false);
        mTvPayBond.setText(mContext.getString(R.string.live_finish));
        mAlreadyInitBondView = true;
        // Shows the actual end time as month, day and hour:minute.
        mTvAuctionTime.setText(DateUtil.getStringByFormat(mAuctionDetail.getActualEndTime(), "MM月dd日 HH:mm"));
    }

    /**
     * Auditing state: shop entry hidden but still taking space, no reminder, bond button disabled
     * and the start time shown.
     */
    private void initLiveAuditingUI() {
        mTvIntoShop.setVisibility(View.INVISIBLE);
        mTvStatus.setText(mAuditingAuction);
        mTvStatus.setTextColor(mPhGray);
        mLayoutTime.setBackgroundColor(mPhGray);
        mTvRemand.setVisibility(View.GONE);
        mTvPayBond.setEnabled(false);
        mTvAuctionTime.setText(DateUtil.getDateFromToday(mAuctionDetail.getActualStartTime()));
    }


    /**
     * Applies the user's bond status only while no final state is locked in: a paid bond disables
     * the button, an unpaid one enables it for payment.
     */
    public void updateBond(boolean isBond) {
        if (!mAlreadyInitBondView) {
            if (isBond) {
                mTvPayBond.setEnabled(false);
                mTvPayBond.setText(mContext.getString(R.string.live_pay));
            } else {
                mTvPayBond.setText(mContext.getString(R.string.live_pay_now));
                mTvPayBond.setEnabled(true);
            }
        }
    }

    /**
     * Dispatches on view id; update() registers this listener, so no tap reaches here before the
     * first update().
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_show:
                //全文
                mTvGoodsDes.setMaxLines(1000);
                mLayoutShow.setVisibility(View.GONE);
                mIvCommaDow.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_information:
                //店铺单聊
                if (!TextUtils.isEmpty(mAuctionDetail.getShop().getImUsername())) {
                    Log.d("NIMUsername", "拍场拍品：" + mAuctionDetail.getShop().getImUsername());
                    NimUIKit.startP2PSession(mContext, mAuctionDetail.getShop().getImUsername());
                }
                break;
            case R.id.tv_into_shop:
                //进入店铺
                Intent intent = new Intent(mContext, SellerShopActivity.class);
                intent.putExtra("shop_id", mAuctionDetail.getShop().getId());
                intent.putExtra("shop_url", mAuctionDetail.getShop().getLogo());
                mContext.startActivity(intent);
                break;
            case R.id.tv_pay_bond:
                //去支付
                if (mListener != null) {
                    mListener.onBondClick();
                }

                break;
            case R.id.tv_remand:
                //设置提醒
                if (!NotificationUtils.isNotificationEnabled(mContext)) {
                    DialogUtil.showDialogTwoButton(mContext,
                            "开拍提醒",
                            "关闭系统通知将无法接受开拍提醒，是否前往打开？",
                            "取消", null, "确定", (dialog, which) -> CommonUtil.goToSet(mContext));
                    return;
                }
                setAlarm();
                break;
        }
    }

    /**
     * Implemented by the host screen to take over bond payment when the pay button is tapped.
     */
    public interface AuctionClickListener {
        void onBondClick();
    }

    /**
     * Shows the reminder button only if the start is more than five minutes away; for a start 3
     * minutes ahead, 180000 - 300000 = -120000 < 0, so it is hidden.
     */
    private void showRemand() {
        long big = DateUtils.parse(mAuctionDetail.getActualStartTime(), "yyyy-MM-dd HH:mm:ss").getTime();
        if (big - System.currentTimeMillis() - FIVE_MIMUTE < 0) {
            mTvRemand.setVisibility(View.GONE);
        } else {
            mTvRemand.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Schedules the reminder, shows a toast, saves the request id and locks the button; if the
     * five-minute point has already passed it only hides the button.
     */
    private void setAlarm() {
        long big = DateUtils.parse(mAuctionDetail.getActualStartTime(), "yyyy-MM-dd HH:mm:ss").getTime();
        // Delay until five minutes before the start; e.g. a start 20 minutes away gives 1200000 -
        // 300000 = 900000 ms.
        long times = big - System.currentTimeMillis() - FIVE_MIMUTE;
        if (times < 0) {
            mTvRemand.setVisibility(View.GONE);
            return;
        }
        if (big - System.currentTimeMillis() <= 0) {
            mTvRemand.setVisibility(View.GONE);
            Toast.makeText(mContext, "拍卖已结束", Toast.LENGTH_SHORT).show();
            return;
        }
        // The current time cast to int serves as a per-alarm request code and is also the value
        // saved in preferences.
        int requestId = (int) System.currentTimeMillis();
        AlarmManager manager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        // The broadcast action string must match a receiver registered elsewhere; the bundle
        // carries the message text, auction name and id.
        Intent reminderIntent = new Intent("TREASURE_VISION_ALARM_SERVICE");
        Bundle bundle = new Bundle();
        bundle.putString("content", mAuctionDetail.getName() + "的拍场" + 5 + "分钟之后开拍");
        bundle.putString("auctionName", mAuctionDetail.getName());
        bundle.putLong("auctionId", mAuctionDetail.getId());
        reminderIntent.putExtra("data", bundle);
        // FLAG_CANCEL_CURRENT replaces any pending intent that has the same request code and
        // intent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, requestId, reminderIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        // ELAPSED_REALTIME counts from boot, so the delay is added to elapsedRealtime(); this
        // alarm type does not wake the device.
        manager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + times, pendingIntent);
        Toast.makeText(mContext, "提醒设置成功", Toast.LENGTH_SHORT).show();
        // Saving the non-zero request id makes later update() calls show the reminder as already
        // set.
        CommonPreference.getInstance().setAuctionAlarmNotify(mAuctionDetail.getId(), requestId);
        mTvRemand.setClickable(false);
        mTvRemand.setText(mAlreadySetRemand);
    }

    /**
     * These getters expose header views so the host can change them after update().
     */
    public TextView getRemandTv (){
        return mTvRemand;
    }

    public LinearLayout getLayoutTime(){
        return mLayoutTime;
    }

    public TextView getStatusTv() {
        return mTvStatus;
    }

    public TextView getAuctionTimeTv() {
        return mTvAuctionTime;
    }
}
