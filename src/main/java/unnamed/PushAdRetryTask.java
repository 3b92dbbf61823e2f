/*
 * Runnable that calls the held home activity's requestPushAd on whatever thread runs it.
 */
package unnamed;

import com.pelvivel.beauty.home.ui.activity.HomeActivity;

/** Asks for the push ad again. */
public class PushAdRetryTask implements Runnable {
    private final HomeActivity activity;

    public PushAdRetryTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestPushAd();
    }
}
