/*
 * Callbacks HomeMusicAdapter fires from the entries it adds: item clicks pass the clicked entry,
 * while the all-singers entry and both record entries pass nothing.
 */
package com.quatatec.superfirevideo.listeners;

import com.quatatec.superfirevideo.entity.HomeMusicBean;

/**
 * Row clicks of the home music list.
 */
public interface OnHomeMusicClickListener {
    void onSquareDancingItemClick(HomeMusicBean.GcwListDTO gcw);

    void onHotSingerItemClick(HomeMusicBean.HotSingerListDTO singer);

    void onHotSingerMoreClick();

    void onRecommendItemClick(HomeMusicBean.RecommendListDTO recommend);

    void onMyDownHistoryItemClick();

    void onMyDownloadItemClick();
}
