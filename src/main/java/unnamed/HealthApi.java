/*
 * Retrofit endpoints for health content: one entry by id and one page of the feed, each wrapped in
 * BaseResponse and returned as an Observable.
 */
package unnamed;

import com.pelvivel.base.network.response.BaseResponse;
import com.tool.superfire.video.health.entity.HealthEntity;
import com.tool.superfire.video.health.entity.HealthInfoEntity;
import com.tool.superfire.video.health.entity.PageEntity;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The health content API. */
public interface HealthApi {
    /**
     * The id is sent as a query parameter, for example health/info?id=7, on a path relative to the
     * Retrofit base URL.
     */
    @GET("health/info")
    Observable<BaseResponse<HealthInfoEntity>> getHealthInfo(@Query("id") int id);

    /**
     * The PageEntity in the response carries the page's entries and the total page count.
     */
    @GET("health/feeds")
    Observable<BaseResponse<PageEntity<HealthEntity>>> getHealthFeeds(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
}
