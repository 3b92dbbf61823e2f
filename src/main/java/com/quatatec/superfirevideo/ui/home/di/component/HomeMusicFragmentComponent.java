/*
 * Declares the Dagger component for the home music fragment, which depends on AppComponent and
 * lists HomeMusicFragmentModule and FragmentModule as its modules. Its builder takes the view and
 * the AppComponent, and inject fills in the fragment's presenter.
 */
package com.quatatec.superfirevideo.ui.home.di.component;

import com.agile.frame.di.scope.ActivityScope;
import com.quatatec.superfirevideo.ui.home.HomeMusicFragment;
import com.quatatec.superfirevideo.ui.home.contract.HomeMusicFragmentContract;
import com.quatatec.superfirevideo.ui.home.di.module.HomeMusicFragmentModule;

import dagger.BindsInstance;
import dagger.Component;

import unnamed.AppComponent;
import unnamed.FragmentModule;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {HomeMusicFragmentModule.class,FragmentModule.class})
public interface HomeMusicFragmentComponent {
    void inject(HomeMusicFragment homeMusicFragment);

    @Component.Builder
    interface Builder {
        /**
         * BindsInstance makes the given view available for injection, which is where the
         * presenter's view comes from.
         */
        @BindsInstance
        Builder view(HomeMusicFragmentContract.View view);

        Builder appComponent(AppComponent appComponent);

        /**
         * Accepted by the generated builder but not used in building the graph.
         */
        Builder adModule(FragmentModule adModule);

        HomeMusicFragmentComponent build();
    }

}
