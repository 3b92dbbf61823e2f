/*
 * Single-method callback that passes along a newly chosen player repeat mode.
 */
package com.quatatec.superfirevideo.listeners

import com.quatatec.superfirevideo.player.IServicePlayer

interface OnClickPopModelListener {
    /**
     * 播放模式切换
     */
    fun onPopModelChange(model: IServicePlayer.RepeatMode)
}
