/*
 * Ties request lifetimes, a loading dialog, view binding and page logging to the activity
 * lifecycle. Requests registered by tag are cancelled first in onDestroy; then the dialog is
 * dismissed and the ButterKnife bindings are released, and only after that is the superclass
 * called. All of the show/hide method names lead to one LoadingDialog that is created on first
 * use. onResume and onPause write enter/leave log lines only after a subclass has named the page
 * with countAsPage set to true.
 */
package cn.com.syderix.activitys;

import android.util.Log;

import butterknife.Unbinder;

import cn.com.syderix.managers.ApiCallManager;
import cn.com.syderix.views.widgets.dialog.LoadingDialog;

import retrofit.Call;

/**
 * 普通页面的基类：
 * 按名字登记请求（addCall / addRequest），页面销毁时全部取消；
 * 加载中对话框（showLoading / hideLoading，其他叫法是同一个对话框）；
 * 子类 ButterKnife.bind 的结果放在 unbinder，销毁时解绑；
 * 页面名（统计用，记到日志）。
 */
public class BaseFragmentActivity extends BaseActivity {

    private static final String TAG = "Page";

    /**
     * Subclasses store the result of ButterKnife.bind here; onDestroy unbinds it and clears the
     * field.
     */
    protected Unbinder unbinder;

    /**
     * Holds calls keyed by tag through ApiCallManager.put; what a repeated tag does depends on
     * that class.
     */
    private final ApiCallManager callManager = new ApiCallManager();
    private LoadingDialog loadingDialog;
    private String pageName;
    /** true：这个页面自己算一页；false：由里面的 Fragment 各自算页 */
    private boolean countAsPage;

    public void addCall(String tag, Call<?> call) {
        callManager.put(tag, call);
    }

    public void addRequest(String tag, Call<?> call) {
        addCall(tag, call);
    }

    public void showLoading() {
        // Showing a dialog on a finishing or destroyed activity would fail, so the request is
        // dropped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // One dialog per activity, reused for every later show.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        // The isDestroyed check avoids dismissing a dialog whose window is already gone.
        if (loadingDialog != null && loadingDialog.isShowing() && !isDestroyed()) {
            loadingDialog.dismiss();
        }
    }

    public void dismissLoading() {
        hideLoading();
    }

    public void showProgress() {
        showLoading();
    }

    public void hideProgress() {
        hideLoading();
    }

    public void showProgressDialog() {
        showLoading();
    }

    public void dismissProgressDialog() {
        hideLoading();
    }

    public boolean isActivityDestroyed() {
        return isDestroyed();
    }

    protected void setPageName(String pageName, boolean countAsPage) {
        this.pageName = pageName;
        this.countAsPage = countAsPage;
    }

    protected void setPageTag(String pageName, boolean countAsPage) {
        setPageName(pageName, countAsPage);
    }

    protected void initTitle(String pageName, boolean countAsPage) {
        setPageName(pageName, countAsPage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A page that never called setPageName, or that passed countAsPage false, logs nothing.
        if (countAsPage && pageName != null) {
            Log.d(TAG, "enter " + pageName);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (countAsPage && pageName != null) {
            Log.d(TAG, "leave " + pageName);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before the views they might update are unbound.
        callManager.cancelAll();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
