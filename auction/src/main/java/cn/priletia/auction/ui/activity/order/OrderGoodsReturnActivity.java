/*
 * Collects a goods-return request made of a reason, a picture and optional text, and shows the
 * order summary and any buyer penalty. initView builds three helper views over the bound
 * containers, registers this activity as their listener, and loads order data for the intent's
 * order_id. Submitting takes two steps: onViewClicked starts a picture upload, and uploadSuc then
 * sends the application with the upload's URL, the latest chosen reason and the other-reason text.
 * The loading dialog opened at submit is closed by applySuc, applyFailed or uploadFailed.
 */
package cn.priletia.auction.ui.activity.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.contact.OrderGoodsReturnContact;
import cn.priletia.auction.customview.OrderDetailView;
import cn.priletia.auction.customview.OrderReturnChooseReasonView;
import cn.priletia.auction.customview.OrderReturnPictureView;
import cn.priletia.auction.factory.bean.OrderApplyRRInitInfoBean;
import cn.priletia.auction.factory.bean.ReturnReasonType;
import cn.priletia.auction.presenter.OrderGoodsReturnPresenter;

import com.quamelia.core.mvp.MvpActivity;

public class OrderGoodsReturnActivity extends MvpActivity<OrderGoodsReturnPresenter> implements OrderGoodsReturnContact.view, OrderReturnPictureView.onPictureUploadListener, OrderReturnChooseReasonView.OnChooseReasonListener {

  public static final String KEY_ORDER_ID = "order_id";
  @BindView(R.id.layout_choose_return_reason)
  LinearLayout mLayoutChooseReturnReason;
  @BindView(R.id.layout_picture)
  LinearLayout mLayoutPicture;
  @BindView(R.id.layout_order_view)
  LinearLayout mLayoutOrderView;
  @BindView(R.id.layout_remand)
  LinearLayout mLayoutRemand;
  @BindView(R.id.tv_remand)
  TextView mTvRemand;

  private OrderDetailView mOrderDetailView;
  private OrderReturnChooseReasonView mChooseReasonView;
  private OrderReturnPictureView mOrderReturnPictureView;
  private long orderId;
  /**
   * Default reason, used until the reason view reports a choice through onChooseReason.
   */
  private ReturnReasonType mReturnType = ReturnReasonType.D_N;

  @Override
  public int setLayout() {
    return R.layout.order_goods_return_activity;
  }

  @Override
  public void initView() {
    ButterKnife.bind(this);
    setTitle("申请退货");
    mOrderDetailView = new OrderDetailView(this, mLayoutOrderView, 0, false);
    mChooseReasonView = new OrderReturnChooseReasonView(this, mLayoutChooseReturnReason);
    mOrderReturnPictureView = new OrderReturnPictureView(this, mLayoutPicture);
    mOrderReturnPictureView.setOnUpLoad(this);
    mChooseReasonView.setOnChooseReasonListener(this);
    if (getIntent() != null) {
      orderId = getIntent().getLongExtra(KEY_ORDER_ID, 0);
      presenter.init(orderId);
    }
  }

  @Override
  public void initSuc(OrderApplyRRInitInfoBean bean) {
    mOrderDetailView.update(bean);
    // For example, a penalty percent of 10 shows the section with the return_will_pay text, then
    // "10%", then the promission_cash text. A value of zero or less hides the section.
    if (bean.getBuyerPenaltyPercent() > 0) {
      mLayoutRemand.setVisibility(View.VISIBLE);
      mTvRemand.setText(getString(R.string.return_will_pay) + bean.getBuyerPenaltyPercent() + "%" +  getString(R.string.promission_cash));
    } else {
      mLayoutRemand.setVisibility(View.GONE);
    }
    // Moves the page from its loading state to its content, while initFailed shows the error
    // state, from which reload retries.
    showContent();
  }

  @Override
  public void initFailed(String message) {
    showShortToastMsg(message);
    showError();
  }

  @Override
  public void applySuc() {
    dismissLoadingDialog();
    setResult(RESULT_OK);
    finish();
  }

  @Override
  public void applyFailed(String message) {
    dismissLoadingDialog();
    showShortToastMsg(message);
  }

  @Override
  public OrderGoodsReturnPresenter initPresenter() {
    return new OrderGoodsReturnPresenter(this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result is forwarded unfiltered, so matching the request code is left to the picture
    // view.
    mOrderReturnPictureView.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onChooseReason(ReturnReasonType reasonType) {
    mReturnType = reasonType;
  }

  @Override
  public void uploadSuc(String imageUrl) {
    // The reason and text are read when the upload completes, so a change made during the upload
    // is what gets sent.
    presenter.applyOrderReturn(orderId, mReturnType, imageUrl, mChooseReasonView.getOtherReason());
  }

  @Override
  public void uploadFailed(String message) {
    dismissLoadingDialog();
    showShortToastMsg("图片上传失败，请重新上传");
  }


  @OnClick(R.id.tv_btn_commit)
  public void onViewClicked() {
    // Only the O_T reason requires text, and an empty field stops the submit before any dialog or
    // upload starts.
    if (mReturnType == ReturnReasonType.O_T && TextUtils.isEmpty(mChooseReasonView.getOtherReason())) {
      showShortToastMsg("请填写退货理由");
      return;
    }
    showLoadingDialog();
    mOrderReturnPictureView.uploadPicture();
  }

  @Override
  protected void reload() {
    presenter.init(orderId);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Detaches the picture view after the base class has finished its own teardown.
    mOrderReturnPictureView.detach();
  }
}
