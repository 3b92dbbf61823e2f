/*
 * Wires the home screen's presenters by hand. The nested builder collects an app component, an ad
 * module and the activity, and rejects null at each setter. build() then checks that all three
 * were set before it constructs the component. The constructor wraps each presenter factory in a
 * DoubleCheck provider, so nothing is created until inject asks for it. inject then writes both
 * presenters into the activity's fields.
 */
package unnamed;

import com.pelvivel.beauty.ad.mvp.presenter.AdPresenter;
import com.pelvivel.beauty.home.presenter.HomeActivityPresenter;
import com.pelvivel.beauty.home.ui.activity.HomeActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The home screen's component: the presenter from the model and the view, the ad presenter from the ad module's host.
 */
public final class HomeComponent {
  private final Provider<HomeActivityPresenter> homeActivityPresenterProvider;

  private final Provider<AdPresenter> adPresenterProvider;

  private HomeComponent(final FragmentModule adModule, final HomeActivity activity) {
    // An anonymous class is enough here, because neither HomeContract.Model nor BaseModel leaves
    // an abstract method to implement.
    HomeContract.Model model = new HomeContract.Model() {
    };
    // DoubleCheck memoizes the factory: the first get() builds the presenter, and every later
    // get() on this component returns that same instance.
    this.homeActivityPresenterProvider = DoubleCheck.provider(() -> new HomeActivityPresenter(model, activity));
    // The cast happens inside the lambda, so a host that is not an ErrorListener throws
    // ClassCastException at the first inject, not while the component is built.
    this.adPresenterProvider = DoubleCheck.provider(() -> new AdPresenter((ContractHost.ErrorListener) adModule.getHost()));
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Calling inject again on the same component hands back the same two presenter instances.
   */
  public void inject(HomeActivity activity) {
    activity.mPresenter = homeActivityPresenterProvider.get();
    activity.adPresenter = adPresenterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private FragmentModule adModule;

    private HomeActivity activity;

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder adModule(FragmentModule adModule) {
      this.adModule = Preconditions.checkNotNull(adModule);
      return this;
    }

    public Builder activity(HomeActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException for any of the three that was never
     * set.
     */
    public HomeComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(adModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(activity, HomeActivity.class);
      return new HomeComponent(adModule, activity);
    }
  }
}
