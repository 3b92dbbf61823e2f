/* Stand-in for the share SDK's helper (a share service): shares are dropped. */
package unnamed;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public final class ShareHelper {
    private ShareHelper() {
    }

    public static void share(Activity activity, SHARE_MEDIA media, String imageUrl, String text, String url, String title) {
    }
}
