/*
 * Banner that announces a finished deal with the winner's avatar, name and amount. showFinish
 * makes it visible and schedules it to hide after three seconds through a Handler that is shared
 * across calls. Tapping the root hides it at once, and the scheduled hide later does nothing more
 * harmful than hide it again.
 */
package cn.com.syderix.views.widgets.live;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.utils.ImageLoader;
import cn.com.syderix.utils.NumberFormatter;
import cn.com.syderix.views.widgets.CircleImageView;

import com.zhenbaoshijie.R;

public class DealFinishView extends LinearLayout {

  @BindView(R.id.civ_user_head)
  CircleImageView mUserHead;
  @BindView(R.id.tv_user_name)
  TextView        mUserName;
  @BindView(R.id.tv_deal_finish)
  TextView        mDealFinish;

  private Handler handler;

  public DealFinishView(Context context) {
    super(context);
    initView(context);
  }

  public DealFinishView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public DealFinishView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    View root = inflate(context, R.layout.view_deal_finish, this);
    ButterKnife.bind(this, root);
    // A Handler built with no arguments uses the looper of the thread that runs the constructor,
    // so the view should be created on the UI thread. Messages get only the default handling; the
    // Handler is used just for postDelayed.
    handler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
      }
    };
  }

  public void showFinish(String imgUrl, String name, double price) {
    this.setVisibility(VISIBLE);
    ImageLoader.with(getContext()).load(imgUrl).into(mUserHead);
    mUserName.setText(name);
    // The amount is formatted with formatAmount, while the avatar loads asynchronously through
    // ImageLoader.
    mDealFinish.setText(NumberFormatter.formatAmount(price));
    // Earlier pending closes are dropped, so each banner stays for its own three seconds.
    handler.removeCallbacksAndMessages(null);
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        // The delayed close runs on the Handler's thread, so it can safely change visibility.
        close();
      }
    }, 3000);
  }

  @OnClick(R.id.fl_root)
  void close() {
    this.setVisibility(View.GONE);
  }
}
