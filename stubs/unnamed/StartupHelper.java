/* Stand-in for the start-up of the SDKs that need the phone and storage permissions (outside SDKs): nothing to start. */
package unnamed;

import android.content.Context;

public final class StartupHelper {
    private StartupHelper() {
    }

    public static void start(Context context) {
    }
}
