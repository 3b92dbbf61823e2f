package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

/** The wallpaper guide: shown once, the first time it is asked for. */
public final class WallpaperGuideHelper {
    private static final String KEY_SHOWN = "wallpaper_guide_shown";

    private WallpaperGuideHelper() {
    }

    public interface Callback {
        void onGuideDismissed();
    }

    /** Shows the guide unless it was shown before; true when it is shown now. */
    public static boolean showGuide(Activity activity, Callback callback) {
        SharedPreferences sp = activity.getSharedPreferences(SpUtils.NAME, Context.MODE_PRIVATE);
        if (sp.getBoolean(KEY_SHOWN, false)) {
            return false;
        }
        sp.edit().putBoolean(KEY_SHOWN, true).apply();
        new AlertDialog.Builder(activity)
                .setTitle("设置视频壁纸")
                .setMessage("把喜欢的视频设为手机壁纸，在桌面就能看到。")
                .setPositiveButton("知道了", null)
                .setOnDismissListener(dialog -> callback.onGuideDismissed())
                .show();
        return true;
    }
}
