/*
 * Receives the floating push ad's show event for the home screen and only logs it, with the
 * activity's string form in the message.
 */
package unnamed;

import com.adlib.widget.floatview.AdFloatAutoShowView;
import com.pelvivel.beauty.home.ui.activity.HomeActivity;

/** The home screen's floating push ad is up. */
public class PushAdCallback implements AdFloatAutoShowView.Callback {
    private final HomeActivity activity;

    public PushAdCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        Logger.debug("PushAdCallback", "push ad shown on " + activity);
    }
}
