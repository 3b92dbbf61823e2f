/*
 * Dagger factory for HomeMusicFragmentPresenter: each get() builds a new presenter from the
 * current model and view, then sets the three members the presenter declares as injected fields.
 * The providers are held instead of their values, so each get() asks them again. create bundles
 * the five providers into a factory; newInstance builds a presenter from a model and view without
 * any field injection.
 */
package com.quatatec.superfirevideo.ui.home.presenter;

import android.app.Application;

import com.quatatec.superfirevideo.ui.home.contract.HomeMusicFragmentContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import unnamed.AppManager;

public final class HomeMusicFragmentPresenter_Factory implements Factory<HomeMusicFragmentPresenter> {
  private final Provider<HomeMusicFragmentContract.Model> modelProvider;

  private final Provider<HomeMusicFragmentContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public HomeMusicFragmentPresenter_Factory(Provider<HomeMusicFragmentContract.Model> modelProvider,
      Provider<HomeMusicFragmentContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public HomeMusicFragmentPresenter get() {
    // Constructor first, fields after: mErrorHandler, mApplication and mAppManager are lateinit
    // and still unset while the presenter's and its base class's constructors run, so reading them
    // from an init block would throw.
    HomeMusicFragmentPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    instance.mErrorHandler = mErrorHandlerProvider.get();
    instance.mApplication = mApplicationProvider.get();
    instance.mAppManager = mAppManagerProvider.get();
    return instance;
  }

  public static HomeMusicFragmentPresenter_Factory create(
      Provider<HomeMusicFragmentContract.Model> modelProvider,
      Provider<HomeMusicFragmentContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new HomeMusicFragmentPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  public static HomeMusicFragmentPresenter newInstance(HomeMusicFragmentContract.Model model,
      HomeMusicFragmentContract.View rootView) {
    return new HomeMusicFragmentPresenter(model, rootView);
  }
}
