/*
 * Fills a lot detail header from a LotFixedDetailBean: update stores the bean in mLotBean and then
 * runs helpers that all read it, so it must be called before any click handler or updateZan.
 * Fields come from ButterKnife bindings on the layout named by setLayout. After the shared price,
 * seller and vote parts, the lot status picks one of three styling methods that recolour the
 * header and choose which price label shows. Clicks on the reminder, shop and message views go
 * through onViewClicked. The reminder schedules an AlarmManager broadcast five minutes before the
 * actual start time and records it per auction in CommonPreference.
 */
package cn.priletia.auction.ui.activity.auction.view;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.adapter.LotDetailZanAdapter;
import cn.priletia.auction.factory.bean.AuctionStatus;
import cn.priletia.auction.factory.bean.LotFixedDetailBean;
import cn.priletia.auction.nim.session.SessionHelper;
import cn.priletia.auction.ui.activity.common.PhotoAty;
import cn.priletia.auction.ui.activity.seller.SellerShopActivity;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.DateUtil;
import cn.priletia.auction.utils.DialogUtil;
import cn.priletia.auction.utils.ImageUtil;
import cn.priletia.auction.utils.NotificationUtils;
import cn.priletia.auction.utils.preference.CommonPreference;
import cn.priletia.auction.view.banner.BannerHolderView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.quamelia.core.util.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍品详情头部
 */
public class LiveLotDetailHeaderView extends BaseInflaterView {
    /**
     * Compared for equality with the description's line count in dealMore to decide whether the
     * expand control is shown.
     */
    private  final  int MAX_LINE_COUNT = 3;

    @BindString(R.string.live_detail_remand)
    String mSetRemand;

    @BindString(R.string.live_detail_already_set)
    String mAlreadySetRemand;

    @BindView(R.id.banner_lot)
    ConvenientBanner mBannerLot;

    /**
     * The two drawables passed to setPageIndicator for the banner's page dots.
     */
    private int[] mIndicator = {R.drawable.drawable_oval_white_tanslation_banner, R.drawable.drawable_oval_white_banner};

    /**
     * Five minutes in milliseconds (5 × 60 × 1000 = 300000); the lead time used by showRemand,
     * setAlarm and initLiveUI.
     */
    private static final long FIVE_MIMUTE = 5 * 60 * 1000;

    @BindView(R.id.tv_lot_index_at_auction)
    TextView mTvLotIndex;

    @BindView(R.id.tv_lot_name)
    TextView mTvLotName;
    @BindView(R.id.tv_remand)
    TextView mTvRemand;

    @BindView(R.id.tv_do_zan)
    TextView mTvDoZan;

    @BindView(R.id.tv_lot_decs)
    TextView mTvLotDesc;

    @BindView(R.id.tv_start_price)
    TextView mTvStartPrice;
    @BindView(R.id.tv_step_price)
    TextView mTvStepPrice;

    @BindView(R.id.tv_start_mark)
    TextView mTvStartMark;

    @BindView(R.id.tv_ob_count)
    TextView mTvObCount;

    @BindView(R.id.tv_auction_time)
    TextView mTvAuctionTime;

    @BindView(R.id.iv_seller_img)
    CircleImageView mIvSellerImg;
    @BindView(R.id.tv_seller_name)
    TextView mTvSellerName;
    @BindView(R.id.tv_mark_price)
    TextView mTvMarkPrice;

    @BindView(R.id.tv_into_shop)
    TextView mTvIntoShop;

    @BindView(R.id.tv_information)
    TextView mTvInformation;

    @BindView(R.id.right_seperate)
    View mLine;


    @BindView(R.id.layout_show)
    LinearLayout mLayoutShow;

    @BindView(R.id.shop_layout)
    FrameLayout mShopLayout;

    @BindView(R.id.layout_time)
    LinearLayout mLayoutTime;

    @BindView(R.id.zan_layout)
    RelativeLayout mZanLayout;
    @BindColor(R.color.ph_gray_999999)
    int mPhGray;
    @BindColor(R.color.ph_gray_B0B0B0)
    int mphGray_;
    @BindColor(R.color.ph_red_CC000D)
    int mPhRed_;
    @BindColor(R.color.ph_red_gray)
    int mPhRed;

    @BindColor(R.color.ph_yellow_gray)
    int mPhYellowGray;
    @BindColor(R.color.ph_yellow_gray_light)
    int mPhYellowGray_;

    @BindDrawable(R.drawable.lot_detail_index_oval_red)
    Drawable mLotIndexRed;
    @BindDrawable(R.drawable.lot_detail_index_oval_gray)
    Drawable mLotIndexGray;

    @BindDrawable(R.drawable.lot_detail_index_oval_yellow)
    Drawable mLotIndexYellow;

    @BindDrawable(R.drawable.drawable_corners_right_red)
    Drawable mDrawableRed;
    @BindDrawable(R.drawable.drawable_corners_right_gray_)
    Drawable mDrawableGray;

    @BindDrawable(R.drawable.drawable_corners_right_yellow)
    Drawable mDrawableYellow;
    @BindView(R.id.recycler_zan_list)
    RecyclerView mRecyclerZanList;
    @BindString(R.string.live_end)
    String mLiveEnd;
    private int mCountDownTime;
    private Disposable mDisposable;
    private LotDetailZanAdapter mZanAdapter;
    private LotFixedDetailBean mLotBean;
    private Context mContext;
    /**
     * Receives vote taps; setOverListener must be called before the vote view is tapped, because
     * the click handler calls it without a null check.
     */
    public interface OverListener {
         void doZan(long lotId);
    }

    @BindView(R.id.tv_other_lot)
    public TextView mTvOtherLot;


    @BindString(R.string.live_space_beginPrice)
    String mBeiginPrice;
    @BindString(R.string.live_space_hammerPrice)
    String mFinishPrice;


    private OverListener overListener;
    public LiveLotDetailHeaderView(Context context, View rootView) {
        super(context, rootView);
        this.mContext = context;
    }

    /**
     * Assigning mLotBean comes first because showRemand, setBanner and the status methods read the
     * field rather than the parameter. The status branch runs after showRemand, so for N, A and F
     * it overrides the reminder visibility set there.
     */
    public void update(LotFixedDetailBean lotCurrentBean) {
        this.mLotBean = lotCurrentBean;
        showRemand();
        setBanner();
        dealMore();
        // Once voted, the view is also made unclickable, so a second vote cannot be sent from
        // here; a false value leaves clickability unchanged.
        mTvDoZan.setSelected(lotCurrentBean.isVote());
        if(lotCurrentBean.isVote()){
            mTvDoZan.setClickable(false);
        }
        initVoteAdapter();
        mTvStepPrice.setText(mContext.getString(R.string.live_lot_detail_price_add) + "  ¥" + CommonUtil.getDecimal(lotCurrentBean.getBidStep().floatValue()));
        mTvObCount.setText(lotCurrentBean.getObserverCount() + "\n" + mContext.getString(R.string.index_goods_watch));
        // intValue truncates, so a market price of 0.5 fails the > 0 test and the no-market-price
        // text is shown.
        if(lotCurrentBean.getMarketPrice() != null && lotCurrentBean.getMarketPrice().intValue() > 0){
            mTvMarkPrice.setText(mContext.getString(R.string.live_lot_detail_price) + "  ¥" + CommonUtil.getDecimal(lotCurrentBean.getMarketPrice().floatValue()) + "+");
        }else{
            mTvMarkPrice.setText(mContext.getString(R.string.live_space_un_market_price));
        }
        // A stored value of 0 means no alarm is recorded for this auction; any other value is the
        // request code saved by setAlarm.
        if(CommonPreference.getInstance().getAuctionAlarmNotify(lotCurrentBean.getAuctionId()) == 0){
            mTvRemand.setClickable(true);
            mTvRemand.setText(mSetRemand);
        }else {
            mTvRemand.setClickable(false);
            mTvRemand.setText(mAlreadySetRemand);
        }
        mTvLotIndex.setText(String.valueOf(lotCurrentBean.getPriority()));
        mTvLotName.setText(lotCurrentBean.getName());
        mTvLotDesc.setText(lotCurrentBean.getDesc());

        // A missing shop falls back to an empty logo path and an empty seller name instead of
        // failing.
        ImageUtil.loadImage(mContext, ALiPicturePathUtil.getLittlePicPath(lotCurrentBean.getShop() != null ? lotCurrentBean.getShop().getLogo() : ""), mIvSellerImg);
        mTvSellerName.setText(lotCurrentBean.getShop() != null ? lotCurrentBean.getShop().getName() : "");
        switch (lotCurrentBean.getStatus()){
            case N:
                initLiveUI();
                break;
            case A:
                initLivingUI();
                break;
            case F:
                initLivedUI();
                break;
            // Status D only shows the start price when both the view and the price exist; it
            // applies none of the colour changes the other branches make.
            case D:
                if(mTvStartPrice != null){
                    mTvStartPrice.setVisibility(View.VISIBLE);
                    if(mLotBean.getBeginPrice() != null){
                        mTvStartPrice.setText("¥" + CommonUtil.getDecimal(mLotBean.getBeginPrice().floatValue()));
                    }
                }
                break;
        }
        mTvDoZan.setOnClickListener(view -> overListener.doZan(lotCurrentBean.getId()));
    }

    /**
     * Hides the reminder when the start is less than five minutes away or already past; for
     * example a start 10 minutes ahead gives 10 − 5 = 5 minutes, which is positive, so the view
     * stays visible. A null start time leaves visibility untouched.
     */
    private void showRemand(){
        if(mLotBean.getActualStartTime() != null){
            long actualStartTime = DateUtils.parse(mLotBean.getActualStartTime(), "yyyy-MM-dd HH:mm:ss").getTime();
            if(actualStartTime - System.currentTimeMillis() - FIVE_MIMUTE < 0){
                mTvRemand.setVisibility(View.GONE);
            } else {
                mTvRemand.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Schedules the start reminder. aheadTime is the time left until five minutes before the
     * start, so a start 20 minutes away fires the alarm in 15 minutes. If the start has already
     * passed, it shows a toast and returns without scheduling.
     */
    private void setAlarm(){
        long actualStartTime = DateUtils.parse(mLotBean.getActualStartTime(), "yyyy-MM-dd HH:mm:ss").getTime();
        long aheadTime =  actualStartTime - System.currentTimeMillis() - FIVE_MIMUTE;
        if(aheadTime < 0 ){
            mTvRemand.setVisibility(View.GONE);
        }
        if(actualStartTime - System.currentTimeMillis() <= 0){
            mTvRemand.setVisibility(View.GONE);
            Toast.makeText(mContext, "拍卖已结束", Toast.LENGTH_SHORT).show();
            return;
        }
        // The current time cast to int keeps only its low 32 bits. The result serves both as the
        // PendingIntent request code and as the marker stored in CommonPreference, which update
        // reads as non-zero for "already set".
        int intervalMillis = (int) System.currentTimeMillis();
        AlarmManager am = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent("TREASURE_VISION_ALARM_SERVICE");
        // FLAG_CANCEL_CURRENT cancels any existing PendingIntent with the same request code before
        // creating this one.
        PendingIntent sender = PendingIntent.getBroadcast(mContext, intervalMillis,intent,PendingIntent.FLAG_CANCEL_CURRENT);
        // aheadTime is added to the elapsed-realtime clock rather than wall time, so the trigger
        // is relative to now; ELAPSED_REALTIME delivers it without waking a sleeping device.
        long triggerAtTime = SystemClock.elapsedRealtime() + (aheadTime);
        am.set(AlarmManager.ELAPSED_REALTIME, triggerAtTime, sender);
        Toast.makeText(mContext, "提醒设置成功", Toast.LENGTH_SHORT).show();
        CommonPreference.getInstance().setAuctionAlarmNotify(mLotBean.getAuctionId(), intervalMillis);
        mTvRemand.setClickable(false);
        mTvRemand.setText(mAlreadySetRemand);
    }

    /**
     * Needs initVoteAdapter to have run through update, since it adds the current user to
     * mZanAdapter when vote is true.
     */
    public void updateZan(boolean vote) {
        mTvDoZan.setSelected(vote);

        if(vote){
            mTvDoZan.setClickable(false);
            mZanAdapter.addSelf();
        }
    }

    @Override
    public void intUI(Context context) {

    }

    /**
     * If the parsed image list is null or empty, the banner is left with whatever pages it already
     * had.
     */
    private void setBanner(){
        List<String> suffixPaths = CommonUtil.pareFiles2List(mLotBean.getImages());
        //设置图片
        if (suffixPaths != null && suffixPaths.size() > 0) {
            mBannerLot.setPages(new CBViewHolderCreator() {
                @Override
                public BannerHolderView createHolder(View itemView) {
                    return new BannerHolderView(mContext, itemView);
                }
                @Override
                public int getLayoutId() {
                    return R.layout.item_banner_lot_layout;
                }
            }, suffixPaths).setPageIndicator(mIndicator);
            //点击图片大图
            mBannerLot.setOnItemClickListener(positon -> {
                // The list is copied into an ArrayList because putStringArrayListExtra needs that
                // type; the tapped position opens the viewer at that image.
                ArrayList<String> photos = new ArrayList<>(suffixPaths);
                Intent intent = new Intent(mContext, PhotoAty.class);
                intent.putStringArrayListExtra("img_list", photos);
                intent.putExtra("select_position", positon);
                mContext.startActivity(intent);
            });
        }
    }

    @Override
    public int setLayout() {
        return R.layout.header_space_lot_detail;
    }


    /**
     * Hides the reminder first and shows it again only when the auction's own status is N and the
     * start is more than five minutes away, replacing the result of showRemand.
     */
    private void initLiveUI() {
        mTvLotIndex.setBackground(mLotIndexYellow);
        mTvRemand.setBackgroundColor(mPhYellowGray_);
        mLayoutTime.setBackgroundColor(mPhYellowGray);
        mTvRemand.setVisibility(View.GONE);
        long actualStartTime = DateUtil.getLongByFormatOne(mLotBean.getActualStartTime());
        long curentTimeMinic = System.currentTimeMillis();
        if (mLotBean.getAuction().getStatus() == AuctionStatus.N && actualStartTime - curentTimeMinic > FIVE_MIMUTE) {// 如果预告
            mTvRemand.setVisibility(View.VISIBLE);
        }
        mTvAuctionTime.setText(DateUtils.formatTimeToStr(mLotBean.getActualStartTime()));
        mTvStartMark.setText(mBeiginPrice);
        mTvStartPrice.setText("¥" + CommonUtil.getDecimal(mLotBean.getBeginPrice().floatValue()));
    }

    /**
     * Shows the remaining seconds formatted by DateUtil.secToTime next to the end label, and the
     * current price instead of the start price.
     */
    private void initLivingUI() {
        mTvLotIndex.setBackground(mLotIndexRed);
        mCountDownTime = mLotBean.getRemainSeconds();
        mTvAuctionTime.setText(mLiveEnd + " " + DateUtil.secToTime(mCountDownTime));
        mTvAuctionTime.setVisibility(View.VISIBLE);
        mTvRemand.setBackgroundColor(mPhRed_);
        mLayoutTime.setBackgroundColor(mPhRed);
        mTvRemand.setVisibility(View.GONE);
        mTvStartMark.setText(mCurrentPrice);
        mTvStartPrice.setText("¥" + CommonUtil.getDecimal(mLotBean.getCurrentPrice().floatValue()));
    }

    @BindString(R.string.live_space_currentPrice)
    String mCurrentPrice;
    /**
     * When isLeave is true the price view is made INVISIBLE, not GONE, so it keeps its space in
     * the layout while the label shows mLiveLeave.
     */
    private void initLivedUI() {
        mTvLotIndex.setBackground(mLotIndexGray);
        mTvRemand.setBackgroundColor(mphGray_);
        mLayoutTime.setBackgroundColor(mPhGray);
        mTvRemand.setVisibility(View.GONE);
        mTvAuctionTime.setText(DateUtils.formatTimeToStr(mLotBean.getActualEndTime()));
        if(!mLotBean.isLeave()){
            mTvStartMark.setText(mFinishPrice);
            mTvStartPrice.setText("¥" + CommonUtil.getDecimal(mLotBean.getHammerPrice()));
        }else {
            mTvStartMark.setTextColor(mContext.getResources().getColor(R.color.ph_whiter_light));
            mTvStartMark.setText(mLiveLeave);
            mTvStartPrice.setVisibility(View.INVISIBLE);
        }
    }

    @BindString(R.string.live_leave)
    String mLiveLeave;

    /**
     * Builds a fresh adapter on each update; without a vote page it starts from an empty list, so
     * the text view set as the empty view is shown.
     */
    private void initVoteAdapter() {
        TextView empty_view = new TextView(mContext);
        empty_view.setTextColor(mContext.getResources().getColor(R.color.ph_white_gray));
        empty_view.setTextSize(14);
        empty_view.setText(mContext.getString(R.string.lot_vote));
        List imageBeans = new ArrayList<>();
        if(mLotBean.getVotePage() != null){
            imageBeans = mLotBean.getVotePage().getRows();
        }
        mZanAdapter = new LotDetailZanAdapter(mContext, imageBeans);
        mZanAdapter.setEmptyView(empty_view);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerZanList.setLayoutManager(manager);
        mRecyclerZanList.setAdapter(mZanAdapter);
    }

    private void dealMore() {
        // The check is posted so that it runs after layout, when getLineCount reflects the
        // rendered text; read earlier, it would not reflect the rendered lines.
        mTvLotDesc.post(() -> {
            if(MAX_LINE_COUNT == mTvLotDesc.getLineCount()){
                mLayoutShow.setVisibility(View.VISIBLE);
            }else{
                mLayoutShow.setVisibility(View.GONE);
            }
        });
        mLayoutShow.setOnClickListener(v ->{
            // A limit of 1000 lines lets the full description show, and hiding the control makes
            // the expansion one-way until the next update.
            mTvLotDesc.setMaxLines(1000);
            mLayoutShow.setVisibility(View.GONE);
        });
    }


    @OnClick({R.id.tv_remand, R.id.tv_into_shop, R.id.tv_information})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_remand:
                // With notifications disabled, no alarm is set; the dialog's confirm button only
                // opens the system settings through CommonUtil.goToSet.
                if(!NotificationUtils.isNotificationEnabled(mContext)){
                    DialogUtil.showDialogTwoButton(mContext, "开拍提醒", "关闭系统通知将无法接受开拍提醒，是否前往打开？",
                            "取消", null, "确定", (dialogInterface, i) -> {
                                CommonUtil.goToSet(mContext);
                            });
                }else{
                    setAlarm();
                }
                break;
            case R.id.tv_into_shop:
                // Passes the shop id and logo to SellerShopActivity; getShop() is read here
                // without the null fallback that update uses.
                Intent intent = new Intent(mContext, SellerShopActivity.class);
                intent.putExtra("shop_id", mLotBean.getShop().getId());
                intent.putExtra("shop_url", mLotBean.getShop().getLogo());
                mContext.startActivity(intent);
                break;
            case R.id.tv_information:
                String sellerAcount = mLotBean.getShop().getImUsername();
                // A chat session is started only when the shop has a non-empty IM username;
                // otherwise the tap does nothing.
                if (!TextUtils.isEmpty(sellerAcount)) {
                    SessionHelper.startP2PSession(mContext, sellerAcount);
                }
                break;
        }
    }

    /**
     * Each view is null-checked before hiding, so the call is harmless for views absent from the
     * bound layout.
     */
    public void setPublicViewGone() {
        if(mTvOtherLot != null){
            mTvOtherLot.setVisibility(View.GONE);
        }
        if(mTvAuctionTime != null){
            mTvAuctionTime.setVisibility(View.GONE);
        }
        if(mShopLayout != null){
            mShopLayout.setVisibility(View.GONE);
        }
        if(mZanLayout != null){
            mZanLayout.setVisibility(View.GONE);
        }
        if(mTvRemand != null){
            mTvRemand.setVisibility(View.GONE);
        }
        if(mTvObCount != null){
            mTvObCount.setVisibility(View.GONE);
        }
        if(mTvLotIndex != null){
            mTvLotIndex.setVisibility(View.GONE);
        }
        if(mLine != null){
            mLine.setVisibility(View.GONE);
        }
    }
    /**
     * Clearing the reference after dispose makes repeated calls do nothing.
     */
    public void cancelCountDown(){
        if(this.mDisposable != null){
            this.mDisposable.dispose();
            this.mDisposable = null;
        }
    }

    public OverListener getOverListener() {
        return overListener;
    }

    public void setOverListener(OverListener overListener) {
        this.overListener = overListener;
    }
}
