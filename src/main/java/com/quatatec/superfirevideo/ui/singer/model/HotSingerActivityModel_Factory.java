/*
 * Dagger factory that builds HotSingerActivityModel objects: create wraps a RepositoryManager
 * provider, and each get() asks that provider for a RepositoryManager and hands it to newInstance,
 * which constructs a new model.
 */
package com.quatatec.superfirevideo.ui.singer.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import unnamed.RepositoryManager;

public final class HotSingerActivityModel_Factory implements Factory<HotSingerActivityModel> {
    public final Provider<RepositoryManager> repositoryManagerProvider;

    public HotSingerActivityModel_Factory(Provider<RepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public HotSingerActivityModel get() {
        return newInstance(repositoryManagerProvider.get());
    }

    public static HotSingerActivityModel_Factory create(Provider<RepositoryManager> repositoryManagerProvider) {
        return new HotSingerActivityModel_Factory(repositoryManagerProvider);
    }

    /**
     * Builds the model straight from a RepositoryManager that has already been obtained, with no
     * provider involved.
     */
    public static HotSingerActivityModel newInstance(RepositoryManager repositoryManager) {
        return new HotSingerActivityModel(repositoryManager);
    }
}
