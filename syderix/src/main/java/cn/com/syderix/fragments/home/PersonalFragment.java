/*
 * Shows the signed-in user's profile, wallet balance, certification state and order counts on a
 * home tab, and sends taps on to other screens. Once the views are bound, onActivityCreated starts
 * the balance and user-detail requests, and each onResume redraws from stored data and then starts
 * a fresh order-count request. Each request is made only while AccountManager reports a login.
 * Responses reach handler methods that either write views directly or feed shared stores
 * (AccountManager2 for the balance, AccountJumper.update for user detail), which refreshUserViews
 * later reads. All tap handlers except settings show the login dialog when no user is logged in.
 */
package cn.com.syderix.fragments.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.activitys.SettingsActivity;
import cn.com.syderix.activitys.ShowHeadActivity;
import cn.com.syderix.activitys.order.OrderActivity;
import cn.com.syderix.activitys.order.RefundActivity;
import cn.com.syderix.activitys.personal.IPartInActivity;
import cn.com.syderix.activitys.personal.PersonalCertificateActivity;
import cn.com.syderix.activitys.personal.PersonalEditActivity;
import cn.com.syderix.activitys.shop.MyShopActivity;
import cn.com.syderix.activitys.wallet.MyBalanceAccountActivity;
import cn.com.syderix.activitys.wallet.MyMarginActivity;
import cn.com.syderix.activitys.wallet.MyWalletActivity;
import cn.com.syderix.activitys.wallet.MyWithdrawActivity;
import cn.com.syderix.utils.ActivityNavigator;
import cn.com.syderix.utils.DialogUtils;
import cn.com.syderix.utils.ImageLoader;
import cn.com.syderix.utils.NumberFormatter;
import cn.com.syderix.utils.StatusBarUtils;
import cn.com.syderix.fragments.BaseFragment;
import cn.com.syderix.managers.AccountManager2;
import cn.com.syderix.views.account.AccountJumper;
import cn.com.syderix.views.widgets.CircleImageView;
import cn.com.syderix.views.widgets.HasCountView;

import com.zhenbaoshijie.R;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import zenvavik.account.AccountManager;
import zenvavik.account.UserInfoStore;
import zenvavik.bean.OrderCountInfo;
import zenvavik.bean.UserDetailInfo;
import zenvavik.network.MyAccount;
import zenvavik.service.Services;

import dorrenex.http.retrofit.AutoLoginCall;

/**
 * 主界面个人页面
 *
 */

public class PersonalFragment extends BaseFragment {

    /**
     * The view fields below are filled by PersonalFragment_ViewBinding when onActivityCreated
     * binds rootView, so they are null before that call.
     */
    @BindView(R.id.virtual_status_bar)
    View mVirtualStatusBar;
    @BindView(R.id.civ_head)
    CircleImageView mCivHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.tv_follower)
    TextView mTvFollower;
    /**
     * Order badges; each one also opens an order screen when tapped, and handleOrderCount writes
     * numbers into some of them.
     */
    @BindView(R.id.hcv_wait_pay)
    HasCountView mWaitPay;
    @BindView(R.id.hcv_wait_send)
    HasCountView mWaitSend;
    @BindView(R.id.hcv_wait_receive)
    HasCountView mWaitReceive;
    @BindView(R.id.hcv_finish)
    HasCountView mFinish;
    @BindView(R.id.hcv_refund)
    HasCountView mRefund;
    @BindView(R.id.tv_wallet_account)
    TextView mTvWalletAccount;
    @BindView(R.id.tv_wallet_integral)
    TextView mTvWalletIntegral;
    @BindView(R.id.tv_certification)
    TextView mTvCertification;

    /**
     * Name under which the balance request is registered with addCall; the other two requests pass
     * inline literal names.
     */
    private static final String CALL_NAME_GET_BALANCE = "callNameGetBalance";
    /**
     * Host context saved in onAttach and used for navigation, dialogs, image loading and
     * AccountJumper.update; onAttach runs before any of those uses.
     */
    private Context context;
    /**
     * Layout kept from onCreateView so that onActivityCreated can bind the views against it.
     */
    private View rootView;
    /**
     * Last user detail read by refreshUserViews from AccountManager's store; showHead needs it to
     * be non-null to open the avatar viewer.
     */
    private UserDetailInfo userDetailInfo;

    public PersonalFragment() {
    }

    /**
     * Inflates without attaching to the container, because the fragment manager adds the returned
     * view itself.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_personal, container, false);
        return rootView;
    }


    /**
     * Binding must come first because every later step touches bound views. The virtual status bar
     * view is sized to the system status bar height and given the app colour. Only then are the
     * two requests started, and their handlers run after this method returns.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, rootView);
        StatusBarUtils.setStatusBarHeight(getActivity().getResources(), mVirtualStatusBar);
        mVirtualStatusBar.setBackgroundResource(R.color.app_main_color);
        loadWalletBalance();
        loadUserDetail();
    }

    /**
     * Runs before onCreateView and onActivityCreated, so context is set for every later method.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Runs on first display and on each return to the fragment. It redraws at once from the stored
     * balance and user detail, then asks for fresh order counts, so the badges update on every
     * resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshUserViews();
        loadOrderCounts();
    }

    /**
     * 加载用户订单数据
     */
    public void loadOrderCounts() {
        // When logged out this does nothing and the badges keep their previous counts. Otherwise
        // it queries counts for the "buyer" role with the current user id. The untyped response is
        // cast to Response<OrderCountInfo>, and an error leaves the views untouched.
        if (AccountManager.getInstance().isLoggedIn()) {
            String userId = AccountManager.getInstance().getUserId();
            AutoLoginCall orderCountCall = Services.orderService.getOrderCount("buyer", userId);
            orderCountCall.enqueue(new ResponseCallback<>(new Listener() {
                @Override
                public void onResponse(Object data) {
                    handleOrderCount((Response<OrderCountInfo>) data);
                }

                @Override
                public void onErrorResponse(InvocationError error) {
                    String errorMsg = error.getMessage();
                }
            }));
            // Registers the already enqueued call with BaseFragment under a fixed name.
            addCall("orderCountCall", orderCountCall);
        }
    }

    /**
     * 处理订单数量
     */
    private void handleOrderCount(Response<OrderCountInfo> response) {
        // A null payload changes nothing. Each count is applied only when it is zero or more, so a
        // negative value keeps the badge's current number. For example, a response with
        // getDaifahuo() of -1 and getTuikuan() of 2 leaves mWaitSend as it was and sets mRefund to
        // 2.
        OrderCountInfo countInfo = response.getData();
        if (countInfo != null) {
            if (countInfo.getDaifukuan() >= 0) {
                mWaitPay.setCount(countInfo.getDaifukuan());
            }
            if (countInfo.getDaifahuo() >= 0) {
                mWaitSend.setCount(countInfo.getDaifahuo());
            }
            if (countInfo.getDaishouhuo() >= 0) {
                mWaitReceive.setCount(countInfo.getDaishouhuo());
            }
            if (countInfo.getTuikuan() >= 0) {
                mRefund.setCount(countInfo.getTuikuan());
            }
        }
    }

    /**
     * 获取用户详细信息
     */
    private void loadUserDetail() {
        // Runs only when logged in; the response goes to handleUserDetail, and a failure leaves
        // the stored detail and the views unchanged.
        if (AccountManager.getInstance().isLoggedIn()) {
            AutoLoginCall userDetailCall = Services.userService.getUserDetailInfo();
            userDetailCall.enqueue(new ResponseCallback<>(new Listener() {
                @Override
                public void onResponse(Object data) {
                    handleUserDetail((Response<UserDetailInfo>) data);
                }

                @Override
                public void onErrorResponse(InvocationError error) {
                }
            }));
            addCall("userDetailCall", userDetailCall);
        }
    }

    /**
     * 处理UserDetail
     */
    private void handleUserDetail(Response<UserDetailInfo> response) {
        // Hands the detail to AccountJumper.update with the saved context. refreshUserViews then
        // reads whatever AccountManager's user info now holds, and it is that read which sets the
        // userDetailInfo field.
        UserDetailInfo userDetailInfo = response.getData();
        AccountJumper.update(context, userDetailInfo);
        refreshUserViews();
    }

    /**
     * 加载金融账户余额
     */
    private void loadWalletBalance() {
        // Runs only when logged in; a failure leaves the balance text as refreshUserViews last
        // wrote it.
        if (AccountManager.getInstance().isLoggedIn()) {
            AutoLoginCall getBalanceCall = Services.myAccountService.getMyAccount();
            getBalanceCall.enqueue(new ResponseCallback<>(new Listener() {
                @Override
                public void onResponse(Object data) {
                    handleMyAccount((Response<MyAccount>) data);
                }

                @Override
                public void onErrorResponse(InvocationError error) {

                }
            }));
            addCall(CALL_NAME_GET_BALANCE, getBalanceCall);
        }
    }

    /**
     * A non-null account updates the balance text at once and is cached in AccountManager2, whose
     * getTotal then feeds refreshUserViews on later resumes and refreshes. A null payload changes
     * nothing.
     */
    private void handleMyAccount(Response<MyAccount> response) {
        MyAccount myAccount = response.getData();
        if (myAccount != null) {
            mTvWalletAccount.setText(NumberFormatter.formatAmount(myAccount.getTotal()));
            AccountManager2.getInstance().setMyAccount(myAccount);
        }
    }

    /**
     * 刷新余额和用户信息显示
     */
    private void refreshUserViews() {
        // The balance line is written on every call, even when no user detail is stored, from the
        // total cached in AccountManager2.
        mTvWalletAccount.setText(NumberFormatter.formatAmount(AccountManager2.getInstance().getTotal()));
        UserInfoStore userInfo = AccountManager.getInstance().getUserInfo();
        // The profile views are left untouched unless both the user info and its detail exist.
        if (userInfo != null && userInfo.getUserDetailInfo() != null) {
            userDetailInfo = userInfo.getUserDetailInfo();
            ImageLoader.with(context).load(userDetailInfo.getImage()).into(mCivHead);
            mTvName.setText(userDetailInfo.getUserName());
            // my_follow and my_followers are format strings that are filled with the follow and
            // follower counts.
            mTvFollow.setText(String.format(getString(R.string.my_follow), userDetailInfo.getFollowCount()));
            mTvFollower.setText(String.format(getString(R.string.my_followers), userDetailInfo.getFollowerCount()));
            // The certification text is chosen from getIdPass. An empty value or "0" gives
            // personal_cer_no, "2" gives personal_cer_checking and "3" gives personal_cer_fail.
            // Any other value, such as "1", gives personal_cer_yes.
            if (!TextUtils.isEmpty(userDetailInfo.getIdPass()) && !"0".equals(userDetailInfo.getIdPass())) {
                if ("2".equals(userDetailInfo.getIdPass())) {
                    mTvCertification.setText(R.string.personal_cer_checking);
                } else if ("3".equals(userDetailInfo.getIdPass())) {
                    mTvCertification.setText(R.string.personal_cer_fail);
                } else {
                    mTvCertification.setText(R.string.personal_cer_yes);
                }
            } else {
                mTvCertification.setText(R.string.personal_cer_no);
            }
        }
    }

    /**
     * Called through BaseFragment. When logged out it prompts for login, but it redraws the stored
     * views in either case.
     */
    @Override
    protected void onRefresh() {
        super.onRefresh();
        if (!AccountManager.getInstance().isLoggedIn()) {
            DialogUtils.showLoginDialog(context);
        }
        refreshUserViews();
    }

    /**
     * 跳转到修改个人信息页
     */
    @OnClick(R.id.rl_personalinfo)
    void gotoPersonalEdit() {
        // Login gate shared by the handlers below: when logged out the tap shows the login dialog,
        // and when logged in it opens the target screen.
        if (!AccountManager.getInstance().isLoggedIn()) {
            DialogUtils.showLoginDialog(context);
        } else {
            PersonalEditActivity.start(context);
        }
    }

    /**
     * Opens the avatar viewer with the image from the last stored detail. When the user is logged
     * in but no detail has been read yet, the tap opens nothing.
     */
    @OnClick(R.id.civ_head)
    void showHead() {
        if (!AccountManager.getInstance().isLoggedIn()) {
            DialogUtils.showLoginDialog(context);
        } else if (userDetailInfo != null) {
            ShowHeadActivity.start(context, userDetailInfo.getImage());
        }
    }

    /**
     * showMoreOrder and four of the badge handlers below all open OrderActivity and differ only in
     * the number they pass. It is 0 here, then 1 for wait-pay, 2 for wait-send, 4 for finish and 3
     * for wait-receive; the false flag is the same in each.
     */
    @OnClick(R.id.tv_order_more)
    void showMoreOrder() {
        if (!AccountManager.getInstance().isLoggedIn()) {
            DialogUtils.showLoginDialog(context);
        } else {
            OrderActivity.start(context, 0, false);
        }
    }

    @OnClick(R.id.tv_wallet_more)
    void showMoreWallet() {
        if (!AccountManager.getInstance().isLoggedIn()) {
            DialogUtils.showLoginDialog(context);
        } else {
            MyWalletActivity.launch(context);
        }
    }

    @OnClick(R.id.hcv_wait_pay)
    void waitPay() {
        if (!AccountManager.getInstance().isLoggedIn()) {
            DialogUtils.showLoginDialog(context);
        } else {
            OrderActivity.start(context, 1, false);
        }
    }

    @OnClick(R.id.hcv_wait_send)
    void waitSend() {
        if (!AccountManager.getInstance().isLoggedIn()) {
            DialogUtils.showLoginDialog(context);
        } else {
            OrderActivity.start(context, 2, false);
        }
    }

    @OnClick(R.id.hcv_finish)
    void gotoShowOrderFinish() {
        if (!AccountManager.getInstance().isLoggedIn()) {
            DialogUtils.showLoginDialog(context);
        } else {
            OrderActivity.start(context, 4, false);
        }
    }

    @OnClick(R.id.hcv_wait_receive)
    void waitReceive() {
        if (!AccountManager.getInstance().isLoggedIn()) {
            DialogUtils.showLoginDialog(context);
        } else {
            OrderActivity.start(context, 3, false);
        }
    }

    @OnClick(R.id.hcv_refund)
    void refund() {
        if (!AccountManager.getInstance().isLoggedIn()) {
            DialogUtils.showLoginDialog(context);
        } else {
            RefundActivity.start(context);
        }
    }

    @OnClick(R.id.ll_wallet_account)
    void gotoWalletAccount() {
        if (!AccountManager.getInstance().isLoggedIn()) {
            DialogUtils.showLoginDialog(context);
        } else {
            MyBalanceAccountActivity.start(context);
        }
    }

    @OnClick(R.id.tv_wallet_margin)
    void gotoWalletMargin() {
        if (!AccountManager.getInstance().isLoggedIn()) {
            DialogUtils.showLoginDialog(context);
        } else {
            MyMarginActivity.start(context);
        }
    }

    /**
     * Unlike the other wallet entries, this one goes through ActivityNavigator with the activity
     * class instead of the activity's own start method.
     */
    @OnClick(R.id.tv_wallet_withdraw)
    void gotoWalletWithdraw() {
        if (!AccountManager.getInstance().isLoggedIn()) {
            DialogUtils.showLoginDialog(context);
        } else {
            ActivityNavigator.start(context, MyWithdrawActivity.class);
        }
    }

    @OnClick(R.id.ll_wallet_integral)
    void gotoWalletIntegral() {
        if (!AccountManager.getInstance().isLoggedIn()) {
            DialogUtils.showLoginDialog(context);
        }
    }

    @OnClick(R.id.rl_i_participate)
    void gotoIParticipate() {
        if (!AccountManager.getInstance().isLoggedIn()) {
            DialogUtils.showLoginDialog(context);
        } else {
            ActivityNavigator.start(context, IPartInActivity.class);
        }
    }

    @OnClick(R.id.rl_business)
    void gotoMyBusiness() {
        if (!AccountManager.getInstance().isLoggedIn()) {
            DialogUtils.showLoginDialog(context);
        } else {
            MyShopActivity.start(context);
        }
    }

    @OnClick(R.id.rl_certification)
    void certification() {
        if (!AccountManager.getInstance().isLoggedIn()) {
            DialogUtils.showLoginDialog(context);
        } else {
            PersonalCertificateActivity.start(context);
        }
    }

    /**
     * The only handler here without a login check, so settings open for any user.
     */
    @OnClick(R.id.rl_settings)
    void gotoSettings() {
        SettingsActivity.start(context);
    }
}
