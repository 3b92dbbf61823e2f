package unnamed;

import com.pelvivel.beauty.home.ui.activity.HomeActivity;

/** While an update is offered, ads are held back. */
public class UpdateCallback implements UpdateManager.Listener {
    private final HomeActivity activity;

    public UpdateCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckResult(boolean hasUpdate) {
        if (hasUpdate) {
            activity.setPublicDialogShow(true);
        }
    }
}
