package unnamed;

import com.pelvivel.base.fragment.LazyLoadAppFragment;

/** Sets the injected presenter of a fragment. */
public final class BaseFragmentInjector {
    private BaseFragmentInjector() {
    }

    public static <P> void injectPresenter(LazyLoadAppFragment<P> fragment, P presenter) {
        fragment.mPresenter = presenter;
    }
}
