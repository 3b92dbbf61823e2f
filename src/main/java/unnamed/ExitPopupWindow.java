/*
 * Builds its layout in code: a white vertical column with an ad container on top and a row of two
 * equal-width buttons below. showAd moves a given ad view into the container and replaces any
 * earlier one. showAt centres the popup over a parent view. The leave button dismisses the popup
 * and sends the activity to the launcher, and the stay button only dismisses it.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.adlib.widget.AdCustomerTemplateView;
import com.pelvivel.beauty.home.ui.activity.HomeActivity;

/** The exit popup: the quit ad above a button that leaves to the launcher and one that stays. */
public class ExitPopupWindow extends PopupWindow {
    private final FrameLayout adContainer;

    public ExitPopupWindow(HomeActivity activity) {
        // The last argument makes the popup focusable, so it receives key input such as the back
        // key while shown.
        super(new LinearLayout(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout root = (LinearLayout) getContentView();
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        adContainer = new FrameLayout(activity);
        root.addView(adContainer);
        LinearLayout buttons = new LinearLayout(activity);
        Button leave = new Button(activity);
        leave.setText("退出");
        leave.setOnClickListener(v -> {
            dismiss();
            activity.backDesktop();
        });
        Button stay = new Button(activity);
        stay.setText("再看看");
        stay.setOnClickListener(v -> dismiss());
        // A width of zero with weight 1 splits the row evenly between the two buttons.
        buttons.addView(leave, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(stay, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
    }

    public void showAd(AdCustomerTemplateView adView) {
        if (adView == null) {
            return;
        }
        // A View can have only one parent, so the ad is detached from its old container first;
        // otherwise addView would throw.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // Clears any earlier ad so the container holds at most one.
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }

    public void showAt(View parent) {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
