/*
 * Dagger component that builds the search screens' dependency graph from the app-wide component
 * plus the activity and fragment modules, then injects the two search activities and the two song
 * list fragments.
 */
package com.quatatec.superfirevideo.ui.search.di.component

import com.agile.frame.di.scope.ActivityScope
import com.quatatec.superfirevideo.ui.search.activity.SearchActivity
import com.quatatec.superfirevideo.ui.search.activity.SearchResultActivity
import com.quatatec.superfirevideo.ui.search.contract.SearchContract
import com.quatatec.superfirevideo.ui.search.di.module.SearchActivityModule
import com.quatatec.superfirevideo.ui.search.fragment.SongListFragment
import com.quatatec.superfirevideo.ui.search.fragment.SongListInnerFragment
import dagger.BindsInstance
import dagger.Component
import unnamed.AppComponent
import unnamed.FragmentModule

@ActivityScope
@Component(modules = [SearchActivityModule::class, FragmentModule::class], dependencies = [AppComponent::class])
interface SearchActivityComponent {
    fun inject(activity: SearchActivity?)
    fun inject(activity: SearchResultActivity?)
    fun inject(fragment: SongListFragment?)
    fun inject(fragment: SongListInnerFragment?)
    /**
     * The builder needs the view bound straight into the graph; the shown fragment passes itself
     * as the view and wraps itself in a FragmentModule before build and inject.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun view(view: SearchContract.View): Builder
        fun appComponent(appComponent: AppComponent): Builder
        fun adModule(fragmentModule: FragmentModule): Builder
        fun build(): SearchActivityComponent
    }
}
