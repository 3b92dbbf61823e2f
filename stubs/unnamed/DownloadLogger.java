// Stands in for the download SDK's logger.
package unnamed;

import android.util.Log;

public final class DownloadLogger {
    public static void debug(String tag, String msg, Throwable t) {
        Log.d(tag, msg, t);
    }
}
