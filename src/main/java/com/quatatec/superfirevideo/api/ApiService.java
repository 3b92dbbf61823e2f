/*
 * Declares the Retrofit endpoints the app calls for its music catalogue: category data, paged song
 * and singer lists, keyword search and one song's details. Each method returns an RxJava
 * Observable of a BaseResponse wrapper, and Retrofit sends the request only once that Observable
 * is subscribed. Every endpoint sends the same Domain-Name: video header. List endpoints page
 * through results with the pageNum and pageSize query parameters.
 */
package com.quatatec.superfirevideo.api;

import com.pelvivel.base.network.response.BaseResponse;
import com.quatatec.superfirevideo.entity.HomeMusicBean;
import com.quatatec.superfirevideo.entity.HotSingerBean;
import com.quatatec.superfirevideo.entity.MusicInfoBean;
import com.quatatec.superfirevideo.entity.MusicInfoEntity;
import com.quatatec.superfirevideo.entity.SecondCategoryBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The category and singer song lists both pass their id under the keyword query name, the same
 * name that search uses for free text. getMusicInfo instead puts its code into the path, where
 * Retrofit URL-encodes it.
 */
public interface ApiService {

    /**
     * Paths start with a slash, so Retrofit resolves them against the host root of the base URL
     * and drops any path the base URL carries.
     */
    @Headers({"Domain-Name: video"})
    @GET("/category/index")
    Observable<BaseResponse<HomeMusicBean>> queryCategory();

    //热门推荐
    @Headers({"Domain-Name: video"})
    @GET("/song/hotSongList")
    Observable<BaseResponse<List<MusicInfoBean>>> queryHotRecommendedSongList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //热门歌手
    @Headers({"Domain-Name: video"})
    @GET("/song/hotSingerList")
    Observable<BaseResponse<List<HotSingerBean>>> queryHotSinger(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //搜索
    @Headers({"Domain-Name: video"})
    @GET("/song/search/")
    Observable<BaseResponse<List<MusicInfoBean>>> querySearch(@Query("keyword") String name, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //二级列表
    @Headers({"Domain-Name: video"})
    @GET("/category/second/list")
    Observable<BaseResponse<SecondCategoryBean>> querySecondCategoryBean(@Query("categoryPid") String categoryPid,
                                                                         @Query("type") String type,
                                                                         @Query("pageNum") int pageNum,
                                                                         @Query("pageSize") int pageSize);

    //根据二级分类ID查询歌曲列表
    @Headers({"Domain-Name: video"})
    @GET("/song/songListByCate")
    Observable<BaseResponse<List<MusicInfoBean>>> querySongListByCatogeryId(@Query("keyword") String keyword, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //根据歌手ID查询歌曲列表
    @Headers({"Domain-Name: video"})
    @GET("/song/songListBySingId")
    Observable<BaseResponse<List<MusicInfoBean>>> querySongListBySingerId(@Query("keyword") String keyword, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //获取歌曲信息
    @Headers({"Domain-Name: video"})
    @GET("/song/song/{code}")
    Observable<BaseResponse<MusicInfoEntity>> getMusicInfo(@Path("code") String code);

}
