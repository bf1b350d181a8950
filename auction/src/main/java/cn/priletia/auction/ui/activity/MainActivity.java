/*
 * Main screen that hosts three tab fragments in a pager the user cannot swipe. It routes incoming
 * intents through PageManagerHelper, both at start and on later onNewIntent calls. Sticky auth
 * events decide what happens next: a 401 clears the session and restarts the screen, a 302 shows
 * an upgrade dialog, and an "auction_action" message processes the clipboard. Once the presenter
 * reports the user loaded, it switches the customer-service client and binds a JPush alias,
 * retrying on code 6002. It also handles the two-press back exit and a once-per-day update prompt.
 */
package cn.priletia.auction.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.Log;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.priletia.auction.GlobalContext;
import cn.priletia.auction.R;
import cn.priletia.auction.adapter.TabPagerAdapter;
import cn.priletia.auction.contact.MainPageContact;
import cn.priletia.auction.customview.NoScrollViewPager;
import cn.priletia.auction.event.UserAuthenticationEvent;
import cn.priletia.auction.factory.bean.UpdateBean;
import cn.priletia.auction.helper.PageManagerHelper;
import cn.priletia.auction.presenter.MainPagePresenter;
import cn.priletia.auction.ui.fragment.MainPageFragment;
import cn.priletia.auction.ui.fragment.TreasureMainPageFragment;
import cn.priletia.auction.ui.fragment.UserMainFragment;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.DialogUtil;
import cn.priletia.auction.utils.FileCacheManager;
import cn.priletia.auction.utils.preference.CommonPreference;

import com.quamelia.core.ActivityManager;
import com.quamelia.core.mvp.MvpActivity;
import com.quamelia.core.util.SystemUtil;
import com.meiqia.core.MQManager;
import com.meiqia.core.callback.SimpleCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MvpActivity<MainPagePresenter> implements MainPageContact
        .view, PageManagerHelper.PageListener {

    /**
     * 更新时间间隔：一天
     */
    private static final long CHECK_TIME = 24 * 60 * 60 * 1000;

    public static final String KEY_UPDATE_REMAND_TIME = "update_remand_time";
    @BindView(R.id.main_view_pager)
    NoScrollViewPager mMainViewPager;

    @BindView(R.id.bot_tab_layout)
    TabLayout mBotTabLayout;

    @BindString(R.string.return_tip_app)
    String mReturnTips;

    private PageManagerHelper mRouterPage;

    /**
     * List order equals tab position: 0 main, 1 treasure, 2 user. mCurrentPosition indexes into
     * it.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Updated only by tab selection. onNewIntent and onActivityResult read it.
     */
    private int mCurrentPosition;

    private MainPageFragment mMainPagerFragment;
    private TreasureMainPageFragment mTreasureFragment;
    private UserMainFragment mUserFragment;

    private TabLayout.Tab mTabOne, mTabTow, mTabThree;

    /**
     * A 2000 ms window used both for the back-press exit and for ignoring repeated 401 events.
     */
    private final int DOUBLE_CLICK_BACK_KEY_TIME = 2000;
    /**
     * Holds the time of the last 401 event, not an exit time.
     */
    private long mExitTime = 0;

    /**
     * True for 2000 ms after the first back press. mAckAppReturnTask resets it.
     */
    private volatile boolean mCanReturn = false;
    private Handler mHandler = new Handler();
    private Runnable mAckAppReturnTask = new Runnable() {
        @Override
        public void run() {
            mCanReturn = false;
        }
    };

    private Intent mCurrentIntent;
    private Dialog mDialog;
    /**
     * Code 0 records that JPush is set up and cancels any pending retry. Code 6002 schedules
     * initJPush again after 10 s. Other codes are ignored.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    CommonPreference.setJPushInitStatus(true);
                    mHandler.removeCallbacks(jpushRunable);
                    break;
                case 6002:
                    mHandler.postDelayed(jpushRunable, 10 * 1000);
                    break;
            }
        }
    };

    @Override
    public int setLayout() {
        return R.layout.main_activity;
    }

    @Override
    public void initView() {

        //如果用户登录了，就请求下是否能进入相应的页面。
        if (CommonUtil.getLoginStatus()) {
            presenter.checkEnterAuctionStatus();
        }

        // Must run before mMainViewPager is used on the next line, because the fields are null
        // until bound.
        ButterKnife.bind(this);

        mMainViewPager.setNoScroll(true);

        // EventBus delivers a pending sticky UserAuthenticationEvent to the new subscriber during
        // register, so onUserAuthenticationEvent may run at this point.
        EventBus.getDefault().register(this);
        SystemUtil.initSysSettings(this);

        ALiPicturePathUtil.initialize();
        mRouterPage = new PageManagerHelper();

        // Saved so onNewIntent can tell a fresh intent from the one already routed.
        mCurrentIntent = getIntent();
        mRouterPage.initSkip(this, this);

        // Fragments must exist before the adapter takes the list, and the pager must exist before
        // the tab layout hooks into it.
        initFragment();
        initViewPager();

        initTableLayout();
        checkExpireImageFile();

        //跳转到指定商家页面
        CommonUtil.parseShopId(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return the new one.
        setIntent(intent);
        Log.i("MainActivity", "goto:" + intent.getAction() + "   "  + "onNewIntent————" + (intent != null &&
          !intent.equals(mCurrentIntent)));

        // Intent does not override equals, so this compares object identity: any new Intent object
        // is routed again.
        if (intent != null && !intent.equals(mCurrentIntent)) {
            mRouterPage.initSkip(this, this);
            mCurrentIntent = intent;
        }

        //刷新当前页面
        switch (mCurrentPosition) {
            case 0:
                if (mMainPagerFragment != null) {
                    mMainPagerFragment.onRefresh();
                }
                break;
            case 1:
                break;
            case 2:
                if (mUserFragment != null) {
                    mUserFragment.onRefresh();
                }
                break;
        }
    }


    /**
     * //注册碎片
     */
    private void initFragment() {
        // Clearing keeps repeated calls from appending duplicate pages.
        fragments.clear();
        mUserFragment = UserMainFragment.newInstance();
        mTreasureFragment = TreasureMainPageFragment.newInstance();
        mMainPagerFragment = MainPageFragment.newInstance();

        fragments.add(mMainPagerFragment);//主页
        fragments.add(mTreasureFragment);
        fragments.add(mUserFragment); //我的
    }

    /**
     * 初始化界面
     */
    private void initViewPager() {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(),
          fragments);

        // A limit of 3 covers both non-visible pages, so none of the three fragments is torn down
        // when switching tabs.
        mMainViewPager.setOffscreenPageLimit(3);
        mMainViewPager.setAdapter(adapter);
    }

    /**
     * //接收粘性事件
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserAuthenticationEvent(UserAuthenticationEvent event) {
        // Removed so the same event is not delivered again on the next registration.
        EventBus.getDefault().removeStickyEvent(UserAuthenticationEvent.class);
        // Events closer than 2000 ms apart are ignored, and each event resets the window. For
        // example, events at 10000, 11500 and 13000 ms: the first logs out, the next two differ by
        // 1500 ms each and are skipped.
        if (event.getErrorCode() == 401) {
            //防止快速点击发生
            long currentTime = System.currentTimeMillis();
            Log.d("MainActivity", "UserAuthenticationEvent currentTime=" + currentTime);
            Log.d("MainActivity", "UserAuthenticationEvent mExitTime=" + mExitTime);

            //超过两秒跳跳转
            if (currentTime - mExitTime > DOUBLE_CLICK_BACK_KEY_TIME) {

                //清除极光别名设置
                JPushInterface.deleteAlias(this, GlobalContext.ALIAS_TAG);
                //清除手机号
                JPushInterface.setMobileNumber(this, GlobalContext.ALIAS_TAG, null);

                //要求重新登录之后用户信息都为空
                GlobalContext.setUser(null);
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                //退出云信
                NIMClient.getService(AuthService.class).logout();
                startActivity(intent);
            }
            mExitTime = currentTime;
        } else if (event.getErrorCode() == 302) {
            //升级弹窗
            showUpdateDialog();
        } else if ("auction_action".equals(event.getEventMessage())) {
            //处理剪切板内容
            CommonUtil.dealClipboard(this);
        }
    }

    private void showUpdateDialog() {
        // Prevents stacking a second dialog over one still showing.
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        // "Ignore for now" stores the current time, which suppresses the dialog in checkUpdateSuc
        // for CHECK_TIME.
        mDialog = DialogUtil.showDialogTwoButton(this
          , "升级提示", "发现新版本！请升级体验更完美的甄宝视界！", "暂时忽略", (dialog, which) -> {
              dialog.dismiss();
              CommonPreference.getInstance().putUpdateTime();
          }, "立即升级", (dialog, which) -> {
              dialog.dismiss();
              CommonUtil.updateVersion(this);
          });
    }

    /**
     * Variant used by checkUpdateSuc with server text. Unlike the overload above, it has no
     * showing-check.
     */
    private void showUpdateDialog(Context context, String title, String desc, String content) {
        DialogUtil.showUpdateDialog(context, title, desc, content, new DialogUtil.OnUpdateListener() {
            @Override
            public void onRemandAfter(Dialog dialog) {
                dialog.dismiss();
                CommonPreference.getInstance().putUpdateTime();
            }

            @Override
            public void onUpdate(Dialog dialog) {
                dialog.dismiss();
                CommonUtil.updateVersion(MainActivity.this);
            }
        });
    }

    /**
     * 初始化tableLayout
     */
    private void initTableLayout() {
        mTabOne = mBotTabLayout.newTab();
        mTabTow = mBotTabLayout.newTab();
        mTabThree = mBotTabLayout.newTab();

        mTabOne.setCustomView(R.layout.custom_tab_one_item_layout);
        mTabTow.setCustomView(R.layout.custom_tab_two_item_layout);
        mTabThree.setCustomView(R.layout.custom_tab_three_item_layout);

        // The listener is added later, so this initial selection fires no callback, and
        // mCurrentPosition keeps its default of 0.
        mBotTabLayout.addTab(mTabOne, true);
        mBotTabLayout.addTab(mTabTow);
        mBotTabLayout.addTab(mTabThree);

        // Pager-to-tab sync. The listener below handles tab-to-pager, keeping both in step.
        mMainViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener
          (mBotTabLayout));

        mBotTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mCurrentPosition = tab.getPosition();
                mMainViewPager.setCurrentItem(mCurrentPosition);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        // The first press shows a tip and arms the flag for 2000 ms. A press at 1500 ms exits,
        // while a press at 2500 ms finds the flag reset and shows the tip again.
        if (!mCanReturn) {
            showShortToastMsg(mReturnTips);
            mCanReturn = true;
            mHandler.postDelayed(mAckAppReturnTask, DOUBLE_CLICK_BACK_KEY_TIME);
            return;
        }
        // Clears the other tracked activities, cancels the pending reset, then lets the default
        // back handling close this one.
        ActivityManager.getAppInstance().clearActivitys();
        mHandler.removeCallbacks(mAckAppReturnTask);
        super.onBackPressedSupport();
    }

    @Override
    public MainPagePresenter initPresenter() {
        return new MainPagePresenter(this, this);
    }

    @Override
    public void onLoadUser() {//加载user
        presenter.loadUserIfo(CommonPreference.getInstance().getCurrentUserID());
    }

    @Override
    public void loadUserSuc() {
        // Runs only after the user object is loaded, since both calls read
        // GlobalContext.getUSER().
        switchMeChat();
        initJPush();
    }

    private void initJPush() {
        // Skips once the alias callback has recorded success with code 0.
        if (CommonPreference.getInstance().isInitJPush()) {
            return;
        }
        // An alias needs the phone user's username, so users without one are not bound.
        if (GlobalContext.getUSER() == null || GlobalContext.getUSER().getPhUser() == null) {
            Log.i("未登陆用户","不绑定jpush");
            return;
        }
        String phoneNum = GlobalContext.getUSER().getPhUser().getUsername();
        JPushInterface.setAlias(getApplicationContext(), GlobalContext.ALIAS_TAG, phoneNum);
    }

    /***
     * user加载失败
     **/
    @Override
    public void loadUserError(String message) {
        showShortToastMsg(message);
    }

    /**
     * //检查升级成功
     *
     * @param update
     */
    @Override
    public void checkUpdateSuc(UpdateBean update) {
        // Shows only if an update exists and more than a day has passed since the last postpone.
        // For example, postponing at T and checking at T+90,000,000 ms gives 90,000,000 >
        // 86,400,000, so it shows.
        if (update != null && System.currentTimeMillis() - CommonPreference.getInstance()
          .getUpdateTime() > CHECK_TIME) {
            showUpdateDialog(this, update.getTitle(), update.getDesc(), update.getContent());
        }
    }

    /*** //检查升级失败
     *  @param message
     */
    @Override
    public void checkUpdateFailed(String message) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * //检查过期照片，需有WRITE_EXTERNAL_STORAGE权限
     */
    private void checkExpireImageFile() {
        // Only checks the permission and never requests it, so cleanup is skipped until it has
        // been granted elsewhere.
        RxPermissions rxPermission = new RxPermissions(MainActivity.this);
        if (rxPermission.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            FileCacheManager.getInstance().deleteCacheImageByTime();
        }
    }

    /**
     * <pre>
     * //重设好切换美洽对象。
     * </pre>
     */
    private void switchMeChat() {
        // Skips when there is no customer-service account to switch to.
        if (GlobalContext.getUSER().getCsUser() == null) {
            return;
        }
        MQManager.getInstance(this)
          .setCurrentClient(GlobalContext.getUSER().getCsUser().getUsername(), new
            SimpleCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(int code, String message) {

                }
            });
    }


    /**
     * Posted by the alias callback on code 6002. initJPush re-checks the stored status, so a retry
     * after success does nothing.
     */
    Runnable jpushRunable = new Runnable() {
        @Override
        public void run() {
            initJPush();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("onActivityResult", "!MAIN!!!!!!!!!!!!!!!!");
        // Refreshes only when the visible page is the user fragment and the request code is 5001.
        if (fragments.get(mCurrentPosition) instanceof UserMainFragment && 5001
          == requestCode) {
            ((UserMainFragment) fragments.get(mCurrentPosition)).onRefresh();
        }
    }
}
