/*
 * Builds and injects the home music fragment's dependency graph. The Builder takes a view and an
 * AppComponent, and build rejects either one if it is missing. initialize then wires providers:
 * adapters that pull Application, AppManager, RepositoryManager, Gson and RxErrorHandler from the
 * AppComponent, a model factory built from three of them, and a presenter factory that also uses
 * the view. inject sets the fragment's presenter from that presenter provider.
 */
package com.quatatec.superfirevideo.ui.home.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.quatatec.superfirevideo.ui.home.HomeMusicFragment;
import com.quatatec.superfirevideo.ui.home.contract.HomeMusicFragmentContract;
import com.quatatec.superfirevideo.ui.home.model.HomeMusicFragmentModel;
import com.quatatec.superfirevideo.ui.home.model.HomeMusicFragmentModel_Factory;
import com.quatatec.superfirevideo.ui.home.presenter.HomeMusicFragmentPresenter;
import com.quatatec.superfirevideo.ui.home.presenter.HomeMusicFragmentPresenter_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import unnamed.AppComponent;
import unnamed.AppManager;
import unnamed.BaseFragmentInjector;
import unnamed.FragmentModule;
import unnamed.RepositoryManager;

public final class DaggerHomeMusicFragmentComponent implements HomeMusicFragmentComponent {
  public Provider<Application> applicationProvider;

  public Provider<AppManager> appManagerProvider;

  public Provider<RepositoryManager> repositoryManagerProvider;

  public Provider<Gson> gsonProvider;

  public Provider<HomeMusicFragmentModel> homeMusicFragmentModelProvider;

  public Provider<HomeMusicFragmentContract.View> viewProvider;

  public Provider<RxErrorHandler> rxErrorHandlerProvider;

  public Provider<HomeMusicFragmentPresenter> homeMusicFragmentPresenterProvider;

  public static HomeMusicFragmentComponent.Builder builder() {
    return new DaggerHomeMusicFragmentComponent.Builder();
  }

  /**
   * Order matters: the repository, Gson and application providers must exist before the model
   * factory takes them, and the model, view, error handler and app manager providers must exist
   * before the presenter factory.
   */
  private void initialize(final AppComponent appComponentParam, final HomeMusicFragmentContract.View viewParam) {
    this.repositoryManagerProvider = new com_agile_frame_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_agile_frame_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider = new com_agile_frame_di_component_AppComponent_application(appComponentParam);
    this.homeMusicFragmentModelProvider = HomeMusicFragmentModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider);
    // Wraps the builder's view so it can be passed where a Provider is expected, and each get
    // returns that same instance.
    this.viewProvider = InstanceFactory.<HomeMusicFragmentContract.View>create(viewParam);
    this.rxErrorHandlerProvider = new com_agile_frame_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.appManagerProvider = new com_agile_frame_di_component_AppComponent_appManager(appComponentParam);
    // DoubleCheck caches the first presenter, so one component instance gives the same presenter
    // to every fragment it injects. The model provider goes in as a raw Provider.
    this.homeMusicFragmentPresenterProvider = DoubleCheck.provider(HomeMusicFragmentPresenter_Factory.create((Provider) homeMusicFragmentModelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  @Override
  public void inject(HomeMusicFragment fragment) {
    injectHomeMusicFragment(fragment);
  }

  /**
   * Passes the cached presenter to BaseFragmentInjector, which stores it in the fragment.
   */
  private HomeMusicFragment injectHomeMusicFragment(HomeMusicFragment instance) {
    BaseFragmentInjector.injectPresenter(instance, homeMusicFragmentPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements HomeMusicFragmentComponent.Builder {
    public HomeMusicFragmentContract.View view;

    public AppComponent appComponent;

    @Override
    public Builder view(HomeMusicFragmentContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    @Deprecated
    public Builder adModule(FragmentModule adModule) {
      // The module is checked for null and then discarded, so passing one changes nothing.
      Preconditions.checkNotNull(adModule);
      return this;
    }

    @Override
    public HomeMusicFragmentComponent build() {
      // Throws IllegalStateException if view or appComponent was not set, so both builder calls
      // must come before build.
      Preconditions.checkBuilderRequirement(view, HomeMusicFragmentContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerHomeMusicFragmentComponent(appComponent, view);
    }
  }

  /**
   * This adapter and the four after it call the matching AppComponent accessor on every get and
   * throw NullPointerException if it returns null. Only the presenter provider caches.
   */
  private static class com_agile_frame_di_component_AppComponent_application implements Provider<Application> {
    public final AppComponent appComponent;

    public com_agile_frame_di_component_AppComponent_application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNullFromComponent(appComponent.application());
    }
  }

  private static class com_agile_frame_di_component_AppComponent_appManager implements Provider<AppManager> {
    public final AppComponent appComponent;

    public com_agile_frame_di_component_AppComponent_appManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNullFromComponent(appComponent.appManager());
    }
  }

  private static class com_agile_frame_di_component_AppComponent_rxErrorHandler implements Provider<RxErrorHandler> {
    public final AppComponent appComponent;

    public com_agile_frame_di_component_AppComponent_rxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNullFromComponent(appComponent.rxErrorHandler());
    }
  }

  private static class com_agile_frame_di_component_AppComponent_repositoryManager implements Provider<RepositoryManager> {
    public final AppComponent appComponent;

    public com_agile_frame_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      return Preconditions.checkNotNullFromComponent(appComponent.repositoryManager());
    }
  }

  private static class com_agile_frame_di_component_AppComponent_gson implements Provider<Gson> {
    public final AppComponent appComponent;

    public com_agile_frame_di_component_AppComponent_gson(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNullFromComponent(appComponent.gson());
    }
  }

  /**
   * Private, so instances are created only through Builder.build, which has already checked both
   * arguments.
   */
  private DaggerHomeMusicFragmentComponent(AppComponent appComponentParam,
      final HomeMusicFragmentContract.View viewParam) {

    initialize(appComponentParam, viewParam);
  }
}
