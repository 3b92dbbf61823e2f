/*
 * Handles one health-feed page response. On success it advances the shared Pagination before it
 * notifies the view, so the view already sees the next page number. On failure the pagination
 * stays where it was, so the next request asks for the same page again.
 */
package unnamed;

import com.pelvivel.base.network.http.BaseObserver;
import com.tool.superfire.video.health.entity.HealthEntity;
import com.tool.superfire.video.health.entity.PageEntity;
import com.tool.superfire.video.health.mvp.presenter.HomeHealthPresenter;

/** Moves the pagination on by the page received and hands the page's entries to the health tab. */
public class HomeHealthSubscriber extends BaseObserver<PageEntity<HealthEntity>> {
    private final HomeHealthPresenter presenter;
    private final Pagination<HealthEntity> pagination;

    public HomeHealthSubscriber(HomeHealthPresenter presenter, Pagination<HealthEntity> pagination) {
        this.presenter = presenter;
        this.pagination = pagination;
    }

    @Override
    public void onSuccess(PageEntity<HealthEntity> data) {
        // next() also accepts a null page and then sets hasMore to false. In that case the view
        // receives a null list.
        pagination.next(data);
        presenter.getRootView().onHealthFeedsResp(true, data == null ? null : data.getList(), "");
    }

    @Override
    public void onFailure(Throwable e, int code, String msg) {
        // A null error message reaches the view as "", so the view always gets a non-null string.
        presenter.getRootView().onHealthFeedsResp(false, null, msg == null ? "" : msg);
    }
}
