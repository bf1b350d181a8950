/*
 * Serves as the shared base for fragments, mirroring the activity base. The layout from setLayout
 * is inflated once and cached, so later onCreateView calls reuse the same view tree and retry
 * wiring. initView runs from onLazyInitView rather than onCreateView, so subclass setup waits for
 * the fragment base's lazy-init callback. Page-state methods forward to an optional
 * MultipleStatusView and, unlike the activity version, leave the loading dialog alone. Title bars
 * are built on the cached root view through TitleHelper.
 */
package com.quamelia.core;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.quamelia.core.customview.MultipleStatusView;
import com.quamelia.core.mvp.BaseView;
import com.quamelia.core.util.LoadingDialog;
import com.quamelia.core.util.TitleHelper;

public abstract class UIFragment extends BaseFragment implements BaseView {

    private MultipleStatusView statusView;
    protected LoadingDialog.CustomDialog dialog;
    /**
     * Kept across view recreation; onCreateView returns it again instead of inflating a new tree.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and wires the status view, so the retry listener is
        // attached once.
        if (null == rootView) {
            rootView = inflater.inflate(setLayout(), container, false);
            initStatusView();
        }
        return rootView;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Subclass setup happens here; view lookups in initView should go through getRootView.
        initView();
    }

    private void initStatusView() {
        if (statusView == null) {
            statusView = rootView.findViewById(R.id.status_view);
        }
        if (statusView != null) {
            statusView.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reload();
                }
            });
        }
    }

    @Override
    public LoadingDialog.CustomDialog showLoadingDialog(String dialogMessage) {
        if (dialog == null) {
            // _mActivity is the host activity held by the fragment base; only the first message is
            // used for the reused dialog.
            dialog = LoadingDialog.createLoadingDialog(_mActivity, dialogMessage);
        }
        // Skipping show when the dialog is already visible makes repeated calls have no further
        // effect.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    public void dismissLoadingDialog() {
        // Does nothing before the first dialog is created; no isShowing check is made.
        if(dialog != null) dialog.dismiss();
    }

    @Override
    public void showLoading() {
        // Unlike UIActivity, page-state changes here do not dismiss the loading dialog, so callers
        // must call dismissLoadingDialog themselves.
        if (statusView != null) {
            statusView.showLoading();
        }
    }

    @Override
    public void showContent() {
        if (statusView != null) {
            statusView.showContent();
        }
    }

    @Override
    public void showError() {
        if (statusView != null) {
            statusView.showError();
        }
    }

    @Override
    public void showNetWork() {
        if (statusView != null) {
            statusView.showNoNetwork();
        }
    }

    @Override
    public void showEmpty() {
        if (statusView != null) {
            statusView.showEmpty();
        }
    }

    @Override
    public LoadingDialog.CustomDialog showLoadingDialog() {
        return showLoadingDialog("");
    }

    public void showShortToastMsg(String msg) {
        // The toast is skipped while the host activity reference is null.
        if(_mActivity != null) Toast.makeText(_mActivity, msg, Toast.LENGTH_SHORT).show();
    }


    public abstract int setLayout();

    public abstract void initView();

    protected void reload() {
    }

    /**
     * Null until onCreateView first runs; every setTitle variant builds on it.
     */
    public View getRootView() {
        return rootView;
    }

    protected void setTitle(String title, View.OnClickListener onClickForLift, String titleRight, View.OnClickListener onClickForRight) {
        TitleHelper.create(rootView)
                .showLeft(true)
                .showRight(true)
                .title(title)
                .leftIconClick(onClickForLift)
                .titleRight(titleRight)
                .rightIconClick(onClickForRight)
                .process();
    }

    protected void setTitle(String title, String titleRight, View.OnClickListener onClickForRight) {
        TitleHelper.create(rootView)
                .showLeft(true)
                .showRight(true)
                .title(title)
                .leftIconClick(null)
                .titleRight(titleRight)
                .rightIconClick(onClickForRight)
                .process();
    }

    protected void setTitle(String title, int resRight, View.OnClickListener onClickForRight) {
        TitleHelper.create(rootView)
                .showLeft(true)
                .showRight(true)
                .title(title)
                .leftIconClick(null)
                .titleRightRes(resRight)
                .rightIconClick(onClickForRight)
                .process();
    }

    /**
     * The only variant that sets a custom left icon; the right side is hidden.
     */
    protected void setTitleLeftIcon(String title, int resLeft, View.OnClickListener onClickForLeft){
        TitleHelper.create(rootView)
                .showLeft(true)
                .showRight(false)
                .title(title)
                .titleLeftRes(resLeft)
                .leftIconClick(onClickForLeft)
                .rightIconClick(null)
                .process();
    }


    protected void setTitle(String title) {
        TitleHelper.create(rootView)
                .showLeft(true)
                .showRight(false)
                .title(title)
                .leftIconClick(null)
                .process();
    }

    protected void setTitle(String title, String titleRight) {
        TitleHelper.create(rootView)
                .showLeft(true)
                .showRight(true)
                .title(title)
                .leftIconClick(null)
                .titleRight(titleRight)
                .rightIconClick(null)
                .process();
    }

    protected void setTitle(String title, View.OnClickListener onClickForLift) {
        TitleHelper.create(rootView)
                .showLeft(true)
                .showRight(false)
                .title(title)
                .leftIconClick(onClickForLift)
                .process();
    }

}
