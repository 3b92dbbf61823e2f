package unnamed;

import android.view.View;

import com.tool.superfire.video.health.ui.HealthInfoActivity;

/** The toolbar's back arrow: the same as the back key. */
public class BackClickListener implements View.OnClickListener {
    private final HealthInfoActivity activity;

    public BackClickListener(HealthInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
