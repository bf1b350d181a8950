/*
 * Collects a refund request made of one of two reasons, a picture, and text that the second reason
 * requires, shown above the order summary. The choice of reason is held in the selected state of
 * two TextViews rather than in a field. Tapping either reason row swaps that selection and shows
 * or hides the text box. Commit maps the selection to a RefundReasonType and starts the picture
 * upload, and uploadSuc then sends the refund through the presenter, which replies through
 * applySuc or applyFailed.
 */
package cn.priletia.auction.ui.activity.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.contact.OrderApplyReturnPriceContact;
import cn.priletia.auction.customview.ClearEditText;
import cn.priletia.auction.customview.OrderDetailView;
import cn.priletia.auction.customview.OrderReturnPictureView;
import cn.priletia.auction.factory.bean.OrderApplyRRInitInfoBean;
import cn.priletia.auction.factory.bean.RefundReasonType;
import cn.priletia.auction.presenter.OrderApplyReturnPricePresenter;

import com.quamelia.core.mvp.MvpActivity;

public class OrderGoodsReturnPriceActivity extends MvpActivity<OrderApplyReturnPricePresenter> implements OrderApplyReturnPriceContact.view, OrderReturnPictureView.onPictureUploadListener {

  public static final String KEY_ORDER_ID = "order_id";

  @BindColor(R.color.ph_white)
  int mColorWhite;
  @BindView(R.id.tv_one)
  TextView mTvOne;
  @BindView(R.id.tv_two)
  TextView mTvTwo;
  @BindView(R.id.layout_order_view)
  LinearLayout mLayoutOrderView;
  @BindView(R.id.edit_other_reason)
  ClearEditText mEditOtherReason;
  @BindView(R.id.layout_picture)
  LinearLayout mLayoutPicture;

  private OrderDetailView mOrderDetailView;
  private OrderReturnPictureView mOrderReturnPictureView;
  private long orderId;

  /**
   * Set by commit just before the upload starts and read by uploadSuc, so it stays null until the
   * first commit.
   */
  RefundReasonType type;

  @Override
  public int setLayout() {
    return R.layout.order_goods_return_price_activity;
  }

  @Override
  public void initView() {
    ButterKnife.bind(this);
    setTitle("申请退款");
    // Makes the first reason the default, so a commit with no tap on either row sends N_S.
    mTvOne.setSelected(true);
    mOrderDetailView = new OrderDetailView(this, mLayoutOrderView, mColorWhite, false);
    mOrderReturnPictureView = new OrderReturnPictureView(this, mLayoutPicture);
    mOrderReturnPictureView.setOnUpLoad(this);
    if (getIntent() != null) {
      orderId = getIntent().getLongExtra(KEY_ORDER_ID, 0);
      presenter.init(orderId);
    }
  }

  @OnClick({R.id.order_reason_one_layout, R.id.order_reason_two_layout, R.id.tv_commit_btn})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.order_reason_one_layout:
        mTvOne.setSelected(true);
        mTvTwo.setSelected(false);
        // Hiding the box does not clear its text, and uploadSuc sends that text whichever reason
        // is chosen.
        mEditOtherReason.setVisibility(View.GONE);
        break;
      case R.id.order_reason_two_layout:
        mTvOne.setSelected(false);
        mTvTwo.setSelected(true);
        mEditOtherReason.setVisibility(View.VISIBLE);
        break;
      case R.id.tv_commit_btn:
        commit();
        break;
    }
  }

  private void commit() {
    // For example, if tv_two is selected and the box is empty, a prompt is shown and nothing
    // uploads. If the box has text, type becomes O_T and the upload starts.
    if (mTvOne.isSelected()) {
      type = RefundReasonType.N_S;
    } else {
      type = RefundReasonType.O_T;
      // The text is checked without trimming, so a value made only of spaces counts as filled.
      if (TextUtils.isEmpty(mEditOtherReason.getText().toString())) {
        showShortToastMsg("请填写退款理由");
        return;
      }
    }
    showLoadingDialog();
    mOrderReturnPictureView.uploadPicture();
  }

  @Override
  public void initSuc(OrderApplyRRInitInfoBean bean) {
    mOrderDetailView.update(bean);
    // Leaves the loading state for the content, while initFailed shows the error state from which
    // reload retries.
    showContent();
  }

  @Override
  public void initFailed(String message) {
    showShortToastMsg(message);
    showError();
  }

  @Override
  protected void reload() {
    // super.reload runs first, then the order is requested again with the stored id.
    super.reload();
    presenter.init(orderId);
  }

  @Override
  public void applySuc() {
    setResult(RESULT_OK);
    finish();
  }

  @Override
  public void applyFailed(String message) {
    dismissLoadingDialog();
    showShortToastMsg(message);
  }

  @Override
  public OrderApplyReturnPricePresenter initPresenter() {
    return new OrderApplyReturnPricePresenter(this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    mOrderReturnPictureView.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void uploadSuc(String imageUrl) {
    // The box is read when the upload completes, so edits made during the upload are included.
    presenter.applyOrderRefund(orderId, type, imageUrl, mEditOtherReason.getText().toString());
  }

  @Override
  public void uploadFailed(String message) {
    dismissLoadingDialog();
    showShortToastMsg("图片上传失败，请重新上传");
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mOrderReturnPictureView.detach();
  }
}
