/*
 * Decides on each page selection whether to request a vertical interstitial ad into the fragment's
 * ad container. It reads the ad config, creates the presenter's shared adEngine on first need, and
 * requests at first_pos or at every (interval + 1)th position after it. Because
 * presenter.lastAdPosition only grows, a position already reached or passed never triggers again.
 */
package com.draralio.sdk.ui.little;

import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.entity.AdPageConfig;
import com.draralio.sdk.ylad.service.AdConfigService;
import com.draralio.sdk.ylad.service.AdEngineService;

public class VerticalAdTask implements Runnable{
    private final LittleVideoPresenter presenter;
    private final int position;

    public VerticalAdTask(LittleVideoPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void run() {
        AdPageConfig config = AdConfigService.service.getAdConfig(YLAdConstants.AdName.VERTICAL_INTERSTITIAL.value);
        // Without a config, or for a negative position, no engine is created and no ad is
        // requested.
        if (config != null && position >= 0) {
            if (presenter.adEngine == null) {
                presenter.adEngine = AdEngineService.instance.createEngine(YLAdConstants.AdName.VERTICAL_INTERSTITIAL);
            }
            // Values below 1 are raised to 1, so the modulo divides by at least 2. Example:
            // first_pos 2 and interval 3 trigger at 2, 6, 10; first_pos 5 and interval 1 at 5, 7, 9.
            int firstPosition = config.getFirst_pos() < 1 ? 1 : config.getFirst_pos();
            int interval = config.getInterval_num() < 1 ? 1 : config.getInterval_num();

            if (position == config.getFirst_pos() && presenter.lastAdPosition < position) {
                // The same engine is reset before every request, and lastAdPosition is raised
                // first so a repeated call at this position is ignored.
                presenter.adEngine.reset();
                presenter.lastAdPosition = position;
                // 加载广告
                presenter.adEngine.request(presenter.getFragment().getAdContainer());
            } else if (position >= firstPosition && (position - firstPosition) % (interval + 1) == 0 && presenter.lastAdPosition < position) {
                presenter.adEngine.reset();
                presenter.lastAdPosition = position;
                presenter.adEngine.request(presenter.getFragment().getAdContainer());
            }

        }
    }
}
