/*
 * Declares callbacks for the stages of a music download; each has an empty default body, so
 * implementers override only the stages they need.
 */
package com.quatatec.superfirevideo.listeners

import com.quatatec.superfirevideo.entity.MusicInfoBean

interface IMusicDownChangeListener {
    /**
     * 下载开始
     */
    fun onDownloadStart() {}

    /**
     * 下载成功
     * data 下载成功的音乐数据
     * isLocal 是否本地数据
     */
    fun onDownloadSuccess(data: MusicInfoBean, isLocal: Boolean) {}

    /**
     * 下载失败
     */
    fun onDownloadError(code: Int, msg: String) {}
}
