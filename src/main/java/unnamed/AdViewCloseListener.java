/*
 * When an ad view reports that it was closed, it is detached from the ViewGroup that holds it,
 * such as ExitPopupWindow's ad container.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.adlib.widget.AdCustomerTemplateView;
import com.pelvivel.beauty.home.ui.activity.HomeActivity;

/** A closed quit ad leaves the exit popup. */
public class AdViewCloseListener implements AdCustomerTemplateView.OnViewCloseListener {
    public AdViewCloseListener(HomeActivity activity) {
    }

    @Override
    public void onViewClose(View view) {
        // A view with no ViewGroup parent is left alone, so a repeated close does nothing.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
