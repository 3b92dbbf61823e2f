/*
 * Pairs the detail page's model, which fetches one HealthInfoEntity by id as an Observable, with
 * its view. The view receives the outcome as a success flag, the entity and a message.
 */
package unnamed;

import com.pelvivel.base.network.response.BaseResponse;
import com.tool.superfire.video.health.entity.HealthInfoEntity;

import io.reactivex.Observable;

/** The health detail page. */
public interface HealthInfoContract {
    interface Model extends BaseModel {
        Observable<BaseResponse<HealthInfoEntity>> getHealthInfo(int id);
    }

    interface View extends BaseView {
        void onFeedDetailResp(boolean success, HealthInfoEntity datas, String msg);
    }
}
