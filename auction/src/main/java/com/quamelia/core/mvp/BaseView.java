package com.quamelia.core.mvp;

import com.quamelia.core.util.LoadingDialog;

/**
 * View contract shared by every MVP screen: a loading dialog and the states of the screen's
 * MultipleStatusView. UIActivity and UIFragment implement it.
 */
public interface BaseView {

    LoadingDialog.CustomDialog showLoadingDialog();

    LoadingDialog.CustomDialog showLoadingDialog(String dialogMessage);

    void dismissLoadingDialog();

    void showLoading();

    void showContent();

    void showError();

    void showNetWork();

    void showEmpty();
}
