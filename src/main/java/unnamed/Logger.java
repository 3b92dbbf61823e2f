/*
 * Static wrappers over android.util.Log. d and debug both log at debug level, log writes at info
 * level, and error at error level.
 */
package unnamed;

import android.util.Log;

/** The app's log. */
public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null", which Log accepts.
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
