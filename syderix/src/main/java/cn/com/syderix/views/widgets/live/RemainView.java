/*
 * Shows a remaining duration split into hour, minute and second text fields. setRemainTime passes
 * the same value to three TimeFormatter calls, each of which fills one field.
 */
package cn.com.syderix.views.widgets.live;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.syderix.utils.TimeFormatter;

import com.zhenbaoshijie.R;

public class RemainView extends LinearLayout {

  @BindView(R.id.tv_count_down_hour)
  TextView mHour;
  @BindView(R.id.tv_count_down_min)
  TextView mMin;
  @BindView(R.id.tv_count_down_sec)
  TextView mSec;

  public RemainView(Context context) {
    super(context);
    initView(context);
  }

  public RemainView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public RemainView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    View root = inflate(context, R.layout.view_remain, this);
    // The layout is inflated into this view itself, so the bound fields point at children of this
    // LinearLayout.
    ButterKnife.bind(this, root);
  }

  /**
   * The unit of time and the way each part is split out and padded are decided by TimeFormatter;
   * this method only routes the value.
   */
  public void setRemainTime(long time) {
    mHour.setText(TimeFormatter.formatHours(time));
    mMin.setText(TimeFormatter.formatMinutes(time));
    mSec.setText(TimeFormatter.formatSeconds(time));
  }
}
