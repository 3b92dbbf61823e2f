/*
 * Passes the wallpaper guide's dismissal back to the home activity: it clears the activity's
 * public-dialog flag and then tells the activity that the guide has closed.
 */
package unnamed;

import com.pelvivel.beauty.home.ui.activity.HomeActivity;

/** When the wallpaper guide closes, ads may show again. */
public class WallpaperGuideCallback implements WallpaperGuideHelper.Callback {
    private final HomeActivity activity;

    public WallpaperGuideCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGuideDismissed() {
        activity.setPublicDialogShow(false);
        activity.onWallpaperGuideDismissed();
    }
}
