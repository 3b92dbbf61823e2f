/* Stand-in for the MVP framework's (com.agile.frame, not served) presenter base: holds the model and the view. */
package com.agile.frame.mvp.base;

import unnamed.BaseView;

public class BasePresenter<M, V extends BaseView> {
    protected final String TAG = getClass().getSimpleName();
    protected M mModel;
    protected V mRootView;

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
    }

    public V getRootView() {
        return mRootView;
    }
}
