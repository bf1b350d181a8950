/*
 * Fills a seller shop header from one ShopBaseInfoBean: logo, blurred backdrop, name, order
 * totals, rating, deposit, description, and an auth or level badge. update copies the bean into
 * fields that the click handlers set up in intUI read later, so chat, phone and badge taps act on
 * the latest shop. A badge tap reaches the host only through the callback given to setCallBack.
 * setShopHome must be called before update for it to change how a missing auth result is shown.
 */
package cn.priletia.auction.customview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.priletia.auction.R;
import cn.priletia.auction.factory.bean.AuthResult;
import cn.priletia.auction.factory.bean.ShopBaseInfoBean;
import cn.priletia.auction.nim.session.SessionHelper;
import cn.priletia.auction.ui.activity.auction.view.BaseInflaterView;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class SellerShopContentView extends BaseInflaterView {
    @BindView(R.id.iv_shop_image)
    CircleImageView mIvShopImage;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_connection)
    TextView mTvConnection;
    @BindView(R.id.tv_tel_phone)
    TextView mTvTelPhone;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_total_count)
    TextView mTvTotalCount;
    @BindView(R.id.tv_shop_point)
    TextView mTvShopPoint;
    @BindView(R.id.seller_shop_level_imag)
    LevelImageView mLevelImg;
    @BindView(R.id.back_head_img)
    ImageView mBackHeadImg;

    //保证金
    @BindView(R.id.petty_layout)
    LinearLayout mPettylayout;
    @BindView(R.id.tv_petty_cash)
    TextView mPettyTv;
    @BindView(R.id.seller_shop_desc)
    TextView mDescTv;

    private String mShopName;
    private String mShopPhone;
    private String mShopImUser;
    private Context mContext;
    private ShopBaseInfoBean mShop;
    /**
     * Host callback for badge taps. It stays null until setCallBack is called, and until then
     * badge taps do nothing.
     */
    onContentViewCallback mCallBack;
    /**
     * Read only by showAuthUi, and only when the auth result is null.
     */
    private boolean isShopHome = false;
    public SellerShopContentView(Context context, View view) {
        super(context, view);
        mContext = context;
    }

    @Override
    public int setLayout() {
        return R.layout.seller_shop_content_view;
    }

    @Override
    public void intUI(Context context) {
        // These lambdas read the fields at tap time, so they carry real values only after update
        // has run.
        mTvConnection.setOnClickListener(view -> SessionHelper.startP2PSession(context,mShopImUser));
        mTvTelPhone.setOnClickListener(view -> CommonUtil.call(mContext,mShopPhone));
        mLevelImg.setOnClickListener(view -> gotoAuthActivity());
    }
    private void gotoAuthActivity(){
        // Needs both a callback and a loaded shop. Any auth result other than P, including null,
        // forwards the tap.
        if (mCallBack != null && mShop != null && mShop.getAuthResult() != AuthResult.P){
            mCallBack.onAuthClick();
        }
    }

    public void update(ShopBaseInfoBean shopBaseInfo) {
        // A null bean leaves every view and field as it was.
        if (shopBaseInfo == null) {
            return;
        }
        mShop = shopBaseInfo;
        mShopImUser = shopBaseInfo.getImUsername();
        mShopName = shopBaseInfo.getName();
        if (shopBaseInfo != null) {
            mShopPhone = shopBaseInfo.getPhone();
        }
        ImageUtil.loadImage(mContext, ALiPicturePathUtil.getLittlePicPath(shopBaseInfo.getLogo()), mIvShopImage);
        ImageUtil.loadImageBluri(mContext, ALiPicturePathUtil.getLittlePicPath(shopBaseInfo.getLogo()), mBackHeadImg);
        mTvShopName.setText(shopBaseInfo.getName());
        // The amount is formatted by CommonUtil and then followed by the currency suffix string.
        mTvTotalPrice.setText(CommonUtil.getDecimalDouble(shopBaseInfo.getTotalOrderAmount().doubleValue()) + mContext.getString(R.string.ph_money_cn));
        mTvTotalCount.setText(shopBaseInfo.getTotalOrderCount() + mContext.getString(R.string.live_util));
        // A positive star value shows the number plus a suffix, e.g. 4 shows 4 followed by the
        // point suffix. A value of 0 or less shows the empty-evaluation text instead.
        if (shopBaseInfo.getStar() > 0) {
            mTvShopPoint.setText(shopBaseInfo.getStar() + mContext.getString(R.string.ph_util_point));
        } else {
            mTvShopPoint.setText(R.string.seller_shop_evaluate_empty);
        }
        showAuthUi(shopBaseInfo);
        // The deposit row is shown only for a positive amount. A null, zero or negative amount
        // hides it.
        if (shopBaseInfo.getProvisionAmount() == null || shopBaseInfo.getProvisionAmount().doubleValue() <= 0){
            mPettylayout.setVisibility(View.GONE);
        }else {
            mPettylayout.setVisibility(View.VISIBLE);
            mPettyTv.setText(CommonUtil.getDecimal(shopBaseInfo.getProvisionAmount()));
        }
        // mShop was set above to the same bean, so this shows that bean's description.
        if (mDescTv != null && mShop != null){
            mDescTv.setText(mShop.getDesc());
        }
    }

    /**
     * Chooses the badge state. A null mLevelImg skips all of it.
     */
    private void showAuthUi(ShopBaseInfoBean bean){
        if (mLevelImg != null){
            if (bean.getAuthResult() != null){
                // F, P and W each call a different badge method. P, and any value not listed,
                // shows the numeric level.
                switch (bean.getAuthResult()){
                    case F:
                        mLevelImg.authFailed();
                        break;
                    case P:
                        mLevelImg.setLevel(bean.getLevel());
                        break;
                    case W:
                        mLevelImg.authing();
                        break;
                    default:
                        mLevelImg.setLevel(bean.getLevel());
                        break;
                }
            }else {
                // With no auth result, the shop-home case shows the auth prompt and every other
                // case shows the level.
                if (isShopHome){
                    mLevelImg.auth();
                }else {
                    mLevelImg.setLevel(bean.getLevel());
                }
            }
        }
    }

    public void setCallBack(onContentViewCallback callBack){
        this.mCallBack = callBack;
    }
    public interface onContentViewCallback{
        void onAuthClick();
    }

    /**
     * Exposes the blurred backdrop view to callers.
     */
    public ImageView getmBackHeadImg() {
        return mBackHeadImg;
    }

    public void setShopHome(boolean shopHome) {
        isShopHome = shopHome;
    }
}
