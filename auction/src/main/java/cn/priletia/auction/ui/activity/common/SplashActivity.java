/*
 * Runs the launch screen and then opens MainActivity with a "splash" flag set to true. initView
 * asks CommonPreference whether the guide flag is set for the current version code. If it is not
 * set, initView shows the company view and starts a two-stage timer chain that counts down on the
 * skip button and then opens the main page. If it is set, initView shows the swipeable guide
 * banner, whose last page reveals the enter button. Both buttons lead to goToMainPage, which
 * cancels both timers, stores the flag for this version and opens the main page.
 */
package cn.priletia.auction.ui.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.ui.activity.MainActivity;
import cn.priletia.auction.utils.TreasureCountDownTimer;
import cn.priletia.auction.utils.Utils;
import cn.priletia.auction.utils.preference.CommonPreference;
import cn.priletia.auction.view.gifview.GifDecoderView;
import cn.priletia.auction.view.splash.SplashGuideHolderView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.quamelia.core.UIActivity;
import com.quamelia.core.util.DeviceUtil;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;

import java.util.Arrays;
import java.util.List;

/**
 * On the first start of a version code the guide banner is shown; goToMainPage then records the
 * version, and later starts show the company view and timers.
 */
public class SplashActivity extends UIActivity {

    private final String TAG = SplashActivity.class.getSimpleName();

    @BindView(R.id.splash_advert_show_content_view)
    GifDecoderView mSplashAdvertShowContentView;
    @BindView(R.id.splash_skip_btn)
    TextView mSplashSkipBtn;
    @BindView(R.id.splash_company_logo)
    ImageView mSplashCompanyLogo;
    @BindView(R.id.splash_show_company_content)
    RelativeLayout mShowCompanyContent;
    @BindView(R.id.splash_advert_convenient_banner)
    ConvenientBanner mSplashAdvertConvenientBanner;
    @BindView(R.id.splash_enter_main_page_btn)
    Button mSplashEnterMainPageBtn;
    @BindView(R.id.splash_enter_content_view)
    LinearLayout mSplashEnterContentView;

    /**
     * mEnterMainPageTimer : 倒计时
     */
    private TreasureCountDownTimer mEnterMainPageTimer;
    private TreasureCountDownTimer mDownloadTimer;
    /**
     * Four guide pages in display order; onPageSelected treats the last index, 3, as the end of
     * the guide.
     */
    private List<Integer> mGuideImages = Arrays.asList(R.mipmap.splash_1, R.mipmap.splash_2, R.mipmap.splash_3, R.mipmap.splash_4);
    private int mAppVersionCode;

    private String mAdvertUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the launcher starts this activity into a task that already holds other activities, it
        // closes at once instead of showing the splash again.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
    }

    @Override
    public int setLayout() {
        return R.layout.splash_page;
    }

    @Override
    protected void initWindow() {
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mAdvertUrl = loadAdvertUrl();
        mAppVersionCode = DeviceUtil.getVersionCode(this);
        // The flag is stored per version code only by goToMainPage; leaving through a timer's
        // onFinish does not store it, so the next start takes this same branch.
        if (!CommonPreference.getInstance().getGuideFlag(mAppVersionCode)) {
            //显示欢迎页
            mSplashAdvertConvenientBanner.setVisibility(View.GONE);
            mSplashEnterContentView.setVisibility(View.GONE);
            mShowCompanyContent.setVisibility(View.VISIBLE);
            startDownloadTime();
        } else {
            //加载引导页
            mSplashAdvertConvenientBanner.setVisibility(View.VISIBLE);
            mSplashEnterContentView.setVisibility(View.GONE);
            mShowCompanyContent.setVisibility(View.GONE);
            showGuideView();
        }
    }

    /**
     * 引导界面
     */
    private void showGuideView() {
        // With no pages, the banner is skipped and the enter button is shown at once.
        if (mGuideImages == null || mGuideImages.size() == 0) {
            mSplashEnterContentView.setVisibility(View.VISIBLE);
            return;
        }
        mSplashAdvertConvenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public SplashGuideHolderView createHolder(View itemView) {
                return new SplashGuideHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.splash_guide_item_view;
            }
        }, mGuideImages);
        // Looping is turned off so the last page is a real end and a swipe cannot wrap round to
        // the first page.
        mSplashAdvertConvenientBanner.setCanLoop(false);
        mSplashAdvertConvenientBanner.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onPageSelected(int index) {
                // With four pages, index 3 shows the enter button, and swiping back to any of 0 to
                // 2 hides it again.
                if (index >= mGuideImages.size() - 1) {
                    mSplashEnterContentView.setVisibility(View.VISIBLE);
                } else {
                    mSplashEnterContentView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
    }

    /**
     * 加载广告字
     */
    private String loadAdvertUrl() {
        // Returns the field's value as it is when called. The runnable assigns the address about
        // 500 ms later on this thread's looper, after initView has already stored the returned
        // value.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mAdvertUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1527243442330&di=400abad171fcf81ab94ce619b704cfe0&imgtype=0&src=http%3A%2F%2Fimgsrc.baidu.com%2Fimage%2Fc0%253Dpixel_huitu%252C0%252C0%252C294%252C40%2Fsign%3Da47226d38acb39dbd5cd6f16b96e6c48%2Faec379310a55b3199272c04c48a98226cffc177b.jpg";
            }
        }, 500);
        return mAdvertUrl;
    }

    /**
     * 进入主页面
     */
    private void goToMainPage() {
        // Both timers are cancelled first so that neither onFinish can start a second MainActivity
        // after this one.
        if (mDownloadTimer != null) {
            mDownloadTimer.cancel();
        }
        if (mEnterMainPageTimer != null) {
            mEnterMainPageTimer.cancel();
        }
        // Recording the flag for this version code changes which branch initView takes on later
        // starts.
        CommonPreference.getInstance().setGuideFlag(mAppVersionCode);
        Bundle bundle = new Bundle();
        bundle.putBoolean("splash", true);
        startActivity(MainActivity.class, bundle);
        finish();
    }

    /**
     * Left empty so that the back key cannot close the splash.
     */
    @Override
    public void onBackPressedSupport() {
    }

    @OnClick({R.id.splash_enter_main_page_btn, R.id.splash_skip_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.splash_enter_main_page_btn:
            case R.id.splash_skip_btn:
                goToMainPage();
                break;
        }
    }

    private void startDownloadTime() {
        // First stage, built with 2000 and 1000. Its onTick hands over to startSplashCountTime,
        // which cancels this timer, so this timer's onFinish runs only if it ends without ticking.
        mDownloadTimer = new TreasureCountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                startSplashCountTime();
            }

            @Override
            public void onFinish() {
                // The main page opens only while the app is in the foreground, but the splash
                // finishes either way, so a launch in the background ends without opening it.
                if (Utils.isAppRunningForeground()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("splash", true);
                    startActivity(MainActivity.class, bundle);
                }
                finish();
            }
        };
        mDownloadTimer.start();
    }

    private void startSplashCountTime() {
        if (mDownloadTimer != null) {
            mDownloadTimer.cancel();
        }
        mEnterMainPageTimer = new TreasureCountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Appends the whole seconds left, using integer division: 1500 ms shows the skip
                // text followed by 1.
                mSplashSkipBtn.setText(getBaseContext().getResources().getString(R.string.splash_skip_text) + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                if (Utils.isAppRunningForeground()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("splash", true);
                    startActivity(MainActivity.class, bundle);
                }
                finish();
            }
        };
        mEnterMainPageTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending onFinish from starting MainActivity after the splash is
        // gone.
        if (mEnterMainPageTimer != null) {
            mEnterMainPageTimer.cancel();
        }
        if (mDownloadTimer != null) {
            mDownloadTimer.cancel();
        }
    }
}
