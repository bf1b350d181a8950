package com.quamelia.core.mvp;

import android.os.Bundle;

import com.quamelia.core.UIActivity;

/**
 * Activity with a presenter. The presenter is made before UIActivity.onCreate runs initView, so
 * initView may use it, and it is detached in onDestroy.
 */
public abstract class MvpActivity<P extends BasePresenter> extends UIActivity {

    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = initPresenter();
        super.onCreate(savedInstanceState);
    }

    public abstract P initPresenter();

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }
}
