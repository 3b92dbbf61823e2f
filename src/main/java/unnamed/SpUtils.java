/*
 * Reads string values from the app_config preferences file through the app context.
 */
package unnamed;

import android.content.Context;

import com.pelvivel.base.app.BaseMainApp;

/** The app's preferences. */
public final class SpUtils {
    public static final String NAME = "app_config";

    private SpUtils() {
    }

    /**
     * Returns defValue when the key is absent. A value stored under another type throws
     * ClassCastException.
     */
    public static String getString(String key, String defValue) {
        return BaseMainApp.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
