/*
 * Base fragment that ties request and dialog lifetimes to the fragment: calls added by tag are
 * cancelled in onDestroy, the loading dialog is closed there too, and views bound into
 * viewUnbinder are unbound in onDestroyView.
 */
package cn.com.syderix.fragments;

import android.support.v4.app.Fragment;

import butterknife.Unbinder;

import cn.com.syderix.managers.ApiCallManager;
import cn.com.syderix.views.widgets.dialog.LoadingDialog;

import retrofit.Call;

/**
 * Fragment 基类：
 * 按名字登记请求（addCall），Fragment 销毁时全部取消；
 * 子类 ButterKnife.bind 的结果放在 viewUnbinder，视图销毁时解绑；
 * 加载中对话框 showLoading / hideLoading；
 * 在 ViewPager 里切换为当前页时（已经 resume）调用 onRefresh 和 refreshAuctionState，
 * 子类据此刷新显示（例如竞拍页只给可见页更新剩余时间，切过来时补一次）。
 */
public class BaseFragment extends Fragment {

    protected Unbinder viewUnbinder;

    private final ApiCallManager callManager = new ApiCallManager();
    private LoadingDialog loadingDialog;

    /**
     * Registers the call in ApiCallManager under tag so onDestroy can cancel it.
     */
    public void addCall(String tag, Call<?> call) {
        callManager.put(tag, call);
    }

    public void showLoading() {
        // Skips when detached or when the activity is finishing, since the dialog needs a live
        // window.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before the fragment is resumed; the isResumed check keeps
        // the refresh hooks from running then.
        if (isVisibleToUser && isResumed()) {
            onRefresh();
            refreshAuctionState();
        }
    }

    /** 切换为当前页时刷新 */
    protected void onRefresh() {
    }

    /** 竞拍页面切换为当前页时刷新剩余时间和价格 */
    protected void refreshAuctionState() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewUnbinder != null) {
            viewUnbinder.unbind();
            viewUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        // Cancels every registered call and closes the dialog before the fragment goes away.
        callManager.cancelAll();
        hideLoading();
        super.onDestroy();
    }
}
