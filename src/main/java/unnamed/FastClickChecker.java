package unnamed;

import android.os.SystemClock;

/**
 * Tells whether a click comes within 500 ms of the last accepted one.
 */
public final class FastClickChecker {
    private static long lastClick = -1;

    private FastClickChecker() {
    }

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClick >= 0 && now - lastClick < 500) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
