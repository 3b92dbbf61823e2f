package com.tool.superfire.video.health.entity

import java.io.Serializable

/**
 * 干货条目
 */
open class HealthEntity(
    var id: Int? = null,
    var title: String? = null,
    var remark: String? = null,
    var cover: String? = null,
    var source: String? = null
) : Serializable
