/*
 * Dagger factory for HomeMusicFragmentModel: get() constructs the model with the repository
 * manager, then fills its two field-injected members, so every call yields a new instance whose
 * fields are set only after the constructor has run. create wraps the three providers in a
 * factory; newInstance constructs a model without any field injection.
 */
package com.quatatec.superfirevideo.ui.home.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import unnamed.RepositoryManager;

public final class HomeMusicFragmentModel_Factory implements Factory<HomeMusicFragmentModel> {
  private final Provider<RepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public HomeMusicFragmentModel_Factory(Provider<RepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public HomeMusicFragmentModel get() {
    // Constructor first, fields after, matching the model's lateinit members; code in the
    // constructor that read mGson or mApplication would throw because they are still unset.
    HomeMusicFragmentModel instance = newInstance(repositoryManagerProvider.get());
    instance.mGson = mGsonProvider.get();
    instance.mApplication = mApplicationProvider.get();
    return instance;
  }

  public static HomeMusicFragmentModel_Factory create(
      Provider<RepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new HomeMusicFragmentModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static HomeMusicFragmentModel newInstance(RepositoryManager repositoryManager) {
    return new HomeMusicFragmentModel(repositoryManager);
  }
}
