/*
 * Declared open so LatestPlaySongs and SongLibraryEntity inherit these columns; every text field
 * defaults to null and both Long fields default to 0.
 */
package com.pelvivel.beauty.db.entity

/**
 * The song columns shared by the recently-played and downloaded-song tables.
 */
open class BaseSongEntity {
    var code: String? = null
    var songName: String? = null
    var songNameOld: String? = null
    var singerName: String? = null
    var singerNameOld: String? = null
    var songSingerid: String? = null
    var slyrics: String? = null
    var playUrl: String? = null
    var splaybgUrl: String? = null
    var scoverUrl: String? = null
    var feature: String? = null
    var timelength: Long = 0L
    var filesize: String? = null
    var updateTime: Long = 0L
}
