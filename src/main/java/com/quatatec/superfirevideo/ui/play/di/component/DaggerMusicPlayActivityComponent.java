/*
 * Component for the play page: the builder collects a view and the AppComponent, build checks that
 * both were set, and inject gives the activity a new MusicPlayActivityPresenter whose model wraps
 * the AppComponent's repository manager. Nothing is cached, so each inject call creates a new
 * model and presenter.
 */
package com.quatatec.superfirevideo.ui.play.di.component;

import com.quatatec.superfirevideo.ui.play.MusicPlayActivity;

import dagger.internal.Preconditions;

import unnamed.AppComponent;
import unnamed.FragmentModule;

/**
 * Builds the play page's presenter from the AppComponent's repository and the view supplied to the
 * builder.
 */
public final class DaggerMusicPlayActivityComponent {
  public final AppComponent appComponent;

  public final MusicPlayActivityContract.View view;

  private DaggerMusicPlayActivityComponent(AppComponent appComponentParam, MusicPlayActivityContract.View viewParam) {
    this.appComponent = appComponentParam;
    this.view = viewParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(MusicPlayActivity activity) {
    // checkNotNullFromComponent throws if the AppComponent returns a null repository manager, so
    // that failure surfaces at inject time instead of inside the model.
    activity.mPresenter = new MusicPlayActivityPresenter(new MusicPlayActivityModel(Preconditions.checkNotNullFromComponent(appComponent.repositoryManager())), view);
  }

  public static final class Builder {
    public MusicPlayActivityContract.View view;

    public AppComponent appComponent;

    public Builder view(MusicPlayActivityContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Deprecated
    public Builder adModule(FragmentModule adModule) {
      Preconditions.checkNotNull(adModule);
      return this;
    }

    public DaggerMusicPlayActivityComponent build() {
      // Throws IllegalStateException naming the missing type when view() or appComponent() was
      // never called.
      Preconditions.checkBuilderRequirement(view, MusicPlayActivityContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMusicPlayActivityComponent(appComponent, view);
    }
  }
}
