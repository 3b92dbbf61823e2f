package unnamed;

import com.pelvivel.beauty.home.ui.activity.HomeActivity;

/** Later after start: the draw-over-apps setting when it is off (its answer comes back as request 22), else the permissions. */
public class DelayedPermissionTask implements Runnable {
    private final HomeActivity activity;

    public DelayedPermissionTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (OverlayPermissionHelper.canDraw(activity)) {
            activity.initPermission();
        } else {
            activity.setPublicDialogShow(true);
            OverlayPermissionHelper.request(activity, 22);
        }
    }
}
