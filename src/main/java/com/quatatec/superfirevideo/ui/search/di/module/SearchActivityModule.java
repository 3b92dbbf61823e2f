/*
 * Dagger module that supplies SearchActivityModel wherever a SearchContract.Model is injected.
 */
package com.quatatec.superfirevideo.ui.search.di.module;

import com.quatatec.superfirevideo.ui.search.contract.SearchContract;
import com.quatatec.superfirevideo.ui.search.model.SearchActivityModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SearchActivityModule {
    @Binds
    abstract SearchContract.Model bindSearchActivityModel(SearchActivityModel model);
}
