/*
 * Shows a bottom-sheet card with the details of one live-auction lot. The constructor calls
 * initView, which reads rootView, so rootView must already hold the view inflated in
 * getLayoutView. After that, show(bean) fills every field from the bean and then opens the sheet.
 * The price line depends on the lot's status. Lot images feed a banner that does not loop, and
 * tapping a page opens PhotoAty with the full image list and the tapped position.
 */
package cn.priletia.auction.popupwindow;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.priletia.auction.R;
import cn.priletia.auction.factory.bean.LotDetailLiveAuctionBean;
import cn.priletia.auction.ui.activity.common.PhotoAty;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.view.banner.BannerHolderView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

public class PopLiveBotLotDetail extends BaseBottomSheetDialog implements View.OnClickListener, DialogInterface.OnDismissListener {
    private FrameLayout mIvCancel;
    private TextView mTvTitle;
    private ConvenientBanner mLotConvenient;
    private TextView mTvStartPrice;
    private TextView mTvPriceStep;
    private TextView mTvPrice;
    private TextView mTvLotDesc;
    private TextView mTvLotBackThreeDay;
    private TextView mTvLotAuthority;
    private TextView mTvLotReal;
    private TextView mTvLotPostage;
    private TextView mTvPriceStatus;
    private TextView mTvPriceDes;
    private NestedScrollView mNestedScrollView;
    /**
     * The two drawables handed to the banner as its page-indicator pair.
     */
    private int[] mIndicator = new int[]{R.drawable.drawable_oval_white_tanslation_banner, R.drawable.drawable_oval_white_banner};
    private LotDetailLiveAuctionBean bean;
    private Context mContext;
    private View rootView;

    /**
     * Registers itself as dismiss listener and binds the views last, because initView looks up
     * children of rootView.
     */
    public PopLiveBotLotDetail(@NonNull Context context) {
        super(context, R.style.dialog_round_corner_gray_transparent);
        this.mContext = context;
        setOnDismissListener(this);
        initView();
    }

    @Override
    protected View getLayoutView(Context context) {
        // Inflated with no parent; the view is kept in rootView so initView and later lookups can
        // reach its children.
        rootView = LayoutInflater.from(context).inflate(R.layout.live_bottom_lot_detail_pop_layout, null);
        return rootView;
    }

    private void initView() {
        mNestedScrollView = rootView.findViewById(R.id.scrollview);
        mIvCancel = rootView.findViewById(R.id.iv_cancel);
        mIvCancel.setOnClickListener(this);
        mTvTitle = rootView.findViewById(R.id.tv_title);
        mLotConvenient = rootView.findViewById(R.id.lot_convenient);
        mTvStartPrice = rootView.findViewById(R.id.tv_start_price);
        mTvPriceStep = rootView.findViewById(R.id.tv_price_step);
        mTvPrice = rootView.findViewById(R.id.tv_price);
        mTvLotDesc = rootView.findViewById(R.id.tv_lot_desc);
        mTvLotBackThreeDay = rootView.findViewById(R.id.tv_lot_back_three_day);
        mTvLotAuthority = rootView.findViewById(R.id.tv_lot_authority);
        mTvLotReal = rootView.findViewById(R.id.tv_lot_real);
        mTvLotPostage = rootView.findViewById(R.id.tv_lot_postage);
        mTvPriceStatus = rootView.findViewById(R.id.tv_price_status);
        mTvPriceDes = rootView.findViewById(R.id.tv_price_des);

    }

    /**
     * Stores the bean for setBanner, fills the views, then calls super.show(). The bid step,
     * market price, description and status are read without null checks, so they must all be
     * present. The views are reused across calls, so anything a branch does not touch keeps the
     * value from the previous lot.
     */
    public void show(LotDetailLiveAuctionBean bean) {
        this.bean = bean;
        mTvTitle.setText(bean.getName());
        setBanner();
        mTvPriceStep.setText("¥" + CommonUtil.getDecimal(bean.getBidStep().floatValue()));
        // The market price text is always set with a trailing "+", but the check below decides
        // whether it is shown.
        mTvPrice.setText("¥" + CommonUtil.getDecimalDouble(bean.getMarketPrice().doubleValue()) + "+");
        // A positive market price shows the value and the market-price label. Zero or a negative
        // price hides the value and shows the other label. For example, a market price of 0 hides
        // the price view.
        if (bean.getMarketPrice().doubleValue() > 0) {
            mTvPrice.setVisibility(View.VISIBLE);
            mTvPriceDes.setText(mContext.getString(R.string.live_space_market_price));
        } else {
            mTvPrice.setVisibility(View.GONE);
            mTvPriceDes.setText(mContext.getString(R.string.live_space_un_market_price));
        }
        mTvLotDesc.setText("拍品描述：\n" + bean.getDesc());
        // N shows the begin price and A shows the current price. F shows the hammer price, or only
        // the leave label when isLeave() is true. Any other status leaves mTvStartPrice and
        // mTvPriceStatus as a previous call left them.
        switch (bean.getStatus()) {
            case N:
                mTvStartPrice.setVisibility(View.VISIBLE);
                mTvPriceStatus.setText(mContext.getString(R.string.live_space_beginPrice));
                mTvStartPrice.setText("¥" + CommonUtil.getDecimal(bean.getBeginPrice().floatValue()));
                break;
            case A:
                mTvStartPrice.setVisibility(View.VISIBLE);
                mTvPriceStatus.setText(mContext.getString(R.string.live_living_now_price));
                mTvStartPrice.setText("¥" + CommonUtil.getDecimal(bean.getCurrentPrice().floatValue()));
                break;
            case F:
                if (bean.isLeave()) {
                    mTvPriceStatus.setText(mContext.getString(R.string.live_leave));
                    mTvStartPrice.setVisibility(View.GONE);
                } else {
                    mTvPriceStatus.setText(mContext.getString(R.string.live_space_hammerPrice));
                    mTvStartPrice.setVisibility(View.VISIBLE);
                    mTvStartPrice.setText("¥" + CommonUtil.getDecimal(bean.getHammerPrice()));
                }
                break;
            default:
                break;
        }
        super.show();
    }

    /**
     * When the parsed image list is null or empty, no pages are set and the banner keeps whatever
     * it showed before.
     */
    private void setBanner() {
        List<String> lotImageList = CommonUtil.pareFiles2List(bean.getImages());
        if (lotImageList != null && lotImageList.size() > 0) {
            mLotConvenient.setPages(new CBViewHolderCreator() {
                @Override
                public BannerHolderView createHolder(View itemView) {
                    return new BannerHolderView(mContext, itemView);

                }

                @Override
                public int getLayoutId() {
                    return R.layout.item_banner_lot_layout;
                }
            }, lotImageList).setPageIndicator(mIndicator);
            mLotConvenient.setOnItemClickListener(position -> {
                // The list is copied into an ArrayList because putStringArrayListExtra only
                // accepts ArrayList.
                ArrayList<String> mFiles = new ArrayList<>(lotImageList);
                Intent intent = new Intent(mContext, PhotoAty.class);
                intent.putStringArrayListExtra("img_list", mFiles);
                intent.putExtra("select_position", position);

                mContext.startActivity(intent);
            }).setCanLoop(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dismiss();
    }
}
