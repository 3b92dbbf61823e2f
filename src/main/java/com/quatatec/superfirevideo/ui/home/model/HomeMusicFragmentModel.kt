/*
 * Model behind the home music presenter: queryCategory obtains the ApiService Retrofit service
 * from the RepositoryManager and returns its queryCategory call as a cold Observable, so no
 * request is sent until the presenter subscribes. mGson and mApplication are field-injected after
 * construction and cannot be read in the constructor.
 */
package com.quatatec.superfirevideo.ui.home.model

import android.app.Application
import com.agile.frame.di.scope.ActivityScope
import com.agile.frame.mvp.base.BaseModel
import com.google.gson.Gson
import com.pelvivel.base.network.response.BaseResponse
import com.quatatec.superfirevideo.api.ApiService
import com.quatatec.superfirevideo.entity.HomeMusicBean
import com.quatatec.superfirevideo.ui.home.contract.HomeMusicFragmentContract
import io.reactivex.Observable
import javax.inject.Inject
import unnamed.RepositoryManager

@ActivityScope
class HomeMusicFragmentModel @Inject constructor(repositoryManager: RepositoryManager) : BaseModel(repositoryManager), HomeMusicFragmentContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun queryCategory(): Observable<BaseResponse<HomeMusicBean>> {
        return mRepositoryManager.obtainRetrofitService(ApiService::class.java).queryCategory()
    }
}
