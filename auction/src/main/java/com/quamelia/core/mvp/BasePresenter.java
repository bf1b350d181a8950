package com.quamelia.core.mvp;

/**
 * Presenter contract of the MVP screens. start() is for a presenter's owner to call when it wants
 * the presenter's first work done (MvpActivity and MvpFragment do not call it); detach() is called
 * when the view goes away (MvpActivity and MvpFragment call it from onDestroy), so a presenter
 * drops its requests and listeners there.
 */
public interface BasePresenter {

    void start();

    void detach();
}
