/*
 * Lets the user rate an order with stars and optional text, with the order summary shown above the
 * form. initView binds the views and builds an OrderDetailView over the order container. It then
 * asks the presenter to load the order named by the intent's order_id extra, and the presenter
 * answers through initSuc or initFailed. Commit sends the rating and trimmed text through the
 * presenter, and commitSuc returns RESULT_OK and closes the screen.
 */
package cn.priletia.auction.ui.activity.order;

import android.widget.LinearLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.contact.OrderEvaluateCotact;
import cn.priletia.auction.customview.ClearEditText;
import cn.priletia.auction.customview.OrderDetailView;
import cn.priletia.auction.factory.bean.OrderCommentInitBean;
import cn.priletia.auction.presenter.OrderEvaluatePresenter;

import com.quamelia.core.mvp.MvpActivity;
import com.quamelia.core.util.SoftHideKeyBoardUtil;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class OrderEvaluateActivity extends MvpActivity<OrderEvaluatePresenter> implements OrderEvaluateCotact.view {

  public static final String KEY_ORDER_ID = "order_id";
  @BindColor(R.color.ph_bg_light)
  int mBgLightColor;
  @BindView(R.id.layout_order_view)
  LinearLayout mLayoutOrderView;
  @BindView(R.id.start_view)
  MaterialRatingBar mStartViwew;
  @BindView(R.id.edit_view)
  ClearEditText mEditView;

  private OrderDetailView mOrderDetailView;
  private long orderId;

  @Override
  public int setLayout() {
    return R.layout.evaluate_activity;
  }

  @Override
  public void initView() {
    ButterKnife.bind(this);
    SoftHideKeyBoardUtil.assistActivity(this);
    setTitle("评价");
    // ButterKnife.bind must run first, so that mLayoutOrderView and mBgLightColor hold bound
    // values when they are passed here.
    mOrderDetailView = new OrderDetailView(this, mLayoutOrderView, mBgLightColor, true);

    if (getIntent() != null) {
      // A missing extra gives id 0, and that id is still sent to the presenter.
      orderId = getIntent().getLongExtra(KEY_ORDER_ID, 0);
      presenter.init(orderId);
    }
  }



  @Override
  public void initSuc(OrderCommentInitBean bean) {
    mOrderDetailView.update(bean);
  }

  @Override
  public void initFailed(String message) {
    showShortToastMsg(message);
  }

  @Override
  public void commitSuc() {
    setResult(RESULT_OK);
    finish();
  }

  @Override
  public void commitFailed(String message) {
    showShortToastMsg(message);
  }

  @Override
  public OrderEvaluatePresenter initPresenter() {
    return new OrderEvaluatePresenter(this);
  }

  @OnClick(R.id.tv_btn_commit)
  public void onViewClicked() {
    // A rating of zero means no star was chosen, so the request is blocked and a prompt is shown.
    // A fractional rating such as 3.5 becomes 3 through the int cast.
    if (mStartViwew.getRating() > 0) {
      presenter.commit(orderId, (int)mStartViwew.getRating(), mEditView.getText().toString().trim());
    } else {
      showShortToastMsg(getString(R.string.order_commit_start_desc));
    }
  }

  @Override
  protected void reload() {
    // Retries the load with the id stored by initView.
    presenter.init(orderId);
  }
}
