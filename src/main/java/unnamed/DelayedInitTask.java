package unnamed;

import com.pelvivel.beauty.home.ui.activity.HomeActivity;

/** Shortly after start: the update check and the wallpaper guide. */
public class DelayedInitTask implements Runnable {
    private final HomeActivity activity;

    public DelayedInitTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.checkVersionInfo();
        activity.gotoWallpaperGuide();
    }
}
