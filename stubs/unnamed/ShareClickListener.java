/* Stand-in for the WeChat share of a health page (share SDK, not served): the click is dropped. */
package unnamed;

import android.view.View;

import com.tool.superfire.video.health.ui.HealthInfoActivity;

public class ShareClickListener implements View.OnClickListener {
    public ShareClickListener(HealthInfoActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
