/*
 * Shows a seller's dashboard. It asks the presenter for shop data on start, on pull-to-refresh, on
 * reload and whenever a screen started for a result returns. It then fills the totals, the order
 * badges, the level label and the embedded shop content view from the returned bean. The bean kept
 * in mShop is the only input to the navigation gates: the live room, warehouse, shop page and edit
 * entries open only when the auth result is P, and otherwise a dialog offers certification.
 * Scrolling drives both the title bar and whether a swipe refresh may start.
 */
package cn.priletia.auction.ui.activity.seller;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.GlobalContext;
import cn.priletia.auction.R;
import cn.priletia.auction.contact.SellerContact;
import cn.priletia.auction.customview.MultTitleView;
import cn.priletia.auction.customview.SellerShopContentView;
import cn.priletia.auction.factory.bean.AuthResult;
import cn.priletia.auction.factory.bean.ShopDetailInfoBean;
import cn.priletia.auction.presenter.SellerPresenter;
import cn.priletia.auction.ui.activity.auction.livehouse.MyLiveHouseActivity;
import cn.priletia.auction.ui.activity.warehouse.WareHouseActivity;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.DialogUtil;
import cn.priletia.auction.utils.ImageUtil;

import com.quamelia.core.mvp.MvpActivity;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * @description: 主播个人中心
 */
public class SellerMainActivity extends MvpActivity<SellerPresenter> implements SwipeRefreshLayout.OnRefreshListener, SellerContact.view, SellerShopContentView.onContentViewCallback {


    /**
     * Extra key under which isHasShop is handed to the order list screen; it is public and
     * non-final, so other classes can read it by this name.
     */
    public static String KEY_HAS_SHOP = "have_shop";

    @BindView(R.id.swipe_content)
    SwipeRefreshLayout mSwipeContent;
    @BindView(R.id.user_name_tv)
    TextView mUserNameTv;
    @BindView(R.id.user_icon_circle)
    ImageView mUserIconCircle;
    @BindView(R.id.user_identification_tv)
    TextView mUserIdentificationTv;
    @BindView(R.id.tv_turnover_money)
    TextView mTvTurnoverMoney;
    @BindView(R.id.tv_turnover_count)
    TextView mTvTurnoverCount;

    @BindView(R.id.user_pay_wait_tv)
    TextView mUserPayWaitTv;
    @BindView(R.id.user_send_wait_tv)
    TextView mUserSendWaitTv;
    @BindView(R.id.user_accept_wait_tv)
    TextView mUserAcceptWaitTv;
    @BindView(R.id.user_customer_service_tv)
    TextView mUserCustomerServiceTv;

    @BindView(R.id.tv_count_warehouse)
    TextView mTvCountWareHouse;
    @BindView(R.id.tv_count_my_live)
    TextView mTvCountMyLive;

    @BindView(R.id.content_layout)
    FrameLayout mContent;
    @BindView(R.id.title_layout)
    FrameLayout mTitleLayout;
    @BindView(R.id.seller_shop_page)
    View mSellerShop;
    @BindView(R.id.tv_start)
    TextView mTvStart;//人气指数

    /**
     * Badges over the four order-status labels. They are created in initView after the first data
     * request is sent, and initUI dereferences them, so a data callback must not arrive before
     * initView finishes.
     */
    private Badge mUserPayWaitQb;
    private Badge mUserSendWaitQb;
    private Badge mUserAcceptWaitQb;
    private Badge mUserCustomerServiceQb;

    /**
     * Latest bean from the presenter. It is null until the first successful load, and every gate
     * treats null as not certified.
     */
    private ShopDetailInfoBean mShop;

    /**
     * Shop content view hosted in mContent; its callback onAuthClick opens certification.
     */
    private SellerShopContentView mSellerShopContentView;
    private MultTitleView mLiveTitleView;
    @BindView(R.id.seller_main_scroll)
    NestedScrollView mScroll;
    /**
     * Set true once a loaded bean carries any auth result, W and F included, and stays false until
     * then. It is sent to the order list and checked by the promotion-code entries.
     */
    private boolean isHasShop; //是否有店铺
    @BindView(R.id.tv_promotion_num)
    TextView mTvPromotionNum;

    @Override
    public void initView() {
        // Binding must come first, because every @BindView field used below is null until then.
        ButterKnife.bind(this);
        mSwipeContent.setOnRefreshListener(this);
        // The loading state stays until getSellerDataSuc switches to content or
        // getSellerDataFailed switches to the error state.
        showLoading();
        presenter.getSellerData();
        mUserPayWaitQb = new QBadgeView(this).bindTarget(mUserPayWaitTv).setShowShadow(false);
        mUserSendWaitQb = new QBadgeView(this).bindTarget(mUserSendWaitTv).setShowShadow(false);
        mUserAcceptWaitQb = new QBadgeView(this).bindTarget(mUserAcceptWaitTv).setShowShadow(false);
        mUserCustomerServiceQb = new QBadgeView(this).bindTarget(mUserCustomerServiceTv).setShowShadow(false);
        mSellerShopContentView = new SellerShopContentView(this, mContent);
        mSellerShopContentView.setCallBack(this);
        mSellerShopContentView.setShopHome(true);
        // The share icon slot of the title view is reused as the edit button, with an edit label
        // for accessibility and a click that goes through the auth gate in
        // gotoSellerUpdateActivity.
        mLiveTitleView = new MultTitleView(this, mTitleLayout);
        mLiveTitleView.setDefaultRighTransIcon(R.mipmap.icon_edit_shop_information_black);
        mLiveTitleView.setDefaultRightIcon(R.mipmap.icon_edit_shop_information_ed);
        mLiveTitleView.getIvShare().setImageResource(R.mipmap.icon_edit_shop_information_ed);
        mLiveTitleView.getIvShare().setContentDescription(getString(R.string.edit));
        mLiveTitleView.getIvShare().setOnClickListener(view -> gotoSellerUpdateActivity());
        mLiveTitleView.updateTitle(R.string.seller_center);

        // This must run after mLiveTitleView is assigned, because the scroll listener calls it.
        dealScroll();
    }

    /**
     * Registers two listeners. The tree observer enables swipe refresh only while scrollY is 0, so
     * a downward drag inside scrolled content scrolls back up instead of refreshing. The
     * scroll-change listener passes the Y offset to the title view.
     */
    private void dealScroll() {
        if (mScroll != null) {
            mScroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    // This null check covers the field being cleared while the observer is still
                    // registered.
                    if (mSwipeContent != null)
                        mSwipeContent.setEnabled(mScroll.getScrollY() == 0);
                }
            });
        }
        mScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                mLiveTitleView.onScroll(scrollY);
            }
        });
    }

    /**
     * 跳到编辑商铺界面
     */
    private void gotoSellerUpdateActivity() {
        // Only P opens the edit screen and passes the whole bean; W and F show a toast. Any other
        // value, or a missing bean or result, shows the certification dialog. Returning from the
        // edit screen reloads the data through onActivityResult.
        if (mShop != null && mShop.getAuthResult() != null) {
            switch (mShop.getAuthResult()) {
                case W://审核中
                    Toast.makeText(SellerMainActivity.this, R.string.shop_remand_ing, Toast.LENGTH_SHORT).show();
                    break;
                case F://审核失败
                    Toast.makeText(SellerMainActivity.this, R.string.shop_remand_error, Toast.LENGTH_SHORT).show();
                    break;
                case P://审核通过
                    Intent intent = new Intent(mContext, SellerUpdateShopInfoActivity.class);
                    intent.putExtra(SellerUpdateShopInfoActivity.SHOP_INFO, mShop);
                    startActivityForResult(intent, GlobalContext.UPDATE_CASH_CODE);
                    break;
                default:
                    showRemand();
                    break;
            }
        } else {
            showRemand();
        }
    }

    @Override
    public void getSellerDataSuc(ShopDetailInfoBean bean) {
        // Stops the pull indicator whether or not the load came from a refresh. initUI runs before
        // showContent so the fields are already filled when shown.
        mSwipeContent.setRefreshing(false);
        initUI(bean);
        showContent();

        // The embedded shop view gets the same bean that initUI just applied.
        mSellerShopContentView.update(bean);
    }

    @Override
    public void getSellerDataFailed(String s) {
        // Shows the server message, then the error state, whose retry calls reload.
        showShortToastMsg(s);
        showError();
    }

    @Override
    public SellerPresenter initPresenter() {
        return new SellerPresenter(this);
    }

    /**
     * The parameter shadows the field, so it is stored first and hasShop then reads this new bean.
     * getTotalOrderAmount must be non-null, because doubleValue is called on it.
     */
    private void initUI(ShopDetailInfoBean mShop) {
        this.mShop = mShop;
        if (mShop.getAuthResult() != null) {
            isHasShop = hasShop();
        }

        mUserNameTv.setText(mShop.getName());
        ImageUtil.loadImage(this, ALiPicturePathUtil.getLittlePicPath(mShop.getLogo()), mUserIconCircle);
        mTvTurnoverMoney.setText(CommonUtil.getDecimalDouble(mShop.getTotalOrderAmount().doubleValue()));
        mTvTurnoverCount.setText(mShop.getTotalOrderCount() + "");
        // Zero or negative star values display as 0: for example, 12 shows 12 and -1 shows 0.
        if (mShop.getStar() > 0) {
            mTvStart.setText(mShop.getStar() + "");
        } else {
            mTvStart.setText("0");
        }
        // Each badge shows the bean's count for its order state.
        mUserPayWaitQb.setBadgeNumber(mShop.getWaitPayOrderCount());
        mUserSendWaitQb.setBadgeNumber(mShop.getWaitSendOrderCount());
        mUserAcceptWaitQb.setBadgeNumber(mShop.getWaitReceiveOrderCount());
        mUserCustomerServiceQb.setBadgeNumber(mShop.getOrderReturnCount());
        mTvCountWareHouse.setText(mShop.getProductCount() + "");
        mTvCountMyLive.setText(mShop.getAuctionCount() + "");
        // Only P shows a level: level 3 becomes the level text with 3, and level 0 shows the
        // no-level text. Other results show the certification text, and a null result leaves the
        // previous label unchanged.
        if (mShop.getAuthResult() != null) {
            switch (mShop.getAuthResult()) {
                case P:
                    if (mShop.getLevel() > 0) {
                        mUserIdentificationTv.setText(mShop.getLevel() + "级店铺");
                    } else {
                        mUserIdentificationTv.setText("暂无等级");
                    }
                    break;
                default:
                    mUserIdentificationTv.setText("商家认证");
                    break;
            }
        }
        mTvPromotionNum.setText(String.valueOf(mShop.getPromotionCount()));
    }

    /**
     * True for any non-null auth result; it does not check for P.
     */
    private boolean hasShop() {
        return mShop != null && mShop.getAuthResult() != null;
    }

    /**
     * Every bound click target routes here. The live room, warehouse and shop page need auth P;
     * the promotion-code entries need isHasShop; identification, orders and promotion performance
     * are always open. The order entries pass choose_status 0 to 4, covering all orders, awaiting
     * payment, awaiting shipping, awaiting receipt and after-sales.
     */
    @OnClick({R.id.user_identification_tv, R.id.user_pay_wait_tv, R.id.user_send_wait_tv, R.id.user_accept_wait_tv, R.id.user_customer_service_tv, R.id.seller_shop_page, R.id.user_my_order_tv, R.id.layout_my_warehouse, R.id.layout_my_live, R.id.tv_order, R.id.ll_qr_code,
            R.id.layout_my_spread_code, R.id.layout_my_spread_performance})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.layout_my_live://我的直播间
                if (mShop != null && mShop.getAuthResult() != null && mShop.getAuthResult() == AuthResult.P) {
                    startActivity(MyLiveHouseActivity.class);
                } else {
                    showRemand();
                }
                break;
            case R.id.layout_my_spread_code://我的推广码
            case R.id.ll_qr_code://推广二维码
                if (isHasShop) {
                    PromotionCodeActivity.start(this, mShop);
                } else {
                    showRemand();
                }
                break;
            case R.id.layout_my_spread_performance://推广业绩
                startActivity(new Intent(this, PromotionAchieveActivity.class));
                break;
            case R.id.layout_my_warehouse://我的仓库
                if (mShop != null && mShop.getAuthResult() != null && mShop.getAuthResult() == AuthResult.P) {
                    intent = new Intent(this, WareHouseActivity.class);
                    startActivityForResult(intent, 0);
                } else {
                    showRemand();
                }
                break;
            case R.id.seller_shop_page://我的店铺
                // Passes the shop id and logo. The request code is UPDATE_SHOP_INFO, but any
                // returning result reloads the data anyway.
                if (mShop != null && mShop.getAuthResult() == AuthResult.P) {
                    intent = new Intent(this, SellerShopActivity.class);
                    intent.putExtra("shop_id", mShop.getId());
                    intent.putExtra("shop_url", mShop.getLogo());
                    startActivityForResult(intent, UPDATE_SHOP_INFO);
                } else {
                    showRemand();
                }
                break;
            case R.id.user_identification_tv://去商家认证
                intent = new Intent(this, SellerIdentificationActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.user_my_order_tv://我的订单

                intent = new Intent(this, SellerOrderShowActivity.class);
                // Each order entry sends the same isHasShop flag and differs only in
                // choose_status.
                intent.putExtra(KEY_HAS_SHOP, isHasShop);
                intent.putExtra("choose_status", 0);
                startActivityForResult(intent, 0);
                break;
            case R.id.user_pay_wait_tv://待付款
                intent = new Intent(this, SellerOrderShowActivity.class);
                intent.putExtra(KEY_HAS_SHOP, isHasShop);
                intent.putExtra("choose_status", 1);
                startActivityForResult(intent, 0);
                break;
            case R.id.user_send_wait_tv://待发货
                intent = new Intent(this, SellerOrderShowActivity.class);
                intent.putExtra(KEY_HAS_SHOP, isHasShop);
                intent.putExtra("choose_status", 2);
                startActivityForResult(intent, 0);
                break;
            case R.id.user_accept_wait_tv://待收货
                intent = new Intent(this, SellerOrderShowActivity.class);
                intent.putExtra(KEY_HAS_SHOP, isHasShop);
                intent.putExtra("choose_status", 3);
                startActivityForResult(intent, 0);
                break;
            case R.id.user_customer_service_tv://售后服务
                intent = new Intent(this, SellerOrderShowActivity.class);
                intent.putExtra(KEY_HAS_SHOP, isHasShop);
                intent.putExtra("choose_status", 4);
                startActivityForResult(intent, 0);
                break;
        }
    }

    /**
     * Request code used for the shop page; onActivityResult does not tell it apart from the
     * others.
     */
    private int UPDATE_SHOP_INFO = 10001;

    /**
     * Two-button dialog: cancel only dismisses it, and confirm opens certification for a result,
     * so coming back from that screen reloads the data.
     */
    private void showRemand() {
        DialogUtil.showDialogTwoButton(this, getString(R.string.shop_remand), getString(R.string.have_not_remand), getString(R.string.cancel), (dialog, which) ->
                dialog.dismiss(), getString(R.string.remand_now), (dialog, which) -> {
            Intent intent = new Intent(this, SellerIdentificationActivity.class);
            startActivityForResult(intent, 0);
            dialog.dismiss();
        });
    }

    /**
     * Reloads for every request and result code, including cancelled ones, so the counts and auth
     * state stay current after any child screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        presenter.getSellerData();
    }

    @Override
    public int setLayout() {
        return R.layout.seller_activity;
    }

    /**
     * Retry from the error state, using the same request as a pull refresh.
     */
    @Override
    protected void reload() {
        presenter.getSellerData();
    }

    @Override
    public void onAuthClick() {
        Intent intent = new Intent(this, SellerIdentificationActivity.class);
        startActivityForResult(intent, 0);
    }
}
