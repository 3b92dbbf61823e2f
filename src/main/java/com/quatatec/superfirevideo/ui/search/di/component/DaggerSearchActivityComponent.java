/*
 * Component for the search screens: the builder requires a view and the AppComponent before build.
 * Each inject that sets a presenter gets a new SearchPresenter, while all of them share one
 * SearchActivityModel, created lazily from the repository manager the first time a presenter needs
 * it.
 */
package com.quatatec.superfirevideo.ui.search.di.component;

import com.quatatec.superfirevideo.ui.search.activity.SearchActivity;
import com.quatatec.superfirevideo.ui.search.activity.SearchResultActivity;
import com.quatatec.superfirevideo.ui.search.contract.SearchContract;
import com.quatatec.superfirevideo.ui.search.fragment.SongListFragment;
import com.quatatec.superfirevideo.ui.search.fragment.SongListInnerFragment;
import com.quatatec.superfirevideo.ui.search.model.SearchActivityModel;
import com.quatatec.superfirevideo.ui.search.presenter.SearchPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import unnamed.AppComponent;
import unnamed.BaseFragmentInjector;
import unnamed.FragmentModule;

/**
 * Builds the search screens' presenter: one SearchActivityModel per component (ActivityScope), a new
 * SearchPresenter for each inject.
 */
public final class DaggerSearchActivityComponent implements SearchActivityComponent {
  private final SearchContract.View view;

  private final Provider<SearchActivityModel> searchActivityModelProvider;

  private DaggerSearchActivityComponent(final AppComponent appComponentParam, SearchContract.View viewParam) {
    this.view = viewParam;
    // DoubleCheck runs the lambda at most once and caches its result, so the model is built on the
    // first presenter request, not when the component is constructed.
    this.searchActivityModelProvider = DoubleCheck.provider((Provider<SearchActivityModel>) () -> new SearchActivityModel(Preconditions.checkNotNullFromComponent(appComponentParam.repositoryManager())));
  }

  public static SearchActivityComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Not cached: the result activity, the list fragment and each inner fragment receive separate
   * presenters over the same model and view.
   */
  private SearchPresenter searchPresenter() {
    return new SearchPresenter(searchActivityModelProvider.get(), view);
  }

  @Override
  public void inject(SearchActivity activity) {
    // the search box page takes no presenter
  }

  @Override
  public void inject(SearchResultActivity activity) {
    // Assigned directly to the activity field, while the fragments receive theirs through
    // BaseFragmentInjector.
    activity.mPresenter = searchPresenter();
  }

  @Override
  public void inject(SongListFragment fragment) {
    BaseFragmentInjector.injectPresenter(fragment, searchPresenter());
  }

  @Override
  public void inject(SongListInnerFragment fragment) {
    BaseFragmentInjector.injectPresenter(fragment, searchPresenter());
  }

  /**
   * Private, so callers reach it only through builder(), typed as SearchActivityComponent.Builder.
   */
  private static final class Builder implements SearchActivityComponent.Builder {
    private SearchContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(SearchContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder adModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    @Override
    public SearchActivityComponent build() {
      // Throws IllegalStateException if view or appComponent was never supplied.
      Preconditions.checkBuilderRequirement(view, SearchContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSearchActivityComponent(appComponent, view);
    }
  }
}
