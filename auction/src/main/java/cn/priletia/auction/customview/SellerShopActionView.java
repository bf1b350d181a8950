/*
 * A seller card that inflates its own layout into itself, binds the child views, and sends taps
 * either to the seller's shop screen or to a one-to-one chat. Callers push shop data in through
 * updateShopData or updateUserData. Both only store the logo URL, shop id and chat user name in
 * fields. onViewClicked reads those fields when the tap happens, so the values stored at that
 * moment decide where each tap goes.
 */
package cn.priletia.auction.customview;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.factory.bean.AuctionDetailBean;
import cn.priletia.auction.nim.session.SessionHelper;
import cn.priletia.auction.ui.activity.seller.SellerShopActivity;

public class SellerShopActionView extends FrameLayout {

    @BindView(R.id.iv_seller_img)
    ImageView mHeadImg;
    @BindView(R.id.tv_seller_name)
    TextView mNameTv;
    @BindView(R.id.tv_information)
    TextView mInformationTv;
    @BindView(R.id.tv_into_shop)
    TextView mEnterShop;
    private String mShopId;
    private String mHeadUrl;
    private String imUserName;

    public SellerShopActionView(@NonNull Context context) {
        super(context);
        initlayout(context);
    }

    public SellerShopActionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initlayout(context);
    }

    public SellerShopActionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initlayout(context);
    }

    /**
     * Every constructor funnels here. Inflating with this as root adds the layout as children, and
     * binding has to follow inflation so the id lookups can find the views.
     */
    private void initlayout(Context context) {

        LayoutInflater.from(context).inflate(R.layout.shop_layout, this);
        ButterKnife.bind(this);

    }


    /**
     * Both branches read the stored fields, so a tap before any update sends null shop id and url
     * extras to the shop screen.
     */
    @OnClick({R.id.tv_into_shop, R.id.tv_information})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_into_shop:
                Intent intent = new Intent(getContext(), SellerShopActivity.class);
                intent.putExtra("shop_id", mShopId);
                intent.putExtra("shop_url", mHeadUrl);
                getContext().startActivity(intent);
                break;

            case R.id.tv_information:
                // A null or empty chat name makes this tap do nothing.
                if (!TextUtils.isEmpty(imUserName)) {
                    SessionHelper.startP2PSession(getContext(), imUserName);
                }
                break;
        }
    }

    public void updateShopData(AuctionDetailBean.AuctionShop auctionShop) {
        if (auctionShop != null) {
            // The numeric id becomes text by concatenation, e.g. 42 becomes "42". A null shop
            // leaves the previously stored values in place.
            updateUserData(auctionShop.getLogo(), auctionShop.getId() + "", auctionShop.getImUsername());
        }
    }

    public void updateUserData(String headUrl, String shopId, String imUserName) {
        mShopId = shopId;
        mHeadUrl = headUrl;
        this.imUserName = imUserName;
    }
}
