/*
 * Shows the user's shop page, with a profile header taken from locally stored account details and
 * shop statistics fetched from auctionService.getMyShop. onCreate sets up the status bar, binds
 * views, sizes the placeholder status-bar view, and then calls loadData. loadData starts the
 * request asynchronously and fills the header immediately; bindShopInfo runs later when the
 * response arrives. Click handlers open MyAuctionActivity with a page index and a type string, or
 * open the auction goods or order screens.
 */
package cn.com.syderix.activitys.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.activitys.BaseFragmentActivity;
import cn.com.syderix.activitys.order.OrderActivity;
import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.utils.BlurHelper;
import cn.com.syderix.utils.ImageLoader;
import cn.com.syderix.utils.NumberFormatter;
import cn.com.syderix.utils.StatusBarUtils;
import cn.com.syderix.utils.ToastUtils;
import cn.com.syderix.views.widgets.HasCountView;
import cn.com.syderix.views.widgets.NormalItemView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.zhenbaoshijie.R;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import zenvavik.account.AccountManager;
import zenvavik.account.UserInfoStore;
import zenvavik.bean.ShopInfo;
import zenvavik.bean.UserDetailInfo;
import zenvavik.service.Services;

public class MyShopActivity extends BaseFragmentActivity {
  @BindView(R.id.iv_bg)
  ImageView mIvBg;
  @BindView(R.id.iv_head)
  ImageView mHead;
  @BindView(R.id.tv_name)
  TextView mName;
  @BindView(R.id.tv_follow)
  TextView mFollow;
  @BindView(R.id.tv_follower)
  TextView mFollower;
  @BindView(R.id.virtual_status_bar)
  View mVirtualStatusBar;
  @BindView(R.id.iv_apply)
  HasCountView mApply;
  @BindView(R.id.iv_checking)
  HasCountView mChecking;
  @BindView(R.id.iv_underway)
  HasCountView mUnderway;
  @BindView(R.id.iv_be_about_to)
  HasCountView mBeAboutTo;
  @BindView(R.id.iv_history)
  HasCountView mHistory;
  @BindView(R.id.niv_limit)
  NormalItemView mNicLimit;
  @BindView(R.id.niv_my_auction_good)
  NormalItemView mMyAuctionGood;
  @BindView(R.id.niv_order)
  NormalItemView mOrder;
  @BindView(R.id.tv_level)
  TextView mLevel;
  @BindView(R.id.tv_praise_rate)
  TextView mPraiseRate;
  @BindView(R.id.tv_return_rate)
  TextView mReturnRate;
  @BindView(R.id.tv_close_deal_rate)
  TextView mCloseDealRatel;
  @BindView(R.id.tv_close_deal_total)
  TextView mCloseDealTotal;
  @BindView(R.id.tv_close_deal_count)
  TextView mCloseDealCount;
  @BindView(R.id.niv_comment)
  NormalItemView mComment;

  /**
   * Stays null until a successful response arrives; bindShopInfo does nothing while it is null.
   */
  private ShopInfo shopInfo;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Status bar setup comes before setContentView, while fitStatusBarHeight must follow binding
    // because it needs mVirtualStatusBar.
    StatusBarUtils.setupStatusBar(this);
    setContentView(R.layout.activity_my_shop);
    unbinder = ButterKnife.bind(this);

    StatusBarUtils.fitStatusBarHeight(getResources(), mVirtualStatusBar);
    initLayout();
    loadData();
  }

  private void initLayout() {

  }

  private void loadData() {
    // The call is enqueued and returns at once; on failure only a toast with the error message is
    // shown and the statistics keep their layout defaults.
    Services.auctionService.getMyShop().enqueue(new ResponseCallback<>(
        new Listener<Response<ShopInfo>>() {
          @Override
          public void onResponse(Response<ShopInfo> response) {
            handleShopResponse(response);
          }

          @Override
          public void onErrorResponse(InvocationError error) {
            ToastUtils.show(error.getMessage());
          }

          private void handleShopResponse(Response<ShopInfo> response) {
            // If getData returns null, the stored value becomes null and the following bind call
            // leaves the views unchanged.
            shopInfo = response.getData();
            bindShopInfo();
          }
        }));
    // The header is filled independently of the shop request; when there are no detail records it
    // is left as laid out.
    UserDetailInfo detailInfo = AccountManager.getInstance().getUserInfo().getUserDetailInfo();
    if (detailInfo != null) {
      String iamge = detailInfo.getImage();
      // The image is loaded as a plain bitmap without animation so the background can be blurred
      // before display, while ImageLoader below loads the same image separately as the avatar.
      Glide.with(this).load(iamge).asBitmap().dontAnimate()
          .into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
              // Blurs with radius 25.0F; a null result from the helper falls back to the unblurred
              // bitmap.
              Bitmap afterBlur = BlurHelper.getInstance().blur(bitmap, 25.0F);
              Bitmap result;
              if (afterBlur != null) {
                result = afterBlur;
              } else {
                result = bitmap;
              }
              mIvBg.setImageBitmap(result);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
              // Fall back to a blurred default head image
              Glide.with(MyShopActivity.this)
                  .load(R.mipmap.img_default_head)
                  .asBitmap()
                  .dontAnimate()
                  .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                      // Uses blurFallback rather than blur, with the same rule of showing the raw
                      // bitmap when it returns null.
                      Bitmap afterBlur = BlurHelper.getInstance().blurFallback(bitmap, 25.0F);
                      Bitmap result;
                      if (afterBlur != null) {
                        result = afterBlur;
                      } else {
                        result = bitmap;
                      }
                      mIvBg.setImageBitmap(result);
                    }
                  });
            }
          });
      ImageLoader.with(this)
          .loadAvatar(iamge)
          .into(mHead);
      mName.setText(detailInfo.getUserName());
      // The follow and follower counts are inserted into string resources that contain format
      // placeholders.
      mFollow.setText(String.format(getString(R.string.my_follow), detailInfo.getFollowCount()));
      mFollower.setText(String.format(getString(R.string.my_followers), detailInfo.getFollowerCount()));
    }
  }

  private void bindShopInfo() {
    if (shopInfo != null) {
      // Each rate is divided by 10000 before String.valueOf, so the shown text follows the
      // getter's numeric type.
      mPraiseRate.setText(String.valueOf(shopInfo.getSatisfy() / 10000));
      mReturnRate.setText(String.valueOf(shopInfo.getReturnRate() / 10000));
      mCloseDealRatel.setText(String.valueOf(shopInfo.getDealRate() / 10000));

      String total = String.format(getString(R.string.shop_close_deal_total_num), NumberFormatter.formatAmount(shopInfo.getDealTotal()));
      mCloseDealTotal.setText(total);

      String count = String.format(getString(R.string.shop_close_deal_count_num), NumberFormatter.formatCount(shopInfo.getDealAcount()));
      mCloseDealCount.setText(count);

      // The five badges take counts in the same order as the five auction entries whose handlers
      // open MyAuctionActivity.
      mApply.setCount(shopInfo.getShenqingCount());
      mChecking.setCount(shopInfo.getDaishenpiCount());
      mUnderway.setCount(shopInfo.getZhengjinxingCount());
      mBeAboutTo.setCount(shopInfo.getDaikaishiCount());
      mHistory.setCount(shopInfo.getYijieshuCount());

      mComment.setText(NumberFormatter.formatCount(shopInfo.getCommentsCount()));

      // Only the exact string "1" shows the limit entry; null or any other value hides it.
      int sellRight = !"1".equals(shopInfo.getSellRight()) ? View.GONE : View.VISIBLE;
      mNicLimit.setVisibility(sellRight);
    }
  }

  /**
   * The annotations use numeric ids; each handler passes a page index and a type string to
   * MyAuctionActivity.start, with "2" for every entry except gotoLimitAuction.
   */
  @OnClick(2131689784)
  void gotoMyAuction() {
    MyAuctionActivity.start(this, 0, "2");
  }

  /**
   * This handler opens the same index 0 and type "2" as gotoMyAuction.
   */
  @OnClick(2131689785)
  void showApply() {
    MyAuctionActivity.start(this, 0, "2");
  }

  @OnClick(2131689786)
  void showChecking() {
    MyAuctionActivity.start(this, 1, "2");
  }

  @OnClick(2131689788)
  void showUnderway() {
    MyAuctionActivity.start(this, 3, "2");
  }

  @OnClick(2131689787)
  void shoBeAboutTo() {
    MyAuctionActivity.start(this, 2, "2");
  }

  @OnClick(2131689789)
  void showHistory() {
    MyAuctionActivity.start(this, 4, "2");
  }

  @OnClick(2131689790)
  void gotoLimitAuction() {
    MyAuctionActivity.start(this, 0, "1");
  }

  @OnClick(2131689791)
  void gotoMyAuctionGood() {
    MyAuctionGoodActivity.start(this);
  }

  @OnClick(2131689792)
  void gotoMyOrderActivity() {
    // Opens the order screen at index 0 with the flag set to true.
    OrderActivity.start(this, 0, true);
  }

  @OnClick(2131689656)
  void back() {
    // Closes this screen, returning to whatever started it.
    finish();
  }

  /**
   * Starts this activity from any context with no extras, since all data is loaded in onCreate.
   */
  public static void start(Context context) {
    context.startActivity(new Intent(context, MyShopActivity.class));
  }
}
