/*
 * Holds the second categories; each entry's categoryName titles one tab in
 * SongCategoryNavigatorAdapter.
 */
package com.quatatec.superfirevideo.entity

/**
 * Payload of /category/second/list.
 */
class SecondCategoryBean {
    var secondList: List<SecondCategory>? = null

    class SecondCategory {
        var code: String? = null
        var categoryName: String? = null
    }
}
