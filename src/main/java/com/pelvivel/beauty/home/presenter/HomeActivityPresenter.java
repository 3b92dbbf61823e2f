/*
 * Binds the home contract's model and view through BasePresenter, and its @Inject constructor lets
 * the injector build it.
 */
package com.pelvivel.beauty.home.presenter;

import com.agile.frame.mvp.base.BasePresenter;

import javax.inject.Inject;

import unnamed.HomeContract;

/** The home screen's presenter. */
public class HomeActivityPresenter extends BasePresenter<HomeContract.Model, HomeContract.HomeView> {
    @Inject
    public HomeActivityPresenter(HomeContract.Model model, HomeContract.HomeView rootView) {
        super(model, rootView);
    }
}
