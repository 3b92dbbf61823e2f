/*
 * Resolves a colour resource id to its colour value through ContextCompat and the app-wide
 * context.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import com.pelvivel.base.app.BaseMainApp;

/** The app's resources. */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(BaseMainApp.getContext(), colorRes);
    }
}
