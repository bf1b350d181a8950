/*
 * Shows an overlay when a lot closes. It has either a winning panel with the lot image, the price,
 * the buyer's avatar and the buyer's name, or a no-sale panel with only the lot image. Both show
 * methods make the root visible, switch between the two layouts, and post one shared hide task on
 * a main-looper handler. Each call resets the timer, so the overlay disappears 6 seconds after the
 * most recent show. Button taps go to a listener, which must be set before any tap. Each tap also
 * hides the root at once.
 */
package cn.priletia.auction.customview;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.ui.activity.auction.view.BaseInflaterView;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.ImageUtil;

import java.math.BigDecimal;

public class AuctionCongratulationView extends BaseInflaterView {

    /**
     * Overlay container passed to the constructor. The show methods, the hide task and the click
     * handler all change its visibility.
     */
    private View mRootView;
    @BindView(R.id.layout_conguration)
    RelativeLayout mCongurationLayout;
    @BindView(R.id.layout_un_conguration)
    LinearLayout mUnCongurationLayout;
    @BindView(R.id.iv_lot_img)
    ImageView mIvLotImg;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.iv_user_img)
    ImageView mIvUserImg;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.ic_congratulation_ok)
    ImageView mIcCongratulationOk;
    private Context mContext;
    @BindView(R.id.ic_congratulation_back_live)
    ImageView mIcCongratulationBackLive;
    /**
     * Bound to the main looper, so the hide task always runs on the UI thread.
     */
    private Handler mHandler;
    /**
     * Delay in milliseconds before the hide task runs: 6000 ms is 6 seconds.
     */
    private final int DELAY_TASK_TIME = 6000;
    @BindView(R.id.iv_un_lot_img)
    ImageView mIvUnLotImg;
    @BindView(R.id.ic_un_congratulation_back_live)
    ImageView mIcUnCongratulationBackLive;
    private OnAuctionCongurationListener onAuctionCongurationListener;
    /**
     * Kept from the last showCongratulation call so the confirm button can pass the name to the
     * listener. showLeave does not clear it.
     */
    private String mBuyerName;


    public AuctionCongratulationView(Context context, View view) {
        super(context, view);
        mRootView = view;
        mContext = context;
        mHandler = new Handler(mContext.getMainLooper());
    }

    /**
     * The lot image path is first converted by ALiPicturePathUtil.getLittlePicPath. The price is
     * formatted by CommonUtil.getDecimal and shown after a yuan sign.
     */
    public void showCongratulation(String path, BigDecimal price, String userImg, String buyerName) {
        mRootView.setVisibility(View.VISIBLE);
        mCongurationLayout.setVisibility(View.VISIBLE);
        mUnCongurationLayout.setVisibility(View.GONE);
        ImageUtil.loadImage(mContext, ALiPicturePathUtil.getLittlePicPath(path), mIvLotImg);
        mTvPrice.setText("¥" + CommonUtil.getDecimal(price));
        ImageUtil.loadImage(mContext, userImg, mIvUserImg);
        mTvUserName.setText(buyerName);
        mBuyerName = buyerName;
        // Removing the task before posting keeps at most one hide pending. For example, shows at
        // t=0 s and t=4 s hide the overlay at t=10 s, not at t=6 s.
        mHandler.removeCallbacks(mHideViewTask);
        mHandler.postDelayed(mHideViewTask, DELAY_TASK_TIME);
    }

    /**
     * Both show methods post this one instance. removeCallbacks only cancels it because it is the
     * same object each time.
     */
    private Runnable mHideViewTask = new Runnable() {
        @Override
        public void run() {
            if (null != mRootView) {
                mRootView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Shows the no-sale panel. The buyer views and mBuyerName keep whatever the last
     * showCongratulation set.
     */
    public void showLeave(String imgPath) {
        mRootView.setVisibility(View.VISIBLE);
        mCongurationLayout.setVisibility(View.GONE);
        mUnCongurationLayout.setVisibility(View.VISIBLE);
        ImageUtil.loadImage(mContext, ALiPicturePathUtil.getLittlePicPath(imgPath), mIvUnLotImg);
        mHandler.removeCallbacks(mHideViewTask);
        mHandler.postDelayed(mHideViewTask, DELAY_TASK_TIME);
    }


    public void updata() {
    }

    @Override
    public void intUI(Context context) {

    }

    @Override
    public int setLayout() {
        return R.layout.auction_conguratuin_view;
    }

    /**
     * The two back buttons share one branch by falling through. After either branch the root is
     * hidden right away, and any pending hide task can still run later and set GONE again.
     */
    @OnClick({R.id.ic_congratulation_back_live, R.id.ic_congratulation_ok, R.id.ic_un_congratulation_back_live})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_congratulation_back_live:
                    case R.id.ic_un_congratulation_back_live:
                        // The listener is called without a null check, so
                        // setOnAuctionCongurationListener must run before a button can be tapped.
                        onAuctionCongurationListener.onBackLive();
                break;
            case R.id.ic_congratulation_ok:
                onAuctionCongurationListener.onCongratulation(mBuyerName);
                break;
        }
        mRootView.setVisibility(View.GONE);
    }


    public void setOnAuctionCongurationListener(OnAuctionCongurationListener onAuctionCongurationListener) {
        this.onAuctionCongurationListener = onAuctionCongurationListener;
    }

    /**
     * Receives the overlay's button actions. onCongratulation gets the buyer name from the last
     * winning panel.
     */
    public interface OnAuctionCongurationListener {
        void onBackLive();

        void onCongratulation(String buyerName);
    }

}
