/*
 * Declares the paired view and model interfaces for the search screens: a model exposes paged
 * queries as RxJava observables of wrapped responses, and a view receives the resulting lists.
 */
package com.quatatec.superfirevideo.ui.search.contract

import com.pelvivel.base.network.response.BaseResponse
import com.quatatec.superfirevideo.entity.MusicInfoBean
import com.quatatec.superfirevideo.entity.SecondCategoryBean
import io.reactivex.Observable
import unnamed.BaseModel
import unnamed.BaseView

interface SearchContract {
    interface View : BaseView {
        /**
         * Default empty bodies let an implementer override only the callbacks it needs, and each
         * list may arrive as null.
         */
        fun setSearchData(musicInfoList: List<MusicInfoBean>?) {
        }

        //设置二级分类数据
        fun setSecondCategoryData(secondCategoryList: List<SecondCategoryBean.SecondCategory>?) {
        }
    }

    /**
     * Every query takes a page number and a page size; the shown caller asks for page 1 with a
     * size of 10.
     */
    interface Model : BaseModel {
        //分页搜索音乐
        fun querySearch(keyword: String, pageNum: Int, pageSize: Int): Observable<BaseResponse<List<MusicInfoBean>>>

        // 通过歌手编号获取歌单列表
        fun querySongListBySingerId(keyword: String, pageNum: Int, pageSize: Int): Observable<BaseResponse<List<MusicInfoBean>>>

        //根据分类id 获取歌单列表
        fun querySongListByCatogeryId(keyword: String, pageNum: Int, pageSize: Int): Observable<BaseResponse<List<MusicInfoBean>>>

        //查询热门歌单列表
        fun queryHotRecommendedSongList(pageNum: Int, pageSize: Int): Observable<BaseResponse<List<MusicInfoBean>>>

        //查询二级分类列表
        fun querySecondCategoryBean(categoryPid: String, type: String, pageNum: Int, pageSize: Int): Observable<BaseResponse<SecondCategoryBean>>
    }
}
