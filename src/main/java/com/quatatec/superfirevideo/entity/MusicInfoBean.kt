/*
 * Mutable song record that Android components can pass to each other as a Parcelable. The
 * secondary constructor and writeToParcel handle the same thirteen fields in the same order, so
 * the two must always change together. isSelected is never written to the parcel, so it always
 * comes back false. coverUrl, musicName and musicSinger give non-null views of the cover URL and
 * of the "Old" name fields, with an empty string standing in for null.
 */
package com.quatatec.superfirevideo.entity

import android.os.Parcel
import android.os.Parcelable

class MusicInfoBean() : Parcelable{
        var code:String? = null
        var songName:String? = null
        var songNameOld:String? = null

        var singerName:String? = null
        var singerNameOld:String? = null
        var songSingerid:String? = null
        var slyrics:String? = null
        var playUrl:String? = null
        var splaybgUrl: String? = null
        var scoverUrl:String? = null
        var feature:String? = null
        var timelength:Long = 0L
        var filesize:String? = null
        var isSelected:Boolean = false

        val coverUrl:String
                get() = scoverUrl ?: ""

        val musicName:String
                get() = songNameOld ?: ""

        val musicSinger:String
                get() = singerNameOld ?: ""

        /**
         * Reads each value in the exact order writeToParcel wrote it; any mismatch shifts values
         * into the wrong fields or reads the long from the wrong place.
         */
        constructor(parcel: Parcel) : this() {
                code = parcel.readString()
                songName = parcel.readString()
                songNameOld = parcel.readString()
                singerName = parcel.readString()
                singerNameOld = parcel.readString()
                songSingerid = parcel.readString()
                slyrics = parcel.readString()
                playUrl = parcel.readString()
                splaybgUrl = parcel.readString()
                scoverUrl = parcel.readString()
                feature = parcel.readString()
                timelength = parcel.readLong()
                filesize = parcel.readString()
        }

        /**
         * slyrics is not included in this text.
         */
        override fun toString(): String {
                return "MusicInfoBean(code=$code, songName=$songName, songNameOld=$songNameOld, singerName=$singerName, singerNameOld=$singerNameOld, songSingerid=$songSingerid, playUrl=$playUrl, splaybgUrl=$splaybgUrl, scoverUrl=$scoverUrl, feature=$feature, timelength=$timelength, filesize=$filesize, isSelected=$isSelected)"
        }

        /**
         * flags are ignored, and every field is written as it is, nulls included.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(code)
                parcel.writeString(songName)
                parcel.writeString(songNameOld)
                parcel.writeString(singerName)
                parcel.writeString(singerNameOld)
                parcel.writeString(songSingerid)
                parcel.writeString(slyrics)
                parcel.writeString(playUrl)
                parcel.writeString(splaybgUrl)
                parcel.writeString(scoverUrl)
                parcel.writeString(feature)
                parcel.writeLong(timelength)
                parcel.writeString(filesize)
        }

        /**
         * 0 means the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
                return 0
        }

        /**
         * The companion is named CREATOR because the Parcelable mechanism looks for that name;
         * newArray returns an all-null array for the caller to fill.
         */
        companion object CREATOR : Parcelable.Creator<MusicInfoBean> {
                override fun createFromParcel(parcel: Parcel): MusicInfoBean {
                        return MusicInfoBean(parcel)
                }

                override fun newArray(size: Int): Array<MusicInfoBean?> {
                        return arrayOfNulls(size)
                }
        }

}
