/*
 * Shows a popup with one live-room user's avatar, name, level, follow count and follower count.
 * The constructor sets the layout before binding views, so the bound fields exist when
 * bindUserInfo fills them. bindUserInfo then calls the overridden show, which sizes the window
 * after it is shown. Tapping outside the dialog or pressing back dismisses it.
 */
package cn.com.syderix.views.widgets.dialog.live;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.utils.ImageLoader;
import cn.com.syderix.utils.NumberFormatter;
import cn.com.syderix.views.widgets.CircleImageView;

import com.zhenbaoshijie.R;

import zenvavik.bean.websocket.WebsocketUserInfo;

public class ShowUserDialog extends Dialog {

  @BindView(R.id.civ_user_head)
  CircleImageView mHead;
  @BindView(R.id.tv_user_name)
  TextView        mUserName;
  @BindView(R.id.tv_user_level)
  TextView        mUserLevel;
  @BindView(R.id.tv_follow_count)
  TextView        mFollowCount;
  @BindView(R.id.tv_followers_count)
  TextView        mFollowersCount;

  public ShowUserDialog(@NonNull Context context) {
    super(context, R.style.AppTheme_PopupDialogTheme);
    // The layout has to be set before init, because ButterKnife.bind(this) finds the views inside
    // the dialog's content view.
    setContentView(R.layout.dialog_live_show_user);
    init();
  }

  private void init() {
    ButterKnife.bind(this);
    setCanceledOnTouchOutside(true);
    setCancelable(true);
  }

  public void bindUserInfo(WebsocketUserInfo userInfo) {
    String name = userInfo.getName();
    // The display name is used only when isNick is true; otherwise the account's user name is
    // shown.
    if (!userInfo.isNick()) name = userInfo.getUserName();
    mUserName.setText(name);
    mUserLevel.setText(userInfo.getLevel());
    // Both counts pass through NumberFormatter.formatCount and are placed into localized format
    // strings.
    mFollowCount.setText(String.format(getContext().getString(R.string.my_follow_s),
        NumberFormatter.formatCount(userInfo.getFollowCount())));
    mFollowersCount.setText(String.format(getContext().getString(R.string.my_followers_s),
        NumberFormatter.formatCount(userInfo.getFollowerCount())));
    ImageLoader.with(getContext()).load(userInfo.getImage()).into(mHead);
    // The dialog is shown only after every field is filled, so it never appears with stale data.
    show();
  }

  @Override
  public void show() {
    super.show();
    // These attributes are applied after super.show, when the window exists. They center the
    // dialog, size it to its content and remove the decor view padding so the content reaches the
    // window edges.
    WindowManager.LayoutParams params = getWindow().getAttributes();
    params.gravity = Gravity.CENTER;
    params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
    params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
    getWindow().getDecorView().setPadding(0, 0, 0, 0);
    getWindow().setAttributes(params);
  }

  @OnClick(R.id.tv_add_follow)
  void follow() {
  }
}
