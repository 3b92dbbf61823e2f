package com.quatatec.superfirevideo.entity

import android.util.Pair
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One row of the home music list; type 1 square dance, 2 my records, 3 counts, 4/5 hot singers, 6/7 recommend.
 */
class HomeMusicMultiItem(override val itemType: Int) : MultiItemEntity {
    var gcw: String? = null
    var myRecord: String? = null
    var hotSinger: String? = null
    var recommend: String? = null
    var gcwList: List<HomeMusicBean.GcwListDTO>? = null
    var hotSingerList: List<HomeMusicBean.HotSingerListDTO>? = null
    var recommendList: List<HomeMusicBean.RecommendListDTO>? = null
    var listSize: Pair<Int, Int>? = null
}
