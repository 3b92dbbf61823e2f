/*
 * Allows the update check at most once per calendar day by storing the last allowed day, formatted
 * yyyyMMdd in the device's default time zone, in the SpUtils.NAME preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvivel.base.app.BaseMainApp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The update check runs at most once a day. */
public final class VersionChecker {
    private static final String KEY_LAST_CHECK = "version_last_check_day";

    private VersionChecker() {
    }

    public static boolean canCheck() {
        SharedPreferences sp = BaseMainApp.getContext().getSharedPreferences(SpUtils.NAME, Context.MODE_PRIVATE);
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        if (today.equals(sp.getString(KEY_LAST_CHECK, null))) {
            return false;
        }
        // Today is recorded before returning true, so every later call on the same day returns
        // false, whatever the check itself then does.
        sp.edit().putString(KEY_LAST_CHECK, today).apply();
        return true;
    }
}
