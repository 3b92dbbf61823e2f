/*
 * Shows a short toast through the app-wide context, so no activity is needed.
 */
package unnamed;

import android.widget.Toast;

import com.pelvivel.base.app.BaseMainApp;

/** Short toasts on the app context. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(String message) {
        Toast.makeText(BaseMainApp.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
