/* Stand-in for the app update service (an update server that can't be had here): it always answers "no update". */
package unnamed;

import android.app.Activity;

public final class UpdateManager {
    private static final UpdateManager INSTANCE = new UpdateManager();

    private UpdateManager() {
    }

    public interface Listener {
        void onCheckResult(boolean hasUpdate);
    }

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    public void checkUpdate(Activity activity, boolean manual, Listener listener) {
        listener.onCheckResult(false);
    }
}
