package com.quamelia.core.mvp;


import com.quamelia.core.UIFragment;

/**
 * Fragment with a presenter. The presenter is made with the fragment, since a pager adapter calls
 * setUserVisibleHint before the fragment is created, and it is detached in onDestroy.
 */
public abstract class MvpFragment<P extends BasePresenter> extends UIFragment {

    protected P presenter;

    public MvpFragment() {
        presenter = initPresenter();
    }

    public abstract P initPresenter();

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }
}
