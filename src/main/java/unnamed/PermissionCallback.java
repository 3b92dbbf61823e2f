package unnamed;

import com.pelvivel.beauty.home.ui.activity.HomeActivity;

/** The outcome of the permission request: all granted starts the SDKs, a refusal tells the home screen. */
public class PermissionCallback {
    private final HomeActivity activity;

    public PermissionCallback(HomeActivity activity) {
        this.activity = activity;
    }

    public void onGranted() {
        StartupHelper.start(activity.getApplicationContext());
    }

    public void onDenied() {
        activity.onPermissionDenied();
    }
}
