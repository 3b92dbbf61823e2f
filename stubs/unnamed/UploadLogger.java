// Stands in for the monitoring SDK's logger.
package unnamed;

import android.util.Log;

public final class UploadLogger {
    public static void debug(String msg, Throwable t) {
        Log.d("Monitor", msg, t);
    }
}
