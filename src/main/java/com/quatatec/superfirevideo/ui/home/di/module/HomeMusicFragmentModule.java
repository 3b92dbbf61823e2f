/*
 * Dagger module that supplies HomeMusicFragmentModel wherever HomeMusicFragmentContract.Model is
 * requested; @Binds needs no method body.
 */
package com.quatatec.superfirevideo.ui.home.di.module;

import com.quatatec.superfirevideo.ui.home.contract.HomeMusicFragmentContract;
import com.quatatec.superfirevideo.ui.home.model.HomeMusicFragmentModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HomeMusicFragmentModule {
    @Binds
    abstract HomeMusicFragmentContract.Model bindHomeMusicFragmentModel(HomeMusicFragmentModel model);
}
