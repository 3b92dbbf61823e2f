package com.pelvivel.beauty.db.entity

/**
 * A health entry the user has opened (studied).
 */
class HealthStudyDoneEntity {
    var resourceId: Int? = null
    var title: String? = null
    var cover: String? = null
    var remark: String? = null
    var sourceImage: String? = null
}
