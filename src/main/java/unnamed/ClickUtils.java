package unnamed;

import android.os.SystemClock;

/** Refuses a second tap within 500 ms of the last accepted one. */
public final class ClickUtils {
    private static long sLastTime;

    private ClickUtils() {
    }

    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (sLastTime != 0 && now >= sLastTime && now - sLastTime < 500) {
            return true;
        }
        sLastTime = now;
        return false;
    }
}
