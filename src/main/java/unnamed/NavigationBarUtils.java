/*
 * Reports whether the navigation bar is shown, judging it by a nonzero bottom system-window inset
 * whenever insets reach the activity's decor view.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Reports whether the navigation bar is shown, each time the window insets change.
 */
public final class NavigationBarUtils {
    private NavigationBarUtils() {
    }

    public interface OnNavigationStateListener {
        void onNavigationState(boolean isShow);
    }

    public static void setNavigationStateListener(Activity activity, OnNavigationStateListener listener) {
        View decor = activity.getWindow().getDecorView();
        // This replaces any insets listener already set on the decor view.
        decor.setOnApplyWindowInsetsListener((v, insets) -> {
            listener.onNavigationState(insets.getSystemWindowInsetBottom() > 0);
            // Handing the insets on to the view's own handling keeps the normal inset layout
            // working.
            return v.onApplyWindowInsets(insets);
        });
        // Asking for a new insets pass makes the listener report the current state as well, not
        // just later changes.
        decor.requestApplyInsets();
    }
}
