/*
 * Forwards a health detail result to the presenter's root view, turning each outcome into one
 * onFeedDetailResp call.
 */
package unnamed;

import com.pelvivel.base.network.http.BaseObserver;
import com.tool.superfire.video.health.entity.HealthInfoEntity;
import com.tool.superfire.video.health.mvp.presenter.HealthInfoPresenter;

/** Hands the health detail (or the failure) to the detail page. */
public class HealthInfoSubscriber extends BaseObserver<HealthInfoEntity> {
    private final HealthInfoPresenter presenter;

    public HealthInfoSubscriber(HealthInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(HealthInfoEntity data) {
        // A success always carries an empty message.
        presenter.getRootView().onFeedDetailResp(true, data, "");
    }

    @Override
    public void onFailure(Throwable e, int code, String msg) {
        // A failure carries a null entity but never a null message, because a null msg becomes "".
        presenter.getRootView().onFeedDetailResp(false, null, msg == null ? "" : msg);
    }
}
