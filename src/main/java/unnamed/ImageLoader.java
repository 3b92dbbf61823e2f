/*
 * Static entry points over Glide. The two with() methods hand back Glide's request manager for a
 * context or a fragment.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** Image loading on Glide. */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }

    /**
     * The same drawable is shown while the image loads and again when the load fails.
     */
    public static void load(Activity activity, String url, ImageView view, int placeholder) {
        Glide.with(activity).load(url).placeholder(placeholder).error(placeholder).into(view);
    }
}
