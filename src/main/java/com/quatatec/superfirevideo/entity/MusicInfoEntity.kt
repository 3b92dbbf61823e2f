/*
 * Song record that is passed around as Java-serialized data; unlike MusicInfoBean, its slyrics and
 * scoverUrl are non-null and songSingerid is an Int.
 */
package com.quatatec.superfirevideo.entity

import java.io.Serializable

data class MusicInfoEntity(
        var code:String?,
        var playUrl:String?,
        var splaybgUrl: String?,
        var songName:String?,
        var singerName:String?,
        var slyrics:String,
        var songSingerid:Int,
        var scoverUrl:String):Serializable{

        /**
         * Lists every constructor field in the order it is declared.
         */
        override fun toString(): String {
                return "MusicInfoEntity(code=$code, playUrl=$playUrl, splaybgUrl=$splaybgUrl, songName=$songName, singerName=$singerName, slyrics=$slyrics, songSingerid=$songSingerid, scoverUrl=$scoverUrl)"
        }
}
