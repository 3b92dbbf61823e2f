/*
 * Reports whether the active network is connected, using the app-wide context.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelvivel.base.app.BaseMainApp;

/** The device's network state. */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) BaseMainApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and the absence of any active network both come out as
        // unavailable.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
