package unnamed;

import com.pelvivel.base.network.response.BaseResponse;
import com.tool.superfire.video.health.entity.HealthEntity;
import com.tool.superfire.video.health.entity.PageEntity;

import java.util.List;

import io.reactivex.Observable;

/** The health tab: the paged health feed. */
public interface HomeHealthContract {
    interface Model extends BaseModel {
        Observable<BaseResponse<PageEntity<HealthEntity>>> getHealthFeeds(int pageNum, int pageSize);
    }

    interface View extends BaseView {
        /** One page of the feed arrived (its entries), or the request failed (msg). */
        void onHealthFeedsResp(boolean success, List<HealthEntity> datas, String msg);
    }
}
