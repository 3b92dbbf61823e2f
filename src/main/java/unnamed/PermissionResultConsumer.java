/*
 * Takes permission answers one at a time and ANDs their granted flags. Once the second answer
 * arrives, it reports the combined outcome to the callback. A finishing activity gets no report.
 */
package unnamed;

import com.tbruyelle.rxpermissions2.Permission;
import com.pelvivel.beauty.home.ui.activity.HomeActivity;

import io.reactivex.functions.Consumer;

/** Collects the answers of one request, one a permission, and reports the outcome once all have come. */
public class PermissionResultConsumer implements Consumer<Permission> {
    /**
     * Must match the number of permissions in the request. If fewer answers come, no outcome is
     * reported.
     */
    private static final int REQUESTED = 2;
    private final HomeActivity activity;
    private final PermissionCallback callback;
    private int answered;
    private boolean allGranted = true;

    public PermissionResultConsumer(HomeActivity activity, PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void accept(Permission permission) {
        allGranted &= permission.granted;
        // Pre-increment: the first answer makes answered 1 and returns. The second makes it 2 and
        // falls through to the report.
        if (++answered < REQUESTED || activity.isFinishing()) {
            return;
        }
        if (allGranted) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }
}
