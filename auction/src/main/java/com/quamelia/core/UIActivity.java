/*
 * Serves as the shared base for activity screens. onCreate sets the subclass layout, registers the
 * activity with the app-wide ActivityManager, styles the system bars, wires the optional status
 * view and only then calls initView. Page states (loading, empty, error, no network, content) go
 * to a MultipleStatusView with id status_view when the layout has one, and each first dismisses
 * the loading dialog. One loading dialog is created lazily and reused; onDestroy dismisses it and
 * releases the ImmersionBar state. The setTitle overloads differ only in which TitleHelper options
 * they set.
 */
package com.quamelia.core;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.quamelia.core.customview.MultipleStatusView;
import com.quamelia.core.mvp.BaseView;
import com.quamelia.core.util.FlymeUtils;
import com.quamelia.core.util.LoadingDialog;
import com.quamelia.core.util.MIUIUtils;
import com.quamelia.core.util.TitleHelper;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;

/**
 * activity wrapper;
 */
public abstract class UIActivity extends BaseActivity implements BaseView {

    /**
     * Created on the first showLoadingDialog call and reused afterwards, so the message given on
     * later calls is ignored.
     */
    protected LoadingDialog.CustomDialog dialog;
    private InputMethodManager mInputMethodManager;
    private MultipleStatusView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setLayout must return a valid layout id; the content must be set before initStatusView
        // and initView look up views.
        setContentView(setLayout());
        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        ActivityManager.getAppInstance().addActivity(this);
        // The order matters: bar styling and the status view retry listener are in place before
        // initView runs subclass setup.
        initWindow();
        initStatusView();
        initView();
    }

    /*****
     * 初始化
     */
    protected void initWindow() {
        // Subclasses can override this and call fullWindow instead to hide the bars.
        normalWindow();
    }

    /**
     * 不全屏
     */
    protected void normalWindow() {
        // 透明状态栏，不写默认透明色
        ImmersionBar.with(this)
                .statusBarDarkFont(true) // 黑色字体
                .hideBar(BarHide.FLAG_SHOW_BAR) // 显示导航栏
                .init();
    }

    /**
     * 全屏
     */
    protected void fullWindow() {
        // Hides both bars and makes the navigation bar transparent, keeping dark status bar text.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .transparentNavigationBar()
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
    }

    /**
     * 设置透明状态栏
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {

        Window win = getWindow();

        WindowManager.LayoutParams winParams = win.getAttributes();

        //获取当前有关window的设置选项。windows （FLAG_TRANSLUCENT_STATUS、FLAG_FULLSCREEN、FLAG_TRANSLUCENT_NAVIGATION）

        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

        // Lets the content draw under the status bar whatever the on flag is.
        getWindow().getDecorView().setSystemUiVisibility(

                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // Adds or clears only the translucent status bit, leaving the other window flags as they
        // were; nothing changes until the attributes are written back below.
        if (on) {

            winParams.flags |= bits;
            //设置window选项添加 FLAG_TRANSLUCENT_STATUS（透明状态栏）
        } else {

            winParams.flags &= ~bits;
        }

        win.setAttributes(winParams);

        //设置window使用winParams选项显示

    }


    /*****
     * 设置状态栏字体
     *
     * @param isLightMode
     */
    protected void setStatusBarFontColor(boolean isLightMode) {
        // The status bar text is switched only on MIUI or Flyme, with MIUI checked first; on other
        // systems, and below KitKat, this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (MIUIUtils.isMIUI()) {
                MIUIUtils.setStatusBarLightMode(this.getWindow(), isLightMode);
            } else {
                if (FlymeUtils.isFlyme()) {
                    FlymeUtils.setStatusBarLightMode(this.getWindow(), isLightMode);
                }
            }
        }
    }


    /**
     * Returns the content frame that holds the layout set in onCreate, not the whole decor view.
     */
    public View getRootView() {
        Window window = getWindow();
        return window.getDecorView().findViewById(android.R.id.content);
    }

    public void showShortToastMsg(String msg) {
        // Short string toasts are skipped when isAppRunningForeground reports false; the long
        // variants and showShortToastMsgTwo show without this check.
        if (isAppRunningForeground(this)) {
            Toast.makeText(UIActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    protected void showLongToastMsg(String msg) {
        Toast.makeText(UIActivity.this, msg, Toast.LENGTH_LONG).show();
    }

    protected void showShortToastMsg(int res) {
        if (isAppRunningForeground(this)) {
            Toast.makeText(UIActivity.this, res, Toast.LENGTH_SHORT).show();
        }

    }

    public void showShortToastMsgTwo(String msg) {
        Toast.makeText(UIActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showLongToastMsg(int res) {
        Toast.makeText(UIActivity.this, res, Toast.LENGTH_LONG).show();
    }

    private void initStatusView() {
        // The status view is optional: if the layout has no status_view id it stays null, and
        // every page-state method then does nothing.
        if (statusView == null) {
            statusView = findViewById(R.id.status_view);
        }
        if (statusView != null) {
            statusView.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry taps call reload, which is empty here unless a subclass overrides it.
                    reload();
                }
            });
        }
    }

    protected void reload() {
    }

    /**
     * 显示软键盘
     *
     * @param view 指定获取焦点的View,一般为输入框
     */
    protected void showInputMethod(View view) {
        // The view is made focusable and focused before asking for the keyboard, since
        // showSoftInput acts on that view; any exception is printed and swallowed.
        try {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            if (getWindow().getDecorView() != null && mInputMethodManager != null) {
                mInputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏键盘
     */
    protected void hideInputMethod() {
        if (getWindow().getDecorView() != null && mInputMethodManager != null) {
            // Uses the decor view's window token, so the keyboard is hidden whichever view
            // currently has focus.
            mInputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public boolean isSoftShowing() {
        // The gap between the decor height and the bottom of the visible frame is the space
        // covered by the keyboard and any navigation bar.
        int screenHeight = getWindow().getDecorView().getHeight();

        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);


//判断NaviBar是否是独立的，如A尔全面屏，则rect.bottom=2030，screenHeight=2040 (AspectRatio:18.7)


        if (getNavigationBarHeight() > 0) {
            return screenHeight - rect.bottom > getNavigationBarHeight();
        } else {
            return screenHeight - rect.bottom != 0;
        }
    }



    /*****
     * 获取statusbar 高度
     *
     * @return
     */

    private int getStatusBarHeight() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        Log.v("dbw", "Status height:" + height);
        return height;
    }


    /*****
     * 获取NavigationBar的高度
     *
     * @return
     */
    private int getNavigationBarHeight() {
        Resources resources = getResources();
        // The platform dimension is found by name at runtime; if getIdentifier returns 0,
        // getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        Log.v("dbw", "Navi height:" + height);
        return height;
    }

    @Override
    public LoadingDialog.CustomDialog showLoadingDialog(String dialogMessage) {
        // Only the first call's message is used; this version shows the dialog even if it is
        // already visible.
        if (dialog == null) {
            dialog = LoadingDialog.createLoadingDialog(this, dialogMessage);
        }
        dialog.show();
        return dialog;
    }

    @Override
    public LoadingDialog.CustomDialog showLoadingDialog() {
        // Uses an empty message for the default dialog.
        return showLoadingDialog("");
    }

    @Override
    public void dismissLoadingDialog() {
        // The null and isShowing checks let it be called before any dialog exists or after it has
        // been dismissed, as onDestroy does.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /***
     *
     * @param onClickForLift 左边点击事件
     * @param titleRight 右边文字
     * @param onClickForRight 右边点击事件
     */
    protected void setTitle(String title, View.OnClickListener onClickForLift, String titleRight, View.OnClickListener onClickForRight) {
        // The left listener is passed through here; the overloads below pass null for it unless
        // one is given.
        TitleHelper.create(this)
                .showLeft(true)
                .showRight(true)
                .title(title)
                .leftIconClick(onClickForLift)
                .titleRight(titleRight)
                .rightIconClick(onClickForRight)
                .process();
    }

    protected void setTitle(String title, String titleRight, View.OnClickListener onClickForRight) {
        TitleHelper.create(this)
                .showLeft(true)
                .showRight(true)
                .title(title)
                .leftIconClick(null)
                .titleRight(titleRight)
                .rightIconClick(onClickForRight)
                .process();
    }

    /**
     * Same as the string variant, but the right side shows a resource through titleRightRes.
     */
    protected void setTitle(String title, int resRight, View.OnClickListener onClickForRight) {
        TitleHelper.create(this)
                .showLeft(true)
                .showRight(true)
                .title(title)
                .leftIconClick(null)
                .titleRightRes(resRight)
                .rightIconClick(onClickForRight)
                .process();
    }

    protected void setTitle(String title) {
        TitleHelper.create(this)
                .showLeft(true)
                .showRight(false)
                .title(title)
                .leftIconClick(null)
                .process();
    }

    /**
     * Shows right text with no click listener attached.
     */
    protected void setTitle(String title, String titleRight) {
        TitleHelper.create(this)
                .showLeft(true)
                .showRight(true)
                .title(title)
                .leftIconClick(null)
                .titleRight(titleRight)
                .rightIconClick(null)
                .process();
    }

    protected void setTitle(String title, View.OnClickListener onClickListener) {
        TitleHelper.create(this)
                .showLeft(true)
                .showRight(false)
                .title(title)
                .leftIconClick(onClickListener)
                .process();

    }


    /**
     * Must return the layout resource id; it is read in onCreate before any view lookup.
     */
    public abstract int setLayout();

    /**
     * Called at the end of onCreate, after the layout, window bars and status view are set up.
     */
    public abstract void initView();


    @Override
    protected void onDestroy() {
        // The dialog is dismissed before teardown so it is not left showing over a finishing
        // activity.
        dismissLoadingDialog();
        super.onDestroy();
        ImmersionBar.with(this).destroy(); //不调用该方法，如果界面bar发生改变，在不关闭app的情况下，退出此界面再进入将记忆最后一次bar改变的状态
    }

    public void cleanActivity() {
        // Asks the app-wide ActivityManager, where onCreate registers each screen, to finish all
        // of them, not only this one.
        ActivityManager.getAppInstance().finishAllActivity();
    }

    @Override
    public void showLoading() {
        // Switching page state hides the loading dialog first, so it does not sit over the status
        // view.
        if (statusView != null) {
            dismissLoadingDialog();
            statusView.showLoading();
        }
    }

    @Override
    public void showEmpty() {
        if (statusView != null) {
            dismissLoadingDialog();
            statusView.showEmpty();
        }
    }

    @Override
    public void showError() {
        if (statusView != null) {
            dismissLoadingDialog();
            statusView.showError();
        }
    }

    /**
     * Not an interface override; passes a custom message to the error page.
     */
    public void showError(String message) {
        if (statusView != null) {
            dismissLoadingDialog();
            statusView.showError(message);
        }
    }

    @Override
    public void showNetWork() {
        if (statusView != null) {
            dismissLoadingDialog();
            statusView.showNoNetwork();
        }
    }

    @Override
    public void showContent() {
        if (statusView != null) {
            dismissLoadingDialog();
            statusView.showContent();
        }
    }
}
