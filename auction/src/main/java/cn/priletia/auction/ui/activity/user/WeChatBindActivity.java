/*
 * Screen for the WeChat account bound to the user. The change-account click asks the presenter to
 * start a WeChat login. The SDK's reply comes back as a BaseResp posted on EventBus, and an
 * approved SendAuth reply hands its auth code to presenter.changeBindWeChat. Unbinding goes
 * through a confirmation dialog, then presenter.unbindWeChat, and success returns RESULT_OK to the
 * caller. The EventBus registration made in initView is undone in onDestroy, so replies are
 * received only while the activity exists.
 */
package cn.priletia.auction.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.contact.WeChatBindContact;
import cn.priletia.auction.presenter.WeChatBindPresenter;
import cn.priletia.auction.utils.DialogUtil;

import com.quamelia.core.mvp.MvpActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定微信账号
 */
public class WeChatBindActivity extends MvpActivity<WeChatBindPresenter> implements WeChatBindContact.view {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;

    public static final int KEY_RESET_WE_CHAT_REQUEST_CODE = 1001;


    @Override
    public void initView() {
        // Binding has to run first, because mTvTitle and the other view fields stay null until the
        // binder fills them.
        ButterKnife.bind(this);
        // Without this registration onWeChatBackEvent never runs, and a login started by the
        // change-account button would have no effect.
        EventBus.getDefault().register(this);
        mTvTitle.setText(R.string.str_we_chat_account);
    }

    @Override
    public WeChatBindPresenter initPresenter() {
        return new WeChatBindPresenter(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_change_account, R.id.tv_unbind_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_change_account:
                presenter.weChatLogin();
                break;
            case R.id.tv_unbind_account:
                // The lambda is the dialog's confirm listener, so the unbind request is sent only
                // after the user confirms.
                DialogUtil.showDialog(this, getString(R.string.str_unbind_wechat_login), getString(R.string.str_unbind_hint), (dialog, which) -> presenter.unbindWeChat());
                break;
        }
    }

    @Override
    public void notInstallWeChat() {
        showShortToastMsg(getString(R.string.login_install_wx));
    }

    @Override
    public void changeBindWeChatSuc() {
        showShortToastMsg(getString(R.string.str_change_bind_success));
    }

    @Override
    public void changeBindWeChatFail(String msg) {
        showShortToastMsg(msg);
    }

    @Override
    public void unbindWeChatSuc() {
        showShortToastMsg(getString(R.string.str_unbind_success));
        // RESULT_OK lets the screen that started this one see that the account was unbound and
        // refresh itself.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void unbindWeChatFail(String msg) {
        showShortToastMsg(msg);
    }


    /**
     * MAIN delivery runs the handler on the UI thread whatever thread posted the event, so
     * presenter and view calls stay on that thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatBackEvent(BaseResp resp) {
        // Denied, cancelled and any other error codes fall through with no action, so no message
        // is shown for them.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //用户拒绝授权
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //用户取消
                break;
            case BaseResp.ErrCode.ERR_OK:
                // 用户同意
                if (resp instanceof SendAuth.Resp) {
                    presenter.changeBindWeChat(((SendAuth.Resp) resp).code);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_we_chat_bind;
    }

}
