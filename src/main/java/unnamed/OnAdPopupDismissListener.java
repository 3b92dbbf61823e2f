package unnamed;

import com.pelvivel.outapp.cp.AdPopupWindow;
import com.pelvivel.beauty.home.ui.activity.HomeActivity;

/** Tells the home screen that the CP ad popup went away. */
public class OnAdPopupDismissListener implements AdPopupWindow.OnDismissListener {
    private final HomeActivity activity;

    public OnAdPopupDismissListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.onAdPopupDismissed();
    }
}
