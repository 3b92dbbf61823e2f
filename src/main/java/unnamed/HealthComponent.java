/*
 * Wires the health screens. The Builder collects the AppComponent and the view, and build checks
 * that both were given. Each inject call constructs a new model and presenter and assigns the
 * presenter to the target. Presenters receive the builder's view cast to that screen's contract
 * View. Models receive the repository manager from the AppComponent.
 */
package unnamed;

import com.tool.superfire.video.health.mvp.model.HealthInfoActivityModel;
import com.tool.superfire.video.health.mvp.model.HomeHealthFragmentModel;
import com.tool.superfire.video.health.mvp.presenter.HealthInfoPresenter;
import com.tool.superfire.video.health.mvp.presenter.HomeHealthPresenter;
import com.tool.superfire.video.health.ui.HealthInfoActivity;
import com.tool.superfire.video.health.ui.HomeHealthFragment;

import dagger.internal.Preconditions;

/**
 * Builds the health presenters (detail page, health tab) from AppComponent bindings plus the view
 * supplied to the builder.
 */
public final class HealthComponent {
  private final AppComponent appComponent;

  private final BaseView view;

  private HealthComponent(AppComponent appComponent, BaseView view) {
    this.appComponent = appComponent;
    this.view = view;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Throws ClassCastException if the builder's view does not implement HealthInfoContract.View.
   * Each call creates a new presenter and model.
   */
  public void inject(HealthInfoActivity activity) {
    activity.mPresenter = new HealthInfoPresenter(new HealthInfoActivityModel(repositoryManager()), (HealthInfoContract.View) view);
  }

  /**
   * Sets the fragment's mPresenter through BaseFragmentInjector. The same cast rule applies here,
   * with HomeHealthContract.View.
   */
  public void inject(HomeHealthFragment fragment) {
    BaseFragmentInjector.injectPresenter(fragment, new HomeHealthPresenter(new HomeHealthFragmentModel(repositoryManager()), (HomeHealthContract.View) view));
  }

  private RepositoryManager repositoryManager() {
    // Throws NullPointerException at injection time if the AppComponent returns a null repository
    // manager.
    return Preconditions.checkNotNullFromComponent(appComponent.repositoryManager());
  }

  public static final class Builder {
    private AppComponent appComponent;

    private BaseView view;

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Rejects null at once and accepts any BaseView. The contract cast happens only in inject.
     */
    public Builder activity(BaseView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    public Builder adModule(FragmentModule adModule) {
      // The module is only null-checked and then discarded, so it contributes no bindings.
      Preconditions.checkNotNull(adModule);
      return this;
    }

    public HealthComponent build() {
      // Throws IllegalStateException naming the missing type if appComponent or activity was never
      // called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, BaseView.class);
      return new HealthComponent(appComponent, view);
    }
  }
}
