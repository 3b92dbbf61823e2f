/*
 * Holds one lyric line: its time text, its words and its time as a number.
 */
package com.quatatec.superfirevideo.entity

data class LyricEntity(
    var time:String,
    val text:String,
    val timeLong:Long
){
    override fun toString(): String {
        return "time = $time,text = $text,timeLong = $timeLong\n"
    }
}
