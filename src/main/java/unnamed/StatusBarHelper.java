/*
 * Adjusts an activity window's status bar. init lets the content draw beneath the bar while
 * keeping the current system UI flags. setTransparent adds a transparent bar colour to that.
 * setLightMode switches dark status-bar icons on API 23 and up, and getStatusBarHeight reads the
 * platform's dimension. setColor and setTranslucent only forward to setStatusBarColor and init.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** The status bar: colour, translucency, light mode and height. */
public final class StatusBarHelper {
    private StatusBarHelper() {
    }

    /** Lays the content out under the status bar; the flags already set (light mode) stay. */
    public static void init(Activity activity) {
        Window window = activity.getWindow();
        // The window must draw the system bar backgrounds itself, or setStatusBarColor has no
        // visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // ORing into the current flags keeps those already set, such as the light status bar.
        // LAYOUT_STABLE keeps the layout insets steady when bars hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void setColor(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    public static void setTranslucent(Activity activity) {
        init(activity);
    }

    public static void setTransparent(Activity activity) {
        // setTransparent is the only method here that accepts a null activity.
        if (activity == null) {
            return;
        }
        init(activity);
        setStatusBarColor(activity, Color.TRANSPARENT);
    }

    public static void setLightMode(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Below API 23 the light flag does not exist, so the current flags are written back
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Turning light mode off ANDs with the flag's complement and clears only that bit.
            flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the framework's own dimension by name. An id of 0 means the platform has none,
        // and the method returns 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
