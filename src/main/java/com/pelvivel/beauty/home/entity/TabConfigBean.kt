package com.pelvivel.beauty.home.entity

/**
 * The bottom tabs' config, stored as JSON under "tab_config".
 */
class TabConfigBean(
    var index: TabInfoBean? = null,
    var laoge: TabInfoBean? = null,
    var jiankangshenghuo: TabInfoBean? = null
) {
    companion object {
        /** All three tabs open, with their titles and the local icons. */
        @JvmStatic
        fun createDefault() = TabConfigBean(
            TabInfoBean(true, "好兔", "index"),
            TabInfoBean(true, "老歌金曲", "laoge"),
            TabInfoBean(true, "健康生活", "jiankangshenghuo")
        )
    }
}
