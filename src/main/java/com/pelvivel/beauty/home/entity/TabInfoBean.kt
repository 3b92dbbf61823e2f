package com.pelvivel.beauty.home.entity

/**
 * One bottom tab: whether it is open, its title, its type (index, laoge, jiankangshenghuo) and its icons.
 */
class TabInfoBean(
    var isOpen: Boolean = false,
    var title: String? = null,
    var tabType: String? = null,
    var iconUrl: String? = null,
    var backgroundUrl: String? = null
)
