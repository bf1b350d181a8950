package com.quamelia.core.mvp;

/**
 * Base presenter holding its view in the field "view". detach() keeps the field; subclasses remove
 * their pending requests in their own detach, so no answer reaches a view that is gone.
 */
public abstract class BasePresenterImpl<V extends BaseView> implements BasePresenter {

    protected V view;

    public BasePresenterImpl(V view) {
        this.view = view;
    }

    /**
     * Nothing to start by default.
     */
    @Override
    public void start() {
    }

    @Override
    public void detach() {
    }
}
