package unnamed;

import android.os.SystemClock;
import android.view.View;

/** Guards a view against repeated taps: a tap on the same view within the window is refused. */
public final class ClickHelper {
    private static int sLastViewId = View.NO_ID;
    private static long sLastTime;

    private ClickHelper() {
    }

    public static boolean isFastClick(View v, long windowMs) {
        int id = v == null ? View.NO_ID : v.getId();
        long now = SystemClock.elapsedRealtime();
        boolean fast = id == sLastViewId && now >= sLastTime && now - sLastTime < windowMs;
        sLastViewId = id;
        sLastTime = now;
        return fast;
    }
}
